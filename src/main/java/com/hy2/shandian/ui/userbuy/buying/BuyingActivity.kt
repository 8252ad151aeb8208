/*
 * Shows one subscription plan whose details come in through the launching intent, lets the user
 * pick a payment method and enter a coupon, and places the order. On creation the plan fields are
 * read from intent extras and the payment methods are fetched. Their callback builds one radio
 * button per method, checks the first one and runs the first price preview. orderPre runs again
 * whenever the payment method changes or the coupon is verified, and it writes each returned
 * amount with the site's currency symbol in front. Ordering chains purchase and then checkout, and
 * opens the order detail screen with the trade number held by the view model.
 */
package com.hy2.shandian.ui.userbuy.buying

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityBuyingBinding
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import com.hy2.shandian.utils.ToolsUtil

class BuyingActivity : BaseActivity() {
    private val binding by lazy { ActivityBuyingBinding.inflate(layoutInflater) }
    internal val viewModel by lazy {
        BuyingViewModel()
    }
    /**
     * Plan id read from the "sub_id" extra; it is sent as the subscription id in both the preview
     * and the purchase.
     */
    var id = 0
    var name = ""
    var traffic = 0L
    var speedLimit = 0
    var deviceLimit = 0
    var unitTime = ""
    /**
     * Id of the selected payment method. It stays 0 until the method list arrives and its first
     * entry is chosen, so a click before then sends 0.
     */
    var payMethod = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        id = intent.getIntExtra("sub_id", 0)
        name = intent.getStringExtra("name").toString()
        traffic = intent.getLongExtra("traffic", 0)
        speedLimit = intent.getIntExtra("speed_limit", 0)
        deviceLimit = intent.getIntExtra("device_limit", 0)
        unitTime = intent.getStringExtra("unit_time").toString()
        getPaymentMethod()
        binding.apply {
            tvNameValue.text = name
            tvTrafficValue.text = ToolsUtil.getSize(traffic)
            // The speed limit is widened to Long so it can go through the same size formatter as
            // traffic.
            tvSpeedLimitValue.text = ToolsUtil.getSize(speedLimit.toLong())
            tvDeviceLimitValue.text = deviceLimit.toString()
            // The "1 " prefix matches the quantity of 1 that every request below sends.
            tvUnitTimeValue.text = "1 " + ToolsUtil.getUnitTime(unitTime)
        }
        binding.btVerify.setOnClickListener {
            showLoading("验证优惠券")
            // The coupon is read at click time and paired with the current payMethod; the loading
            // dialog is closed in orderPre's callback.
            orderPre(id, binding.etCoupons.text.toString(), payMethod)
        }
        binding.btOrder.setOnClickListener {
            // Without a login result an empty token is sent as it is.
            val token = UserManager.getUserLoginRes()?.token ?: ""
            viewModel.orderPurchase(
                token,
                binding.etCoupons.text.toString(),
                payMethod,
                1,
                id
            ) {
                // Checkout must sit inside the purchase callback because it reads the tradeNo that
                // the view model stores from the purchase.
                viewModel.orderCheckout(token, viewModel.tradeNo, "") {
                    hideLoading()
                    startActivity(
                        Intent().putExtra(
                            "tradeNo", viewModel.tradeNo
                        ).setClass(this, UserOrderDetailActivity::class.java)
                    )
                }
            }
        }
    }

    private fun getPaymentMethod() {
        val token = UserManager.getUserLoginRes()?.token ?: ""
        viewModel.getPaymentMethod(token) {
            hideLoading()
            viewModel.paymentMethod.data.list.forEachIndexed { index, data ->
                val radioButton = RadioButton(this).apply {
                    // A view id is set so the RadioGroup can track which button is checked.
                    id = data.id
                    text = data.name
                    textSize = 16f
                    setPadding(20, 0, 16, 0)
                    height = 140
                }
                val ivSel = ImageView(this).apply {
                    setPadding(20, 0, 16, 0)
                    layoutParams = this.layoutParams?.apply {
                        height = 140
                    } ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        140
                    )
                }
                // The first payment method is selected by default
                if (index == 0) {
                    radioButton.isChecked = true
                    // payMethod is set by hand because the change listener is attached only after
                    // this loop, so checking here triggers no callback.
                    payMethod = data.id
                }
                binding.radioGroupPay.addView(radioButton)
            }
            // The checked button's id is its payment method's id; the preview is re-run for its fee.
            binding.radioGroupPay.setOnCheckedChangeListener { _, checkedId ->
                payMethod = checkedId
                orderPre(id, binding.etCoupons.text.toString(), payMethod)
            }
            // Because setting the default selection fired no listener, the first preview is
            // started here, with an empty coupon.
            orderPre(id, "", payMethod)
        }
    }

    private fun orderPre(id: Int, coupon: String, payment: Int) {
        // If the site config is missing the symbol is empty, and an amount is then shown with no
        // prefix.
        val currencySymbol = SysManager.getSiteConfig()?.currency?.currency_symbol ?: ""
        val token = UserManager.getUserLoginRes()?.token ?: ""
        viewModel.orderPre(
            token,
            coupon,
            payment,
            1,
            id
        ) {
            hideLoading()
            viewModel.orderPre.data.apply {
                binding.apply {
                    // Each field is written only when the server returns it; a null value leaves
                    // the text from an earlier preview on screen.
                    price?.let {
                        tvPriceValue.text = currencySymbol + ToolsUtil.getAmount(
                            it
                        )
                    }
                    fee_amount?.let {
                        tvFeeAmountValue.text = currencySymbol + ToolsUtil.getAmount(
                            it
                        )
                    }
                    coupon_discount?.let {
                        tvCouponDiscountValue.text =
                            currencySymbol + ToolsUtil.getAmount(
                                it
                            )
                    }
                    discount?.let {
                        tvDiscountValue.text = currencySymbol + ToolsUtil.getAmount(
                            it
                        )
                    }
                    amount?.let {
                        tvTotalAmountValue.text =
                            currencySymbol + ToolsUtil.getAmount(
                                it
                            )
                    }
                }
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context, BuyingActivity::class.java
                )
            )
        }
    }
}
