/*
 * Shows a ticket's replies as a two-sided conversation: every row has a left and a right set of
 * sender, time and content views, and bind shows one set and hides the other. A reply goes on the
 * left only when its from field is exactly "System", case included, so "system" or any other
 * sender goes on the right. setData replaces the whole list and redraws every row.
 */
package com.hy2.shandian.ui.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ItemTicketReplyBinding
import com.hy2.shandian.network.res.TicketFollow
import com.hy2.shandian.utils.DateUtil

class TicketReplyAdapter : RecyclerView.Adapter<TicketReplyAdapter.ViewHolder>() {

    private val replies = mutableListOf<TicketFollow>()

    /**
     * The given list is copied, so later changes to the caller's list reach the adapter only when
     * setData is called again.
     */
    fun setData(newReplies: List<TicketFollow>) {
        replies.clear()
        replies.addAll(newReplies)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTicketReplyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(replies[position])
    }

    override fun getItemCount() = replies.size

    inner class ViewHolder(
        private val binding: ItemTicketReplyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reply: TicketFollow) {
            // 判断是否为系统回复，如果是系统回复，展示在左侧，否则展示在右侧
            val isSystem = reply.from == "System"

            // 设置可见性
            binding.tvFromLeft.visibility = if (isSystem) View.VISIBLE else View.GONE
            binding.tvTimeLeft.visibility = if (isSystem) View.VISIBLE else View.GONE
            binding.tvContentLeft.visibility = if (isSystem) View.VISIBLE else View.GONE

            // Both sides' visibility is set on every bind because holders are reused; a row that
            // last showed a system reply must hide its left views again.
            binding.tvFromRight.visibility = if (isSystem) View.GONE else View.VISIBLE
            binding.tvTimeRight.visibility = if (isSystem) View.GONE else View.VISIBLE
            binding.tvContentRight.visibility = if (isSystem) View.GONE else View.VISIBLE

            // 设置内容
            val fromText = if (isSystem) {
                binding.root.context.getString(R.string.ticket_from_system)
            } else {
                binding.root.context.getString(R.string.ticket_from_user)
            }

            // Both sides get the same sender, time and content text, so whichever side is visible
            // is always filled.
            binding.tvFromLeft.text = fromText
            binding.tvFromRight.text = fromText

            val timeText = DateUtil.getLongDateStr(reply.created_at)
            binding.tvTimeLeft.text = timeText
            binding.tvTimeRight.text = timeText

            binding.tvContentLeft.text = reply.content
            binding.tvContentRight.text = reply.content
        }
    }
}
