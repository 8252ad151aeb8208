package com.hy2.shandian.ui.login.delaccount

import com.hy2.shandian.base.BaseViewModel

class DelAccountViewModel : BaseViewModel() {

    /**
     * The activity reads this after the delUser callback to choose the toast.
     */
    var succ = false


    override fun start() {
    }

    /**
     * 删除账号（尚无实现，回调不会被调用）
     */
    fun delUser(
        email: String,
        pwd: String,
        successCall: () -> Any = {}
    ) {
    }

}
