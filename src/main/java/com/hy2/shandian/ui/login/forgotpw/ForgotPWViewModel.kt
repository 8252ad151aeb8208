package com.hy2.shandian.ui.login.forgotpw

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository

class ForgotPWViewModel : BaseViewModel() {

    var succ = false


    override fun start() {
    }


    /**
     *邮箱sendEmailVerify验证
     */
    fun sendEmailVerify(
        email: String,
        successCall: () -> Any = {}
    ) {
        // The callback is handed to handleRequest rather than called directly, so it runs only
        // when handleRequest invokes its block for res.
        launch {
            val res = DataRepository.sendEmailVerify(email)
            handleRequest(res) {
                successCall()
            }
        }
    }


    /**
     *重置密码
     */
    fun resetPassword(
        email: String,
        pw:String,
        emailcode:String,
        successCall: () -> Any = {}
    ) {

        // The argument order email, pw, emailcode must match DataRepository.resetPassword. All
        // three are Strings, so a swap still compiles.
        launch {
            val res = DataRepository.resetPassword(email,pw,emailcode)
            handleRequest(res) {
                // The activity reads succ in successCall to choose the toast.
                succ = it.code == 200
                successCall()
            }
        }
    }

}
