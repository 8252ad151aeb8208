/*
 * Wraps three account requests to DataRepository, each started through launch and passed to
 * handleRequest, whose block stores any returned data here and then calls successCall. Read
 * userSubscribe or userinfodata only after the matching callback has run.
 */
package com.hy2.shandian.ui.userinfo

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.UserChangePassword
import com.hy2.shandian.network.res.UserInfoData
import com.hy2.shandian.network.res.UserSubscribeData

class UserInfoViewModel : BaseViewModel(){
    var succ = false
    /**
     * Assigned only in getUserSubscribe's handler; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userSubscribe: UserSubscribeData
    lateinit var userinfodata : UserInfoData
    fun getUserSubscribe(authorization: String, successCall: () -> Any = {}) {
        launch {
            val response =  DataRepository.getUserSubscribe(authorization)
            handleRequest(response) {
                    userSubscribe = it.data
                successCall()
            }
        }
    }
    fun getUser(authorization: String, successCall: () -> Any = {}) {
        launch {
            val response =  DataRepository.getUserInfo(authorization)
            handleRequest(response) {
                userinfodata = it.data
                // Saved through UserManager before successCall runs.
                UserManager.saveUserInfo(it.data)
                successCall()
            }
        }
    }
    fun changePassword(authorization: String, password: String, successCall: () -> Any = {}) {
        launch {
            // The password is sent wrapped in UserChangePassword; nothing from the response is
            // kept.
            val response =  DataRepository.changePassword(authorization,UserChangePassword(password))
            handleRequest(response) {
                successCall()
            }
        }
    }

    /**
     * Left empty; start adds no setup here.
     */
    override fun start() {

    }
}
