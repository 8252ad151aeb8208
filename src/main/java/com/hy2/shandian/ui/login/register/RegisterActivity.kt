/*
 * Collects an email, a password and its confirmation, and enables the register button only while
 * all three fields hold text. Three text watchers keep the button state current and copy each
 * field's trimmed text into local variables that the click handler reads later, so validation uses
 * those copies rather than the views. The terms dialog sets or clears the agreement checkbox,
 * which is checked before any other rule. The view model's success callback hides the loading
 * indicator, sets the result and finishes.
 */
package com.hy2.shandian.ui.login.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.hy2.shandian.R
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityRegisterBinding
import com.hy2.shandian.databinding.DialogAgreeBinding
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

/**
 * Registration screen. On success it returns RESULT_OK with the trimmed email under
 * EXTRA_RESULT_USER_EMAIL and finishes.
 */
class RegisterActivity : BaseVMBActivity<ActivityRegisterBinding, RegisterViewModel>(ActivityRegisterBinding::inflate, RegisterViewModel::class.java) {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the email comes back only to a caller
         * that started this screen for a result.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, RegisterActivity::class.java)
        }

        /**
         * Key for the result extra, which holds the email copy captured by the email field's
         * watcher.
         */
        const val EXTRA_RESULT_USER_EMAIL = "user_email"
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity = this
        // These copies start empty and change only when a watcher fires, so until a field's text
        // changes its copy stays empty whatever the view shows.
        var userEmail = ""
        var userPwd = ""
        var userPwdSure = ""
        with(mBinding) {
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // The condition uses raw lengths before trimming, so a field holding only
                    // spaces still enables the button; each watcher repeats it so editing any
                    // field re-evaluates all three.
                    if (mBinding.etEmail.length() > 0 && mBinding.etPassword.length() > 0 && mBinding.etPasswordSure.length() > 0) {
                        btnRegister.alpha = 1f
                        btnRegister.isEnabled = true
                    } else {
                        btnRegister.alpha = 0.5f
                        btnRegister.isEnabled = false
                    }
                    userEmail = etEmail.text.toString().trim()
                }
            })
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    if (mBinding.etEmail.length() > 0 && mBinding.etPassword.length() > 0 && mBinding.etPasswordSure.length() > 0) {
                        btnRegister.alpha = 1f
                        btnRegister.isEnabled = true
                    } else {
                        btnRegister.alpha = 0.5f
                        btnRegister.isEnabled = false
                    }
                    // Trimmed, so the six-character minimum counts characters without surrounding
                    // spaces: " 12345 " has length 5 and is rejected.
                    userPwd = etPassword.text.toString().trim()
                }
            })
            etPasswordSure.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    if (mBinding.etEmail.length() > 0 && mBinding.etPassword.length() > 0 && mBinding.etPasswordSure.length() > 0) {
                        btnRegister.alpha = 1f
                        btnRegister.isEnabled = true
                    } else {
                        btnRegister.alpha = 0.5f
                        btnRegister.isEnabled = false
                    }
                    // Trimmed the same way, so the match check ignores surrounding spaces:
                    // "abc123" and "abc123 " count as equal.
                    userPwdSure = etPasswordSure.text.toString().trim()
                }
            })
            tvLogin.setOnClickListener {
                // Leaves by the same path as the system back action.
                activity.onBackPressed()
            }
            tvUserterms.setOnClickListener {
                // A fresh dialog binding is inflated on each tap, so every showing has its own
                // view tree.
                val bindingDialog = DialogAgreeBinding.inflate(LayoutInflater.from(activity))
                val builder = AlertDialog.Builder(activity).setView(bindingDialog.root)
                bindingDialog.tvDeluser.setOnClickListener {
                    Utils.openUri(activity, "https://user.app.example/deluser.html")
                }
                // A button press overwrites the checkbox, agree setting it and cancel clearing it;
                // closing the dialog any other way leaves it unchanged.
                builder.setPositiveButton(R.string.agree) { di, i ->
                    cbUserterms.isChecked = true
                    di.dismiss()
                }
                builder.setNegativeButton(R.string.cancele) { di, i ->
                    cbUserterms.isChecked = false
                    di.dismiss()
                }
                builder.show()
            }
            btnRegister.setOnClickListener {
                // Checks run in a fixed order (agreement, password length, email format, match),
                // and the first failure shows a toast and returns, so one tap shows at most one
                // message.
                if (!cbUserterms.isChecked) {
                    ToastUtil.showShort(activity, "请仔细阅读服务条款，并勾选")
                    return@setOnClickListener
                }
                if (userPwd.length < 6) {
                    ToastUtil.showLong(activity, "密码最少6位")
                    return@setOnClickListener
                }
                if (!ToolsUtil.isEmail(userEmail)) {
                    ToastUtil.showLong(activity, "邮箱格式不正确")
                    return@setOnClickListener
                }
                if (userPwd != userPwdSure) {
                    ToastUtil.showLong(activity, "密码不一致")
                    return@setOnClickListener
                }
                // Shown before the request starts.
                showLoading("注册中...")
                // The invite code is read from its view at tap time rather than from a watcher
                // copy; the two empty strings fill the code and token parameters.
                mViewModel.register(userEmail, userPwd, etInviteCode.text.toString().trim(), "", ""){
                    hideLoading()
                    val intent = Intent()
                    intent.putExtra(EXTRA_RESULT_USER_EMAIL, userEmail)
                    // The result is set before finish so the caller receives the email.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
