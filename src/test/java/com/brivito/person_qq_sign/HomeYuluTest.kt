/*
 * Drives the app's home tab, morning sign-in, sayings screens and image saving and sharing through
 * Robolectric, against the local server that TestApp starts. Each test opens activities through
 * start or next, which record them so tearDown can destroy them, newest first. Helpers find
 * dialogs by class-name tag, pager pages by their "f" tag, and list rows after the main looper has
 * settled. Time-of-day checks move the java default zone with clockAt, and new-day checks move the
 * Joda default zone; tearDown puts both back. WeChat login is fed in as a response intent built
 * through the WeChat SDK.
 */
package com.brivito.person_qq_sign

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.bean.YuluClassBean
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.yulu.AddYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.AddYuluDialog
import com.brivito.person_qq_sign.ui.activity.yulu.CollectYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.CropActivity
import com.brivito.person_qq_sign.ui.activity.yulu.HuashuClassifyActivity
import com.brivito.person_qq_sign.ui.activity.yulu.MyYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.ShareActiviy
import com.brivito.person_qq_sign.ui.activity.yulu.YuluClassDetailFragment
import com.brivito.person_qq_sign.ui.activity.yulu.YuluClassifyActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluClassifyDetailActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluDetailActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluSaveImgDialog
import com.brivito.person_qq_sign.ui.dialog.HomeSign1Dialog
import com.brivito.person_qq_sign.ui.dialog.HomeSignDialog
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.LoginAddDialog
import com.brivito.person_qq_sign.ui.dialog.ShareBitmapDialog
import com.brivito.person_qq_sign.ui.dialog.YuluBkDialog
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import com.brivito.person_qq_sign.ui.fragment.YuluDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ixronia.person_qq_sign.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.abs

