/*
 * Lists the signed-in user's support tickets and lets them open a ticket's details, start a new
 * one, or close one after confirming. loadTickets is the single path that fills the screen: it
 * reads the login token, fetches tickets through DataRepository in lifecycleScope, refills
 * ticketList and passes it to the inner TicketAdapter, which keeps its own copy. Setup,
 * swipe-to-refresh, onResume and a successful close all end in loadTickets. The list is therefore
 * refetched whole each time rather than edited in place. Row buttons reach back into the activity
 * through the inner adapter and view holder.
 */
package com.hy2.shandian.ui.ticket

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityTicketListBinding
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.TicketData
import com.hy2.shandian.network.res.TicketResponse
import com.hy2.shandian.network.res.TicketUpdateRequest
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.utils.DateUtil
import com.hy2.shandian.utils.ToastUtil
import kotlinx.coroutines.launch

class TicketListActivity : BaseActivity() {

    private lateinit var binding: ActivityTicketListBinding
    private val ticketAdapter = TicketAdapter()
    /**
     * Holds the last fetched tickets; only loadTickets clears and refills it.
     */
    private val ticketList = mutableListOf<TicketData>()

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, TicketListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置ActionBar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ticket_list)
        }

        setupRecyclerView()
        setupSwipeRefresh()
        setupFab()

        loadTickets()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TicketListActivity)
            adapter = ticketAdapter
        }

        ticketAdapter.onItemClickListener = { ticket ->
            TicketDetailActivity.launch(this, ticket.id)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadTickets()
        }
    }

    private fun setupFab() {
        binding.fabCreateTicket.setOnClickListener {
            TicketCreateActivity.launch(this)
        }
    }

    private fun loadTickets() {
        // A missing login result and a missing token both become an empty string, so one check
        // covers both; with no token the screen shows a toast, closes itself, and fetches nothing.
        val token = UserManager.getUserLoginRes()?.token ?: ""
        if (token.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.please_login_first))
            finish()
            return
        }

        // The spinner is switched on here, not just by the swipe gesture, so loads started from
        // onCreate, onResume and closeTicket also show progress.
        binding.swipeRefreshLayout.isRefreshing = true

        lifecycleScope.launch {
            val res = DataRepository.getTicketList(token, 1, 100, null, "")
            // This is cleared before the data check so the spinner stops even when the call fails
            // and the coroutine returns early; the old rows then stay on screen.
            binding.swipeRefreshLayout.isRefreshing = false

            // An error answer, such as for an ended session, has no data.
            val response = res.data as TicketResponse? ?: return@launch
            val tickets = response.list
            // ticketList is refilled, then copied again by setData into the adapter's own list, so
            // the two never share one list object.
            ticketList.clear()
            ticketList.addAll(tickets)
            ticketAdapter.setData(ticketList)

            if (ticketList.isEmpty()) {
                binding.tvEmpty.visibility = android.view.View.VISIBLE
                binding.recyclerView.visibility = android.view.View.GONE
            } else {
                binding.tvEmpty.visibility = android.view.View.GONE
                binding.recyclerView.visibility = android.view.View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次返回页面都重新加载工单列表
        loadTickets()
    }

    // 显示关闭工单确认对话框
    private fun showCloseTicketConfirmDialog(ticketId: Int) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.close_ticket))
            .setMessage(getString(R.string.close_ticket_confirm))
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                closeTicket(ticketId)
            }
            .setNegativeButton(getString(R.string.cancele), null)
            .show()
    }

    // 关闭工单
    private fun closeTicket(ticketId: Int) {
        // Unlike loadTickets, a missing token here only shows a toast; the screen stays open.
        val token = UserManager.getUserLoginRes()?.token ?: ""
        if (token.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.please_login_first))
            return
        }

        // Because it runs in lifecycleScope, the request stops if the activity is destroyed; on
        // code 200 it shows a toast and refetches the whole list so the row shows the ticket's new
        // status.
        lifecycleScope.launch {
            val updateData = TicketUpdateRequest(ticketId, 4)
            val res = DataRepository.updateTicket(token, updateData)
            if (res.code != 200) return@launch // the app-wide error receiver shows why
            ToastUtil.showShort(this@TicketListActivity, getString(R.string.close_ticket_success))
            // 刷新工单列表
            loadTickets()
        }
    }

    /**
     * The adapter is inner so rows can call showCloseTicketConfirmDialog on the activity; setData
     * replaces its copy of the tickets whole and redraws every row.
     */
    inner class TicketAdapter : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {

        private val tickets = mutableListOf<TicketData>()
        var onItemClickListener: ((TicketData) -> Unit)? = null

        fun setData(newTickets: List<TicketData>) {
            tickets.clear()
            tickets.addAll(newTickets)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = com.hy2.shandian.databinding.ItemTicketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tickets[position])
        }

        override fun getItemCount() = tickets.size

        inner class ViewHolder(
            private val binding: com.hy2.shandian.databinding.ItemTicketBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The click listener is set once per holder, not per bind, and looks up the ticket by
             * the holder's position at the moment of the click.
             */
            init {
                binding.root.setOnClickListener {
                    val position = adapterPosition
                    // NO_POSITION (-1) occurs when the holder is no longer tied to an item, for
                    // example during a data reset; indexing tickets with it would throw.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener?.invoke(tickets[position])
                    }
                }
            }

            fun bind(ticket: TicketData) {
                binding.tvTitle.text = ticket.title
                binding.tvDescription.text = ticket.description
                binding.tvTime.text = DateUtil.getLongDateStr(ticket.updated_at)
                // 设置工单状态 1:已开启 2:已回复 其他:已关闭
                val status = if (ticket.status == 1) {
                    binding.root.context.getString(R.string.ticket_status_open)
                } else if (ticket.status == 2) {
                    binding.root.context.getString(R.string.ticket_status_reply)
                } else {
                    binding.root.context.getString(R.string.ticket_status_closed)
                }
                binding.tvStatus.text = status

                // 根据状态设置不同的背景
                val bgDrawable = when(ticket.status) {
                    1 -> R.drawable.bg_status_open
                    2 -> R.drawable.bg_status_reply
                    else -> R.drawable.bg_status_closed
                }
                binding.tvStatus.background =
                    androidx.core.content.ContextCompat.getDrawable(binding.root.context, bgDrawable)
                // The listener is set again on every bind because holders are reused; the lambda
                // captures this ticket's id, so a recycled row never closes the ticket it showed
                // before.
                binding.btnCloseTicket.setOnClickListener {
                    this@TicketListActivity.showCloseTicketConfirmDialog(ticket.id)
                }
            }
        }
    }
}
