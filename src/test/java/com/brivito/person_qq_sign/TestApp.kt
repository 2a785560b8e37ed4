package com.brivito.person_qq_sign

import android.os.Looper
import android.provider.CalendarContract
import com.android.providers.calendar.CalendarProvider2
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the stand-in server once per sandbox and points the app at it, registers the stand-in
 * calendar provider (fresh for each test); waits for async work.
 */
object TestApp {
    private var port = 0
    private var calendar: CalendarProvider2? = null

    fun startServer() {
        if (port == 0) {
            port = StubServer.start(0)
            System.setProperty("app.base.url", "http://127.0.0.1:$port/")
        }
        NetConstant.BASE_URL = "http://127.0.0.1:$port/"
        calendar?.shutdown()
        calendar = Robolectric.setupContentProvider(CalendarProvider2::class.java, CalendarContract.AUTHORITY)
    }

    /** Runs [block] while the server refuses every request (it expects another sign key). */
    fun whileServerFails(block: () -> Unit) {
        val key = StubServer.signKey
        StubServer.signKey = "refused"
        try { block() } finally { StubServer.signKey = key }
    }

    /** Runs the main looper until [done] holds (server replies arrive on it), at most 10 s. */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
