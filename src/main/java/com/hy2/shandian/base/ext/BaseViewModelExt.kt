package com.hy2.shandian.base.ext

import androidx.lifecycle.viewModelScope
import com.hy2.shandian.base.BaseViewModel
import com.hy2.shandian.network.res.BaseRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * BaseViewModel 的 协程 扩展
 */
/**
 * @param tryBlock 你的请求数据方法
 * @param catchBlock 捕获异常
 * @param finallyBlock 执行完毕方法
 */
fun BaseViewModel.launch(
    tryBlock: suspend CoroutineScope.() -> Unit, //你的请求数据方法
    catchBlock: suspend CoroutineScope.() -> Unit = {}, //捕获异常
    finallyBlock: suspend CoroutineScope.() -> Unit = {} //执行完毕方法
) {
    // 协程创建

    viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Exception) {
            // This is set before catchBlock runs, so observers see the error first. Only Exception
            // subclasses are caught.
            exception.value = e
            catchBlock()
        } finally {
            // This runs after success, failure or cancellation alike.
            finallyBlock()
        }
    }
}

/**
 * launch { … } and launch(block = { … }) run block as tryBlock; a trailing lambda would otherwise
 * bind to finallyBlock.
 */
fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit) {
    launch(tryBlock = block)
}


/**
 * 用来统一处理请求结果
 * @param response         请求结果
 * @param successBlock     成功的操作
 */
suspend fun <T> BaseViewModel.handleRequest(
        response: BaseRes<T>,
        successBlock: suspend CoroutineScope.(BaseRes<T>) -> Unit = {}
) {
    // coroutineScope waits for any coroutines started in successBlock before returning.
    coroutineScope {
        return@coroutineScope successBlock(response)
    }
}
