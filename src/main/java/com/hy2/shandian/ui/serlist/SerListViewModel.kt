/*
 * View model for this screen; its `start` does nothing.
 */
package com.hy2.shandian.ui.serlist

import com.hy2.shandian.base.BaseViewModel

class SerListViewModel : BaseViewModel() {
    override fun start() {
    }
}
