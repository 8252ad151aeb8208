/*
 * Deletes an account after checking the typed email and password on the device. The delete button
 * trims both fields and rejects them with a toast if the password is shorter than 8 characters or
 * the email is malformed. It then shows a loading dialog and calls DelAccountViewModel.delUser.
 * Its callback hides the dialog and reads the view model's succ flag, which is set before the
 * callback runs, to pick the toast and decide whether to leave the screen.
 */
package com.hy2.shandian.ui.login.delaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityDelaccountBinding
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

class DelAccountActivity :
    BaseVMBActivity<ActivityDelaccountBinding, DelAccountViewModel>(ActivityDelaccountBinding::inflate,
        DelAccountViewModel::class.java) {

    /**
     * 启动
     */
    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, DelAccountActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.run {

            tvLogin.setOnClickListener {
                onBackPressed()
            }


            btnDel.setOnClickListener {

                var email = mBinding.etEmail.text.toString().trim()
                val pw = mBinding.etPassword.text.toString().trim()

                //密码最小8位
                if (pw.length < 8) {
                    // The password is checked before the email, so a 7-character password gets
                    // this toast even when the email is also invalid.
                    ToastUtil.showLong(this@DelAccountActivity,"密码最小8位")
                    // Returns only from the click lambda, so no request is sent and no loading
                    // dialog is shown.
                    return@setOnClickListener
                }

                if(!ToolsUtil.isEmail(email)){
                    ToastUtil.showLong(this@DelAccountActivity,"邮箱格式不正确")
                    return@setOnClickListener
                }


                showLoading("删除账号..")
                mViewModel.delUser(email,pw) {
                    hideLoading()
                    if(mViewModel.succ){
                        ToastUtil.showLong(this@DelAccountActivity,"删除账号成功")
                        // On success the screen is left the same way as the back button, so the
                        // user returns to the previous screen.
                        onBackPressed()
                    }else{
                        ToastUtil.showShort(this@DelAccountActivity,"删除账号失败")
                    }


                }

            }





        }
    }
}
