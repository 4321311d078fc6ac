package cn.ellazo.gjhealth.cstore.utils.ext

import cn.ellazo.gjhealth.cstore.module.mine.login.UserBean

/** Whether the user is a store manager (店长). */
fun UserBean.isDz(): Boolean = position == "店长"
