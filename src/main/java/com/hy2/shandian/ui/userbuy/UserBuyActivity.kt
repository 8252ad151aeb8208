/*
 * Shows the logged-in user's subscription plans in a scrollable list. onCreate reads the login
 * token and, if it is non-empty, shows a loading indicator and asks the view model to fetch the
 * plans. The success callback hides the indicator, then sets up the RecyclerView, its adapter and
 * an ItemTouchHelper. The adapter is first touched inside that callback, so it is built only after
 * the view model's plans LiveData holds the response.
 */
package com.hy2.shandian.ui.userbuy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityUserbuyBinding
import com.hy2.shandian.helper.SimpleItemTouchHelperCallback
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity

class UserBuyActivity : BaseActivity() {
    /**
     * Internal so the adapter can read the loaded plans from this view model through the activity.
     */
    internal val viewModel: UserBuyViewModel by lazy { UserBuyViewModel() }
    private val binding: ActivityUserbuyBinding by lazy { ActivityUserbuyBinding.inflate(layoutInflater) }

    // The adapter reads the loaded plans when it is created, so it is built only on first use.
    private val adapter by lazy { UserBuyRecyclerAdapter(this) }

    companion object {
        /**
         * Needs no extras, because the activity takes the token from UserManager itself.
         */
        fun launch(context: Context) {

            context.startActivity(Intent(context, UserBuyActivity::class.java))

        }
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(binding.root)
        // A missing login response or token becomes an empty string, which skips the request and
        // leaves the list without an adapter.
        val token = UserManager.getUserLoginRes()?.token ?: ""

        if (token.isNotEmpty()) {
            showLoading("...")

            viewModel.getPlans(token) {
                hideLoading()
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = adapter

                // Routes drag and swipe gestures on the list to the adapter's
                // ItemTouchHelperAdapter methods.
                val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
                mItemTouchHelper = ItemTouchHelper(callback)
                mItemTouchHelper!!.attachToRecyclerView(binding.recyclerView)
            }
        }
    }


    private var mItemTouchHelper: ItemTouchHelper? = null

}
