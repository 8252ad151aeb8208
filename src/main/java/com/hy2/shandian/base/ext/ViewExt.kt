package com.hy2.shandian.base.ext

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.hy2.shandian.R
import com.hy2.shandian.utils.ScreenUtil

/**
 * view扩展方法
 */

private var mLoadingDialog: MaterialDialog? = null
/**
 * One dialog is shared by every activity and fragment. It is rebuilt for the current screen once the
 * previous one is dismissed: by hideLoading(), Back, or its screen pausing or being destroyed.
 */
fun AppCompatActivity.showLoading(message: String = "请求网络中") {
    if (!isFinishing) {//只限定 Activity
        // The message is set only when the dialog is built, so later calls show the old text until
        // hideLoading() clears it.
        if (mLoadingDialog == null) {
            // Back dismisses the dialog, which lets go of it. Outside touches do not close it.
            mLoadingDialog = MaterialDialog(this).cancelable(true)
                    .cancelOnTouchOutside(false)
                    .cornerRadius(literalDp = 6F)
                    .customView(R.layout.dialog_loading)
                    .maxWidth(literal = ScreenUtil.dp2px(this, 120.0f))
                    .lifecycleOwner(this)
                    .onDismiss { if (mLoadingDialog === it) mLoadingDialog = null }
            var tv_dialogLoading =
                mLoadingDialog?.getCustomView()
                    ?.findViewById<TextView>(R.id.tv_loadingMsg)
            tv_dialogLoading?.setText(message)
        }
        mLoadingDialog?.show()
    }

}

fun Fragment.showLoading(message: String = "请求网络中") {
    if (!isRemoving) {//限定 Fragment
        if (mLoadingDialog == null) {
            // requireContext() throws if the fragment is not attached.
            mLoadingDialog = MaterialDialog(requireContext()).cancelable(true)
                    .cancelOnTouchOutside(false)
                    .cornerRadius(literalDp = 6F)
                    .customView(R.layout.dialog_loading)
                    .maxWidth(literal = ScreenUtil.dp2px(requireContext(), 120.0f))
                    .lifecycleOwner(this)
                    .onDismiss { if (mLoadingDialog === it) mLoadingDialog = null }
            var tv_dialogLoading =
                mLoadingDialog?.getCustomView()
                    ?.findViewById<TextView>(R.id.tv_loadingMsg)
            tv_dialogLoading?.setText(message)
        }
        mLoadingDialog?.show()
    }
}

fun hideLoading() {
    mLoadingDialog?.dismiss()
    mLoadingDialog = null
}
