/*
 * Callbacks a list adapter implements for moving, finishing a move and dismissing items.
 */
package com.hy2.shandian.helper

interface ItemTouchHelperAdapter{
    fun onItemMove(fromPosition: Int, toPosition: Int) : Boolean
    fun onItemMoveCompleted()
    fun onItemDismiss(position: Int)
}
