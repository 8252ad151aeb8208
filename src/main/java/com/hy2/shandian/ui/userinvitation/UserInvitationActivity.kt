/*
 * Shows the signed-in user's invitees as a list of inflated rows and refreshes the user's info
 * when a broadcast arrives. initView first hands the application to the view model, because the
 * view model registers and unregisters its receiver on it. It then requests the invitee list with
 * the stored token and rebuilds the container in the callback. Last, it observes updateAction and
 * starts listening.
 */
package com.hy2.shandian.ui.userinvitation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hy2.shandian.AngApplication
import com.hy2.shandian.R
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityUserinvitationBinding
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.utils.DateUtil

class UserInvitationActivity
    : BaseVMBActivity<ActivityUserinvitationBinding, UserInvitationViewModel>(
    ActivityUserinvitationBinding::inflate,
    UserInvitationViewModel::class.java
) {
    companion object {
        fun launch(context: Context ) {
            context.startActivity(Intent(context, UserInvitationActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.application = application as AngApplication
        // With no stored login result, the token falls back to an empty string and is still sent
        // with both requests.
        val token = UserManager.getUserLoginRes()?.token ?: ""
        showLoading("")
        mViewModel.getInviteFetch(token) {
            hideLoading()
            // Clearing first keeps rows from piling up if the callback runs more than once.
            mBinding.layoutCommisson.removeAllViews()
            for (invitee in mViewModel.inviteFetchData.list) {
                val itemview = layoutInflater.inflate(R.layout.item_invite_des, null)
                val tvtime = itemview.findViewById<TextView>(R.id.tv_invite_des_time)!!
                val tvamount = itemview.findViewById<TextView>(R.id.tv_invite_des_amount)!!
                tvtime.text = invitee.email
                tvamount.text = DateUtil.getLongDateStr(invitee.registered_at)
                mBinding.layoutCommisson.addView(itemview)
            }
        }

        // LiveData hands its latest value to each new observer, so a leftover 1 would start
        // another user fetch without the reset below.
        mViewModel.updateAction.observe(this, Observer{
            if (it == 1) {
                getUser(token)
                // reset so the same action is not handled again
                mViewModel.updateAction.setValue(-1)
            }
        })
        mViewModel.startListenBroadcast()
    }
    private fun getUser(auth: String) {
        mViewModel.getUserInfo(auth)
    }
}