/** Issue 7: the home tab (J19, J53), morning sign-in (J18), sayings (J20–J28), image services (J55–J57). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeYuluTest {
    /**
     * A getter, so each use asks ApplicationProvider again and gets the current test's
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read when the instance is built (JUnit builds one per test), before clockAt or any test
     * changes the default, so tearDown can restore it.
     */
    private val zone = TimeZone.getDefault()
    /**
     * Kept apart from the java zone because the new-day test changes Joda's default directly.
     */
    private val jodaZone = DateTimeZone.getDefault()
    /**
     * Every controller built by start, kept in opening order so tearDown can close them in
     * reverse.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The server must run before any activity loads data; home() waits for the feed it serves.
        TestApp.startServer()
        // Statics outlive a test in the sandbox; the preferences behind them do not.
        NetConstant.userinfoBean = null
        // Reset so a reload flag set by one test does not make the home fragment reload in the
        // next.
        NewHomeFragment.needUpdate = false
        // Must start false: the like test asserts that collecting sets it to true.
        CollectYuluActivity.hasChange = false
    }

    @After
    fun tearDown() {
        // Restores the zone clockAt replaced, so later tests and other classes read the real
        // clock.
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
        // Newest first, so a child activity is torn down before the one that opened it;
        // runCatching lets one failing teardown, for example of an activity that already finished,
        // neither skip the rest nor hide the test's own result.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** Moves the wall clock (the default zone, which Calendar reads) so that it reads [h]:[m]:30 now. */
    private fun clockAt(h: Int, m: Int) {
        // Seconds to add to UTC so the local time reads h:m:30. Example: at 02:00:00 UTC (7200 s
        // into the day), clockAt(7, 30) gives 27030 - 7200 = 19830 s, which is +05:30:30. The 30
        // seconds leave the test about half a minute before the minute rolls over, which matters
        // for edges such as 4:59.
        var off = ((h * 60 + m) * 60 + 30 - System.currentTimeMillis() / 1000 % 86400).toInt()
        // Keeps the offset in [-12 h, +12 h). Example: at 23:00 UTC, clockAt(1, 0) first gives
        // 3630 - 82800 = -79170 and becomes 7230, which is +02:00:30.
        if (off >= 43200) off -= 86400 else if (off < -43200) off += 86400
        val a = abs(off)
        // The id only needs to be readable in failures; the raw offset given to SimpleTimeZone is
        // what moves the clock. Hours, minutes and seconds come from the absolute value, and the
        // sign is written separately.
        val id = String.format("GMT%s%02d:%02d:%02d", if (off < 0) "-" else "+", a / 3600, a / 60 % 60, a % 60)
        TimeZone.setDefault(SimpleTimeZone(off * 1000, id))
    }

    /**
     * Runs the main looper forward by ms of virtual time, so delayed posts, layouts and animations
     * due in that window take place.
     */
    private fun settle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist on return.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }

    /** Builds the activity the app just asked for. */
    private fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        // Pops the oldest intent the app started and not yet consumed, so each call takes one
        // intent and calls must follow the app's order. With none, the assertion fails on a null
        // class name.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        // Builds from the app's own intent so the extras it put in reach the new activity.
        return start(cls, intent)
    }

    /** The app's start after the splash: tab home_btn1 with the server's sayings loaded. */
    private fun home(): Pair<ActivityController<MainActivity>, NewHomeFragment> {
        val main = start(MainActivity::class.java)
        // Fails right here if MainActivity did not create its home fragment during setup.
        val home = main.get().homefragment!!
        // Returns only once the server's first page has reached the adapter, so tests can read
        // rows and ids right away.
        assertTrue(TestApp.waitUntil { home.homeSignAdapter.data.isNotEmpty() })
        settle()
        return main to home
    }

    private inline fun <reified T : Fragment> FragmentManager.find(): T? {
        // Dialogs shown with a plain commit are not attached until pending transactions run;
        // without this a dialog opened by the previous tap would not be found.
        executePendingTransactions()
        // Finds only dialogs shown under their class name as tag, and returns null once such a
        // dialog is dismissed.
        return findFragmentByTag(T::class.java.name) as T?
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    private fun row(list: RecyclerView, pos: Int): View {
        settle()
        // The settle lets the list lay out first; the !! fails if the row at pos is not laid out,
        // for example when it is scrolled off-screen.
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun page(activity: FragmentActivity, pos: Int): Fragment? {
        settle()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // equals the position unless item ids are overridden. Returns null if that page has not
        // been built yet.
        return activity.supportFragmentManager.findFragmentByTag("f$pos")
    }

    /** A finger drag of one page on the pager: the neighbour is built while the old page is current. */
    private fun swipe(pager: ViewPager2, toNext: Boolean) {
        pager.beginFakeDrag()
        // Four drags of a quarter width each move one full page. A negative x drags the content
        // left, toward the next page.
        repeat(4) { pager.fakeDragBy((if (toNext) -1 else 1) * pager.width / 4f) }
        pager.endFakeDrag()
        // Gives the snap to the new page and the page-change callbacks time to finish.
        settle(600)
    }

    private fun tap(view: View, x: Float) {
        val t = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and sit at the vertical middle; only x picks what is
        // hit, for example a star on the rating bar.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    /**
     * Each picture saved to the gallery is recorded as one insert into the external images table;
     * the ContentValues hold what was written, such as the display name. Robolectric clears the
     * record between tests.
     */
    private fun imageRows() = shadowOf(app.contentResolver).insertStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.map { it.contentValues }

    /** The intent WeChat starts the app's entry page with after the user allowed the login. */
    private fun weChatAuthResponse(code: String): Intent {
        val bundle = Bundle()
        // The response is serialized into the bundle in the SDK's own layout, with errCode OK so
        // the entry page treats it as an allowed login carrying code.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // Sends from a context that reports WeChat's package name, so the SDK puts WeChat in as
        // the sender of the response.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            this.bundle = bundle
        })
        // MMessageActV2.send starts the entry activity itself; the test takes that intent and
        // launches it with start.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun signEntryShowsFromFiveToTenAndTheGreetingFollowsTheHour() {
        // Inside the sign-in window, so the entry is visible when the home tab first loads.
        clockAt(7, 30)
        val (main, home) = home()
        val toSign = home.baseBind.toSign
        assertEquals(View.VISIBLE, toSign.visibility)
        // Tries both edges of the window: 5:00 and 9:59 shown, 4:59 and 10:00 hidden. The entries
        // alternate, so a visibility left over from the previous step would fail. The message
        // prints minutes unpadded, such as "10:0".
        for ((h, m, shown) in listOf(Triple(10, 0, false), Triple(5, 0, true), Triple(4, 59, false), Triple(9, 59, true))) {
            clockAt(h, m)
            // Visibility is worked out again on resume, so the clock change shows only after pause
            // and resume.
            main.pause().resume()
            assertEquals("$h:$m", shown, toSign.visibility == View.VISIBLE)
        }
        // Each hour builds a fresh detail page, which picks its greeting when created. 4:00 gets
        // the same greeting as 18:00, so early morning counts as evening.
        for ((h, greeting) in listOf(5 to "早上好", 9 to "上午好", 13 to "下午好", 18 to "晚上好", 4 to "晚上好")) {
            clockAt(h, 0)
            val detail = start(YuluDetailActivity::class.java).get().baseBind
            assertEquals(greeting, detail.time.text.toString())
            // The fixed info line appears exactly when the evening greeting is shown.
            assertEquals(greeting == "晚上好", detail.info.text.toString() == "月亮慢慢变圆，事事慢慢如愿")
        }
    }

    @Test
    fun morningSignPostsTheNoteAndTheCardCanBeSharedAndSaved() {
        clockAt(7, 30)
        val (main, home) = home()
        // Opens the note dialog; the card dialog appears only after the server accepts the note,
        // hence the wait.
        home.baseBind.toSign.performClick()
        val note = home.childFragmentManager.find<HomeSignDialog>()!!
        (note.view(R.id.edInfo) as EditText).setText("早安，今天也要加油")
        note.view(R.id.commit).performClick()
        assertTrue(TestApp.waitUntil { home.childFragmentManager.find<HomeSign1Dialog>() != null })
        val card = home.childFragmentManager.find<HomeSign1Dialog>()!!
        assertEquals("早安，今天也要加油", card.text(R.id.info))
        assertNotNull((card.view(R.id.qrcode) as ImageView).drawable)
        // The entry hides as soon as the sign succeeds, without waiting for the user record to
        // reload.
        assertEquals(View.GONE, home.baseBind.toSign.visibility)
        // Checks on the server itself that the user is now marked as signed.
        assertEquals("1", HttpMain.init().blockingFirst().data.user.issign)
        // Reloading the user stays hidden too, because the reloaded record has issign "1".
        home.updateData()
        assertTrue(TestApp.waitUntil { NetConstant.getUserinfoBean()!!.issign == "1" })
        assertEquals(View.GONE, home.baseBind.toSign.visibility)

        // J56: to Moments; without WeChat the SDK refuses and nothing opens
        settle()
        card.view(R.id.commit).performClick()
        card.childFragmentManager.find<ShareBitmapDialog>()!!.view(R.id.wxquan).performClick()
        // The share dialog is opened from the card's own fragment manager; no WeChat is installed,
        // so nothing is started.
        assertNull(shadowOf(app).nextStartedActivity)

        // J55: the permission is explained and asked first; denied saves nothing, granted saves
        for (grant in listOf(false, true)) {
            // A second of virtual time passes before each tap on save.
            settle(1000)
            card.view(R.id.save).performClick()
            // Tapping commit in the explanation dialog is what makes the activity request the
            // permission.
            card.childFragmentManager.find<ImgPerDialog>()!!.view(R.id.commit).performClick()
            val asked = shadowOf(main.get()).lastRequestedPermission
            assertEquals(listOf(NetConstant.permissionImage), asked.requestedPermissions.toList())
            // The grant is also made on the package, so later checks of the permission pass; the
            // request result alone would not do that.
            if (grant) shadowOf(app).grantPermissions(NetConstant.permissionImage)
            val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // Robolectric never answers a permission request by itself, so the result is handed to
            // the activity by hand.
            main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
            assertEquals(if (grant) 1 else 0, imageRows().size)
        }
        assertTrue(imageRows()[0].getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("早安打卡_"))
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeFeedShowsTheServersSayingsOrScriptsAndReloadsOnANewDay() {
        val (main, home) = home()
        val b = home.baseBind
        // Same ids in the same order as the server's list, so the feed neither sorts nor filters
        // it.
        assertEquals(HttpMain.init().blockingFirst().data.signData.map { it.id }, home.homeSignAdapter.data.map { it.id })
        assertEquals(home.homeSignAdapter.data[1].content, (row(b.recView1, 1).findViewById<TextView>(R.id.content)).text.toString())
        assertEquals(View.GONE, b.layEmpty.layEmpty.visibility)

        // The second tab swaps the list to the server's scripts; the wait covers that request.
        b.homeBtn2.performClick()
        val scripts = HttpMain.get_marketlist().blockingFirst().data.map { it.id }
        assertTrue(TestApp.waitUntil { home.homeSignAdapter.data.map { it.id } == scripts })
        assertEquals("热门话术", b.typeText1.text.toString())
        // A change of user reloads the list that is shown.
        var reloaded = false
        home.homeSignAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        })
        // Setting the same user again is enough to trigger the reload; the observer registered
        // above sees the adapter change.
        NetConstant.setUserinfoBean(NetConstant.getUserinfoBean())
        assertTrue(TestApp.waitUntil { reloaded })
        assertEquals(scripts, home.homeSignAdapter.data.map { it.id })
        b.more.performClick()
        // On the scripts tab, more opens the scripts category page. The intent is only checked,
        // not built.
        assertEquals(HuashuClassifyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        b.homeBtn1.performClick()
        // A first item of type 0 marks that the sayings list is back in the adapter.
        assertTrue(TestApp.waitUntil { home.homeSignAdapter.data.firstOrNull()?.type == 0 })
        assertEquals("语录广场", b.more.text.toString())
        b.more1.performClick()
        assertEquals(YuluClassifyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Empties the list by hand, so only a fresh load can fill it again.
        home.homeSignAdapter.setList(null)
        main.pause().resume()
        settle()
        // A resume on the same day does not fetch again.
        assertTrue(home.homeSignAdapter.data.isEmpty())
        // Of UTC+14 and UTC-12, which are 26 hours apart, at least one always gives a local date
        // different from today's. LocalDate() in the lambda still uses the old default, since the
        // new one is set only after first returns. Only Joda's zone moves, so the new-day check
        // follows Joda's date.
        DateTimeZone.setDefault(listOf(14, -12).map { DateTimeZone.forOffsetHours(it) }.first { LocalDate(it) != LocalDate() })
        main.pause().resume()
        assertTrue(TestApp.waitUntil { home.homeSignAdapter.data.isNotEmpty() })
    }

    @Test
    fun likeCountsFromAThousandShowInThousands() {
        val (_, home) = home()
        // Each bean's id doubles as its like count, which keeps the ids apart.
        home.homeSignAdapter.setList(listOf("999", "1000", "1234").map { n -> SignDataBean().apply { id = n; like_num = n } })
        val shown = (0..2).map { row(home.baseBind.recView1, it).findViewById<TextView>(R.id.zan).text.toString() }
        // Below 1000 the count shows as is; from 1000 it shows in thousands with one decimal: 1000
        // becomes 1.0k and 1234 becomes 1.2k.
        assertEquals(listOf("999", "1.0k", "1.2k"), shown)
    }

    private fun openCategory(): Pair<ActivityController<YuluClassifyDetailActivity>, SignDataBean> {
        val (_, home) = home()
        // On the sayings tab, more opens the sayings square.
        home.baseBind.more.performClick()
        val square = next(YuluClassifyActivity::class.java).get()
        val list = square.baseBind.recView
        assertTrue(TestApp.waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The header saying is loaded from the server and shown inside quote marks.
        assertTrue(square.baseBind.content.text.startsWith("“"))
        val cls = (list.adapter as YuluClassifyActivity.ClassAdapter).getItem(0)
        row(list, 0).performClick()
        val detail = next(YuluClassifyDetailActivity::class.java)
        assertEquals(cls.name, detail.get().baseBind.title.text.toString())
        // The server's answer for the category's first saying, used as the expected first page.
        val first = HttpMain.get_signInfo(cls.id, 0).blockingFirst().data
        // The reader opens at position 5000 and its page holds the first saying's id once that
        // request returns.
        assertTrue(TestApp.waitUntil { (page(detail.get(), 5000) as YuluClassDetailFragment?)?.thisId == first.id })
        return detail to first
    }

    @Test
    fun categoryReaderAsksTheServerForTheNextAndPreviousSaying() {
        // Page 5000 shows first; swiping forward builds 5001 and swiping back builds 4999, each
        // from a new request to the server.
        val (detail, first) = openCategory()
        val a = detail.get()
        val classid = a.intent.getStringExtra("classid")!!
        assertEquals(first.content, (page(a, 5000) as YuluClassDetailFragment).baseBind.content.text.toString())
        // nowDetailId is static and follows the saying on the current page.
        assertEquals(first.id, YuluClassifyDetailActivity.nowDetailId)

        swipe(a.baseBind.viewPage, true)
        // The expected next saying, asked for with 0 in the third argument; the previous one below
        // uses 1.
        val second = HttpMain.get_signInfo(classid, first.id, 0, 0).blockingFirst().data
        assertTrue(TestApp.waitUntil { YuluClassifyDetailActivity.nowDetailId == second.id })
        assertEquals(second.content, (page(a, 5001) as YuluClassDetailFragment).baseBind.content.text.toString())

        swipe(a.baseBind.viewPage, false)
        // Returning to page 5000 moves nowDetailId back to the first saying.
        assertTrue(TestApp.waitUntil { YuluClassifyDetailActivity.nowDetailId == first.id })
        swipe(a.baseBind.viewPage, false)
        val before = HttpMain.get_signInfo(classid, first.id, 1, 0).blockingFirst().data
        assertTrue(TestApp.waitUntil { YuluClassifyDetailActivity.nowDetailId == before.id })
        assertEquals(before.content, (page(a, 4999) as YuluClassDetailFragment).baseBind.content.text.toString())
    }

    @Test
    fun readingBackgroundIsKeptAndRecoloursTheReader() {
        val (detail, _) = openCategory()
        val reader = page(detail.get(), 5000) as YuluClassDetailFragment
        reader.baseBind.selBk.performClick()
        var picker = reader.childFragmentManager.find<YuluBkDialog>()!!
        val grid = picker.view(R.id.recView) as RecyclerView
        // Before any choice, the first background is marked as selected.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById<View>(R.id.sel).visibility)
        // Choosing the third background closes the picker, stores the choice in preferences and
        // turns the title and saying white.
        row(grid, 2).performClick()
        assertNull(reader.childFragmentManager.find<YuluBkDialog>())
        assertEquals("img_yulu_bk3", HnPrefUtils.getString("yulu_bk", ""))
        assertEquals(Color.WHITE, detail.get().baseBind.title.currentTextColor)
        assertEquals(Color.WHITE, reader.baseBind.content.currentTextColor)

        reader.baseBind.selBk.performClick()
        picker = reader.childFragmentManager.find<YuluBkDialog>()!!
        val again = picker.view(R.id.recView) as RecyclerView
        // The reopened picker reads the stored choice, so only the third row is marked.
        assertEquals(listOf(false, false, true), (0..2).map { row(again, it).findViewById<View>(R.id.sel).visibility == View.VISIBLE })
        row(again, 2).performClick()
        // Tapping the background already chosen leaves the picker open.
        assertNotNull(reader.childFragmentManager.find<YuluBkDialog>())
    }

    @Test
    fun detailPagerShowsTheFeedThenARandomSayingAndCopies() {
        val (_, home) = home()
        row(home.baseBind.recView1, 1).performClick()
        val detail = next(YuluDetailActivity::class.java).get()
        val ids = home.homeSignAdapter.data.map { it.id }
        val b = detail.baseBind
        // The pager starts at the tapped row's position, so pages and feed rows share positions;
        // in the middle both arrows show.
        assertEquals(1, b.viewPage.currentItem)
        assertEquals(View.VISIBLE, b.arrow1.visibility)
        assertEquals(View.VISIBLE, b.arrow2.visibility)
        val shown = HttpMain.get_signdetail(ids[1], 0).blockingFirst().data.content
        assertTrue(TestApp.waitUntil { (page(detail, 1) as YuluDetailFragment?)?.signInfoBean != null })
        val middle = page(detail, 1) as YuluDetailFragment
        assertEquals(shown, middle.baseBind.content.text.toString())

        // J23
        middle.baseBind.copy.performClick()
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertEquals(shown, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // Position ids.size is one past the last feed item: an extra page with no menu, no content
        // block and no forward arrow.
        b.viewPage.setCurrentItem(ids.size, false)
        val last = page(detail, ids.size) as YuluDetailFragment
        assertEquals(View.GONE, b.arrow2.visibility)
        assertEquals(View.GONE, last.baseBind.layMenu.visibility)
        assertEquals(View.GONE, last.baseBind.layContent.visibility)
        // The page fetches a random saying; the length check waits for more than the quote marks.
        assertTrue(TestApp.waitUntil { last.baseBind.yulu.text.length > 2 })
        assertTrue(last.baseBind.yulu.text.startsWith("“"))
        last.baseBind.share.performClick()
        // Sharing without WeChat starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        last.baseBind.commit.performClick()
        assertEquals(YuluClassifyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun likeMovesTheCountOnTheDetailAndInTheFeed() {
        val (_, home) = home()
        val id = home.homeSignAdapter.data[0].id
        row(home.baseBind.recView1, 0).performClick()
        val detail = next(YuluDetailActivity::class.java).get()
        assertTrue(TestApp.waitUntil { (page(detail, 0) as YuluDetailFragment?)?.signInfoBean != null })
        val page = page(detail, 0) as YuluDetailFragment
        for ((tap, toast, count) in listOf(Triple(page.baseBind.likeNum, "点赞成功", "1"),
            Triple(page.baseBind.likeNum, "已取消点赞", "0"), Triple(page.baseBind.collectNum, "收藏成功", "1"))) {
            // A second of virtual time passes before each tap.
            settle(1000)
            tap.performClick()
            assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == toast })
            assertEquals(count, tap.text.toString())
            val served = HttpMain.get_signdetail(id, 0).blockingFirst().data
            // The server's stored count matches what the page shows.
            assertEquals(count, if (tap == page.baseBind.likeNum) served.like_num else served.collect_num)
            // For likes, the home feed row shows the new count too, without a reload.
            if (tap == page.baseBind.likeNum) assertEquals(count, row(home.baseBind.recView1, 0).findViewById<TextView>(R.id.zan).text.toString())
        }
        // Collecting from the detail page sets the flag that makes the collection list reload.
        assertTrue(CollectYuluActivity.hasChange)
    }

    @Test
    fun collectionListsWhatWasCollectedAndReloadsAfterAChange() {
        val (detail, first) = openCategory()
        val reader = page(detail.get(), 5000) as YuluClassDetailFragment
        reader.baseBind.collect.performClick()
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" })
        assertEquals("1", reader.baseBind.collectNum.text.toString())

        // The home() call inside openCategory opened the MainActivity; it is found again through
        // the opened list.
        val main = opened.first { it.get() is MainActivity }.get() as MainActivity
        main.baseBind.homeBtn4.performClick()
        settle()
        // The tag is the one MainActivity uses for the mine tab; set2 opens the collection.
        main.supportFragmentManager.findFragmentByTag("Minefragment")!!.view(R.id.set2).performClick()
        val collection = next(CollectYuluActivity::class.java)
        val list = collection.get().baseBind.recView
        assertTrue(TestApp.waitUntil { list.adapter!!.itemCount == 1 })
        assertEquals(first.content, row(list, 0).findViewById<TextView>(R.id.content).text.toString())

        row(list, 0).performClick()
        val pager = next(YuluDetailActivity::class.java).get()
        // The detail page loads the collected state from the server before its button can remove
        // it.
        assertTrue(TestApp.waitUntil { (page(pager, 0) as YuluDetailFragment?)?.isCollect == true })
        (page(pager, 0) as YuluDetailFragment).baseBind.collectNum.performClick()
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "已取消收藏" })
        // On resume the collection sees the change and reloads, which drops the removed saying and
        // shows the empty view.
        collection.pause().resume()
        assertTrue(TestApp.waitUntil { list.adapter!!.itemCount == 0 })
        assertEquals(View.VISIBLE, collection.get().baseBind.layEmpty.layEmpty.visibility)
    }

    @Test
    fun publishingNeedsAWeChatLoginAndTenToFiftyCharacters() {
        // No user has logged in here, so adding a saying first asks for login.
        val (main, home) = home()
        home.baseBind.homeAdd.performClick()
        val login = home.childFragmentManager.find<LoginAddDialog>()!!
        assertEquals("请先登录", login.text(R.id.name1))
        login.view(R.id.loginWx).performClick()
        // Login is refused until the agreement box is ticked.
        assertEquals("请先同意用户协议和隐私政策！", ShadowToast.getTextOfLatestToast())
        login.view(R.id.xieyi).performClick()
        assertTrue((login.view(R.id.xieyi) as CheckBox).isChecked)
        login.view(R.id.loginWx).performClick()
        assertNull(home.childFragmentManager.find<LoginAddDialog>())
        // With the box ticked the dialog closes, but no WeChat is installed, so only the toast
        // follows.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())

        // Delivers the login response as WeChat would; the entry page logs in with the code and
        // then finishes.
        val wx = start(WXEntryActivity::class.java, weChatAuthResponse("auth-code-7"))
        assertTrue(TestApp.waitUntil { wx.get().isFinishing })
        // istourist "0" means the user is now a full login.
        assertEquals("0", NetConstant.getUserinfoBean()!!.istourist)
        main.pause().resume()
        // After the login, resuming the main page opens the add page by itself; next consumes that
        // intent so the tap below gives the next one.
        next(AddYuluActivity::class.java)
        home.baseBind.homeAdd.performClick()
        val add = next(AddYuluActivity::class.java).get()
        assertEquals(NetConstant.getUserinfoBean()!!.nickname, add.baseBind.name.text.toString())
        val tags = add.baseBind.recView
        // Waits for more than one tag, since two rows are tapped below.
        assertTrue(TestApp.waitUntil { (tags.adapter?.itemCount ?: 0) > 1 })

        val ed = add.baseBind.edContent
        // The emoji is stripped on input.
        ed.setText("好😀心情")
        assertEquals("好心情", ed.text.toString())
        ed.setText("一".repeat(60))
        // Input stops at 50 characters.
        assertEquals(50, ed.text.length)
        ed.setText("今天天气真的很好啊")
        // Nine characters are refused on commit, with a toast.
        add.baseBind.commit.performClick()
        assertEquals("不能小于10个字！", ShadowToast.getTextOfLatestToast())

        // Thirteen characters, inside the accepted range.
        val post = "今天也要好好生活，慢慢变好"
        ed.setText(post)
        @Suppress("UNCHECKED_CAST")
        val tagIds = (tags.adapter as BaseQuickAdapter<YuluClassBean.DataBean.ListBean, *>).data.map { it.id }
        // Rows 1 and 0 are picked, so the check below expects the first two tags set and the third
        // not.
        row(tags, 1).performClick()
        row(tags, 0).performClick()
        settle(1000)
        add.baseBind.commit.performClick()
        // The success dialog shows only after the server accepts the post.
        assertTrue(TestApp.waitUntil { add.supportFragmentManager.find<AddYuluDialog>() != null })
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        val card = add.supportFragmentManager.find<AddYuluDialog>()!!
        assertEquals(post, card.text(R.id.content))
        // The newest of the user's own sayings is the one just posted.
        val mine = HttpMain.get_gxcontent(0).blockingFirst().data[0]
        assertEquals(post, mine.content)
        // filed under the two picked tags and no other
        assertEquals(listOf(true, true, false), tagIds.take(3).map { HttpMain.get_signInfo(it, mine.id, -1, 0).blockingFirst().data.id == mine.id })

        // The card's layout button opens the share page in layout mode with the post's text and
        // closes the add page.
        card.view(R.id.toBanmian).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ShareActiviy::class.java.name, share.component!!.className)
        assertEquals(post, share.getStringExtra("content"))
        assertTrue(share.getBooleanExtra("isBanmian", false))
        assertTrue(add.isFinishing)
    }

    @Test
    fun mySayingsArePagedTenAtATime() {
        val (main, _) = home()
        main.get().baseBind.homeBtn4.performClick()
        settle()
        val mine = main.get().supportFragmentManager.findFragmentByTag("Minefragment")!!
        mine.view(R.id.set1).performClick()
        @Suppress("UNCHECKED_CAST")
        fun adapterOf(a: MyYuluActivity) = a.baseBind.recView.adapter as BaseQuickAdapter<SignDataBean, *>
        val empty = next(MyYuluActivity::class.java).get()
        // A user with nothing posted gets the empty view.
        assertTrue(TestApp.waitUntil { adapterOf(empty).hasEmptyView() })

        // Twelve posts, so the list needs a second page at ten per page.
        repeat(12) { HttpMain.do_gxcontent("我的第${it + 1}条心情，记录今天的生活", "").blockingFirst() }
        mine.view(R.id.set1).performClick()
        val a = next(MyYuluActivity::class.java).get()
        val adapter = adapterOf(a)
        assertTrue(TestApp.waitUntil { adapter.data.size == 10 })
        // Newest first: the twelfth post leads.
        assertEquals("我的第12条心情，记录今天的生活", adapter.data[0].content)
        // Complete means this page is loaded and more may follow.
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
        // A failed page leaves a footer that asks again when tapped.
        TestApp.whileServerFails {
            a.baseBind.recView.scrollToPosition(adapter.itemCount - 1)
            assertTrue(TestApp.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail })
        }
        // The last item is the load-more footer; tapping it asks again once the server answers.
        row(a.baseBind.recView, adapter.itemCount - 1).performClick()
        assertTrue(TestApp.waitUntil { adapter.data.size == 12 })
        // All twelve loaded; End means no further page.
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun shareCardTakesLayoutsAndPicturesAndToastsOnceAfterSharing() {
        val (_, home) = home()
        row(home.baseBind.recView1, 0).performClick()
        val detail = next(YuluDetailActivity::class.java).get()
        assertTrue(TestApp.waitUntil { (page(detail, 0) as YuluDetailFragment?)?.signInfoBean != null })
        (page(detail, 0) as YuluDetailFragment).baseBind.share.performClick()
        val share = next(ShareActiviy::class.java)
        val a = share.get()
        val b = a.baseBind
        assertEquals("分享", a.titleBar.centerTextView.text.toString())
        assertEquals(home.homeSignAdapter.data[0].content, b.info.text.toString())
        // Picking the fourth layout turns the text white.
        row(b.recView, 3).performClick()
        assertEquals(Color.WHITE, b.info.currentTextColor)
        b.toImg.performClick()
        // The picture tab lists seven entries.
        assertEquals(7, b.recView.adapter!!.itemCount)
        row(b.recView, 2).performClick()
        // Drawables from one resource share a constant state, so this tells the third picture was
        // applied.
        assertEquals(app.getDrawable(R.drawable.img_share_l3)!!.constantState, b.paiban1.drawable.constantState)

        a.titleBar.rightImage.performClick()
        assertEquals(View.VISIBLE, b.relShare.visibility)
        b.wxquan.performClick()
        val toasts = ShadowToast.shownToastCount()
        // The success toast waits for the return from sharing: the first resume shows it once, and
        // the second adds none.
        share.pause().resume()
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        share.pause().resume()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownPhotoIsPickedCroppedPlacedAndSaved() {
        val post = "今天也要好好生活，慢慢变好"
        val intent = Intent(app, ShareActiviy::class.java).putExtra("content", post).putExtra("isBanmian", true)
        val share = start(ShareActiviy::class.java, intent).get()
        val b = share.baseBind
        assertEquals("更换版面", share.titleBar.centerTextView.text.toString())
        row(b.recView, 1).performClick()
        b.toImg.performClick()
        // On the picture tab the first entry is the user's own photo, which opens the system
        // picker for a result.
        row(b.recView, 0).performClick()
        val pick = shadowOf(share).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val photo = Uri.parse("content://media/external/images/media/4000")
        val png = ByteArrayOutputStream().also {
            // A solid blue 1600×1200 photo, so a blue pixel in the placed picture shows it came
            // from this file.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The content resolver returns these PNG bytes when the app opens the picked uri.
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        val cropAsk = shadowOf(share).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, cropAsk.intent.component!!.className)
        assertEquals(720, cropAsk.intent.getIntExtra("width", 0))
        // The crop size is 720 wide and 720 × 420 / 660 high, which integer division makes 302400
        // / 660 = 458.
        assertEquals(720 * 420 / 660, cropAsk.intent.getIntExtra("height", 0))

        val crop = start(CropActivity::class.java, cropAsk.intent).get()
        settle()
        crop.titleBar.rightTextView.performClick()
        // Confirming the crop writes a non-empty file and returns its path before the crop page
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val path = shadowOf(crop).resultIntent.getStringExtra("imgPath")!!
        assertTrue(File(path).length() > 0)
        assertTrue(crop.isFinishing)
        // Hands the crop result to the share page as the system would.
        shadowOf(share).receiveResult(cropAsk.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        val placed = (b.paiban1.drawable as BitmapDrawable).bitmap
        // The photo is placed 700 pixels wide, and its middle is still blue.
        assertEquals(700, placed.width)
        val pixel = placed.getPixel(350, placed.height / 2)
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16)

        val bar = share.titleBar.titleBarRR
        // The last button in the title bar's right-hand group opens the save dialog.
        bar.getChildAt(bar.childCount - 1).performClick()
        val save = share.supportFragmentManager.find<YuluSaveImgDialog>()!!
        assertEquals(post, save.text(R.id.info))
        settle()
        save.view(R.id.commit).performClick()
        // One gallery row for this save, without a permission step in this test.
        assertEquals(1, imageRows().size)
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun starRatingLocksAfterOneRatingAndHighScoresInviteAReview() {
        val (_, home) = home()
        val star = home.baseBind.star
        // 1.5/5 of the width falls in the second star, a low score: it thanks by toast and locks
        // the bar.
        tap(star, star.width * 1.5f / 5)
        assertEquals("感谢您的评价，我们会努力做得更好！", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertFalse(star.isSelectable)
        val toasts = ShadowToast.shownToastCount()
        // A second tap on the locked bar shows no further toast.
        tap(star, star.width * 4.5f / 5)
        assertEquals(toasts, ShadowToast.shownToastCount())

        // A second MainActivity brings a fresh rating bar, which still accepts a score.
        val (_, again) = home()
        // 4.5/5 of the width falls in the fifth star; a high score shows a popup instead of the
        // toast.
        tap(again.baseBind.star, again.baseBind.star.width * 4.5f / 5)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.commit).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("market://details?id="))
    }
}
