package com.hy2.shandian.ui.login.delaccount

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository

class DelAccountViewModel : BaseViewModel() {

    /**
     * The activity reads this after the delUser callback to choose the toast.
     */
    var succ = false


    override fun start() {
    }

    /**
     * 删除账号。succ is set from the answer's status before successCall runs. The answer is a bare
     * SuccRes, not a BaseRes, so it is read directly instead of through handleRequest.
     */
    fun delUser(
        email: String,
        pwd: String,
        successCall: () -> Any = {}
    ) {
        launch {
            val res = DataRepository.delUser(email, pwd)
            succ = res.status == true
            successCall()
        }
    }

}
