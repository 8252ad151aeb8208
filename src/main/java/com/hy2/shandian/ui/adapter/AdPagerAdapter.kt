/*
 * Shows ads in a pager, one BaseAdView page per ad. ListAdapter compares each submitted list
 * through DIFF, so only the pages that changed are rebound.
 */
package com.hy2.shandian.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.databinding.ItemAdBinding
import com.hy2.shandian.network.res.AdsItem

/**
 * One BaseAdView page per ad; a click on a page reports its ad to onAdClick.
 */
class AdPagerAdapter(private val onAdClick: (AdsItem) -> Unit) :
    ListAdapter<AdsItem, AdPagerAdapter.AdViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AdsItem>() {
            // Ads with the same id count as the same page even if their other fields changed.
            // areContentsTheSame then decides whether that page is rebound.
            override fun areItemsTheSame(oldItem: AdsItem, newItem: AdsItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AdsItem, newItem: AdsItem) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val binding = ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is set once for each view holder, not on each bind, because onAdClick is
        // the same for every page.
        binding.baseAdView.setOnAdClickListener(onAdClick)
        return AdViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.binding.baseAdView.setAd(getItem(position))
    }

    class AdViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root)
}
