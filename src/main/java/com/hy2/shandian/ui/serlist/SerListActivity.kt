/*
 * Shows the server list kept in the view model that the application holds. The adapter reads
 * `serversCache` straight from that view model. `mainViewModel` must therefore be assigned before
 * the lazy adapter is first used, and in `initView` that happens before `recyclerView.adapter =
 * adapter`. Changes to the list reach the screen through `updateListAction`, which redraws one row
 * or all rows. Swipe and drag gestures are routed to the adapter through an `ItemTouchHelper`.
 */
package com.hy2.shandian.ui.serlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hy2.shandian.AngApplication
import com.hy2.shandian.R
import com.hy2.shandian.base.BaseVMBActivity
import com.hy2.shandian.databinding.ActivityMainBinding
import com.hy2.shandian.databinding.ActivitySerlistBinding
import com.hy2.shandian.extension.toast
import com.hy2.shandian.handler.MigrateManager
import com.hy2.shandian.helper.SimpleItemTouchHelperCallback
import com.hy2.shandian.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SerListActivity : BaseVMBActivity<ActivitySerlistBinding, SerListViewModel>
    (ActivitySerlistBinding::inflate, SerListViewModel::class.java) {

    companion object {
        /**
         * Starts this screen with a plain explicit intent built from the caller's context.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SerListActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Kept after attaching so it is held as long as the activity lives.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Built on first access, which is the adapter assignment in `initView`, after `mainViewModel`
     * exists.
     */
    private val adapter by lazy { SerListRecyclerAdapter(this) }
    lateinit var mainViewModel: MainViewModel

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)


        // Uses the instance held by the application rather than one scoped to this activity; the
        // `!!` throws if the application returns null.
        mainViewModel = (application as AngApplication).getViewModel()!!
        initViewModel()
        // The `!!` makes a missing view fail here rather than later.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        val manager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // The callback forwards swipe and drag events to the adapter's `onItemDismiss` and
        // `onItemMove`.
        val callback = SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(recyclerView)

        // The spinner is cleared at once, and a second clear is posted on the main looper 2000 ms
        // later.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false;
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefreshLayout.isRefreshing = false
            }, 2000)

        }
    }

    /**
     * The observer is registered with this activity as lifecycle owner, so it stops with the
     * activity. Broadcast listening and asset loading start only after it is in place.
     */
    private fun initViewModel() {
        mainViewModel.updateListAction.observe(this) { index ->
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
        mainViewModel.startListenBroadcast()
        mainViewModel.initAssets(assets)
    }

    /**
     * The migration runs on the IO dispatcher. Its result is handled on the main dispatcher,
     * because both the toast and the reload touch the UI.
     */
    private fun migrateLegacy() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = MigrateManager.migrateServerConfig2Profile()
            launch(Dispatchers.Main) {
                // A false result shows nothing and leaves the list as it is.
                if (result) {
                    toast(getString(R.string.migration_success))
                    mainViewModel.reloadServerList()
                }
            }
        }
    }

}
