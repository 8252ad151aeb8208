/*
 * Shows the signed-in user's subscription, account balance and a password-change form. The token
 * from the saved login result is passed to the three view-model calls. The subscription callback
 * fills the plan views, the user callback formats the balance, and a successful password change
 * logs the user out and returns to the login screen. Each callback reads its result from a
 * view-model property rather than from a callback argument.
 */
package com.hy2.shandian.ui.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hy2.shandian.AngApplication
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityUserinfoBinding
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.login.LoginActivity
import com.hy2.shandian.utils.DateUtil
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

class UserInfoActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView, so every
     * later use of the views gets this same instance.
     */
    private val binding: ActivityUserinfoBinding by lazy { ActivityUserinfoBinding.inflate(layoutInflater) }
    private val viewModel: UserInfoViewModel by lazy { UserInfoViewModel() }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        var subId = 0
        // With no stored login result the calls receive an empty token instead of being skipped.
        val token = UserManager.getUserLoginRes()?.token ?: ""

        showLoading("...")
        viewModel.getUserSubscribe(token) {
            hideLoading()
            // Each item writes to the same views, so when the list holds several subscriptions the
            // last one is what stays on screen.
            viewModel.userSubscribe.list.forEach {
                subId = it.id
                val total = it.traffic
                // Used traffic is upload plus download, both passed through ToolsUtil.getSize like
                // the total.
                val ud = it.upload + it.download
                binding.apply {
                    val devicesNum = if (it.subscribe.device_limit == 0) {
                        "0"
                    } else {
                        "${it.subscribe.device_limit}"
                    }
                    tvDeviceLimit.text = "支持设备：$devicesNum"
                    tvSubName.text = it.subscribe.name
                    // An expiry time of 0 means the subscription never expires
                    if (it.expire_time == 0L)
                        tvSubTime.text = "到期时间：长期有效"
                    else
                        tvSubTime.text = "到期时间：${DateUtil.getLongDateStr(it.expire_time)}"
                    tvSubUd.text = "已用流量：${ToolsUtil.getSize(ud)}"
                    tvSubTolal.text = "总流量：${ToolsUtil.getSize(total)}"
                }
            }
        }

        viewModel.getUser(token) {
            val user = viewModel.userinfodata
            // Balance is stored in cents
            binding.tvBalance.text =
                (SysManager.getSiteConfig()?.currency?.currency_symbol ?: "") + "${String.format("%.2f", (user.balance.toFloat() / 100))}"
        }

        binding.btnSave.setOnClickListener {
            val newPassword = binding.etNewpassword.text.toString().trim()
            val newPasswordSure = binding.etPasswordSure.text.toString().trim()
            // Both fields are trimmed before checking, so spaces typed at either end neither count
            // toward the minimum of six nor cause a mismatch.
            if (newPassword.length < 6) {
                ToastUtil.showLong(this@UserInfoActivity, "新密码最少6位")
                return@setOnClickListener
            }
            if (newPassword != newPasswordSure) {
                ToastUtil.showLong(this@UserInfoActivity, "密码不一致")
                return@setOnClickListener
            }
            viewModel.changePassword(token, newPassword) {
                hideLoading()
                ToastUtil.showShort(this@UserInfoActivity, "修改密码成功")
                (application as AngApplication).logout()
                val intent = Intent(this@UserInfoActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                this@UserInfoActivity.startActivity(intent)
            }
        }
        binding.btnSwitchUser.setOnClickListener {
            LoginActivity.launch(this@UserInfoActivity, true)
        }

    }

}
