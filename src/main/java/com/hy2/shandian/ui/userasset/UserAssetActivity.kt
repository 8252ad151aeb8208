package com.hy2.shandian.ui.userasset

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.databinding.ItemRecyclerUserAssetBinding
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.utils.DateUtil
import java.io.File

class UserAssetActivity : BaseActivity() {

    /**
     * This screen has no layout of its own, so the list is the whole content view.
     */
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(this)
    }
    private val assetAdapter = UserAssetAdapter()

    /**
     * The folder MainViewModel.initAssets copies the app's bundled asset files into.
     */
    private val assetDir: File by lazy {
        File(filesDir, "assets")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = assetAdapter
        refreshData()
    }

    private fun refreshData() {
        // listFiles() is null while the folder does not exist yet, which shows an empty list.
        assetAdapter.setData(assetDir.listFiles()?.sortedBy { it.name }.orEmpty())
    }

    inner class UserAssetAdapter : RecyclerView.Adapter<UserAssetAdapter.ViewHolder>() {

        private val files = mutableListOf<File>()

        fun setData(newFiles: List<File>) {
            files.clear()
            files.addAll(newFiles)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemRecyclerUserAssetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(files[position])
        }

        override fun getItemCount() = files.size

        inner class ViewHolder(
            private val binding: ItemRecyclerUserAssetBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(file: File) {
                binding.assetName.text = file.name
                // lastModified is in milliseconds; DateUtil takes seconds.
                binding.assetProperties.text =
                    "${Formatter.formatFileSize(this@UserAssetActivity, file.length())}  " +
                        DateUtil.getLongDateStr(file.lastModified() / 1000)
                // The files can only be removed here, so the edit button is hidden.
                binding.layoutEdit.visibility = View.GONE
                binding.layoutRemove.setOnClickListener {
                    file.delete()
                    refreshData()
                }
            }
        }
    }
}
