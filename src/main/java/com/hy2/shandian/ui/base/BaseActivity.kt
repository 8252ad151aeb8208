package com.hy2.shandian.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the screens that do not use BaseVMBActivity.
 */
open class BaseActivity : AppCompatActivity()
