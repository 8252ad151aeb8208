/*
 * Fetches the subscription plans with the caller's authorization token and publishes the response
 * through the plans LiveData. The caller can pass a callback that runs after each successful
 * response has been stored.
 */
package com.hy2.shandian.ui.userbuy

import androidx.lifecycle.MutableLiveData
import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.res.BaseRes
import com.hy2.shandian.network.res.SubscribeData

class UserBuyViewModel : BaseViewModel() {

    override fun start() {

    }

    val plans = MutableLiveData<BaseRes<SubscribeData>>()

    /**
     * successCall runs after plans.value is set, so code in it can read the new response; it
     * defaults to a no-op.
     */
    fun getPlans(authorization: String, successCall: () -> Any = {}) {
        launch {
            handleRequest(DataRepository.getSubscribe(authorization)) {
                plans.value = it
                successCall()
            }
        }
    }
}
