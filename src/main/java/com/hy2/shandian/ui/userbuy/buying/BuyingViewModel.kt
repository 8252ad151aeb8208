/*
 * Computes coupon discounts and display totals, and runs the order preview, payment method,
 * purchase and checkout requests. Each request runs inside launch and passes its response to
 * handleRequest. The success block stores the result in a field before it calls the caller's
 * callback, so the callback can read that field.
 */
package com.hy2.shandian.ui.userbuy.buying

import androidx.lifecycle.MutableLiveData
import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.base.ext.handleRequest
import com.hy2.shandian.base.ext.launch
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.res.BaseRes
import com.hy2.shandian.network.res.OrderCheckoutRequest
import com.hy2.shandian.network.res.OrderPreData
import com.hy2.shandian.network.res.OrderPreRequest
import com.hy2.shandian.network.res.PaymentListMethod
import kotlin.math.roundToInt

class BuyingViewModel:BaseViewModel() {
    val tolmoney = MutableLiveData<Int>()
    val cuttype = MutableLiveData<Int>()
    var cutmoney: Int = 0
    var couponmoney:Int = 0

    /**
     * lateinit, so reading this before an orderPre request has succeeded throws
     * UninitializedPropertyAccessException; the same holds for paymentMethod.
     */
    lateinit var orderPre: BaseRes<OrderPreData>
    lateinit var paymentMethod: BaseRes<PaymentListMethod>

    /**
     * Resets both LiveData values and both plain discount fields to zero.
     */
    override fun start() {
        tolmoney.value = 0
        cuttype.value = 0
        cutmoney = 0
        couponmoney = 0
    }

    /**
     * Type 0 gives no discount, type 2 reads coupon as a percentage of tol and rounds it, and any
     * other type returns coupon as a fixed amount; for example, tol 2500, type 2 and coupon 20
     * give 500.
     */
    fun getCouponPrice(tol: Int, type: Int, coupon: Int): Int {
        return when (type) {
            0 -> 0
            2 -> ((coupon.toFloat() / 100) * tol).roundToInt()
            else -> coupon
        }
    }

    /**
     * Float division makes tol 2500 and coupon 500 give "20.0".
     */
    fun getTol(tol: Int, coupon: Int): String {
        val total: Float = tol.toFloat() - coupon
        return (total / 100).toString()
    }

    //订单预览接口
    fun orderPre(authorization: String, coupon: String, payment: Int, quantity: Int, subId: Int, successCall: () -> Any = {}) {
        launch {
            val res = DataRepository.orderPre(authorization, OrderPreRequest(coupon,payment,quantity,subId))
            handleRequest(res){
                orderPre = it
                successCall()
            }
        }
    }

    //获取结算接口
    fun getPaymentMethod(authorization: String, successCall: () -> Any = {}) {
        launch {
            val res = DataRepository.getPaymentMethod(authorization)
            handleRequest(res){
                paymentMethod = it
                successCall()
            }
        }
    }

    /**
     * Stays empty until orderPurchase succeeds, and each later successful purchase overwrites it.
     */
    var tradeNo = ""
    fun orderPurchase(authorization: String, coupon: String, payment: Int, quantity: Int, subId: Int, successCall: () -> Any = {}) {
        launch {
            val res = DataRepository.orderPurchase(authorization, OrderPreRequest(coupon,payment,quantity,subId))
            handleRequest(res){
                tradeNo = it.data.order_no
                successCall()
            }
        }
    }

    //获取结算返回
    fun orderCheckout(authorization: String, orderNo: String, returnUrl: String, successCall: () -> Any = {}) {
        launch {
            val res = DataRepository.orderCheckout(authorization, OrderCheckoutRequest(orderNo,returnUrl))
            handleRequest(res){
                successCall()
            }
        }
    }
}
