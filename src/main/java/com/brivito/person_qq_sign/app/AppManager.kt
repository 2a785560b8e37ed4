/*
 * Keeps one shared list of live activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy, so any code can close screens by class.
 */
package com.brivito.person_qq_sign.app

import android.app.Activity

/**
 * 记录存活的页面，便于从别处关闭
 */
class AppManager private constructor() {

    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 关闭该类的所有页面
     */
    fun finishActivity(cls: Class<*>) {
        // The class must match exactly, so instances of subclasses stay open.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    companion object {
        private val instance = AppManager()

        fun getAppManager(): AppManager = instance
    }
}
