/*
 * Fetches one order's details through DataRepository inside launch and stores the response data in
 * orderData. It then calls successCall, so callers should read orderData only from that callback.
 */
package com.hy2.shandian.ui.userorder.userorderdetail

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.res.OrderDetailData

class UserOrderDetailViewModel : BaseViewModel() {
    var succ = false
    override fun start() {
    }

    fun getOrderDetail(authorization: String, tradeNo:String, successCall: () -> Any={}) {
        launch {
            DataRepository.getOrderDetail(authorization,tradeNo).let {
                handleRequest(it) { response ->
                    orderData = response.data
                    successCall()
                }
            }
        }
    }
    /**
     * Stays unset until the first response is handled, and reading it before then throws.
     */
    lateinit var orderData: OrderDetailData
}
