/*
 * A base RxJava observer that reports network call failures in one place and passes each
 * successful value to the subclass's toNext. The secondary constructors first run the primary
 * constructor, whose init block sets both obj and mContext to the context, and then replace obj
 * with the activity or fragment. onNext, onError and onComplete each dispose the observer first.
 * onNext decides whether to hide a BaseActivity's progress indicator by checking obj, while
 * onError checks mContext.
 */
package com.brivito.person_qq_sign.net

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.HnLogUtils

import io.reactivex.rxjava3.observers.DisposableObserver

import java.io.IOException

import retrofit2.HttpException

abstract class BaseObserver<T>(context: Context) : DisposableObserver<T>() {
    /**
     * Set only in the ApiException branch of onError, so subclasses can read the last server error
     * and its code.
     */
    var exception: ApiException? = null
    private var obj //生命周期负责控件
            : Any
    private val mContext: Context


    //重写 错误处理，统一处理服务器错误数据
    override fun onError(e: Throwable) {
        dispose()
        if (mContext is BaseActivity<*>) {
            mContext.dismissProgress()
        }
        if (e is HttpException) { //   HTTP错误
            HnLogUtils.d("网络错误", e.message)
            Toast.makeText(mContext, mContext.getString(R.string.server_internal_error), Toast.LENGTH_SHORT).show()
        } else if (e is IOException) { // IO 错误
           HnLogUtils.d("网络连接错误", e.message)
        } else if (e is ApiException) { //服务器返回的错误信息
            exception=e

            HnLogUtils.d("网络错误", e.message)
            // An error code of 1 is only logged; any other code also shows the server's message in
            // a toast.
            if (e.getmErrorCode() != 1) {
                Toast.makeText(
                    mContext, e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            when (e.getmErrorCode()) {
            }
        } else { //其他错误
            Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show()
            HnLogUtils.e("其他错误", e.message)
        }
    }

    override fun onComplete() {
        dispose()
    }

    override fun onNext(t: T) {
        dispose()
        if (obj is BaseActivity<*>)
            (obj as BaseActivity<*>).dismissProgress()
        toNext(t)
    }

    abstract fun toNext(t: T)

    constructor(activity: Activity) : this(activity as Context) {
        obj = activity
    }

    /**
     * Requires an attached fragment, because !! throws a NullPointerException when
     * fragment.context is null.
     */
    constructor(fragment: Fragment) : this(fragment.context!!) {
        obj = fragment
    }

    init {
        obj = context
        mContext = context
    }
}
