/*
 * Exercises the app's home-screen widget flows under Robolectric: the template gallery reached
 * from the mine tab, the editor with its habit picker, widgets dropped through the shadow
 * AppWidgetManager and bound by tapping their placeholder, redraws after check-ins and system
 * broadcasts, and removal. Habits are created and signed in through HttpMain calls that block
 * until the reply. Widget state is checked in two places: the LitePal AppWidgetBean row keyed by
 * appWidgetId, and the view the shadow manager keeps for that id. Each test begins with a
 * logged-in MainActivity, and steps whose effect arrives later are waited on through
 * TestApp.waitUntil.
 */
package com.brivito.person_qq_sign

import android.app.Activity
import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.AddTargetActivity
import com.brivito.person_qq_sign.ui.activity.SplashActivity
import com.brivito.person_qq_sign.ui.desktop.AppWidgetBean
import com.brivito.person_qq_sign.ui.desktop.SelWidgetTargetDialog
import com.brivito.person_qq_sign.ui.desktop.ShortcutActivity
import com.brivito.person_qq_sign.ui.desktop.ShortcutPermissionDialog
import com.brivito.person_qq_sign.ui.desktop.WeatherAppWidget2
import com.brivito.person_qq_sign.ui.desktop.WeatherAppWidget3
import com.brivito.person_qq_sign.ui.desktop.WidgetBindActivity
import com.brivito.person_qq_sign.ui.desktop.WidgetEditActivity
import com.brivito.person_qq_sign.ui.desktop.WidgetEditActivity.WidgetTarget
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.time.LocalDate

