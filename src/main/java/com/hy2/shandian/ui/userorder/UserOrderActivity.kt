/*
 * Shows the signed-in user's orders in a list. onCreate sets the layout and calls refreshData,
 * which shows a loading message and asks the view model for orders with the arguments 1 and 100.
 * When the view model runs the callback, it wires the RecyclerView to the adapter and a touch
 * helper, then hands the adapter the view model's current list. The adapter calls refreshData
 * again after an order is cancelled, so this whole setup runs on every refresh.
 */
package com.hy2.shandian.ui.userorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityUserorderBinding
import com.hy2.shandian.helper.SimpleItemTouchHelperCallback
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity

class UserOrderActivity : BaseActivity() {

    private val binding: ActivityUserorderBinding by lazy {
        ActivityUserorderBinding.inflate(layoutInflater)
    }
    /**
     * Internal so the adapter can read orderFetch and call orderCheckout and orderClose. It is a
     * plain object made per activity instance, not one obtained from a ViewModelProvider.
     */
    internal val viewModel: UserOrderViewModel by lazy {
        UserOrderViewModel()
    }
    /**
     * The adapter's constructor reads viewModel.orderFetch.list, so the first use here also
     * creates viewModel if it does not exist yet.
     */
    private val adapter: UserOrderRecyclerAdapter by lazy {
        UserOrderRecyclerAdapter(this)
    }
    /**
     * Kept so the next refresh can detach the helper it attached before, which leaves one helper
     * on the list.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, UserOrderActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        refreshData()
    }

    fun refreshData() {
        val accessToken = UserManager.getUserLoginRes()?.token ?: ""
        this.showLoading("获得订单列表...")
        // Everything in this block runs only when the view model calls back, so the layout
        // manager, adapter and helper are set again on every refresh.
        this.viewModel.getOrderFetch(accessToken,1,100){
            hideLoading()
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
            val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
            // Detaching first keeps touch callbacks from a previous helper off the same
            // RecyclerView.
            mItemTouchHelper?.attachToRecyclerView(null) // the previous refresh's helper lets go
            mItemTouchHelper = ItemTouchHelper(callback)
            mItemTouchHelper?.attachToRecyclerView(binding.recyclerView)
            // 通知数据刷新
            adapter.orderFetch = viewModel.orderFetch.list
            // The whole list is rebound because the new list may differ from the old one in length
            // and order.
            adapter.notifyDataSetChanged()
        }
    }

}
