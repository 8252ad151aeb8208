/*
 * Keeps the login state and last-used credentials in the MMKV store named "user". Login results,
 * user info and the token are written separately after login. isLogin checks only the stored user
 * info. logout removes the session keys but leaves the last user ID and name in place. The last
 * password is removed on logout.
 */
package com.hy2.shandian.network.manager

import com.hy2.shandian.network.res.UserInfoData
import com.hy2.shandian.network.res.UserLoginData
import com.tencent.mmkv.MMKV

object UserManager {
    private const val MMKV_MAP_ID = "user"
    private const val KEY_USERINFO = "userinfo"
    private const val KEY_USERLOGIN = "userlogin"
    private const val KEY_LAST_USER_ID = "lastUserId"
    private const val KEY_LAST_USER_NAME = "lastUserName"
    private const val KEY_LAST_USER_PASSWORD = "lastUserPassword"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER = "user_data"
    /**
     * Opened on first use, so MMKV must be initialized before any method here is called.
     */
    private val mmkv by lazy { MMKV.mmkvWithID(MMKV_MAP_ID) }

    /**
     * 存储用户信息
     */
    fun saveUserInfo(userInfo: UserInfoData) {
        mmkv.encode(KEY_USERINFO, userInfo)
    }

    fun getUserInfo(): UserInfoData? {
        return mmkv.decodeParcelable(KEY_USERINFO, UserInfoData::class.java)
    }

    /**
     * 存储登录完整信息
     */
    fun saveUserLoginRes(userLoginData: UserLoginData) {
        mmkv.encode(KEY_USERLOGIN, userLoginData)
    }

    fun getUserLoginRes(): UserLoginData? {
        return mmkv.decodeParcelable(KEY_USERLOGIN, UserLoginData::class.java)
    }

    /**
     * Only user info is checked, so clearUserInfo alone makes this false while the token and login
     * data remain.
     */
    fun isLogin(): Boolean {
        return getUserInfo() != null
    }

    fun saveToken(token: String?) {
        // A null token is passed straight to encode.
        mmkv.encode(KEY_TOKEN, token)
    }

    fun getToken(): String? {
        return mmkv.decodeString(KEY_TOKEN)
    }

    // 保存最后一个用户的ID
    fun saveLastUserId(userId: Int) {
        mmkv.encode(KEY_LAST_USER_ID, userId)
    }

    fun getLastUserId(): Int {
        // Returns 0 when no ID has been saved.
        return mmkv.decodeInt(KEY_LAST_USER_ID, 0)
    }

    // 保存最后一个用户的用户名
    fun saveLastUserName(userName: String) {
        mmkv.encode(KEY_LAST_USER_NAME, userName)
    }

    fun getLastUserName(): String {
        // Returns an empty string when no name has been saved, because of the default value.
        return mmkv.decodeString(KEY_LAST_USER_NAME, "")!!
    }

    /**
     * 存储最后用户密码
     */
    fun storeLastUserPwd(password: String) {
        mmkv.encode(KEY_LAST_USER_PASSWORD, password)
    }

    fun getLastUserPassword(): String? {
        return mmkv.decodeString(KEY_LAST_USER_PASSWORD)
    }


    //退出登录
    fun logout() {
        // Removes user info, login data, user_data, last password and token; the last user ID and
        // name are kept.
        mmkv.remove(KEY_USERINFO)
        mmkv.remove(KEY_USERLOGIN)
        mmkv.remove(KEY_USER)
        mmkv.remove(KEY_LAST_USER_PASSWORD)
        mmkv.remove(KEY_TOKEN)
    }

    /**
     * 清空用户信息
     */
    fun clearUserInfo() {
        // Removes only the user info key, unlike logout.
        mmkv.remove(KEY_USERINFO)
    }
}
