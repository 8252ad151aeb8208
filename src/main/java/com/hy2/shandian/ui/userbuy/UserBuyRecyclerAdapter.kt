/*
 * Binds each subscription plan to a row showing its name, traffic, speed limit, device limit and
 * price per unit of time. The plan list is read once from the activity's view model when the
 * adapter is built, and every count and bind uses that snapshot. The buy button opens
 * BuyingActivity with the plan's fields as intent extras. The drag and swipe hooks never change
 * the list: moves are accepted without reordering, and a swiped row is redrawn in place.
 */
package com.hy2.shandian.ui.userbuy

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.databinding.ItemRecyclerPlansBinding
import com.hy2.shandian.helper.ItemTouchHelperAdapter
import com.hy2.shandian.helper.ItemTouchHelperViewHolder
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.res.SubscribesData
import com.hy2.shandian.ui.userbuy.buying.BuyingActivity
import com.hy2.shandian.utils.ToolsUtil

class UserBuyRecyclerAdapter(val activity: UserBuyActivity) : RecyclerView.Adapter<UserBuyRecyclerAdapter.BaseViewHolder>(),
    ItemTouchHelperAdapter {

    private var mActivity: UserBuyActivity = activity
    /**
     * Later updates to the plans LiveData do not reach this adapter, because the list is captured
     * only here.
     */
    private val plans = activity.viewModel.plans.value?.data?.list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val itemBinding = ItemRecyclerPlansBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        // Requires the plans to be loaded before the adapter is attached; the activity creates it
        // only after a successful fetch.
        return plans?.size!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = holder as MainViewHolder
        // If plans is null, plan is null and the row keeps whatever text it already had.
        val plan: SubscribesData? = plans?.get(position)
        val siteConfig = SysManager.getSiteConfig()
        if (plan != null) {
            // unit_price is divided by 100 and shown with two decimals, so 1999 becomes "19.99",
            // prefixed by the site currency symbol and a space, or by just a space when there is
            // no config.
            val price = "${siteConfig?.currency?.currency_symbol ?: ""} ${String.format("%.2f", plan.unit_price.toFloat() / 100)}"

            item.itemBinding.name.text = plan.name
            item.itemBinding.tvTrafficValue.text = ToolsUtil.getSize(plan.traffic)
            item.itemBinding.tvSpeedLimitValue.text = ToolsUtil.getSize(plan.speed_limit)
            item.itemBinding.tvDeviceLimitValue.text = "${plan.device_limit}"
            // Gives a label such as "$ 19.99/" followed by the text ToolsUtil returns for
            // unit_time.
            item.itemBinding.tvUnitPrice.text = "${price}/${ToolsUtil.getUnitTime(plan.unit_time)}"
            item.itemBinding.btnBuy.setOnClickListener {
                mActivity.startActivity(
                    Intent().putExtra("sub_id", plan.id)
                        .putExtra("name", plan.name)
                        .putExtra("traffic", plan.traffic)
                        .putExtra("speed_limit", plan.speed_limit)
                        .putExtra("device_limit", plan.device_limit)
                        .putExtra("unit_price", plan.unit_price)
                        .putExtra("unit_time", plan.unit_time)
                        .setClass(mActivity, BuyingActivity::class.java)
                )
            }
        }
    }

    /**
     * Reports every move as handled but leaves the order of plans unchanged.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        return true
    }

    override fun onItemMoveCompleted() {
        // do nothing
    }

    override fun onItemDismiss(position: Int) {
        notifyItemChanged(position) // nothing is removed; the swiped row is drawn back
    }

    /**
     * Holds the row binding that onBindViewHolder fills in.
     */
    class MainViewHolder(val itemBinding: ItemRecyclerPlansBinding) : BaseViewHolder(itemBinding.root),
        ItemTouchHelperViewHolder

    /**
     * Highlight shown during a drag, cleared to transparent afterwards.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
