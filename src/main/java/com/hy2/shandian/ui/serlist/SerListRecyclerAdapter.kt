/*
 * Binds every server in `serversCache` as a row, followed by one trailing footer row. The selected
 * server is stored by id under `SELECTED_SERVER` in the multi-process MMKV store `MAIN`. Tapping a
 * row stores the new id and redraws the old and new rows. If `MainActivity.isRunning` is set, it
 * also restarts the service. It then marks `isSelect` and closes the screen through the back
 * dispatcher. Swiping removes a server unless it is the selected one, and dragging swaps servers
 * in the view model.
 */
package com.hy2.shandian.ui.serlist

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ItemRecyclerFooterBinding
import com.hy2.shandian.databinding.ItemRecyclerMainBinding
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.helper.ItemTouchHelperAdapter
import com.hy2.shandian.helper.ItemTouchHelperViewHolder
import com.hy2.shandian.service.V2RayServiceManager
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.CountryUtil
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class SerListRecyclerAdapter(val activity: SerListActivity) : RecyclerView.Adapter<SerListRecyclerAdapter.BaseViewHolder>(), ItemTouchHelperAdapter {
    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    private var mActivity: SerListActivity = activity
    /**
     * Multi-process mode lets other processes of the app read and write the same `MAIN` store.
     */
    private val mainStorage by lazy {
        MMKV.mmkvWithID(
            "MAIN",
            MMKV.MULTI_PROCESS_MODE
        )
    }
    /**
     * Only compared at bind time; the stored `SELECTED_SERVER` id can still check a row when this
     * is -1.
     */
    private var selectedPosition = -1; //初始化为-1,表示未选中
    /**
     * One extra position is reserved for the footer, so an empty list still shows the footer
     * alone.
     */
    override fun getItemCount() = mActivity.mainViewModel.serversCache.size + 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is MainViewHolder) {
            val itemId = mActivity.mainViewModel.serversCache[position].guid
            val profile = mActivity.mainViewModel.serversCache[position].profile
            MmkvManager.decodeServerAffiliationInfo(itemId)
            val name = profile.remarks
            // The text before the first 「 is taken as the country code. For example, "JP「Tokyo"
            // gives "JP". Remarks without 「 split into one part and get no flag.
            val remarksPart = name.split("「")
            // 检查是否满足匹配的条件
            if (remarksPart.size > 1) {
                // 获取国家代码
                val countryCode = remarksPart[0]
                // 在这里使用国家代码执行后续逻辑
                val flagRes = CountryUtil.getFlagResourceId(mActivity, countryCode)
                // A non-positive id means no flag resource was found, so the flag is cleared.
                if (flagRes > 0) {
                    val d = ContextCompat.getDrawable(mActivity, flagRes)
                    holder.itemMainBinding.imFlag.setImageDrawable(d)
                } else {
                    holder.itemMainBinding.imFlag.setImageDrawable(null)
                }
            } else {
                holder.itemMainBinding.imFlag.setImageDrawable(null)
            }

            holder.itemMainBinding.tvName.text = profile.remarks
            // Rows are recycled and dragging paints them light grey, so the background is reset on
            // every bind.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            //设置checkbox
            holder.itemMainBinding.lvCheckbox.isChecked = position == selectedPosition
            //设置点击事件
            holder.itemMainBinding.lvCheckbox.setOnClickListener {
                // A full refresh follows so that every checkbox is recomputed.
                setSelectServerItem(itemId)
                notifyDataSetChanged()
            }

            //初始设置选中
            if (itemId == mainStorage.decodeString("SELECTED_SERVER")) {
                holder.itemMainBinding.lvCheckbox.isChecked = true
            }
            //设置背景
            if (itemId == mainStorage.decodeString("SELECTED_SERVER")) {
                holder.itemMainBinding.infoContainer.setBackgroundResource(R.drawable.nav_background_color)
                holder.itemMainBinding.tvName.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.colorUnselected
                    )
                )
            } else {
                holder.itemMainBinding.infoContainer.setBackgroundResource(R.color.colorUnselected)
                holder.itemMainBinding.tvName.setTextColor(
                    ContextCompat.getColor(
                        mActivity, R.color.colorSelected
                    )
                )
            }

            // Unlike the checkbox, this relies on `setSelectServerItem` to redraw just the old and
            // new rows.
            holder.itemMainBinding.infoContainer.setOnClickListener {
                setSelectServerItem(itemId)
            }
        }
        if (holder is FooterViewHolder) {
            // `INVISIBLE` hides the edit area but keeps its space in the footer.
            holder.itemFooterBinding.layoutEdit.visibility = View.INVISIBLE
        }

    }

    private fun openUpdateLink(view: View) {
        // The value is passed through `Utils.decode` before use.
        val url = Utils.decode("https://update.example/android/app_universal.apk")

        // The current time in milliseconds is appended as the `t` query parameter, so each open
        // uses a distinct URI.
        Utils.openUri(mActivity, "$url?t=${System.currentTimeMillis()}")
    }

    /**
     * 创建视图 HolderView
     *
     * @param parent   父视图
     * @param viewType 视图类型
     * @return 视图 HolderView
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than `VIEW_TYPE_ITEM` builds a footer.
        if (viewType == VIEW_TYPE_ITEM) {
            return MainViewHolder(
                ItemRecyclerMainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        } else {
            return FooterViewHolder(
                ItemRecyclerFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to the list size is the footer. With 3 servers, positions 0 to 2 are
        // rows and position 3 is the footer.
        return if (position == mActivity.mainViewModel.serversCache.size) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_ITEM
        }
    }


    /**
     * 滑动删除
     */
    override fun onItemDismiss(position: Int) {
        // `getOrNull` makes a swipe on the footer position, which is past the list, do nothing.
        mActivity.mainViewModel.serversCache.getOrNull(position)?.let { server ->
            val guid = server.guid
            // The stored selected server is never removed by a swipe; its row is drawn back.
            if (guid == mainStorage.decodeString("SELECTED_SERVER")) {
                // Rebinding the position draws the swiped row back in place.
                notifyItemChanged(position)
                return
            }
            // The server is removed from the view model before notifying, so `getItemCount`
            // already reflects the smaller list.
            mActivity.mainViewModel.removeServer(guid)
            notifyItemRemoved(position)
        }
    }

    /**
     * 拖动排序
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The model is swapped first, so rows rebound after the move read the new order.
        mActivity.mainViewModel.swapServer(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        // Every row between the two positions is rebound. Moving from 2 to 5 rebinds 4 rows,
        // positions 2 through 5.
        if (toPosition > fromPosition) {
            notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1)
        } else {
            notifyItemRangeChanged(toPosition, fromPosition - toPosition + 1)
        }
        // Returning true accepts the move.
        return true
    }

    /**
     * HolderView
     *
     * @param itemView 视图
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 选中回调
         */
        fun onItemSelected() {
            // Highlight shown while a row is being dragged; the next bind or `onItemClear` clears
            // it.
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        /**
         * 移动完毕回调
         */
        fun onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 主视图 HolderView
     *
     * @param itemMainBinding 布局管理
     */
    class MainViewHolder(val itemMainBinding: ItemRecyclerMainBinding) :
        BaseViewHolder(itemMainBinding.root),
        ItemTouchHelperViewHolder

    /**
     * 底部视图 HolderView
     *
     * @param itemFooterBinding 布局管理
     */
    class FooterViewHolder(val itemFooterBinding: ItemRecyclerFooterBinding) : BaseViewHolder(itemFooterBinding.root)

    override fun onItemMoveCompleted() {
        // do nothing
    }

    /**
     * Does nothing when `id` is already the stored selection, so tapping the selected row neither
     * restarts the service nor closes the screen.
     */
    private fun setSelectServerItem(id: String) {
        // store selected server
        val key = mainStorage.decodeString("SELECTED_SERVER")
        if (id != key) {
            mainStorage.encode("SELECTED_SERVER", id)
            // `isEmpty` is true for null as well, so the `!!` below is only reached with a stored
            // id.
            if (!TextUtils.isEmpty(key)) {
                notifyItemChanged(mActivity.mainViewModel.getPosition(key!!))
            }
            notifyItemChanged(mActivity.mainViewModel.getPosition(id))
            // When `MainActivity.isRunning` is set, the service is stopped, then started again on
            // the main thread 500 ms later with the newly stored server.
            if (MainActivity.isRunning) {
                Utils.stopVService(mActivity)
                Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        V2RayServiceManager.startV2Ray(mActivity)
                    }
            }
            mActivity.mainViewModel.isSelect.value = true
            // Closes this screen through the back dispatcher once the selection is stored.
            activity.onBackPressedDispatcher.onBackPressed();
        }
    }

}
