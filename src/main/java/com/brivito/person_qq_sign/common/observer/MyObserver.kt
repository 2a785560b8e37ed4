/*
 * Single-method callback; because it is a fun interface, a Kotlin lambda can serve as one.
 */
package com.brivito.person_qq_sign.common.observer

fun interface MyObserver<T> {
    fun update(data: T)
}
