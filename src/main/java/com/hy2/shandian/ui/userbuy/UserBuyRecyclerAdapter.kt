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

/**
 * Shows each plan with its traffic, speed, device limit and price. Its Buy button opens
 * BuyingActivity for that plan.
 */
class UserBuyRecyclerAdapter(val activity: UserBuyActivity) : RecyclerView.Adapter<UserBuyRecyclerAdapter.BaseViewHolder>(),
    ItemTouchHelperAdapter {

    private var mActivity: UserBuyActivity = activity
    /**
     * Read once, when the adapter is built. A later change to plans.value is not seen here.
     */
    private val plandatas = activity.viewModel.plans.value?.data?.list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val itemBinding = ItemRecyclerPlansBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return plandatas?.size!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = holder as MainViewHolder
        val plandata: SubscribesData? = plandatas?.get(position)
        val sys = SysManager.getSiteConfig()
        if (plandata != null) {
            // unit_price is divided by 100 and shown with two decimals after the site currency
            // symbol. For example, 1999 shows as "19.99".
            val uP = "${sys?.currency?.currency_symbol ?: ""} ${String.format("%.2f", plandata.unit_price.toFloat() / 100)}"

            item.itemBinding.name.text = plandata.name
            item.itemBinding.tvTrafficValue.text = ToolsUtil.getSize(plandata.traffic)
            item.itemBinding.tvSpeedLimitValue.text = ToolsUtil.getSize(plandata.speed_limit)
            item.itemBinding.tvDeviceLimitValue.text = "${plandata.device_limit}"
            item.itemBinding.tvUnitPrice.text = "${uP}/${ToolsUtil.getUnitTime(plandata.unit_time)}"
            // The plan goes to BuyingActivity as extras under these keys. unit_price is sent as
            // the raw integer, not the divided value.
            item.itemBinding.btnBuy.setOnClickListener {
                mActivity.startActivity(
                    Intent().putExtra("sub_id", plandata.id)
                        .putExtra("name", plandata.name)
                        .putExtra("traffic", plandata.traffic)
                        .putExtra("speed_limit", plandata.speed_limit)
                        .putExtra("device_limit", plandata.device_limit)
                        .putExtra("unit_price", plandata.unit_price)
                        .putExtra("unit_time", plandata.unit_time)
                        .setClass(mActivity, BuyingActivity::class.java)
                )
            }
        }
    }

    /**
     * Every move is reported as handled, but the list order is never changed.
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

    class MainViewHolder(val itemBinding: ItemRecyclerPlansBinding) : BaseViewHolder(itemBinding.root),
        ItemTouchHelperViewHolder

    /**
     * Highlight shown during a drag. Clearing the background to 0 makes it transparent.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        fun onItemClear() {
            itemView.setBackgroundColor(0)
        }
    }
}
