/*
 * Binds a list of orders to rows and turns each order's status code into the set of action buttons
 * it shows. The checkout button calls the view model's orderCheckout and, in its callback, opens
 * UserOrderDetailActivity with the order number under the "tradeNo" extra. The cancel button calls
 * orderClose and, in its callback, asks the activity to refetch. The details button and the row's
 * info area open the detail screen directly. The adapter also answers the touch helper's
 * callbacks, but it never reorders or removes anything from the list.
 */
package com.hy2.shandian.ui.userorder

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ItemRecyclerUserorderBinding
import com.hy2.shandian.helper.ItemTouchHelperAdapter
import com.hy2.shandian.helper.ItemTouchHelperViewHolder
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.OrderFetchItem
import com.hy2.shandian.ui.userorder.userorderdetail.UserOrderDetailActivity
import com.hy2.shandian.utils.DateUtil
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

class UserOrderRecyclerAdapter(val activity: UserOrderActivity)
    : RecyclerView.Adapter<UserOrderRecyclerAdapter.BaseViewHolder>(), ItemTouchHelperAdapter {

    /**
     * The same object as activity. Every listener and colour lookup goes through this field.
     */
    private var mActivity = activity
    /**
     * UserOrderActivity.refreshData replaces this list after each fetch. getItemCount and
     * onBindViewHolder read it, so it must be reassigned before notifyDataSetChanged is called.
     */
    var orderFetch: List<OrderFetchItem> = activity.viewModel.orderFetch.list

    /**
     * Paints the row light grey when selected and transparent when cleared. Nothing in this
     * adapter calls these methods itself.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * This is the only holder type that onCreateViewHolder creates, which is why the cast in
     * onBindViewHolder always succeeds.
     */
    class MainViewHolder(val itemBinding: ItemRecyclerUserorderBinding)
        : BaseViewHolder(itemBinding.root), ItemTouchHelperViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MainViewHolder(
            ItemRecyclerUserorderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return orderFetch.size
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder as MainViewHolder
        val item = orderFetch[position]
        holder.itemBinding.tvName.text = item.subscribe.name
        holder.itemBinding.tvCreation.text = DateUtil.getLongDateStr(item.created_at)
        holder.itemBinding.tvPrice.text = ToolsUtil.getAmount(item.amount)
        holder.itemBinding.tvOrderNo.text = item.order_no
        // Status codes 1 to 5 decide which buttons show. Only 1 (awaiting payment) offers checkout
        // and cancel, and 2 to 5 show details instead. For any other code the views keep whatever
        // the recycled holder last had. Only 5 (completed) colours its status; the others reset it.
        holder.itemBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorSelected))
        when(item.status){
            1->{
                holder.itemBinding.tvStatus.text = "待支付"
                holder.itemBinding.btOrderCheckout.visibility = View.VISIBLE
                holder.itemBinding.btOrderCancel.visibility = View.VISIBLE
                holder.itemBinding.btOrderDetails.visibility = View.GONE
            }
            2->{
                holder.itemBinding.tvStatus.text = "已支付"
                holder.itemBinding.btOrderCheckout.visibility = View.GONE
                holder.itemBinding.btOrderCancel.visibility = View.GONE
                holder.itemBinding.btOrderDetails.visibility = View.VISIBLE
            }
            3->{
                holder.itemBinding.tvStatus.text = "已取消"
                holder.itemBinding.btOrderCheckout.visibility = View.GONE
                holder.itemBinding.btOrderCancel.visibility = View.GONE
                holder.itemBinding.btOrderDetails.visibility = View.VISIBLE
            }
            4->{
                holder.itemBinding.tvStatus.text = "已关闭"
                holder.itemBinding.btOrderCheckout.visibility = View.GONE
                holder.itemBinding.btOrderCancel.visibility = View.GONE
                holder.itemBinding.btOrderDetails.visibility = View.VISIBLE
            }
            5->{
                holder.itemBinding.tvStatus.text = "已完成"
                holder.itemBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity,
                    R.color.colorPing))
                holder.itemBinding.btOrderCheckout.visibility = View.GONE
                holder.itemBinding.btOrderCancel.visibility = View.GONE
                holder.itemBinding.btOrderDetails.visibility = View.VISIBLE
            }
        }
        // The listeners are set again on every bind and replace the ones a recycled holder had, so
        // each closure captures the item at the current position.
        holder.itemBinding.btOrderCheckout.setOnClickListener {
            ToastUtil.showShort(mActivity,"去支付")
            val accessToken = UserManager.getUserLoginRes()?.token ?: ""
            // The third argument is empty. The detail screen opens only if the view model invokes
            // this callback.
            mActivity.viewModel.orderCheckout(accessToken, item.order_no, ""){
                mActivity.startActivity(
                    Intent().putExtra("tradeNo", item.order_no)
                        .setClass(
                            mActivity,
                            UserOrderDetailActivity::class.java
                        )
                )
            }
        }
        holder.itemBinding.btOrderCancel.setOnClickListener {
            val accessToken = UserManager.getUserLoginRes()?.token ?: ""
            // On success, refreshData refetches the orders and rebuilds the list, so the cancelled
            // order shows its new status.
            mActivity.viewModel.orderClose(accessToken, item.order_no){
                ToastUtil.showShort(mActivity,"取消订单成功")
                mActivity.refreshData()
            }
        }
        holder.itemBinding.btOrderDetails.setOnClickListener {
            mActivity.startActivity(
                Intent().putExtra("tradeNo", item.order_no)
                    .setClass(
                        mActivity,
                        UserOrderDetailActivity::class.java
                    )
            )
        }
        // Tapping the row's info area opens the same detail screen for every status, including 1,
        // where the details button is hidden.
        holder.itemBinding.infoContainer.setOnClickListener {
            mActivity.startActivity(
                Intent().putExtra("tradeNo", item.order_no)
                    .setClass(
                        mActivity,
                        UserOrderDetailActivity::class.java
                    )
            )
        }
    }

    /**
     * Reports every move as accepted, but it neither reorders orderFetch nor notifies the adapter
     * of a move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    /**
     * Nothing is removed from orderFetch when an item is dismissed; the swiped row is drawn back.
     */
    override fun onItemDismiss(position: Int) {
        // Rebinding this position from the unchanged list restores the row's content.
        notifyItemChanged(position)
    }

    /**
     * Left empty. No order change reaches the list, so nothing needs saving when a move ends.
     */
    override fun onItemMoveCompleted() {

    }


}
