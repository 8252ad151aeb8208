/*
 * Shows the details of one order. It reads the trade number from the intent and the token from the
 * logged-in user, then asks the view model to fetch the order. When the view model's callback
 * fires, it fills the bound views from viewModel.orderData. Money values get the site currency
 * symbol as a prefix, and the numeric status picks the status texts and whether the payment-status
 * layout shows.
 */
package com.hy2.shandian.ui.userorder.userorderdetail

import android.os.Bundle
import android.view.View
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActiveUserorderdetailBinding
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.utils.ToolsUtil

class UserOrderDetailActivity : BaseActivity() {
    private val binding by lazy { ActiveUserorderdetailBinding.inflate(layoutInflater) }
    private val viewModel by lazy { UserOrderDetailViewModel() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val tradeNo = intent.getStringExtra("tradeNo")
        // With no login result the token is an empty string, and the request is still sent with
        // it.
        val token = UserManager.getUserLoginRes()?.token ?: ""
        // Returns only after setContentView, so without a "tradeNo" extra the screen shows the
        // empty layout and sends no request.
        tradeNo ?: return
        // orderData is lateinit and is assigned just before this callback runs, so it is only read
        // inside the callback; reading it earlier would throw
        // UninitializedPropertyAccessException.
        viewModel.getOrderDetail(token, tradeNo){
            binding.apply {
                val orderData = viewModel.orderData
                // Falls back to an empty symbol when there is no site config or currency, so the
                // amounts then show without a prefix.
                val currencySymbol = SysManager.getSiteConfig()?.currency?.currency_symbol ?: ""
                tvNameValue.text = orderData.subscribe.name
                tvTrafficValue.text = ToolsUtil.getSize(orderData.subscribe.traffic)
                tvSpeedLimitValue.text = ToolsUtil.getSize(orderData.subscribe.speed_limit)
                tvDeviceLimitValue.text = orderData.subscribe.device_limit.toString()
                // Joins the inventory count, a space and the unit label; for example, an inventory
                // of 3 gives "3 " followed by getUnitTime's text.
                tvUnitTimeValue.text = orderData.subscribe.inventory.toString() + " " + ToolsUtil.getUnitTime(orderData.subscribe.unit_time)

                tvPriceValue.text = currencySymbol + ToolsUtil.getAmount(orderData.price)
                tvFeeAmountValue.text = currencySymbol + ToolsUtil.getAmount(orderData.fee_amount)
                tvCouponDiscountValue.text = currencySymbol + ToolsUtil.getAmount(orderData.coupon_discount)
                tvDiscountValue.text = currencySymbol + ToolsUtil.getAmount(orderData.discount)
                tvTotalAmountValue.text = currencySymbol + ToolsUtil.getAmount(orderData.amount)


                // Status 1 hides the payment-status layout, and statuses 2 to 5 show it.
                when (orderData.status) {
                    1 -> {
                        layoutPaymentStatus.visibility = View.GONE
                        tvOrderStatus.text = getString(R.string.pending)
                        tvOrderStatusInfo.text = getString(R.string.pending_info)
                    }

                    2 -> {
                        layoutPaymentStatus.visibility = View.VISIBLE
                        tvOrderStatus.text = getString(R.string.payment)
                        tvOrderStatusInfo.text = getString(R.string.payment_info)
                    }

                    3 -> {
                        layoutPaymentStatus.visibility = View.VISIBLE
                        tvOrderStatus.text = getString(R.string.canceled)
                        tvOrderStatusInfo.text = getString(R.string.canceled_info)
                    }

                    4 -> {
                        layoutPaymentStatus.visibility = View.VISIBLE
                        tvOrderStatus.text = getString(R.string.close)
                        tvOrderStatusInfo.text = getString(R.string.close_info)
                    }

                    5 -> {
                        layoutPaymentStatus.visibility = View.VISIBLE
                        tvOrderStatus.text = getString(R.string.completed)
                        tvOrderStatusInfo.text = getString(R.string.completed_info)
                    }

                    else -> {
                        // For an unknown code the layout is hidden and both texts are cleared, so
                        // no status text is left over.
                        layoutPaymentStatus.visibility = View.GONE
                        tvOrderStatus.text = ""
                        tvOrderStatusInfo.text = ""
                    }
                }
            }
        }


    }
}
