/*
 * Runs order requests in coroutines through DataRepository and passes each response to
 * handleRequest, calling the caller's callback from inside that block; only the fetch call keeps
 * its result, storing it in orderFetch before the callback runs.
 */
package com.hy2.shandian.ui.userorder

import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.res.OrderCheckoutRequest
import com.hy2.shandian.network.res.OrderCloseRequest
import com.hy2.shandian.network.res.OrderFetchData

class UserOrderViewModel : BaseViewModel() {
    /**
     * Assigned only inside getOrderFetch's handleRequest block, so reading it before that block
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var orderFetch: OrderFetchData


    fun getOrderFetch(
        authorization: String,
        page: Int,
        size: Int,
        successCall: () -> Any = {}
    ) {
        launch {
            val res = DataRepository.getOrderFetch(authorization, page, size)
            handleRequest(res) {
                // Stored before successCall so the callback can read orderFetch.
                orderFetch = it.data
                successCall.invoke()
            }
        }
    }

    fun orderClose(authorization: String, orderNo: String, successCall: () -> Any = {}) {
        launch {
            // Closing an order goes through the repository's orderCancel call, with the order
            // number wrapped in OrderCloseRequest.
            val res = DataRepository.orderCancel(authorization, OrderCloseRequest(orderNo))
            handleRequest(res) {
                successCall()
            }
        }
    }

    fun orderCheckout(
        authorization: String,
        orderNo: String,
        returnUrl: String,
        successCall: () -> Any = {}
    ) {
        launch {
            val res =
                DataRepository.orderCheckout(authorization, OrderCheckoutRequest(orderNo, returnUrl))
            handleRequest(res) {
                successCall()
            }
        }
    }

    override fun start() {
    }
}
