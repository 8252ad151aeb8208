/*
 * Resets a forgotten password in two steps that share the email field. The send button checks the
 * email format and starts a countdown on the button. It then shows a loading dialog and asks the
 * view model to email a verification code. The reset button validates the email, code, password
 * and confirmation. It then calls resetPassword, whose callback hides the dialog and reads the
 * view model's succ flag to choose the toast and whether to leave.
 */
package com.hy2.shandian.ui.login.forgotpw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityForgotpwBinding
import com.hy2.shandian.utils.TimerUnit
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

/**
 * 忘记密码
 */
class ForgotPWActivity :
    BaseVMBActivity<ActivityForgotpwBinding, ForgotPWViewModel>(ActivityForgotpwBinding::inflate,
        ForgotPWViewModel::class.java) {

    /**
     * 启动
     */
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ForgotPWActivity::class.java))
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

        mBinding.run {

            //login
            tvLogin.setOnClickListener {
                onBackPressed()
            }


            // Both listeners capture email and timerUtil, so these outlive a single click. The
            // reset listener reads the field again instead of reusing the address the code was
            // sent to.
            var email = ""
            var timerUtil: TimerUnit? = null


            mBinding.btnSend.setOnClickListener {
                    email = etEmail.text.toString().trim()
                    if (!ToolsUtil.isEmail(email)) {
                        ToastUtil.showLong(this@ForgotPWActivity, "邮箱格式不正确")
                        return@setOnClickListener
                    }

                // The timer is created on the first valid tap and then reused, so later taps
                // restart the same countdown on btnSend. It starts before the request is made.
                if(timerUtil==null)
                    timerUtil = TimerUnit(mBinding.btnSend)
                timerUtil?.startTime()

                showLoading("获取验证码...")

                // This callback goes through handleRequest in the view model, so the dialog is
                // hidden and the spam-folder hint is shown only when handleRequest runs its block.
                mViewModel.sendEmailVerify(email) {
                    hideLoading()
                    ToastUtil.showLong(this@ForgotPWActivity,"如果没收到验证码，请检查垃圾箱")
                }

            }





            //重置密码
            btnResetpassword.setOnClickListener {

                email = etEmail.text.toString().trim()
                val code = mBinding.etEmailcode.text.toString().trim()
                val pw = etPassword.text.toString().trim()
                val pws = etPasswordSure.text.toString().trim()

                //密码最小8位
                if (pw.length < 8) {
                    // The checks run in a fixed order: length, code, email format, then match.
                    // Only the first failure is reported, so a 7-character password with an empty
                    // code shows only this toast.
                    ToastUtil.showLong(this@ForgotPWActivity,"密码最小8位")
                    return@setOnClickListener
                }

                if(code.isEmpty()) {
                    ToastUtil.showLong(this@ForgotPWActivity,"验证码不能为空")
                    return@setOnClickListener
                }

                if(!ToolsUtil.isEmail(email)){
                    ToastUtil.showLong(this@ForgotPWActivity,"邮箱格式不正确")
                    return@setOnClickListener
                }

                // The comparison is on trimmed text, so "abcdefgh " and "abcdefgh" count as
                // matching.
                if(pw!=pws){
                    ToastUtil.showLong(this@ForgotPWActivity,"密码不一致")
                    return@setOnClickListener
                }

                showLoading("重置密码...")
                mViewModel.resetPassword(email,pw,code) {
                    hideLoading()
                    if(mViewModel.succ){
                        ToastUtil.showLong(this@ForgotPWActivity,"重置密码成功")
                        onBackPressed()
                    }else{
                        ToastUtil.showShort(this@ForgotPWActivity,"重置密码失败")
                    }


                }

            }





        }
    }
}
