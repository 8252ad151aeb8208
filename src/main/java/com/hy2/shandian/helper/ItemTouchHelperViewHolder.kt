/*
 * Hooks a row's view holder implements to react when selected and then cleared.
 */
package com.hy2.shandian.helper

interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
