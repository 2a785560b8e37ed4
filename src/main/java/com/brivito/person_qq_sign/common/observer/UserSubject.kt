/*
 * Keeps one process-wide list of observers for user data. addObserver skips an observer that is
 * already listed, so each one is notified once per call. notifyObservers iterates over a copy of
 * the list, so an observer may unregister itself, or others, from inside update.
 */
package com.brivito.person_qq_sign.common.observer

import com.brivito.person_qq_sign.common.bean.UserBean

/**
 * 用户信息变化（登录、切换账号）时通知观察者
 */
class UserSubject private constructor() {

    private val observers = mutableListOf<MyObserver<UserBean.DataBean>>()

    fun addObserver(observer: MyObserver<UserBean.DataBean>) {
        if (observer !in observers) observers.add(observer)
    }

    fun deleteObserver(observer: MyObserver<UserBean.DataBean>) {
        observers.remove(observer)
    }

    fun notifyObservers(data: UserBean.DataBean) {
        observers.toList().forEach { it.update(data) }
    }

    companion object {
        private val instance = UserSubject()

        @JvmStatic
        fun getInstance(): UserSubject = instance
    }
}
