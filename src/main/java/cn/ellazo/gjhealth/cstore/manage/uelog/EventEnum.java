package cn.ellazo.gjhealth.cstore.manage.uelog;

/**
 * Named user-experience events.
 */
public enum EventEnum {
    /** New test: the blood glucose meter entry. */
    MB_JCJLBT_XT,
    /** New test: the blood pressure monitor entry. */
    MB_JCJLBT_XY
}
