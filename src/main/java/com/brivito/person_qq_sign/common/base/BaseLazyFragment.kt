/*
 * Waits to load until the fragment has a view, is resumed and is not hidden, using onResume and
 * onHiddenChanged as triggers.
 */
package com.brivito.person_qq_sign.common.base

import androidx.viewbinding.ViewBinding

/**
 * 懒加载：页面第一次可见时才调用 lazyData，加载失败把 isLoaded 置回 false 后下次可见时重试
 */
abstract class BaseLazyFragment<VB : ViewBinding> : BaseFragment<VB>() {

    var isLoaded = false

    abstract fun lazyData()

    override fun onResume() {
        super.onResume()
        shouldLoadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            shouldLoadData()
        }
    }

    fun shouldLoadData() {
        if (view != null && !isLoaded && !isHidden) {
            // Set before lazyData runs, so repeated resumes during a load do not start a second
            // one.
            isLoaded = true
            lazyData()
        }
    }
}
