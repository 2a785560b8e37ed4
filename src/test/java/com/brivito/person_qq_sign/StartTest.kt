/*
 * Tests the first-run agreement on SplashActivity, tab switching and the double-back exit in
 * MainActivity, and routing by the "activity" extra. It also checks that screens sit inside the
 * base layout, and that BaseLazyFragment loads once per visible state. The first-run flag is read
 * from HnPrefUtils, so the agreement choice persists between launches.
 */
package com.brivito.person_qq_sign

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.databinding.LayoutEmptyBinding
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.AboutActivity
import com.brivito.person_qq_sign.ui.activity.HabitSignActivity
import com.brivito.person_qq_sign.ui.activity.SplashActivity
import com.brivito.person_qq_sign.ui.dialog.XieyiDialog
import com.brivito.person_qq_sign.ui.fragment.Homefragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J01–J03 and the base classes every screen runs through. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() = TestApp.startServer()

    /**
     * Defaults to true when the flag was never written, which is the state of a first run.
     */
    private fun firstRun(): Boolean = HnPrefUtils.getSysConfig(app, "USER_IS_FIRST_LOGIN", true) as Boolean

    private fun agreement(splash: SplashActivity): DialogFragment? {
        TestApp.waitUntil { true }
        return splash.supportFragmentManager.findFragmentByTag(XieyiDialog::class.java.name) as DialogFragment?
    }

    /**
     * No declared return type, so an empty queue yields null, which the decline test asserts.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun agreeingOpensMainAfterASecondAndIsRemembered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = agreement(splash)!!
        dialog.requireDialog().findViewById<View>(R.id.commit).performClick()
        // Agreeing clears the first-run flag at once, before the splash finishes.
        assertFalse(firstRun())
        assertTrue(TestApp.waitUntil { splash.isFinishing })
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // On a second launch no agreement dialog is shown, yet the splash still moves on.
        assertNull(agreement(second))
        assertTrue(TestApp.waitUntil { second.isFinishing })
    }

    @Test
    fun decliningClosesTheAppAndAsksAgain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The close button declines the agreement.
        agreement(splash)!!.requireDialog().findViewById<View>(R.id.close).performClick()
        TestApp.waitUntil { true }
        assertTrue(splash.isFinishing)
        // Declining leaves the flag set and starts nothing, so the next launch asks again.
        assertTrue(firstRun())
        assertNull(nextStarted())
        assertNotNull(agreement(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
    }

    @Test
    fun tabsSwitchByShowAndHideAndBackTwiceLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.waitUntil { true }
        val home = main.homefragment!!
        // Tab 3 hides the home fragment without removing it. Tapping tab 1 then shows the same
        // instance again.
        main.baseBind.homeBtn3.performClick()
        TestApp.waitUntil { true }
        assertTrue(main.utilFragment!!.isVisible)
        assertTrue(home.isHidden && home.isAdded)
        main.baseBind.homeBtn1.performClick()
        TestApp.waitUntil { true }
        assertTrue(home === main.homefragment && home.isVisible)

        // The first back press only toasts. The second, with no reset in between, finishes the
        // activity.
        main.onBackPressed()
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun habitExtraOpensTheHabitTabOrScreen() {
        // "Habit" shows Homefragment inside MainActivity. Any other value is treated as an
        // activity class name and started.
        val intent = android.content.Intent(app, MainActivity::class.java).putExtra("activity", "Habit")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestApp.waitUntil { true }
        assertTrue(main.homefragment1 is Homefragment && main.homefragment1!!.isVisible)

        val other = android.content.Intent(app, MainActivity::class.java)
            .putExtra("activity", HabitSignActivity::class.java.name)
        Robolectric.buildActivity(MainActivity::class.java, other).setup()
        val habit = nextStarted()
        assertEquals(HabitSignActivity::class.java.name, habit.component!!.className)
        val screen = Robolectric.buildActivity(HabitSignActivity::class.java, habit).setup()
        // Turned, the screen still holds one habit tab.
        screen.recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is Homefragment })
    }

    @Test
    fun screensSitInTheBaseLayoutUnderTheTitleBar() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val frame = about.findViewById<FrameLayout>(R.id.base_content_frame_layout)
        // The screen's own binding is the first child of the base content frame, under the title
        // bar.
        assertEquals(about.baseBind.root, frame.getChildAt(0))
        assertNotNull(about.findViewById<View>(R.id.title_bar_layout))
        assertTrue(about.titleBar.isShown)
    }

    class CountingFragment : BaseLazyFragment<LayoutEmptyBinding>() {
        var loads = 0
        override fun getViewBinding() = LayoutEmptyBinding.inflate(layoutInflater)
        override fun initView(savedInstanceState: Bundle?) {}
        /**
         * Counts how often the base class asks for data.
         */
        override fun lazyData() { loads++ }
    }

    @Test
    fun lazyFragmentLoadsOnceWhenShownAndAgainAfterAFailure() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = CountingFragment()
        // Added hidden, so the fragment exists but must not load yet.
        host.supportFragmentManager.beginTransaction().add(R.id.content_fragment, fragment).hide(fragment).commitNow()
        // Hidden, so no load happens.
        fragment.shouldLoadData()
        assertEquals(0, fragment.loads)
        // Showing the fragment triggers its first load.
        host.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        assertEquals(1, fragment.loads)
        // Already loaded, so asking again does nothing.
        fragment.shouldLoadData()
        assertEquals(1, fragment.loads)
        // Resetting isLoaded, as a failed load would, lets the next call load again.
        fragment.isLoaded = false
        fragment.shouldLoadData()
        assertEquals(2, fragment.loads)
    }
}
