/*
 * Displays LogcatActivity's logsets list in a RecyclerView, one text row per entry, reading the
 * list through the stored activity on every count and bind call instead of keeping its own copy.
 */
package com.hy2.shandian.ui.logcat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.databinding.ItemRecyclerLogcatBinding
import com.hy2.shandian.ui.LogcatActivity

class LogcatRecyclerAdapter(val activity: LogcatActivity) :
    RecyclerView.Adapter<LogcatRecyclerAdapter.MainViewHolder>() {
    private var mActivity: LogcatActivity = activity

    /**
     * Since the count comes straight from the activity's list, changes to logsets need a notify
     * call on this adapter to keep the rows in step.
     */
    override fun getItemCount() = mActivity.logsets.size

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val logLine = mActivity.logsets[position]
        holder.itemLogcatBinding.logContent.text = logLine
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val binding = ItemRecyclerLogcatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(binding)
    }

    class MainViewHolder(itemLogcatBinding: ItemRecyclerLogcatBinding) :
        RecyclerView.ViewHolder(itemLogcatBinding.root) {
        val itemLogcatBinding: ItemRecyclerLogcatBinding = itemLogcatBinding
    }
}
