/*
 * Tests the tourist session that the home tab starts, how HttpMain decides which uid to send, and
 * which server errors BaseObserver toasts. run subscribes an Answer through the app's io-to-main
 * scheduler and waits until it has received either a value or an error. The test server is
 * started, and the cached user cleared, before every test.
 */
package com.brivito.person_qq_sign

import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.MainActivity
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** J43 (guest session) and the network glue: HttpMain, the uid rule and BaseObserver's toasts. */
@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        TestApp.startServer()
        // Without a cached user, init_user falls back to stored state or creates a new user, and
        // the first test checks both cases.
        NetConstant.userinfoBean = null
    }

    /** Runs [call] the way the app does (io → main, a BaseObserver) and returns the observer once it ended. */
    private fun <T : Any> run(call: Observable<T>): Answer<T> {
        val answer = Answer<T>()
        call.compose(RxScheduler.Obs_io_main()).subscribe(answer)
        // ended is set on both success and error, so the wait returns either way and fails only on
        // a hang.
        assertTrue(TestApp.waitUntil { answer.ended })
        return answer
    }

    /**
     * toNext keeps the value. onError first lets BaseObserver handle the error, then marks the
     * call ended so run can return.
     */
    private inner class Answer<T : Any> : BaseObserver<T>(app) {
        var value: T? = null
        var ended = false
        override fun toNext(t: T) {
            value = t
            ended = true
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            ended = true
        }
    }

    /**
     * The id the server answers with is the uid the request carried, or a new one when none was
     * sent.
     */
    private fun initUser() = run(HttpMain.init_user()).value!!.data.id

    @Test
    fun homeTabStartsATouristSessionThatLaterCallsCarry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.waitUntil { NetConstant.isLogin() })
        val user = NetConstant.getUserinfoBean()
        assertEquals("1", user.istourist)
        assertTrue(user.id.isNotEmpty())
        assertTrue(HnPrefUtils.getBoolean("USER_IS_LOGIN", false))
        // The home list loads with the tourist's id.
        assertTrue(TestApp.waitUntil { main.homefragment!!.homeSignAdapter.data.isNotEmpty() })

        assertEquals(user.id, initUser())
        NetConstant.userinfoBean = null
        assertEquals("restored from USER_INFO after a restart", user.id, initUser())
        // With the login flag off, no uid is sent, so the server creates a different user.
        HnPrefUtils.setBoolean("USER_IS_LOGIN", false)
        assertNotEquals("no uid without the login flag", user.id, initUser())
    }

    @Test
    fun serverErrorsAreToastedExceptCodeOne() {
        HnPrefUtils.setBoolean("USER_IS_LOGIN", true)
        // Marks the user logged in with a server-issued id, so the habit calls carry a valid uid.
        NetConstant.setUserinfoBean(UserBean.DataBean().apply { id = initUser() }, false)
        val day = LocalDate.now().toString()
        // A one-day habit for today. Submitting it twice makes the second submission a duplicate.
        fun habit() = hashMapOf<String, Any>("icon" to "icon_1", "name" to "读书", "begintime" to day,
            "endtime" to day, "daynum" to "1", "isweekday" to 0, "repeatdays" to "1,2,3,4,5,6,0")
        assertEquals(200, run(HttpMain.do_targetHabit(habit())).value!!.code)
        val twice = run(HttpMain.do_targetHabit(habit()))
        // The duplicate comes back as error code 1, which BaseObserver does not toast, so the
        // toast count stays 0.
        assertEquals(1, twice.exception!!.getmErrorCode())
        assertEquals(0, ShadowToast.shownToastCount())

        val unknown = run(HttpMain.get_signdetail("no-such-id", 0))
        // An unknown id yields 404. This error is toasted with its own message.
        assertEquals(404, unknown.exception!!.getmErrorCode())
        assertEquals(unknown.exception!!.message, ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
