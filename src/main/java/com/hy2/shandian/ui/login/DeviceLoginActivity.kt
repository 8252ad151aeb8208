/*
 * Signs the device in with no user input: whenever the screen starts it checks connectivity, then
 * registers and logs in by Android ID through LoginViewModel and opens MainActivity from the
 * innermost callback. With no network it shows a non-cancelable dialog whose only button closes
 * the screen instead of trying.
 */
package com.hy2.shandian.ui.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hy2.shandian.R
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.databinding.ActivityDeviceLoginBinding
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.NetworkUtil

class DeviceLoginActivity : BaseVMBActivity<ActivityDeviceLoginBinding, LoginViewModel>(ActivityDeviceLoginBinding::inflate
    ,LoginViewModel::class.java) {
     companion object {
         fun launch(context: Context) =
             context.startActivity(Intent(context, DeviceLoginActivity::class.java))
     }


    override fun initView(savedInstanceState: Bundle?) {
        if (supportActionBar != null) supportActionBar?.hide()
    }

    /**
     * Running this in onStart means the check and the login attempt repeat every time the activity
     * becomes visible again, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        if (!NetworkUtil.isConnected(this)) {
            showNetworkDialog(
                this,
                getString(R.string.tip_title),
                getString(R.string.network_error)
            )
            // Returning here leaves login unstarted; the dialog's button finishes the activity.
            return
        }
        login()

    }
    private fun login() {

        mBinding.lvPassStr.text = "正在连接服务器，请稍等。。。。。"
        val androidId = Utils.getAndroidId(contentResolver)
        // Registration is keyed by the device's Android ID; the device then signs in and the main
        // screen opens.
        mViewModel.deviceRegister(androidId) {
            mViewModel.deviceLogin(androidId, "") {
                MainActivity.launch(this)
                // Finishing removes this screen from the back stack, so backing out of
                // MainActivity does not land here.
                finish()
            }
        }
    }
    /**
     * A non-cancelable prompt whose button runs login again and then dismisses itself.
     */
    fun showDialog(context: Context, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.retry)) { dialog, _ ->
            login()
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }
    private fun showNetworkDialog(context: Context, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
            finish()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
