package cn.ellazo.gjhealth.cstore.module.mine.login;

/**
 * The signed-in employee.
 */
public class UserBean {
    public String userId;
    public String name;
    public String phone;
    /** Job title, for example 店长 (store manager). */
    public String position;
}
