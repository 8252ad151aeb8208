/*
 * Sends a registration request through the repository and, when handleRequest reports success,
 * saves the email and the returned token before calling back.
 */
package com.hy2.shandian.ui.login.register

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.UserRegister

class RegisterViewModel : BaseViewModel() {

    override fun start() {
    }

    /**
     * All five strings go into one UserRegister; successCall runs only in the success block, after
     * both saves, and defaults to a no-op.
     */
    fun register(email: String, pwd: String, invite:String, code:String, cfToken: String, successCall: () -> Unit = {}) {
        launch(block = {
            val res = DataRepository.register(UserRegister(email, pwd, invite, code, cfToken))
            handleRequest(res, successBlock = {
                UserManager.saveLastUserName(email)
                UserManager.saveToken(it.data.token)
                successCall.invoke()
            })
        })
    }

}
