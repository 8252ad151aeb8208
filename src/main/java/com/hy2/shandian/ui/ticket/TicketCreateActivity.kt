package com.hy2.shandian.ui.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityTicketCreateBinding
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.TicketCreateRequest
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.utils.ToastUtil
import kotlinx.coroutines.launch

class TicketCreateActivity : BaseActivity() {

    private lateinit var binding: ActivityTicketCreateBinding

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TicketCreateActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSubmit.setOnClickListener {
            // Both fields are trimmed, so text of only spaces counts as empty.
            val title = binding.etTitle.text.toString().trim()
            val description = binding.etDescription.text.toString().trim()
            if (title.isEmpty()) {
                ToastUtil.showShort(this, "请输入工单标题")
                return@setOnClickListener
            }
            if (description.isEmpty()) {
                ToastUtil.showShort(this, "请输入工单内容")
                return@setOnClickListener
            }
            createTicket(title, description)
        }
    }

    // 提交工单
    private fun createTicket(title: String, description: String) {
        val token = UserManager.getUserLoginRes()?.token ?: ""
        if (token.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.please_login_first))
            // Without a token nothing can be submitted, so the screen closes.
            finish()
            return
        }

        lifecycleScope.launch {
            val res = DataRepository.createTicket(token, TicketCreateRequest(title, description))
            // 200 is the panel's success code. Other codes are shown by the app-wide error
            // receiver, and the screen stays open so the user can try again.
            if (res.code == 200) {
                ToastUtil.showShort(this@TicketCreateActivity, "工单提交成功")
                // The list reloads in its onResume, so the new ticket shows there.
                finish()
            }
        }
    }
}
