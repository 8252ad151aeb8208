/*
 * Runs three sign-in flows (email and password, device login, device registration) as coroutines
 * started with launch, each sending one request through DataRepository and doing its saves and
 * successCall inside the block passed to handleRequest. The view model keeps no state of its own;
 * results leave only through UserManager, MainActivity.isLogin and the callback.
 */
package com.hy2.shandian.ui.login

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.DeviceLoginRequest
import com.hy2.shandian.network.res.LoginRequest
import com.hy2.shandian.network.res.UserDeviceRegister
import com.hy2.shandian.ui.main.MainActivity

class LoginViewModel : BaseViewModel() {

    /**
     * The request's third field is sent as null; the email and password are both saved as
     * last-used values before the login response, so successCall runs only after all three saves.
     */
    fun login(email: String, pwd: String, successCall: () -> Any = {}) {
        launch({
            val res = DataRepository.login(
                LoginRequest(
                    email,
                    pwd,
                    null
                )
            )
            handleRequest(res) {
                UserManager.saveLastUserName(email)
                UserManager.storeLastUserPwd(pwd)
                UserManager.saveUserLoginRes(it.data)
                successCall()
            }
        })
    }

    /**
     * Unlike login, this saves no user name, only the login response, and it sets
     * MainActivity.isLogin to true before successCall.
     */
    fun deviceLogin(deviceId: String, token: String, successCall: () -> Any = {}) {
        launch({
            val res = DataRepository.deviceLogin(
                DeviceLoginRequest(
                    method = "device",
                    null,
                    null,
                    identifier = deviceId,
                    user_agent = "android",
                    null,
                    null,
                    null,
                    cf_token = token
                )
            )
            handleRequest(res) {
                UserManager.saveUserLoginRes(it.data)
                MainActivity.isLogin = true
                successCall()
            }
        })
    }

    /**
     * Only the token from the response is stored, with the identifier saved as the last user name;
     * MainActivity.isLogin is left unchanged.
     */
    fun deviceRegister(identifier: String, successCall: () -> Any = {}) {
        launch({
            // Device registration sends fixed phone and verification code values
            val res = DataRepository.deviceRegister(
                UserDeviceRegister(
                    method = "device",
                    account = "2342424",
                    password = "123456",
                    identifier = identifier,
                    user_agent = "android",
                    null,
                    null,
                    null,
                    null
                )
            )
            handleRequest(res) {
                UserManager.saveLastUserName(identifier)
                UserManager.saveToken(it.data.token)
                successCall()
            }
        })
    }

    /**
     * Left empty, so nothing is loaded when the view model starts.
     */
    override fun start() {

    }
}
