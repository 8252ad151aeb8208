package com.hy2.shandian.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.R
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.logcat.LogcatRecyclerAdapter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogcatActivity : BaseActivity() {

    /**
     * The log lines shown. LogcatRecyclerAdapter reads this list live, so it is changed in place and
     * the adapter is notified after each change.
     */
    val logsets: MutableList<String> = mutableListOf()

    private val adapter: LogcatRecyclerAdapter by lazy {
        LogcatRecyclerAdapter(this)
    }

    companion object {
        /**
         * LogUtil's default tag, also used by the app's direct Log calls. AndroidRuntime adds the
         * app's crash traces.
         */
        private const val APP_TAG = "com.hy5308.shandian.fdroid"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logcat)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        getLogcat()
    }

    private fun getLogcat() {
        lifecycleScope.launch {
            // The command runs off the main thread; the list is changed back on it.
            val lines = withContext(Dispatchers.IO) { readLogcat() }
            logsets.clear()
            logsets.addAll(lines)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Dumps (-d) the log lines of the app's tags, all others silenced (-s). Without a logcat
     * command the list stays empty.
     */
    private fun readLogcat(): List<String> {
        return try {
            val process = ProcessBuilder("logcat", "-d", "-s", "$APP_TAG:V", "AndroidRuntime:V")
                .redirectErrorStream(true)
                .start()
            val lines = process.inputStream.bufferedReader().use { it.readLines() }
            process.waitFor()
            lines
        } catch (e: IOException) {
            emptyList()
        }
    }
}
