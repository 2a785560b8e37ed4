/*
 * Adds the LoadMoreModule marker to a BaseQuickAdapter, so subclasses expose a load-more module
 * for paged lists.
 */
package com.brivito.person_qq_sign.common.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListAadpater<T>(layoutResId:Int, data: MutableList<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId,data), LoadMoreModule
