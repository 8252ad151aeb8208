/*
 * ItemTouchHelper asks getMovementFlags for each touched row. During a drag it calls onMove, which
 * forwards both positions to the adapter, and after a swipe it calls onSwiped, which forwards one
 * position. onSelectedChanged and clearView bracket each gesture: the holder is told when it is
 * picked up and released, and the adapter is told once the gesture ends.
 */
package com.hy2.shandian.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag up/down and swipe start/end, passed on to the adapter. Only rows whose holder implements
 * ItemTouchHelperViewHolder take part (footers do not), and they are told when they are picked up
 * and released.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Zero flags mean this row can be neither dragged nor swiped.
        if (viewHolder !is ItemTouchHelperViewHolder) return 0
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START or ItemTouchHelper.END
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false leaves the dragged row in place over a non-participating row. Otherwise
        // the adapter's result tells ItemTouchHelper whether the move happened.
        if (target !is ItemTouchHelperViewHolder) return false
        return adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Both swipe directions lead to the same dismiss, since direction is not read.
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state means a gesture ended; the release side is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemClear()
        }
        // Runs once per finished drag or swipe, after the row is released.
        adapter.onItemMoveCompleted()
    }
}
