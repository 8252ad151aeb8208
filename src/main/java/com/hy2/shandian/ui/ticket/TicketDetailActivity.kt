/*
 * Shows one support ticket with its replies, lets the user post a reply, and reloads the ticket
 * every ten seconds. onCreate reads the ticket id from the launch intent, then wires the list and
 * send button, fetches the detail and starts a polling loop. The initial fetch, each poll and each
 * successful reply all go through loadTicketDetail, which stores ticketData and redraws through
 * updateUI. A missing login token closes the screen when loading, but only shows a message when
 * sending.
 */
package com.hy2.shandian.ui.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityTicketDetailBinding
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.TicketData
import com.hy2.shandian.network.res.TicketReplyRequest
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.utils.DateUtil
import com.hy2.shandian.utils.ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketDetailActivity : BaseActivity(){
    private lateinit var binding: ActivityTicketDetailBinding
    private val replyAdapter = TicketReplyAdapter()
    /**
     * Zero means no id: a missing extra also reads as 0, and onCreate then finishes before any
     * loading starts.
     */
    private var ticketId: Int = 0
    private var ticketData: TicketData? = null
    private var refreshJob: Job? = null
    private val refreshInterval = 10_000L // 10秒

    companion object {
        private const val EXTRA_TICKET_ID = "extra_ticket_id"

        /**
         * Passes the id as the extra that onCreate reads back.
         */
        fun launch(context: Context, ticketId: Int) {
            val intent = Intent(context, TicketDetailActivity::class.java)
            intent.putExtra(EXTRA_TICKET_ID, ticketId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ticketId = intent.getIntExtra(EXTRA_TICKET_ID, 0)
        if (ticketId == 0) {
            ToastUtil.showShort(this,getString(R.string.invalid_ticket_id))
            finish()
            return
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // ticketData is still null at this point, so the title stays empty until the first load
        // sets it again.
        supportActionBar?.title = ticketData?.title

        setupRecyclerView()
        setupButtons()
        loadTicketDetail()
        setupAutoRefresh()
    }

    private fun setupRecyclerView() {
        binding.recyclerViewReplies.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewReplies.adapter = replyAdapter
    }

    private fun setupButtons() {
        binding.btnSend.setOnClickListener {
            val content = binding.etReply.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.showShort(this,getString(R.string.please_input_reply))
                return@setOnClickListener
            }
            sendReply(content)
        }
    }

    private fun loadTicketDetail() {
        // A missing login result or token becomes an empty string and is treated as logged out.
        // Because polling also calls this method, a logout while the screen is open closes it on
        // the next poll.
        val token = UserManager.getUserLoginRes()?.token ?: ""
        if (token.isEmpty()) {
            ToastUtil.showShort(this,getString(R.string.please_login_first))
            finish()
            return
        }

        lifecycleScope.launch {
            val res = DataRepository.getTicketDetail(token, ticketId)
            ticketData = res.data
            supportActionBar?.title = ticketData?.title
            updateUI(ticketData ?: return@launch) // an error answer has no ticket
        }
    }

    private fun updateUI(ticket: TicketData) {
        binding.tvTitle.text = ticket.title
        binding.tvDescription.text = ticket.description
        binding.tvTime.text = DateUtil.getLongDateStr(ticket.created_at)

        // 状态显示
        val statusText = when (ticket.status) {
            1 -> getString(R.string.ticket_status_open)
            2 -> getString(R.string.ticket_status_reply)
            else -> getString(R.string.ticket_status_closed)
        }
        binding.tvStatus.text = statusText

        // 根据状态可以修改标签颜色
        val statusDrawable = if (ticket.status == 1) {
            R.drawable.bg_status_open
        } else if (ticket.status == 2) {
            R.drawable.bg_status_reply
        } else {
            R.drawable.bg_status_closed
        }
        binding.tvStatus.background = ContextCompat.getDrawable(this, statusDrawable)

        // 设置回复列表
        ticket.follow?.let { replies ->
            replyAdapter.setData(replies)
        }
    }

    private fun sendReply(content: String) {
        val token = UserManager.getUserLoginRes()?.token ?: ""
        if (token.isEmpty()) {
            ToastUtil.showShort(this,getString(R.string.please_login_first))
            return
        }

        lifecycleScope.launch {
            // Only the content varies; the sender and type are fixed for every reply sent from
            // this screen.
            val replyReq = TicketReplyRequest(
                ticket_id = ticketId,
                from = "User",
                type = 1,
                content = content
            )

            val res = DataRepository.replyTicket(token, replyReq)
            if (res.code != 200) return@launch // the app-wide error receiver shows why

            ToastUtil.showShort(this@TicketDetailActivity,getString(R.string.reply_success))
            // The input is cleared only after a 200 answer, so a failed send keeps the typed text.
            // The reload that follows brings in the new reply.
            binding.etReply.setText("")

            // 重新加载详情，获取最新的回复列表
            loadTicketDetail()
        }
    }

    // 设置自动刷新功能
    private fun setupAutoRefresh() {
        refreshJob = lifecycleScope.launch {
            while (true) {
                // Waiting comes first, so the first poll runs ten seconds after the initial load.
                // The loop runs until the job or lifecycleScope is cancelled.
                delay(refreshInterval)
                loadTicketDetail()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消自动刷新任务
        refreshJob?.cancel()
        // Drops the reference to the cancelled job.
        refreshJob = null
    }
}
