/*
 * Robolectric tests drive the Mine tab and the screens it opens against the local server that
 * TestApp starts before each test: rows, login dialogs, settings, about, web pages and the rating
 * prompts. Each test builds real activities, clicks their bound views, and then checks three
 * things: the intents queued on the application's shadow, the latest toast, and the user cached in
 * NetConstant. WeChat login is played in two steps. installWechat first registers a package that
 * the SDK accepts as WeChat, and wechatAnswers then feeds an auth response into WXEntryActivity.
 * The cached user is cleared before and after every test, so no login carries over.
 */
package com.brivito.person_qq_sign

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.SystemClock
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.global.UiUtil
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.AboutActivity
import com.brivito.person_qq_sign.ui.activity.CalendarSetActivity
import com.brivito.person_qq_sign.ui.activity.SetActivity
import com.brivito.person_qq_sign.ui.activity.SignReportActivity
import com.brivito.person_qq_sign.ui.activity.WebViewCommonActivity
import com.brivito.person_qq_sign.ui.activity.ZhuxiaoActivity
import com.brivito.person_qq_sign.ui.activity.yulu.AddYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.CollectYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.EvaluateActivity
import com.brivito.person_qq_sign.ui.activity.yulu.MyYuluActivity
import com.brivito.person_qq_sign.ui.desktop.ShortcutActivity
import com.brivito.person_qq_sign.ui.dialog.LoginAddDialog
import com.brivito.person_qq_sign.ui.dialog.LoginDialog
import com.brivito.person_qq_sign.ui.dialog.PraiseDialog
import com.brivito.person_qq_sign.ui.fragment.Minefragment
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import com.ixronia.bbqm.ui.dialog.ZhuxiaoDialog
import com.ixronia.person_qq_sign.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J44–J52, J54: the Mine tab and what it opens — account, settings, about, web pages, rating. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * A getter rather than a stored value, so each access asks ApplicationProvider for the current
     * application, typed as BaseApplication.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        // Each test talks to the server through HttpMain, so it has to be running before any
        // activity is built.
        TestApp.startServer()
        // Starting with no cached user makes the home tab create a tourist, and mineTab waits for
        // that tourist.
        NetConstant.userinfoBean = null
    }

    @After
    fun tearDown() {
        // Cleared again so a logged-in user from this test is not seen by the next test.
        NetConstant.userinfoBean = null
    }

    /**
     * Each call removes the oldest intent from the shadow's started-activity queue, so the calls
     * have to follow the order in which the screens were started. The declared non-null return
     * type makes an empty queue fail here.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Returns null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The app as it starts: tab 1 caches the tourist, then the user taps tab 4. */
    private fun mineTab(): Pair<ActivityController<MainActivity>, Minefragment> {
        // setup() runs create, start and resume, so the home tab is live and begins its tourist
        // request.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // waitUntil returns false if the tourist never arrives, and assertTrue turns that into a
        // failure.
        assertTrue(TestApp.waitUntil { NetConstant.getUserinfoBean() != null })
        // Selecting tab 4 creates minefragment, so the !! below fails if the tab did not build it.
        main.get().baseBind.homeBtn4.performClick()
        TestApp.waitUntil { true }
        // The controller is returned with the fragment so that tests can pause and resume
        // MainActivity.
        return main to main.get().minefragment!!
    }

    /**
     * The dialog fragment is looked up by its class-name tag. The result is null when no such
     * fragment is attached, and then no dialog is read.
     */
    private fun loginDialog(mine: Minefragment) =
        (mine.childFragmentManager.findFragmentByTag(LoginDialog::class.java.name) as LoginDialog?)?.requireDialog()

    /** A WeChat app as WeChat signs it (the certificate the SDK checks is read from the SDK itself). */
    private fun installWechat() {
        // Reads the bytes of a class file from the SDK's own jar. The !! fails the test if that
        // resource is absent.
        val sdk = MMessageActV2::class.java.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes()
        // ISO_8859_1 maps each byte to exactly one char, so the bytes survive as text for the
        // regex. The first match of the hex pattern becomes the signature.
        val cert = Regex("308202eb[0-9a-f]+").find(String(sdk, Charsets.ISO_8859_1))!!.value
        // Registers a package under the name the SDK looks for, carrying that signature, so the
        // login button finds WeChat installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
        })
    }

    /** Plays WeChat's part: the user agreed, so WeChat starts the app's WXEntryActivity with the code. */
    private fun wechatAnswers(code: String) {
        // A successful auth response carrying the given code. The login flow uses that code to
        // sign in.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }
        // toBundle writes the response fields into the extras, and the token entry is added next
        // to them.
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // send starts an activity in the app's own package. The intent lands in the shadow queue,
        // and nextStarted then picks it up.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        // Building WXEntryActivity from that intent lets it handle the response as if WeChat had
        // delivered it.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted()).setup().get()
        // The tests that follow read the new user right after this returns, so the wait lasts
        // until the entry screen has finished.
        assertTrue(TestApp.waitUntil { entry.isFinishing })
    }

    @Test
    fun mineTabShowsTheTouristAndOpensItsRows() {
        // Puts 3000 bytes in the cache so that the size label has data to show when the tab opens.
        File(app.cacheDir, "mine.tmp").writeBytes(ByteArray(3000))
        val (_, mine) = mineTab()
        val bind = mine.baseBind
        val tourist = NetConstant.getUserinfoBean()!!
        // "1" marks a tourist, and "0" marks a logged-in user in the later tests.
        assertEquals("1", tourist.istourist)
        assertEquals(tourist.nickname, bind.mineName.text.toString())
        assertEquals("点击登录，同步你的习惯与语录", bind.mineInfo.text.toString())
        assertTrue(bind.settingCacheText.text.endsWith("KB"))

        // Each row is paired with the screen it must start. Clicks and nextStarted pops alternate,
        // so every pop matches the row just clicked.
        val rows = listOf(
            bind.set1 to MyYuluActivity::class.java, bind.set2 to CollectYuluActivity::class.java,
            bind.set3 to SignReportActivity::class.java, bind.set4 to ShortcutActivity::class.java,
            bind.set5 to CalendarSetActivity::class.java, bind.set6 to EvaluateActivity::class.java,
            bind.set7 to AboutActivity::class.java, bind.set8 to SetActivity::class.java
        )
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.name, nextStarted().component!!.className)
        }
        // While the user is a tourist, tapping the avatar opens the login dialog instead of a
        // screen.
        bind.mineIcon.performClick()
        TestApp.waitUntil { true }
        assertTrue(loginDialog(mine)!!.isShowing)
    }

    @Test
    fun wechatLoginNeedsTheAgreementAndShowsTheWechatUser() {
        val (_, mine) = mineTab()
        val tourist = NetConstant.getUserinfoBean()!!
        // The name also opens the login dialog while the user is a tourist.
        mine.baseBind.mineName.performClick()
        TestApp.waitUntil { true }
        val dialog = loginDialog(mine)!!
        val loginWx = dialog.findViewById<View>(R.id.loginWx)
        // The agreement box is unchecked, so the click only toasts and the dialog stays open.
        loginWx.performClick()
        assertEquals("请先同意用户协议和隐私政策！", toast())
        assertTrue(dialog.isShowing)

        // WeChat is installed only now, so the first click above could fail only on the agreement.
        installWechat()
        dialog.findViewById<CheckBox>(R.id.xieyi).isChecked = true
        loginWx.performClick()
        // The intent the SDK started toward WeChat. Its extras rebuild the SendAuth request, which
        // lets the test check the requested scope.
        val request = nextStarted()
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", SendAuth.Req(request.extras).scope)

        wechatAnswers("code-44")
        val user = NetConstant.getUserinfoBean()!!
        // After WeChat answers, the cached user is no longer a tourist but keeps the tourist's id.
        // The login attaches to the existing account instead of creating a new one.
        assertEquals("0", user.istourist)
        assertTrue(user.nickname.startsWith("微信用户"))
        assertEquals(tourist.id, user.id)
        assertEquals(user.nickname, mine.baseBind.mineName.text.toString())
        assertEquals("ID：${user.id}", mine.baseBind.mineInfo.text.toString())
        // The server's own init call returns the same nickname, so the login is stored on the
        // server and not only in the cache.
        assertEquals(user.nickname, HttpMain.init().blockingFirst().data.user.nickname)
        TestApp.waitUntil { true }
        // The dialog has closed. Tapping the name again as a logged-in user opens none.
        assertNull(loginDialog(mine))
        mine.baseBind.mineName.performClick()
        TestApp.waitUntil { true }
        assertNull(loginDialog(mine))
    }

    @Test
    fun loginAskedForByTheHomeAddButtonOpensTheSayingEditorOnReturn() {
        // The tourist is awaited the same way mineTab does, but the test stays on the home tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(TestApp.waitUntil { NetConstant.getUserinfoBean() != null })
        val home = main.get().homefragment!!
        home.baseBind.homeAdd.performClick()
        TestApp.waitUntil { true }
        // The home add button, pressed by a tourist, opens LoginAddDialog rather than the editor.
        val dialog = (home.childFragmentManager.findFragmentByTag(LoginAddDialog::class.java.name) as LoginAddDialog).requireDialog()
        assertEquals("登录后即可发表我的语录", dialog.findViewById<TextView>(R.id.info).text.toString())
        installWechat()
        dialog.findViewById<CheckBox>(R.id.xieyi).isChecked = true
        dialog.findViewById<View>(R.id.loginWx).performClick()
        assertEquals("com.tencent.mm", nextStarted().component!!.packageName)
        // The pause and resume bracket the WeChat round trip, as when the user leaves for WeChat
        // and comes back. The editor is expected only after resume.
        main.pause()
        wechatAnswers("code-add")
        main.resume()
        assertEquals(AddYuluActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun logOutFallsBackToANewTouristAndWechatFindsTheOldAccount() {
        // Logs in through WXEntryActivity alone, without opening any dialog first.
        wechatAnswers("code-45")
        val wechat = NetConstant.getUserinfoBean()!!
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // The zhuxiao row is shown only to a logged-in user.
        assertEquals(View.VISIBLE, set.baseBind.zhuxiao.visibility)
        // aboutExit asks for confirmation. The negative button of that alert carries out the
        // logout here.
        set.baseBind.aboutExit.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(TestApp.waitUntil { set.isFinishing })
        val tourist = NetConstant.getUserinfoBean()!!
        assertEquals("1", tourist.istourist)
        // The logout leaves a new tourist with a fresh id, not the old account.
        assertNotEquals(wechat.id, tourist.id)

        val again = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // For a tourist, SetActivity hides both the zhuxiao and the exit rows.
        assertEquals(View.GONE, again.baseBind.zhuxiao.visibility)
        assertEquals(View.GONE, again.baseBind.aboutExit.visibility)

        // The same code signs in to the earlier account again, both in the cache and on the
        // server.
        wechatAnswers("code-45")
        assertEquals(wechat.id, NetConstant.getUserinfoBean()!!.id)
        assertEquals(wechat.id, HttpMain.init().blockingFirst().data.user.id)
    }

    @Test
    fun deletingTheAccountNeedsTenCharactersAndForgetsTheUser() {
        wechatAnswers("code-46")
        val wechat = NetConstant.getUserinfoBean()!!
        Robolectric.buildActivity(SetActivity::class.java).setup().get().baseBind.zhuxiao.performClick()
        val zhuxiao = Robolectric.buildActivity(ZhuxiaoActivity::class.java, nextStarted()).setup().get()
        val dialogTag = ZhuxiaoDialog::class.java.name
        // Nine characters, shown as "9/200", are one short of the ten needed. So commit only
        // toasts and opens no dialog.
        zhuxiao.baseBind.edMark.setText("不想再用了谢谢你们")
        assertEquals("9/200", zhuxiao.baseBind.num.text.toString())
        zhuxiao.baseBind.commit.performClick()
        TestApp.waitUntil { true }
        assertEquals("请输入注销原因，不少于10个字", toast())
        assertNull(zhuxiao.supportFragmentManager.findFragmentByTag(dialogTag))

        // Eleven characters pass the minimum, so commit opens ZhuxiaoDialog, and its commit button
        // confirms.
        zhuxiao.baseBind.edMark.setText("不再使用这个应用了谢谢")
        zhuxiao.baseBind.commit.performClick()
        TestApp.waitUntil { true }
        (zhuxiao.supportFragmentManager.findFragmentByTag(dialogTag) as ZhuxiaoDialog)
            .requireDialog().findViewById<View>(R.id.commit).performClick()
        // Waits until the cached user is replaced, which happens once the server has dropped the
        // account.
        assertTrue(TestApp.waitUntil { NetConstant.getUserinfoBean()!!.id != wechat.id })
        // The app returns to MainActivity as a tourist.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("1", NetConstant.getUserinfoBean()!!.istourist)

        // The same WeChat account now signs in as a new account: the server kept nothing of it.
        wechatAnswers("code-46")
        assertEquals("0", NetConstant.getUserinfoBean()!!.istourist)
        assertNotEquals(wechat.id, NetConstant.getUserinfoBean()!!.id)
    }

    @Test
    fun vibrationSwitchIsKeptAndCheckInsFollowIt() {
        // The shadow reports whether the vibrator is running after UiUtil.toVibrate.
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        val set = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // Vibration is on by default.
        assertTrue(set.baseBind.switchVibrate.isChecked)
        // Switching it off is stored right away, so toVibrate does nothing.
        set.baseBind.switchVibrate.performClick()
        UiUtil.toVibrate(app)
        assertFalse(vibrator.isVibrating)

        // A new SetActivity reads the stored value, which shows that the switch persists beyond
        // the first screen.
        val again = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertFalse(again.baseBind.switchVibrate.isChecked)
        // Switching it on again makes toVibrate run the vibrator.
        again.baseBind.switchVibrate.performClick()
        UiUtil.toVibrate(app)
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun clearingTheCacheEmptiesItAndTheMineTabShowsTheNewSize() {
        // The file sits in a subdirectory, so clearing has to reach nested files.
        File(app.cacheDir, "img").mkdirs()
        File(app.cacheDir, "img/a.tmp").writeBytes(ByteArray(5000))
        val (main, mine) = mineTab()
        val before = mine.baseBind.settingCacheText.text.toString()
        // "0.0B" is the label for an empty cache, so any other text means the file was counted.
        assertNotEquals("0.0B", before)
        mine.baseBind.set8.performClick()
        val set = Robolectric.buildActivity(SetActivity::class.java, nextStarted()).setup().get()
        // SetActivity reports the same size as the Mine tab.
        assertEquals(before, set.baseBind.settingCacheText.text.toString())
        set.baseBind.settingCache.performClick()
        assertEquals("缓存已清空", toast())
        assertEquals("0.0B", set.baseBind.settingCacheText.text.toString())
        // Counts files at every depth of the cache. Empty directories may remain and are not
        // counted.
        assertEquals(0, app.cacheDir.walk().count { it.isFile })

        // Pausing and resuming makes the Mine tab measure the cache again and show the new size.
        main.pause().resume()
        assertEquals("0.0B", mine.baseBind.settingCacheText.text.toString())
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePolicies() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("关于我们", about.titleBar.centerTextView.text.toString())
        assertEquals("1.0.0", about.baseBind.versionCode.text.toString())
        assertEquals("打卡签到 1.0.0", about.baseBind.info.text.toString())
        about.baseBind.policy.performClick()
        val policy = nextStarted()
        // The policy intent carries the title and url extras that WebViewCommonActivity reads.
        assertEquals("隐私政策", policy.getStringExtra("title"))
        assertEquals(NetConstant.privacy, policy.getStringExtra("url"))
        about.baseBind.xieyi.performClick()
        assertEquals(NetConstant.agreement, nextStarted().getStringExtra("url"))
    }

    /** Opens the page the way the app does and reads what the WebView was given. */
    private fun page(intent: Intent, title: String) {
        // Builds the web screen from the same intent the app produced, so title and url come from
        // its extras.
        val web = Robolectric.buildActivity(WebViewCommonActivity::class.java, intent).setup().get()
        assertEquals(title, web.titleBar.centerTextView.text.toString())
        // The shadow WebView records the last url it was told to load.
        val url = shadowOf(web.baseBind.webView).lastLoadedUrl
        assertEquals(intent.getStringExtra("url"), url)
        // The WebView's first child is treated as the progress bar.
        val bar = web.baseBind.webView.getChildAt(0)
        // At 40 percent the bar is visible, and at 100 it is hidden.
        shadowOf(web.baseBind.webView).webChromeClient!!.onProgressChanged(web.baseBind.webView, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        shadowOf(web.baseBind.webView).webChromeClient!!.onProgressChanged(web.baseBind.webView, 100)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun agreementPrivacyAndWidgetHelpPagesComeFromTheServer() {
        val (_, mine) = mineTab()
        mine.baseBind.mineName.performClick()
        TestApp.waitUntil { true }
        val links = loginDialog(mine)!!.findViewById<TextView>(R.id.xieyiText)
        // The spans are listed in text order. The first one opens the agreement and the second
        // opens the privacy policy.
        val spans = (links.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans[0].onClick(links)
        page(nextStarted(), "用户协议")
        spans[1].onClick(links)
        page(nextStarted(), "隐私政策")

        val shortcut = Robolectric.buildActivity(ShortcutActivity::class.java).setup().get()
        // The help page opens from the image on the right of the title bar.
        shortcut.titleBar.rightImage.performClick()
        page(nextStarted(), "如何添加组件")
    }

    @Test
    fun backPressesInvitePraiseOnCounts2And7And12UntilAccepted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reading the private field by reflection lets each press zero it beforehand. Two quick
        // back presses exit MainActivity, and the zeroing keeps the presses from pairing up.
        val lastPress = MainActivity::class.java.getDeclaredField("mBackPressed").apply { isAccessible = true }
        fun press(): PraiseDialog? {
            lastPress.setLong(main, 0)
            main.onBackPressed()
            TestApp.waitUntil { true }
            return main.supportFragmentManager.findFragmentByTag(PraiseDialog::class.java.name) as PraiseDialog?
        }
        // Presses 1 to 12, dismissing any prompt so counting continues. The prompt comes on
        // presses 2, 7 and 12, which is every fifth press after the second.
        val shown = (1..12).filter { n ->
            val praise = press()
            praise?.dismissDialog()
            praise != null
        }
        assertEquals(listOf(2, 7, 12), shown)
        assertFalse(main.isFinishing)

        // Presses 13 to 16 show nothing, and press 17 shows the prompt again. Its next button
        // opens the market and records the rating.
        repeat(4) { assertNull(press()) }
        press()!!.requireDialog().findViewById<View>(R.id.next).performClick()
        val market = nextStarted()
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=${app.packageName}", market.dataString)
        assertTrue(app.getSharedPreferences("good_opinion", Context.MODE_PRIVATE).getBoolean("good", false))
        TestApp.waitUntil { true }
        // Once the preference is set, presses 18 to 27 never prompt, even at 22 and 27, which fit
        // the earlier pattern.
        assertEquals(emptyList<Int>(), (18..27).filter { press() != null })
    }

    @Test
    fun rateScreenLabelsTheStarsThenOpensTheMarketAndRecordsTheRating() {
        val (_, mine) = mineTab()
        mine.baseBind.set6.performClick()
        val rate = Robolectric.buildActivity(EvaluateActivity::class.java, nextStarted()).setup().get()
        TestApp.waitUntil { true }
        val star = rate.baseBind.star
        // Touches the centre of each fifth of the star bar. For i = 0, x = width / 5 × 0.5, the
        // middle of the first star, which reads "不好".
        val labels = (0..4).map { i ->
            val x = star.width / 5f * (i + 0.5f)
            star.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 5f, 0))
            rate.baseBind.starText.text.toString()
        }
        assertEquals(listOf("不好", "还行", "好", "很好", "非常好"), labels)

        // Cleared first, so the wait below can pass only if commit sets the flag.
        NewHomeFragment.needUpdate = false
        rate.baseBind.commit.performClick()
        assertEquals("market://details?id=${app.packageName}", nextStarted().dataString)
        assertTrue(TestApp.waitUntil { NewHomeFragment.needUpdate })
    }
}
