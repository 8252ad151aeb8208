/*
 * Backs a purchase screen that uses coupons. Each request method starts a coroutine and passes a
 * DataRepository call to handleRequest. Its trailing block copies part of the response into a
 * field, except in orderCheckout, and then calls the caller's successCall. So orderPre, tradeNo,
 * userSubscribe and subscribe hold useful values only once their own request's block has run.
 * start resets the money and type values to zero.
 */
package com.hy2.shandian.ui.userbuy.coupon

import androidx.lifecycle.MutableLiveData
import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.res.OrderCheckoutRequest
import com.hy2.shandian.network.res.OrderPreData
import com.hy2.shandian.network.res.OrderPreRequest
import com.hy2.shandian.network.res.OrderRenewalRequest
import com.hy2.shandian.network.res.SubscribesData
import com.hy2.shandian.network.res.UserSubscribeData

class CouponViewModel : BaseViewModel(){
    val tolmoney = MutableLiveData<Int>()
    val cuttype = MutableLiveData<Int>()
    /**
     * lateinit, so reading it before an orderPre block has run throws
     * UninitializedPropertyAccessException; userSubscribe and subscribe below behave the same way.
     */
    lateinit var orderPre: OrderPreData
    var cutmoney = 0
    /**
     * Stays empty until orderPurchase or orderRenewal stores an order_no; both write here, so the
     * last block to run decides the value.
     */
    var tradeNo = ""
    lateinit var userSubscribe:UserSubscribeData
    lateinit var subscribe:List<SubscribesData>
    override fun start() {
        tolmoney.value = 0
        cuttype.value = 0
        cutmoney = 0
        // couponmoney is declared at the end of the class; its initializer already set it to zero
        // at construction, and this clears it again on each start.
        couponmoney = 0
    }

    fun orderPre(
        authorization: String,
        coupon: String,
        payment: Int,
        quantity: Int,
        subId: Int,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.orderPre(
                    authorization, OrderPreRequest(coupon, payment, quantity, subId)
                )
            )
            {
                // Assigned before successCall so the callback can read orderPre.
                orderPre = it.data
                successCall()
            }
        }
    }

    /**
     * Sends the same OrderPreRequest shape as orderPre, but keeps only the returned order_no.
     */
    fun orderPurchase(
        authorization: String,
        coupon: String,
        payment: Int,
        quantity: Int,
        subId: Int,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.orderPurchase(
                    authorization, OrderPreRequest(coupon, payment,  quantity, subId)
                )
            )
            {
                tradeNo = it.data.order_no
                successCall()
            }
        }
    }
    fun orderRenewal(
        authorization: String,
        coupon: String,
        payment: Int,
        quantity: Int,
        subId: Int,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.orderRenewal(
                    authorization, OrderRenewalRequest(coupon, payment,  quantity, subId)
                )
            )
            {
                tradeNo = it.data.order_no
                successCall()
            }
        }
    }
    /**
     * The order number is passed in rather than read from tradeNo, and nothing from the response
     * is stored, so the callback gets no data.
     */
    fun orderCheckout(
        authorization: String,
       orderNo: String,
       returnUrl: String,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.orderCheckout(
                    authorization, OrderCheckoutRequest(orderNo, returnUrl)
                )
            )
            {  successCall() }
        }
    }
    fun getUserSubscribe(
        authorization: String,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.getUserSubscribe(
                    authorization
                )
            )
            {
                userSubscribe = it.data
                successCall()
            }
        }
    }
    fun getSubscribe(
        authorization: String,
        successCall: () -> Any = {}
    ) {
        launch {
            handleRequest(
                DataRepository.getSubscribe(
                    authorization
                )
            )
            {
                // Only the list part of the response is kept.
                subscribe = it.data.list
                successCall()
            }
        }
    }


    var couponmoney=0
}
