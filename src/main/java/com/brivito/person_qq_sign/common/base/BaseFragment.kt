/*
 * Base fragment whose view is the subclass's binding root; once the view exists it calls initView
 * and then initData, once for each created view.
 */
package com.brivito.person_qq_sign.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brivito.person_qq_sign.global.NetConstant

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var baseBind: VB

    abstract fun getViewBinding(): VB

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * initView 之后调用一次
     */
    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getViewBinding runs on every onCreateView, so after the view is recreated baseBind
        // points to the new binding.
        baseBind = getViewBinding()
        return baseBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    /**
     * Returns the activity and throws when detached, so openActivity must be called while the
     * fragment is attached.
     */
    override fun getContext(): Context = requireActivity()

    fun openActivity(cls: Class<*>) {
        startActivity(Intent(context, cls))
    }

    fun isLogin(): Boolean = NetConstant.isLogin()
}
