/*
 * Redeems a code by placing an order with it. The verify button rejects codes shorter than six
 * characters and then loads the user's subscriptions. If any exist it renews the plan of the first
 * one; otherwise it loads the available plans and buys the first. processingOrders runs a preview,
 * then renewal or purchase by type, then checkout with the resulting trade number, and after that
 * tells the main screen to refresh and opens the order detail. The link text opens the community
 * Telegram address from the site config.
 */
package com.hy2.shandian.ui.userbuy.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.databinding.ActivityCouponBinding
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import com.hy2.shandian.util.MessageUtil
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.viewmodel.MainViewModel

class CouponActivity : BaseActivity() {
    private val binding by lazy { ActivityCouponBinding.inflate(layoutInflater) }
    internal val viewModel by lazy {
        CouponViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val token = UserManager.getUserLoginRes()?.token ?: ""
        binding.tvCouponLink.setOnClickListener {
            // Nothing happens if any link in this chain of site config values is null.
            SysManager.getSiteConfig()?.site?.customData?.community?.telegram?.let {
                Utils.openUri(this, it)
            }
        }
        binding.btVerify.setOnClickListener {
            // For example, "ABC12" has length 5, so a toast is shown and no request is sent.
            if (binding.tvCoupon.text.toString().length < 6) {
                ToastUtil.showLong(this, "请正确输入竞换码")
                return@setOnClickListener
            }
            var suId = 0
            // Renew the user's current subscription if there is one, otherwise purchase the first available plan
            viewModel.getUserSubscribe(token) {
                if (viewModel.userSubscribe.list.isNotEmpty()) {
                    suId = viewModel.userSubscribe.list[0].subscribe_id
                    // Type 1 selects renewal; the payment is -1 and the quantity is 1.
                    processingOrders(binding.tvCoupon.text.toString(),-1, 1, suId,1)
                } else {
                    viewModel.getSubscribe(token) {
                        // With no current subscription, the first plan in the returned list is
                        // used.
                        suId = viewModel.subscribe[0].id
                        processingOrders(binding.tvCoupon.text.toString(),-1, 1, suId,2)
                    }
                }
            }

        }
    }

    /**
     * Type 1 means renewal and any other value means purchase; coupon, payment, quantity and id
     * are passed unchanged to the preview and to the order step.
     */
    private fun processingOrders(
        coupon: String,
        payment: Int,
        quantity: Int,
        id: Int,
        type: Int
    ) {
        val token = UserManager.getUserLoginRes()?.token ?: ""
        viewModel.orderPre(
            token,
            coupon,
            payment,
            quantity,
            id
        ) {
            if (type == 1){
                viewModel.orderRenewal(
                    token,
                    coupon,payment,quantity,id
                ){
                    // tradeNo is read from the view model only after the renewal callback, once
                    // the renewal has produced it.
                    viewModel.orderCheckout(token,viewModel.tradeNo,""){
                        hideLoading()
                        // The main screen is told to reload before the order detail screen opens.
                        MessageUtil.sendMsg2UI(this, MainViewModel.MSG_REFRESH, "")
                        startActivity(Intent().putExtra(
                            "tradeNo",
                            viewModel.tradeNo
                        ).setClass(this, UserOrderDetailActivity::class.java))
                    }
                }
            }else{
                // The purchase branch follows the renewal branch step for step and differs only in
                // the order call.
                viewModel.orderPurchase(
                    token,
                    coupon,payment,quantity,id
                ){
                    viewModel.orderCheckout(token,viewModel.tradeNo,""){
                        hideLoading()
                        MessageUtil.sendMsg2UI(this, MainViewModel.MSG_REFRESH, "")
                        startActivity(Intent().putExtra(
                            "tradeNo",
                            viewModel.tradeNo
                        ).setClass(this, UserOrderDetailActivity::class.java))
                    }
                }
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context, CouponActivity::class.java
                )
            )
        }
    }
}
