// Stand-in for RxLife, written for this project: ties a subscription to a LifecycleOwner, which
// disposes it on ON_DESTROY.
package com.rxjava.rxlife

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Any> Observable<T>.life(owner: LifecycleOwner) = ObservableLife(this, owner.lifecycle)

class ObservableLife<T : Any>(private val upstream: Observable<T>, private val lifecycle: Lifecycle) {

    // In this stub, subscribing takes only an Observer. RxLife's ObservableLife also offers
    // subscribe overloads that take Consumer callbacks and return a Disposable.
    fun subscribe(observer: Observer<in T>) {
        upstream.subscribe(LifeObserver(lifecycle, observer))
    }
}

/**
 * Passes events on until it is disposed, by the downstream or by the owner reaching ON_DESTROY.
 * The lifecycle is only touched on the main thread.
 */
private class LifeObserver<T : Any>(
    private val lifecycle: Lifecycle,
    private val downstream: Observer<in T>
) : Observer<T>, Disposable, LifecycleEventObserver {
    @Volatile
    private var disposed = false
    private var upstream: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        upstream = d
        onMain {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) dispose() else if (!disposed) lifecycle.addObserver(this)
        }
        downstream.onSubscribe(this)
    }

    override fun onNext(t: T) {
        if (!disposed) downstream.onNext(t)
    }

    override fun onError(e: Throwable) {
        if (!disposed) {
            onMain { lifecycle.removeObserver(this) }
            downstream.onError(e)
        }
    }

    override fun onComplete() {
        if (!disposed) {
            onMain { lifecycle.removeObserver(this) }
            downstream.onComplete()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose()
    }

    override fun dispose() {
        if (disposed) return
        disposed = true
        upstream?.dispose()
        onMain { lifecycle.removeObserver(this) }
    }

    override fun isDisposed() = disposed

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
