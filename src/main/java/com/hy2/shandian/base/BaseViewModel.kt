/*
 * Base ViewModel holding LiveData for exceptions and error responses; BaseVMBActivity calls
 * start() right after obtaining it.
 */
package com.hy2.shandian.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hy2.shandian.network.res.BaseRes

/**
 * ViewModel基类
 */
abstract class BaseViewModel : ViewModel() {

    val exception = MutableLiveData<Exception>()
    val errorResponse = MutableLiveData<BaseRes<*>>()

    abstract fun start() // 约束数据初始化方式
}