/** J37–J42: the widget gallery, the editor, widgets placed from the launcher, drawing, taps, removal. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    /**
     * Getters, so each use looks up the application context and its AppWidgetManager anew instead
     * of holding one from construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val mgr get() = AppWidgetManager.getInstance(app)
    /**
     * JUnit builds a fresh instance per test, so each test reads the date once and uses it for
     * habit dates, sign-ins and the week slot expected on the type 5 widget.
     */
    private val today = LocalDate.now()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestApp.startServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A test stops here if login never completes, so every test goes on from a logged-in
        // state.
        assertTrue(TestApp.waitUntil { NetConstant.isLogin() })
    }

    /** Lets late replies land in this test, whose widget ids they are for. */
    @After
    fun settle() {
        // A fixed 300 ms window; the condition is only the clock, so the boolean result is
        // ignored.
        val end = System.currentTimeMillis() + 300
        TestApp.waitUntil { System.currentTimeMillis() > end }
    }

    /** A daily habit saved through the app's own request; its id from the progress list. */
    private fun newHabit(name: String): String {
        // Creates a habit running from today to 30 days later on all seven day codes, so today
        // falls inside it; the call blocks until the reply.
        HttpMain.do_targetHabit(hashMapOf<String, Any>("icon" to "icon_classify1", "name" to name, "begintime" to today.toString(),
            "endtime" to today.plusDays(30).toString(), "daynum" to 1, "isweekday" to 0, "repeatdays" to "1,2,3,4,5,6,0",
            "isremind" to "0", "remindtimes" to "", "remark" to "")).blockingFirst()
        // The id is found by name in the progress list: first throws NoSuchElementException when
        // no habit has that name and takes the earliest match otherwise, so names within a test
        // are kept distinct.
        return HttpMain.get_process(0).blockingFirst().data.list.first { it.name == name }.id
    }

    /**
     * Signs the habit in for today's date over HTTP, with no screen involved, blocking for the
     * reply.
     */
    private fun signIn(id: String) = HttpMain.do_targetlogs(id, today.toString()).blockingFirst()

    private fun <T : Activity> started(cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow queue, so each call consumes the
        // next started screen; an empty queue gives null and the next line then throws.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // The screen is built from that very intent, so it receives the extras the app put on it.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun RecyclerView.row(position: Int): View {
        // Measures the list at exactly 1080 px wide and up to 8000 px high, then lays it out, so
        // view holders exist for rows inside that height; a row outside it has no holder and the
        // !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads one text per adapter item, in adapter order, from the view with that id in each row.
     */
    private fun RecyclerView.names(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    /**
     * The view the shadow manager keeps for a widget id; later updates to that widget change it,
     * so it shows the latest drawing.
     */
    private fun view(id: Int): View = shadowOf(mgr).getViewFor(id)
    private fun text(id: Int, v: Int) = view(id).findViewById<TextView>(v).text.toString()
    /**
     * createdFromResId is the drawable resource the image was set from, compared with R.drawable
     * ids in the tests.
     */
    private fun icon(id: Int, v: Int) = shadowOf(view(id).findViewById<ImageView>(v).drawable).createdFromResId
    /**
     * Collects every TextView text under a view depth-first, for labels whose view id the tests
     * don't name.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single throws unless exactly one row has this widget id, so each check also asserts that the
     * id has one row.
     */
    private fun row(id: Int) = LitePal.where("appWidgetId = ?", id.toString()).find(AppWidgetBean::class.java).single()
    /**
     * extraInfo holds the chosen habits as a JSON list; this returns their names in stored order.
     */
    private fun names(bean: AppWidgetBean) = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java).map { it.name }

    /** Mine → 桌面组件. */
    private fun gallery(): ShortcutActivity {
        // homeBtn4 switches to the mine tab; the wait's result is ignored, and the !! on the next
        // line fails if the fragment never appeared.
        main.baseBind.homeBtn4.performClick()
        TestApp.waitUntil { main.minefragment?.isVisible == true }
        main.minefragment!!.baseBind.set4.performClick()
        return started(ShortcutActivity::class.java)
    }

    /** 选择习惯 in the editor: taps the rows at [positions] and commits when the count is full. */
    private fun pick(edit: WidgetEditActivity, vararg positions: Int): DialogFragment {
        edit.baseBind.addTarget.performClick()
        // The picker opens as a dialog fragment, so it is found in the editor's fragment manager
        // once it attaches.
        TestApp.waitUntil { edit.supportFragmentManager.fragments.any { it is SelWidgetTargetDialog } }
        val dialog = edit.supportFragmentManager.fragments.first { it is SelWidgetTargetDialog } as DialogFragment
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.recView)
        // The rows arrive later, and the taps below need them laid out.
        assertTrue(TestApp.waitUntil { list.adapter!!.itemCount > 0 })
        // Positions index the picker's list; in j38, positions 0, 1 and 3 give the first, second
        // and fourth habits created.
        positions.forEach { list.row(it).performClick() }
        val commit = dialog.requireDialog().findViewById<View>(R.id.commit)
        // Commit stays disabled until enough habits are picked, so a call with too few taps leaves
        // the dialog open for the caller to go on, as the refusal test does.
        if (commit.isEnabled) commit.performClick()
        return dialog
    }

    /** The launcher drops a widget from its picker: the provider gets the system update for a new id. */
    private fun drop(provider: Class<out AppWidgetProvider>): Int =
        shadowOf(mgr).createWidget(provider, if (provider == WeatherAppWidget2::class.java) R.layout.appwidget_type_4x2 else R.layout.appwidget_type_2x2)

    /** A dropped widget set up from its placeholder: bind screen → template [index] → habits → 保存. */
    private fun placed(provider: Class<out AppWidgetProvider>, index: Int, vararg habits: Int): Int {
        val id = drop(provider)
        // A dropped widget shows its placeholder; tapping its root layout opens the bind screen.
        view(id).findViewById<View>(R.id.appwidget_layout).performClick()
        val bind = started(WidgetBindActivity::class.java)
        // index picks the template row; the bind button in that row opens the editor.
        bind.baseBind.recView.row(index).findViewById<View>(R.id.bind).performClick()
        val edit = started(WidgetEditActivity::class.java)
        // With no positions, the editor is saved without picking habits.
        if (habits.isNotEmpty()) pick(edit, *habits)
        edit.baseBind.commit.performClick()
        // Saving finishes the editor and the bind screen behind it.
        assertTrue(TestApp.waitUntil { edit.isFinishing })
        assertTrue(bind.isFinishing)
        return id
    }

    /** What the system sends a provider (to that receiver alone): an update for its ids, or the removal of one. */
    private fun system(provider: Class<out AppWidgetProvider>, action: String, id: Int) {
        val intent = Intent(action).setComponent(ComponentName(app, provider))
        // AppWidgetProvider reads the id array for an update and a single id for a deletion; a
        // disable carries no id that it uses.
        if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        else intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // onReceive runs directly on a fresh provider instance on this thread, not through the
        // broadcast queue.
        provider.getDeclaredConstructor().newInstance().onReceive(app, intent)
        TestApp.waitUntil { true }
    }

    @Test
    fun j37GalleryListsSmallAndMediumTemplatesAndOpensTheEditor() {
        val gallery = gallery()
        // The gallery's small list names four templates in this order; the medium list also holds
        // four.
        assertEquals(listOf("习惯清单", "今日进度", "坚持天数", "打卡提醒"), gallery.baseBind.recView1.names(R.id.name))
        assertEquals(4, gallery.baseBind.recView2.adapter!!.itemCount)
        gallery.baseBind.recView2.row(1).performClick()
        val edit = started(WidgetEditActivity::class.java)
        assertEquals("今日概览-今日进度与三个习惯", edit.baseBind.titleText.text.toString())
        val bean = edit.intent.getParcelableExtra<AppWidgetBean>("bean")!!
        // Opened from the gallery, the bean has widget id 0, as no widget exists yet, along with
        // the template's type, size and default image.
        assertEquals(listOf(0, 6, "4X2", "img_widget_bk6"), listOf(bean.appWidgetId, bean.type, bean.size, bean.defaultImg))
    }

    @Test
    fun j38PinningATypeOneWidgetStoresItsHabitsAndTheWidgetShowsThem() {
        // This earlier widget sits as a placeholder while the pin is pending, to check that its
        // update does not take the new template.
        val old = drop(WeatherAppWidget3::class.java)
        listOf("跑步", "读书", "早起").forEach { newHabit(it) }
        // Only the fourth habit is signed in, so the third picked row should show the done mark
        // and the others the open one.
        signIn(newHabit("冥想"))
        gallery().baseBind.recView1.row(0).performClick()
        val edit = started(WidgetEditActivity::class.java)
        val dialog = pick(edit, 0, 1, 3)
        // The title counts picks against the limit of three.
        assertEquals("选择习惯打卡(3/3)", dialog.requireDialog().findViewById<TextView>(R.id.title).text.toString())
        // The preview's reply dismisses the progress, so it must be in before the pin starts.
        assertTrue(TestApp.waitUntil { edit.widgetView!!.findViewById<ImageView>(R.id.sel3).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.icon_widget6 })
        assertEquals("读书", edit.widgetView!!.findViewById<TextView>(R.id.name2).text.toString())

        // Lets the shadow manager accept requestPinAppWidget; the refusal test turns this off.
        shadowOf(mgr).setRequestPinAppWidgetSupported(true)
        edit.baseBind.commit.performClick()
        // An update for a widget placed before leaves the pending one to the new widget.
        system(WeatherAppWidget3::class.java, AppWidgetManager.ACTION_APPWIDGET_UPDATE, old)
        // The earlier widget's row keeps type -1, the placeholder type, after its update.
        assertEquals(-1, row(old).type)
        // The launcher accepted the pin: the system sends the provider its update.
        val id = mgr.getAppWidgetIds(ComponentName(app, WeatherAppWidget3::class.java)).single { it != old }
        // The update for the new id completes the pin and finishes the editor.
        system(WeatherAppWidget3::class.java, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        assertTrue(edit.isFinishing)
        // Advances the main looper 200 ms so that tasks posted for that window, such as the
        // success toast, run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("桌面组件添加成功", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // Stored in pick order: positions 0, 1 and 3.
        assertEquals(listOf("跑步", "读书", "冥想"), names(row(id)))
        assertTrue(HnPrefUtils.getBoolean("WIDGET_HAS", false))
        assertTrue(TestApp.waitUntil { icon(id, R.id.sel3) == R.drawable.icon_widget6 })
        // icon_widget7 marks a habit not yet signed in today, and icon_widget6 a signed one.
        assertEquals(R.drawable.icon_widget7, icon(id, R.id.sel2))
        assertEquals(listOf("跑步", "读书", "冥想"), listOf(R.id.name1, R.id.name2, R.id.name3).map { text(id, it) })
        // The template kept statically for the pending pin is cleared once the pin completes.
        assertNull(ShortcutActivity.nowAppWidgetBean)
    }

    @Test
    fun j38EditorRefusesMissingHabitsTooManyPicksAndAnUnsupportedOrBarredLauncher() {
        listOf("跑步", "读书", "早起", "喝水").forEach { newHabit(it) }
        gallery().baseBind.recView1.row(0).performClick()
        val edit = started(WidgetEditActivity::class.java)
        // Saving with no habits picked is refused with a toast.
        edit.baseBind.commit.performClick()
        assertEquals("请先选择习惯！", ShadowToast.getTextOfLatestToast())

        // Two picks are one short of three, so commit stays disabled.
        val dialog = pick(edit, 0, 1)
        val commit = dialog.requireDialog().findViewById<View>(R.id.commit)
        assertFalse(commit.isEnabled)
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.recView)
        list.row(2).performClick()
        assertTrue(commit.isEnabled)
        // A fourth tap beyond the limit is refused, and the count stays at 3/3.
        list.row(3).performClick()
        assertEquals("超过选择上限！", ShadowToast.getTextOfLatestToast())
        assertEquals("选择习惯打卡(3/3)", dialog.requireDialog().findViewById<TextView>(R.id.title).text.toString())
        commit.performClick()
        TestApp.waitUntil { true }

        // With pinning unsupported, the editor refuses and no widget row is written.
        shadowOf(mgr).setRequestPinAppWidgetSupported(false)
        edit.baseBind.commit.performClick()
        assertEquals("抱歉哈,系统不支持", ShadowToast.getTextOfLatestToast())
        assertEquals(0, LitePal.count(AppWidgetBean::class.java))

        // MIUI with the home-screen shortcut permission turned off: the dialog leads to its settings page.
        val maker = Build.MANUFACTURER
        // Build.MANUFACTURER is a static final field, so it is set through reflection and restored
        // in the finally block for the tests that follow.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        try {
            // Marks that app op as MODE_IGNORED for this app's uid and package, so the editor
            // shows ShortcutPermissionDialog instead of pinning.
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(10017, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
            edit.baseBind.commit.performClick()
            TestApp.waitUntil { true }
            val permission = edit.supportFragmentManager.fragments.first { it is ShortcutPermissionDialog } as DialogFragment
            permission.requireDialog().findViewById<View>(R.id.commit).performClick()
            // The dialog's commit starts the permission settings screen, identified by its intent
            // action.
            assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(app).nextStartedActivity.action)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
        }
    }

    /**
     * 背景 slot 0 → the album (Robolectric answers with [picture]) → the app's crop screen → 确定; waits
     * for the week figures the preview then fetches again (a type 8 editor).
     */
    private fun ownPicture(edit: WidgetEditActivity, picture: java.io.File): String {
        // Slot 0 of the background list opens the album.
        edit.baseBind.recBk.row(0).performClick()
        // The album and crop screens are started for a result; the shadow hands back the request
        // so its answer can be fed in.
        val album = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)
        // Answers the album with the test picture as a file Uri.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        val cropIntent = shadowOf(edit).nextStartedActivityForResult.intent
        val width = com.brivito.person_qq_sign.common.util.ScreenUtils.getScreenWidth(edit)
        // The crop size is the screen width by that width times 0.46875, truncated: a 1080 px
        // screen gives 1080 by 506, since 1080 × 0.46875 = 506.25.
        assertEquals(listOf(width, (width * 0.46875f).toInt()), listOf(cropIntent.getIntExtra("width", 0), cropIntent.getIntExtra("height", 0)))
        // The crop screen is built from the editor's own request intent.
        val crop = Robolectric.buildActivity(com.brivito.person_qq_sign.ui.activity.yulu.CropActivity::class.java, cropIntent).setup().get()
        TestApp.waitUntil { true }
        // The title bar's right text confirms the crop and finishes the screen with its result.
        crop.titleBar.rightTextView.performClick()
        assertTrue(crop.isFinishing)
        val result = shadowOf(crop).resultIntent
        val figure = edit.widgetView!!.findViewById<TextView>(R.id.num2)
        // Clears the week figure so the wait below passes only after the preview has fetched it
        // again.
        figure.text = ""
        // Replays the crop screen's result code and intent to the editor as the answer to its
        // request.
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).resultCode, result)
        assertTrue(TestApp.waitUntil { figure.text.isNotEmpty() })
        // imgPath is the saved crop file; the tests check whether it survives.
        return result.getStringExtra("imgPath")!!
    }

    @Test
    fun j38OwnPictureBecomesTheBackgroundAndTheReplacedOneIsDeleted() {
        // A 300 × 200 PNG in the cache dir serves as the album's picture.
        val picture = java.io.File(app.cacheDir, "photo.png")
        android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        // A medium widget bound to template row 3 with no habits.
        val id = placed(WeatherAppWidget2::class.java, 3)
        view(id).findViewById<View>(R.id.set).performClick()
        val edit = started(WidgetEditActivity::class.java)
        val first = ownPicture(edit, picture)
        // The preview shows the cropped picture as a bitmap once it loads.
        assertTrue(TestApp.waitUntil { edit.widgetView!!.findViewById<ImageView>(R.id.img_bk).drawable is android.graphics.drawable.BitmapDrawable })
        edit.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { edit.isFinishing })
        // bkIndex 0 is the own-picture slot, and customImg is the file path returned by the crop.
        assertEquals(listOf(0, first), row(id).let { listOf(it.bkIndex, it.customImg) })
        // On the widget, the background is a bitmap not made from a resource, so createdFromResId
        // is -1.
        assertTrue(TestApp.waitUntil { (view(id).findViewById<ImageView>(R.id.img_bk).drawable as? android.graphics.drawable.BitmapDrawable)?.let { shadowOf(it).createdFromResId == -1 } == true })

        view(id).findViewById<View>(R.id.set).performClick()
        val again = started(WidgetEditActivity::class.java)
        val second = ownPicture(again, picture)
        again.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { again.isFinishing })
        // Saving a second picture deletes the file of the one it replaces.
        assertFalse(java.io.File(first).exists())
        assertEquals(second, row(id).customImg)

        // A picture cropped but not saved goes with the screen.
        view(id).findViewById<View>(R.id.set).performClick()
        // The controller is kept so the screen can be taken through destroy.
        val third = Robolectric.buildActivity(WidgetEditActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val unsaved = ownPicture(third.get(), picture)
        third.get().baseBind.back.performClick()
        third.pause().stop().destroy()
        // The crop left unsaved is deleted when the editor goes; the saved one stays.
        assertFalse(java.io.File(unsaved).exists())
        assertTrue(java.io.File(second).exists())
    }

    @Test
    fun j39WidgetDroppedFromTheLauncherAsksToBeSetUpThenSavesItsTemplate() {
        val id = drop(WeatherAppWidget2::class.java)
        // A newly dropped widget gets a row at once: type -1 until it is bound, and the size of
        // its provider.
        assertEquals(listOf(-1, "4X2"), row(id).let { listOf(it.type, it.size) })
        assertTrue("点击绑定组件" in texts(view(id)))
        assertTrue(HnPrefUtils.getBoolean("WIDGET_HAS", false))

        view(id).findViewById<View>(R.id.appwidget_layout).performClick()
        val bind = started(WidgetBindActivity::class.java)
        assertEquals("中号桌面组件", bind.titleBar.centerTextView.text.toString())
        // The medium bind list names the four medium templates in this order; row 3 is the last.
        assertEquals(listOf("周打卡", "今日概览", "今日日签", "本周统计"), bind.baseBind.recView.names(R.id.type))
        bind.baseBind.recView.row(3).findViewById<View>(R.id.bind).performClick()
        val edit = started(WidgetEditActivity::class.java)
        edit.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { edit.isFinishing })
        assertTrue(bind.isFinishing)
        // Saving stores the template's type 8 and its name on the widget's row.
        assertEquals(listOf(8, "本周统计-本周坚持与完成情况"), row(id).let { listOf(it.type, it.name) })
        assertTrue("本周打卡" in texts(view(id)))
        // no text colour was chosen: the template's dark background keeps the layout's light text
        assertEquals(Color.WHITE, view(id).findViewById<TextView>(R.id.text1).currentTextColor)
    }

    @Test
    fun j40WidgetRedrawsAfterACheckInAnEditASystemUpdateAndAnAppStart() {
        val run = newHabit("跑步")
        val read = newHabit("读书")
        val rise = newHabit("早起")
        // A small widget on template 0 showing the three habits.
        val id = placed(WeatherAppWidget3::class.java, 0, 0, 1, 2)
        assertEquals("跑步", text(id, R.id.name1))

        // Check-in from the habit tab.
        main.baseBind.homeBtn2.performClick()
        val home = main.homefragment1!!
        // Waits for the habit tab's list to reach four items before looking up rows.
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.size == 4 })
        // Finds the running habit's index and lays the list out on the way, so getViewByPosition
        // has a view for it; also returns the index.
        val pos = { home.homeTargetAdapter.data.indexOfFirst { it.id == run }.also { home.baseBind.recView.row(it) } }
        // The progress bar tap checks the habit in from the tab.
        home.homeTargetAdapter.getViewByPosition(pos(), R.id.probar)!!.performClick()
        assertTrue(TestApp.waitUntil { icon(id, R.id.sel1) == R.drawable.icon_widget6 })

        // Renaming the habit in its form renames it on the widget.
        home.homeTargetAdapter.getViewByPosition(pos(), R.id.edit)!!.performClick()
        val form = started(AddTargetActivity::class.java)
        // Waits until the form has filled in the current name before replacing it.
        TestApp.waitUntil { form.baseBind.edName.text.isNotEmpty() }
        form.baseBind.edName.setText("晨跑")
        form.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { text(id, R.id.name1) == "晨跑" })
        // The rename reaches the stored list too, in the same position.
        assertEquals(listOf("晨跑", "读书", "早起"), names(row(id)))

        // A sign-in over HTTP alone; the provider update that follows redraws the widget.
        signIn(read)
        system(WeatherAppWidget3::class.java, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
        assertTrue(TestApp.waitUntil { icon(id, R.id.sel2) == R.drawable.icon_widget6 })

        signIn(rise)
        // A fresh MainActivity start redraws the widget with the third sign-in.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(TestApp.waitUntil { icon(id, R.id.sel3) == R.drawable.icon_widget6 })
        // The rename kept the target's id: the first stored target is still the running habit.
        assertEquals(run, GsonUtil.paraListJson(row(id).extraInfo, WidgetTarget::class.java)[0].id)
    }

    /** One widget per type (0: none) with the habits the editor would store for it. */
    private fun widgets(habits: Map<Int, List<String>>): Map<Int, Int> = habits.mapValues { (type, ids) ->
        val id = drop(if (type in 5..8) WeatherAppWidget2::class.java else WeatherAppWidget3::class.java)
        // The row that drop created for the widget, rewritten here as the editor would store it.
        val bean = row(id)
        bean.type = type
        bean.bkImg = "img_widget_bk1"
        // An empty habit list is stored as an empty string; otherwise each target is built from
        // the habit id, given for its first two arguments.
        bean.extraInfo = if (ids.isEmpty()) "" else GsonUtil.returnJson(ids.map { WidgetTarget(it, it, "icon_classify1") })
        // Updates the row that has this widget id.
        bean.saveOrUpdate("appWidgetId = ?", id.toString())
        id
    }

    @Test
    fun j40EachTypeDrawsItsDayAndWeekFiguresAndRefreshesOnlyWhenConcerned() {
        val a = newHabit("跑步")
        val b = newHabit("读书")
        val c = newHabit("早起")
        val d = newHabit("喝水")
        signIn(a)
        // Types 5 to 8 go on medium widgets and the rest on small ones, as widgets chooses the
        // provider; type 0 keeps the placeholder.
        val w = widgets(mapOf(1 to listOf(a, b, c), 2 to listOf(), 3 to listOf(a), 4 to listOf(b), 5 to listOf(a, b, c),
            6 to listOf(a, b, c), 7 to listOf(a, b, c, d), 8 to listOf(), 0 to listOf()))
        // Redraw with -1: the single wait below checks a figure from every type, so all of them
        // are expected to redraw.
        WidgetUtil.updateWidget(-1)
        assertTrue(TestApp.waitUntil {
            text(w[2]!!, R.id.rate) == "25%" && text(w[6]!!, R.id.rate) == "33%" && text(w[3]!!, R.id.num) == "1" && text(w[8]!!, R.id.num3) == "1"
                && text(w[4]!!, R.id.num) == "已经坚持0天" && view(w[5]!!).findViewById<ViewGroup>(R.id.laySign2).childCount == 1
                && view(w[7]!!).findViewById<ImageView>(R.id.layContent).drawable != null
        })

        // Only habit a is signed in. Type 2 lists no habits and shows 25%, 1 and 3, which is one
        // of all four habits done and three left; type 6 lists three habits and shows 33%, 1 and
        // 2, which is one of three done.
        assertEquals(listOf("25%", "1", "3"), listOf(R.id.rate, R.id.num1, R.id.num2).map { text(w[2]!!, it) })
        assertEquals(R.drawable.icon_widget3, icon(w[2]!!, R.id.img))
        assertEquals(listOf("33%", "1", "2"), listOf(R.id.rate, R.id.num1, R.id.num2).map { text(w[6]!!, it) })
        assertEquals(listOf(R.drawable.icon_widget6, R.drawable.icon_widget7), listOf(R.id.sel1, R.id.sel2).map { icon(w[6]!!, it) })
        assertEquals(listOf("1", "已打卡"), listOf(R.id.num, R.id.commit).map { text(w[3]!!, it) })
        assertEquals(listOf("已经坚持0天", "立即打卡"), listOf(R.id.num, R.id.commit).map { text(w[4]!!, it) })
        // Week: today's mark for the first habit only, Monday first.
        val weekday = today.dayOfWeek.value - 1
        val weekIds = listOf(R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7)
        val marks = { lay: Int -> weekIds.map { shadowOf(view(w[5]!!).findViewById<ViewGroup>(lay).findViewById<ImageView>(it).drawable).createdFromResId } }
        // The first row is habit a, signed in today, so only today's slot has the done mark; b's
        // row has none.
        assertEquals(List(7) { if (it == weekday) R.drawable.icon_widget9 else R.drawable.icon_widget10 }, marks(R.id.laySign1))
        assertEquals(List(7) { R.drawable.icon_widget10 }, marks(R.id.laySign2))
        assertEquals(listOf("1", "3", "1"), listOf(R.id.num1, R.id.num2, R.id.num3).map { text(w[8]!!, it) })
        assertNotNull(view(w[8]!!).findViewById<ImageView>(R.id.probar).drawable)
        // Type 0 was never bound, so that widget still shows the placeholder text.
        assertTrue("点击绑定组件" in texts(view(w[0]!!)))

        // With everything done the stats widgets show the all-done mark; a plain refresh redraws only them.
        listOf(b, c, d).forEach { signIn(it) }
        // A refresh with no arguments, after every habit is signed in.
        WidgetUtil.updateWidget()
        assertTrue(TestApp.waitUntil { text(w[2]!!, R.id.rate) == "100%" })
        assertEquals(R.drawable.icon_widget8, icon(w[2]!!, R.id.img))
        // Type 4 still shows its earlier text: the plain refresh did not redraw it.
        assertEquals("立即打卡", text(w[4]!!, R.id.commit))
        // Naming habit b with true redraws the widget that shows b, so type 4 now reads as signed.
        WidgetUtil.updateWidget(b, true)
        assertTrue(TestApp.waitUntil { text(w[4]!!, R.id.commit) == "已打卡" })
    }

    @Test
    fun j41TapsOpenTheHabitTabAndTheEditorAndReloadTheFigures() {
        val a = newHabit("跑步")
        val b = newHabit("读书")
        newHabit("早起")
        // A medium widget on template row 1 with the three habits; 3 in num2 is the count of
        // habits still open.
        val id = placed(WeatherAppWidget2::class.java, 1, 0, 1, 2)
        assertTrue(TestApp.waitUntil { text(id, R.id.num2) == "3" })

        signIn(a)
        app.sendBroadcast(Intent("WIDGET_REFRESH").setComponent(ComponentName(app, WeatherAppWidget2::class.java)))
        TestApp.waitUntil { true }
        // The refresh broadcast leaves the figure at 0%; the reload tap next brings 33%, one of
        // three done.
        assertEquals("0%", text(id, R.id.rate))
        view(id).findViewById<View>(R.id.reload).performClick()
        assertTrue(TestApp.waitUntil { text(id, R.id.rate) == "33%" })
        assertEquals(R.drawable.icon_widget6, icon(id, R.id.sel1))

        // Tapping the widget's body opens MainActivity on the habit tab.
        view(id).findViewById<View>(R.id.appwidget_layout).performClick()
        val habit = started(MainActivity::class.java)
        TestApp.waitUntil { true }
        assertTrue(habit.homefragment1!!.isVisible)

        signIn(b)
        view(id).findViewById<View>(R.id.set).performClick()
        val edit = started(WidgetEditActivity::class.java)
        // Opening the editor from set also reloads the widget: 67%, two of three done.
        assertTrue(TestApp.waitUntil { text(id, R.id.rate) == "67%" })
        edit.baseBind.back.performClick()
        assertTrue(edit.isFinishing)
        // Going back from an editor opened by the widget starts SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun j42RemovingWidgetsDropsTheirRowsAndTheLastClearsTheFlag() {
        // One widget of each size, so removing one leaves another behind.
        val small = drop(WeatherAppWidget3::class.java)
        val medium = drop(WeatherAppWidget2::class.java)
        system(WeatherAppWidget2::class.java, AppWidgetManager.ACTION_APPWIDGET_DELETED, medium)
        system(WeatherAppWidget2::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED, medium)
        // Deleting the medium widget drops only its row; the flag stays set while a widget
        // remains.
        assertEquals(listOf(small), LitePal.findAll(AppWidgetBean::class.java).map { it.appWidgetId })
        assertTrue(HnPrefUtils.getBoolean("WIDGET_HAS", false))
        system(WeatherAppWidget3::class.java, AppWidgetManager.ACTION_APPWIDGET_DELETED, small)
        system(WeatherAppWidget3::class.java, AppWidgetManager.ACTION_APPWIDGET_DISABLED, small)
        // Removing the last widget leaves no rows and clears the flag.
        assertEquals(0, LitePal.count(AppWidgetBean::class.java))
        assertFalse(HnPrefUtils.getBoolean("WIDGET_HAS", false))
    }
}
