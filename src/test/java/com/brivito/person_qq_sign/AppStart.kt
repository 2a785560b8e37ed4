/*
 * Runs the app's first launch under Robolectric and captures each main tab as a PNG. The activity
 * the splash screen starts is rebuilt from the exact intent it recorded, so any extras carry over.
 * Waits use real wall-clock time, because server requests finish off the main thread.
 */
package com.brivito.person_qq_sign

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.SplashActivity
import com.brivito.person_qq_sign.ui.dialog.XieyiDialog
import org.joda.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (the README's start command): the stand-in server, the
 * launcher, the first-run agreement, then each of the four tabs saved as target/start/tabN.png
 * (before the habit tab, one habit and two check-ins are posted through HttpMain).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    /**
     * The condition given to TestApp.waitUntil only turns true once ms real milliseconds have
     * passed, so this waits on the clock rather than on the Looper.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        TestApp.waitUntil { System.currentTimeMillis() > end }
    }

    /**
     * Draws the decor view into a bitmap the size of the window and writes it as PNG at full
     * quality. The window must already be laid out, because createBitmap rejects a zero width or
     * height.
     */
    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${out.absolutePath}")
    }

    /** A habit of 8 glasses a day, checked in twice: the requests the habit form and its ring send. */
    private fun drinkWater() {
        // Joda's no-argument LocalDate is today in the default zone. The habit therefore runs from
        // today to 30 days later.
        val today = LocalDate().toString()
        HttpMain.do_targetHabit(hashMapOf<String, Any>("icon" to "icon_classify16", "name" to "喝水", "begintime" to today,
            "endtime" to LocalDate().plusDays(30).toString(), "daynum" to 8, "isweekday" to 0, "repeatdays" to "1,2,3,4,5,6,0",
            "isremind" to "0", "remindtimes" to "", "remark" to "")).blockingFirst()
        // blockingFirst makes each request finish before the next one starts. As a result, the
        // habit just saved is already in the list read here.
        val id = HttpMain.get_process(0).blockingFirst().data.list.first().id
        // Two check-ins, both dated today.
        repeat(2) { HttpMain.do_targetlogs(id, today).blockingFirst() }
    }

    @Test
    fun start() {
        // The server is up before any activity is built.
        TestApp.startServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The pause gives the splash time to show its agreement dialog, which is then found by its
        // class name used as the tag.
        settle(200)
        val agreement = splash.supportFragmentManager.findFragmentByTag(XieyiDialog::class.java.name) as DialogFragment
        // Tapping the commit button accepts the agreement. The splash then starts its next screen
        // and finishes.
        agreement.requireDialog().findViewById<View>(R.id.commit).performClick()
        TestApp.waitUntil { splash.isFinishing }
        // The shadow application recorded the splash's start request; its component names the
        // class built next.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val tabs = (main as MainActivity).baseBind
        listOf(tabs.homeBtn1, tabs.homeBtn2, tabs.homeBtn3, tabs.homeBtn4).forEachIndexed { i, tab ->
            if (i == 1) drinkWater()
            tab.performClick()
            // Each tab gets 2.5 s of real time to load and draw before its capture, saved as tab1
            // to tab4.
            settle(2500)
            save(main, "tab${i + 1}")
        }
    }
}
