/*
 * Robolectric tests that drive the real habit screens against a server started in setUp. Each test
 * builds the main screen and waits for login, then seeds data through HttpMain's blocking calls.
 * After that it clicks through views and reads their text, adapters and the calendar provider. Any
 * screen the app starts is rebuilt from its recorded intent and kept in screens, so tearDown can
 * close it. Dialog fragments are found by their class name as tag. Waits go through
 * TestApp.waitUntil, while later advances only the main Looper's clock for the app's click guards.
 */
package com.brivito.person_qq_sign

import android.Manifest
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.Vibrator
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.bean.ClassifyTypeBean
import com.brivito.person_qq_sign.common.bean.SignHistoryBean
import com.brivito.person_qq_sign.common.bean.TargetProgressBean
import com.brivito.person_qq_sign.databinding.LayoutMinefragmentBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.AddCustomClassifyActivity
import com.brivito.person_qq_sign.ui.activity.AddTarget1Activity
import com.brivito.person_qq_sign.ui.activity.AddTargetActivity
import com.brivito.person_qq_sign.ui.activity.CalendarSetActivity
import com.brivito.person_qq_sign.ui.activity.ClassifyActivity
import com.brivito.person_qq_sign.ui.activity.SetActivity
import com.brivito.person_qq_sign.ui.activity.SignHistoryActivity
import com.brivito.person_qq_sign.ui.activity.SignReportActivity
import com.brivito.person_qq_sign.ui.activity.StatisticsActivity
import com.brivito.person_qq_sign.ui.activity.TargetDetailActivity
import com.brivito.person_qq_sign.ui.activity.TargetProcessActivity
import com.brivito.person_qq_sign.ui.dialog.CalendarRemindDialog
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.brivito.person_qq_sign.ui.dialog.MonthDialog
import com.brivito.person_qq_sign.ui.dialog.NameHintDialog
import com.brivito.person_qq_sign.ui.dialog.Sign1Dialog
import com.brivito.person_qq_sign.ui.dialog.SignHintDialog
import com.brivito.person_qq_sign.ui.dialog.SignTimeDialog
import com.brivito.person_qq_sign.ui.dialog.TargetAddDialog
import com.brivito.person_qq_sign.ui.dialog.TargetNumHintDialog
import com.brivito.person_qq_sign.ui.dialog.TargetTypeDialog
import com.brivito.person_qq_sign.ui.dialog.TimeDialog
import com.brivito.person_qq_sign.ui.fragment.Homefragment
import com.brivito.person_qq_sign.ui.fragment.Secondfragment
import com.brivito.person_qq_sign.widget.RoundProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J04–J17: the habit tab and every screen it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class HabitTest {
    /**
     * This is a getter, so each use asks ApplicationProvider again instead of keeping one
     * instance.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * This is fixed when the test instance is created. Every seeded date and every expected date
     * text in a test is derived from it.
     */
    private val today = LocalDate.now()
    private lateinit var main: MainActivity
    /**
     * Every controller built in this test, in the order it was built.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        TestApp.startServer()
        // Calendar access is granted before any screen starts, so reminder code can write events
        // without a prompt. j16 takes it away again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        // Seeding must wait for a logged-in user; the assertion fails if the wait ends without
        // one.
        assertTrue(TestApp.waitUntil { NetConstant.isLogin() })
    }

    /** Closes this test's screens, so none of them hears the next test's messages. */
    @After
    fun tearDown() = screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Opens the second bottom tab. If its fragment never appears, the !! fails here.
     */
    private fun habitTab(): Homefragment {
        main.baseBind.homeBtn2.performClick()
        TestApp.waitUntil { main.homefragment1?.isVisible == true }
        return main.homefragment1!!
    }

    /**
     * Opens the fourth tab and clicks the row the caller picks from its binding, as in mineRow {
     * it.set3 }.
     */
    private fun mineRow(row: (LayoutMinefragmentBinding) -> View) {
        main.baseBind.homeBtn4.performClick()
        TestApp.waitUntil { main.minefragment?.isVisible == true }
        row(main.minefragment!!.baseBind).performClick()
    }

    /** The screen the app asked to start, built from its intent. */
    private fun <T : Activity> startedScreen(cls: Class<T>): ActivityController<T> {
        // nextStartedActivity removes and returns the oldest recorded start. Each call therefore
        // uses up one intent, and calls must follow the order the app started screens in.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Building from the recorded intent passes the app's extras to the new screen. The
        // controller is also saved for tearDown.
        return Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }
    }

    private fun <T : Activity> started(cls: Class<T>): T = startedScreen(cls).get()

    /**
     * Waits for a fragment tagged with the class's full name. It returns null if none appears, and
     * callers put !! on the result to fail at that point.
     */
    private fun dialog(fm: FragmentManager, cls: Class<*>): DialogFragment? {
        TestApp.waitUntil { fm.findFragmentByTag(cls.name) != null }
        return fm.findFragmentByTag(cls.name) as DialogFragment?
    }

    private fun DialogFragment.text(id: Int) = requireDialog().findViewById<TextView>(id).text.toString()
    private fun DialogFragment.click(id: Int) = requireDialog().findViewById<View>(id).performClick()
    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out. Only rows
     * already on screen can be clicked this way.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
    private fun BaseQuickAdapter<*, *>.text(position: Int, id: Int) = (getViewByPosition(position, id) as TextView).text.toString()

    /** A habit saved through the app's own request, as the form sends it; its id from the progress list. */
    private fun newHabit(name: String, daynum: Int = 8, repeatdays: String = "1,2,3,4,5,6,0", remindtimes: String = ""): String {
        // isweekday is 1 when repeatdays is shorter than the 13 characters of the every-day list
        // "1,2,3,4,5,6,0"; "1,3", for example, gives 1. isremind is "1" only when a time is given.
        HttpMain.do_targetHabit(hashMapOf<String, Any>("icon" to "icon_classify16", "name" to name, "begintime" to today.toString(),
            "endtime" to today.plusDays(30).toString(), "daynum" to daynum, "isweekday" to if (repeatdays.length < 13) 1 else 0,
            "repeatdays" to repeatdays, "isremind" to if (remindtimes.isEmpty()) "0" else "1", "remindtimes" to remindtimes,
            "remark" to "")).blockingFirst()
        // The id is found by name in list 0, so names within one test must differ; first throws if
        // no habit matches.
        return HttpMain.get_process(0).blockingFirst().data.list.first { it.name == name }.id
    }

    /**
     * Each check-in is dated today, and each one finishes before the next is sent.
     */
    private fun signIn(id: String, times: Int = 1) = repeat(times) { HttpMain.do_targetlogs(id, today.toString()).blockingFirst() }

    /** Reminder events in the calendar provider as "title|start|rule". */
    private fun events(): List<String> {
        val out = ArrayList<String>()
        // The !! fails if the query returns no cursor. Rows come in whatever order the provider
        // keeps them.
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("title", "dtstart", "rrule"), null, null, null)!!.use {
            // dtstart is read as epoch milliseconds, matching the values made by millis.
            while (it.moveToNext()) out.add("${it.getString(0)}|${it.getLong(1)}|${it.getString(2)}")
        }
        return out
    }

    /** Lets time pass for the app's double-tap guards. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Today's date at HH:mm in the device zone, as epoch milliseconds. For example,
     * millis("09:00") is the start expected for a reminder at nine.
     */
    private fun millis(time: String) = LocalDateTime.parse("${today}T$time")
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** The blank form from the habit tab: 添加 → 自定义习惯. */
    private fun blankForm(home: Homefragment): AddTargetActivity {
        // The add button opens the template picker first. The picker's own add button then opens
        // the empty form.
        home.baseBind.addHabit.performClick()
        started(AddTarget1Activity::class.java).baseBind.add.performClick()
        return started(AddTargetActivity::class.java)
    }

    /**
     * Checks the habit tab's list, header count, ring, month dots, collapse toggle and month jump
     * for one habit with two check-ins.
     */
    @Test
    fun j04HomeListsTheDaysHabitsWithRingsCountAndMonthDots() {
        signIn(newHabit("喝水"), 2)
        val home = habitTab()
        // Row 0 is the group title and row 1 the habit, so one habit makes two rows.
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.size == 2 })
        assertEquals("今日共 2 次打卡", home.baseBind.signNum.text.toString())
        val adapter = home.homeTargetAdapter
        assertEquals("待打卡", adapter.text(0, R.id.name))
        assertEquals("喝水(2/8)", adapter.text(1, R.id.name))
        // After 2 of 8 check-ins, the kept-days count is still 0.
        assertEquals("已坚持 0 天", adapter.text(1, R.id.num))
        val ring = adapter.getViewByPosition(1, R.id.probar) as RoundProgressBar
        // The ring's maximum is the daily target, and its progress is the day's count.
        assertEquals(8, ring.max)
        assertEquals(2, ring.progress)
        // Only today carries a dot, as it is the only day with check-ins.
        assertTrue(TestApp.waitUntil { home.pointDateList == listOf(today.toString()) })

        // The toggle's label flips with each tap: 展开 after the first tap, 收回 after the second.
        home.baseBind.state.performClick()
        assertEquals("展开", home.baseBind.state.text.toString())
        home.baseBind.state.performClick()
        assertEquals("收回", home.baseBind.state.text.toString())

        // MonthDialog jumps to the first day of the chosen month; that day has no check-ins.
        home.baseBind.month.performClick()
        // The dialog is committed without changing its default choice.
        dialog(home.childFragmentManager, MonthDialog::class.java)!!.click(R.id.commit)
        val first = today.withDayOfMonth(1)
        // The dates are compared as yyyy-MM-dd text.
        assertTrue(TestApp.waitUntil { home.mLocalDate.toString() == first.toString() })
        // On the 1st of a month, the jump lands on today, which still shows 2; on any other day it
        // shows 0.
        assertTrue(TestApp.waitUntil { home.baseBind.signNum.text.toString() == "今日共 ${if (first == today) 2 else 0} 次打卡" })
        // The back-to-today button is hidden only while today is the shown day.
        assertEquals(if (first == today) View.GONE else View.VISIBLE, home.baseBind.today.visibility)
    }

    /**
     * Checks that a tap on the ring checks in once, and that reaching the daily target brings up
     * the finish dialog.
     */
    @Test
    fun j05CheckingInMovesTheRingAndTheLastOneShowsTheDialog() {
        // With a target of 2, the second tap finishes the day.
        newHabit("喝水", daynum = 2)
        val home = habitTab()
        val adapter = home.homeTargetAdapter
        assertTrue(TestApp.waitUntil { adapter.data.size == 2 })
        adapter.getViewByPosition(1, R.id.probar)!!.performClick()
        assertTrue(TestApp.waitUntil { adapter.data.getOrNull(1)?.lcount == 1 })
        assertEquals("喝水(1/2)", adapter.text(1, R.id.name))
        assertEquals("今日共 1 次打卡", home.baseBind.signNum.text.toString())
        // Each check-in vibrates for 100 ms.
        assertEquals(100L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // After 1 of 2, no finish dialog yet.
        assertNull(home.childFragmentManager.findFragmentByTag(Sign1Dialog::class.java.name))

        Thread.sleep(1500) // the row's double-tap guard reads the wall clock
        adapter.getViewByPosition(1, R.id.probar)!!.performClick()
        val done = dialog(home.childFragmentManager, Sign1Dialog::class.java)!!
        // The day just finished is the first day counted.
        assertEquals("已累计打卡 1 天，请继续保持哦！", done.text(R.id.info))
        // The finished habit moves under a 已完成 group.
        assertTrue(TestApp.waitUntil { adapter.data.any { it.name == "已完成" } })
    }

    @Test
    fun j06TemplateOpensTheFormFilledIn() {
        habitTab().baseBind.addHabit.performClick()
        val picker = started(AddTarget1Activity::class.java)
        // Row 2 of the picker is the 30-day sleep template.
        picker.baseBind.recView.row(2).performClick()
        val type = dialog(picker.supportFragmentManager, TargetTypeDialog::class.java)!!
        assertEquals("30天睡眠计划", type.text(R.id.name))
        assertEquals("良好的睡眠是身心健康的基础\n避免熬夜，保证睡眠时间在7-8个小时范围", type.text(R.id.info))
        type.click(R.id.commit)
        val form = started(AddTargetActivity::class.java)
        assertEquals("30天睡眠计划", form.baseBind.edName.text.toString())
        assertEquals("icon_classify14", form.icon)
        // The end date is today plus 29, so the 30 days include today.
        assertEquals(today.plusDays(29).toString(), form.baseBind.timeEnd.text.toString())
    }

    /**
     * Creates a habit with a reminder, then edits the reminder time and count, checking the
     * calendar event each time.
     */
    @Test
    fun j07CreateThenEditAHabitWithItsCalendarReminders() {
        val home = habitTab()
        val form = blankForm(home)
        form.baseBind.timeStart.performClick()
        val start = dialog(form.supportFragmentManager, TimeDialog::class.java)!!
        assertEquals("开始日期", start.text(R.id.name))
        // Committing the start-date dialog unchanged sets today.
        start.click(R.id.commit)
        assertEquals(today.toString(), form.baseBind.timeStart.text.toString())
        form.baseBind.edName.setText("喝水")
        // The count starts at 1, so seven taps make 8.
        repeat(7) { form.baseBind.numUp.performClick() }
        // The reminder is turned on with its default time, which 547 shows is 09:00.
        form.baseBind.switchTime.isChecked = true
        form.baseBind.commit.performClick()
        val added = dialog(form.supportFragmentManager, TargetAddDialog::class.java)!!
        assertEquals("喝水，坚持时间越长习惯越牢！", added.text(R.id.info))
        assertEquals("8次", added.text(R.id.num))
        // The rule is weekly on all seven days, ending 23:59:59 UTC on the form's default end
        // date: today plus one month minus one day, written as digits only.
        val rule = "FREQ=WEEKLY;UNTIL=${today.plusMonths(1).minusDays(1).toString().replace("-", "")}T235959Z;WKST=SU;BYDAY=MO,TU,WE,TH,FR,SA,SU"
        assertEquals(listOf("喝水时间到啦，记得打卡哦~|${millis("09:00")}|$rule"), events())
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.any { it.name == "喝水" } })
        assertEquals("喝水(0/8)", home.homeTargetAdapter.text(1, R.id.name))

        // Edit from the row: the saved plan loads, the reminder moves to 10:00, the count to 9.
        home.homeTargetAdapter.getViewByPosition(1, R.id.edit)!!.performClick()
        val edit = started(AddTargetActivity::class.java)
        // The saved plan loads asynchronously; timeAdapter holds 2 items once it has arrived.
        assertTrue(TestApp.waitUntil { edit.timeAdapter.data.size == 2 })
        assertTrue(edit.baseBind.switchTime.isChecked)
        edit.baseBind.recTime.row(0).performClick()
        val time = dialog(edit.supportFragmentManager, SignTimeDialog::class.java)!!
        // One step up moves the reminder from 09:00 to 10:00.
        time.click(R.id.numUp)
        time.click(R.id.commit)
        edit.baseBind.numUp.performClick()
        // Raising the count on a saved habit first asks for confirmation.
        dialog(edit.supportFragmentManager, TargetNumHintDialog::class.java)!!.click(R.id.commit)
        assertEquals("9次", edit.baseBind.dayNum.text.toString())
        edit.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { edit.isFinishing })
        // The old event is replaced, not joined by a new one: still one event, now at 10:00, with
        // the same rule.
        assertEquals(listOf("喝水时间到啦，记得打卡哦~|${millis("10:00")}|$rule"), events())
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.getOrNull(1)?.daynum == 9 })
    }

    /**
     * Checks the form's checks before saving: empty name, count limits, no repeat day and a
     * duplicate name.
     */
    @Test
    fun j07FormRefusesAnEmptyNameNoWeekdayAndADuplicateName() {
        newHabit("喝水")
        val form = blankForm(habitTab())
        form.baseBind.commit.performClick()
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast())

        form.baseBind.edName.setText("跑步")
        // The count is kept between 1 and 99: one step down from 1 stays at 1, and 100 steps up
        // stop at 99.
        form.baseBind.numDown.performClick()
        assertEquals("1次", form.baseBind.dayNum.text.toString())
        repeat(100) { form.baseBind.numUp.performClick() }
        assertEquals("99次", form.baseBind.dayNum.text.toString())

        // Weekday box ticked with every day cleared: refused, and no progress dialog stays up.
        form.baseBind.checkbox.performClick()
        assertEquals(View.VISIBLE, form.baseBind.recWeek.visibility)
        // Rows 0 to 4 are toggled. Each tap comes after 20 ms of Looper time, so the per-tap guard
        // lets it through.
        for (i in 0 until 5) {
            later(20)
            form.baseBind.recWeek.row(i).performClick()
        }
        // One second of Looper time passes before the commit tap, so its guard accepts it.
        later(1000)
        form.baseBind.commit.performClick()
        assertEquals("打卡重复时间不能为空！", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // Unticking the box goes back to every day, so only the name check is left.
        form.baseBind.checkbox.performClick()
        form.baseBind.edName.setText("喝水")
        later(1000)
        form.baseBind.commit.performClick()
        val hint = dialog(form.supportFragmentManager, NameHintDialog::class.java)!!
        assertEquals("当前已有一条“喝水”习惯，如需添加新的目标习惯，请修改习惯名", hint.text(R.id.info))
        // Nothing was saved: list 0 still holds only the seeded habit.
        assertEquals(1, HttpMain.get_process(0).blockingFirst().data.list.size)
    }

    /**
     * Ends a habit from its home row and checks that its calendar event goes and that the server
     * keeps it as ended.
     */
    @Test
    fun j08EndingAHabitFromTheRowRemovesItAndItsReminders() {
        val home = habitTab()
        val form = blankForm(home)
        form.baseBind.edName.setText("喝水")
        form.baseBind.switchTime.isChecked = true
        form.baseBind.commit.performClick()
        assertNotNull(dialog(form.supportFragmentManager, TargetAddDialog::class.java))
        // The default reminder wrote exactly one event.
        assertEquals(1, events().size)
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.size == 2 })

        home.homeTargetAdapter.getViewByPosition(1, R.id.del)!!.performClick()
        val confirm = dialog(home.childFragmentManager, ConfirmDialog::class.java)!!
        assertEquals("中止目标习惯", confirm.text(R.id.title))
        assertEquals("中止后将不可恢复，请确认是否中止？", confirm.text(R.id.info))
        confirm.click(R.id.commit)
        // The wait lasts until both the row and the event are gone.
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.isEmpty() && events().isEmpty() })
        assertEquals("删除日历成功！", ShadowToast.getTextOfLatestToast())
        // Ending keeps the habit on the server: it now appears in list 2 with status "1".
        assertEquals("1", HttpMain.get_process(2).blockingFirst().data.list.single().status)
    }

    private fun progress(): Secondfragment {
        // Opened from the habit tab's habitState button.
        habitTab().baseBind.habitState.performClick()
        val screen = started(TargetProcessActivity::class.java)
        // The first list has arrived.
        assertTrue(TestApp.waitUntil { (screen.supportFragmentManager.fragments.firstOrNull() as Secondfragment?)?.isFirst == false })
        return screen.supportFragmentManager.fragments.first() as Secondfragment
    }

    /**
     * The unchecked cast lets the tests read ListBean fields without casting each row.
     */
    @Suppress("UNCHECKED_CAST")
    private val Secondfragment.adapter get() = baseBind.recView.adapter as BaseQuickAdapter<TargetProgressBean.DataBean.ListBean, *>

    /**
     * Ends a habit through HttpMain before the screen opens, then deletes it from the ended list.
     */
    @Test
    fun j09DeletingAnEndedHabit() {
        HttpMain.suspend_target(newHabit("喝水")).blockingFirst()
        val list = progress()
        // btn3 shows the ended list, where the habit starts.
        list.baseBind.btn3.performClick()
        assertTrue(TestApp.waitUntil { list.adapter.data.size == 1 })
        list.adapter.getViewByPosition(0, R.id.del)!!.performClick()
        val confirm = dialog(list.childFragmentManager, ConfirmDialog::class.java)!!
        assertEquals("删除目标习惯", confirm.text(R.id.title))
        assertEquals("删除后将不可恢复，请确认是否删除？", confirm.text(R.id.info))
        confirm.click(R.id.commit)
        assertTrue(TestApp.waitUntil { list.adapter.data.isEmpty() })
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Deleting, unlike ending, also removes the habit from list 2 on the server.
        assertTrue(HttpMain.get_process(2).blockingFirst().data.list.isEmpty())
    }

    /**
     * Checks the detail screen's plan texts, check-in button and history link, its month stepping
     * from a 31st, and how it reads a weekday plan.
     */
    @Test
    fun j10DetailShowsThePlanAndChecksIn() {
        newHabit("喝水", daynum = 2)
        val home = habitTab()
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.size == 2 })
        home.homeTargetAdapter.getViewByPosition(1, R.id.lay_item)!!.performClick()
        val detail = started(TargetDetailActivity::class.java)
        val b = detail.baseBind
        // The plan loads asynchronously, so the test waits for the repeat text to be filled in.
        assertTrue(TestApp.waitUntil { b.info4.text.isNotEmpty() })
        assertEquals("每天", b.info4.text.toString())
        assertEquals("2次", b.info5.text.toString())
        assertEquals("0", b.nowNum.text.toString())
        assertEquals(View.VISIBLE, b.layCommit.visibility)

        b.commit.performClick()
        assertTrue(TestApp.waitUntil { b.nowNum.text.toString() == "1" })
        assertTrue(TestApp.waitUntil { b.recHis.adapter!!.itemCount == 2 })
        // The home row also shows 1, so a check-in made on the detail screen reaches the tab.
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.getOrNull(1)?.lcount == 1 })
        b.hisMore.performClick()
        val history = started(SignHistoryActivity::class.java)
        assertEquals("喝水打卡记录", history.titleBar.centerTextView.text.toString())
        assertTrue(TestApp.waitUntil { (history.baseBind.recView.adapter as BaseQuickAdapter<*, *>).data.size == 2 })

        // As if today were 31 January: the page moves to February, then one month back.
        @Suppress("UNCHECKED_CAST")
        val now = TargetDetailActivity::class.java.getDeclaredField("nowCalendar\$delegate").apply { isAccessible = true }.get(detail) as Lazy<Calendar>
        now.value.set(2023, Calendar.JANUARY, 31)
        // From 31 January, the header must read February, and one step back must read January:
        // each step moves exactly one month, even though February has no 31st.
        b.calendar.jumpDate("2023-02-01")
        assertEquals("2023年02月", b.month.text.toString())
        b.monthLeft.performClick()
        assertEquals("2023年01月", b.month.text.toString())

        // A plan on chosen weekdays reads them out.
        val id = newHabit("读书", repeatdays = "1,3")
        // This screen is opened directly through NavigationHelper, not from the home list.
        NavigationHelper.toTargetDetail(main, "icon_classify1", "读书", id)
        val other = started(TargetDetailActivity::class.java)
        // repeatdays "1,3" reads as every Monday and Wednesday.
        assertTrue(TestApp.waitUntil { other.baseBind.info4.text.toString() == "每周一/周三" })
    }

    /**
     * The text view inside the adapter's empty layout; the !! fails if no empty view was set.
     */
    private fun Secondfragment.empty() = adapter.emptyLayout!!.findViewById<TextView>(R.id.empty)

    /**
     * Checks that running and ended habits appear in separate lists, that ending a habit moves it
     * across, and that the screen keeps one list after being rebuilt.
     */
    @Test
    fun j11ProgressListsSplitRunningAndEndedHabits() {
        // With a target of 1, a single check-in completes today.
        signIn(newHabit("喝水", daynum = 1))
        val list = progress()
        assertTrue(TestApp.waitUntil { list.adapter.data.size == 1 })
        assertEquals("喝水", list.adapter.text(0, R.id.name))
        // The plan runs from today to today plus 30, both days included: 31 days.
        assertEquals("31天", list.adapter.text(0, R.id.num1))
        // One completed day so far.
        assertEquals("1天", list.adapter.text(0, R.id.num2))
        list.baseBind.btn3.performClick()
        // The ended list arrives before going back.
        var arrived = false
        // arrived turns true on the adapter's next full change, so the empty text is read only
        // after the ended list has been applied.
        list.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { arrived = true }
        })
        assertTrue(TestApp.waitUntil { arrived && list.empty().isShown })
        assertEquals("暂无已结束的习惯打卡", list.empty().text.toString())

        // Ending it here moves it over, with the "ended by me" badge.
        list.baseBind.btn1.performClick()
        assertTrue(TestApp.waitUntil { list.adapter.data.size == 1 })
        // Deleting from the running list ends the habit rather than deleting it.
        list.adapter.getViewByPosition(0, R.id.del)!!.performClick()
        dialog(list.childFragmentManager, ConfirmDialog::class.java)!!.click(R.id.commit)
        assertTrue(TestApp.waitUntil { list.adapter.data.isEmpty() && list.empty().isShown })
        assertEquals("暂无进行中的习惯打卡", list.empty().text.toString())
        list.baseBind.btn3.performClick()
        assertTrue(TestApp.waitUntil { list.adapter.data.size == 1 })
        val badge = list.adapter.getViewByPosition(0, R.id.img_finish) as ImageView
        assertEquals(R.drawable.img_finish1, shadowOf(badge.drawable).createdFromResId)

        // Turned, the screen still holds one list.
        val screen = screens.last().apply { recreate() }.get() as TargetProcessActivity
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is Secondfragment })
    }

    /**
     * Checks paging of all check-in history: a first page of 20, a failed next page that retries
     * on a tap, and one day spread over both pages.
     */
    @Test
    fun j12HistoryPagesTwentyAtATimeAndJoinsADaySplitAcrossPages() {
        // 25 check-ins on one day, within the target of 30.
        signIn(newHabit("喝水", daynum = 30), 25)
        val list = progress()
        (list.requireActivity() as TargetProcessActivity).titleBar.rightTextView.performClick()
        val history = started(SignHistoryActivity::class.java)
        assertEquals("我的打卡记录", history.titleBar.centerTextView.text.toString())
        @Suppress("UNCHECKED_CAST")
        val adapter = history.baseBind.recView.adapter as BaseQuickAdapter<SignHistoryBean.DataBean, *>
        // The first page is one day header plus 20 records, 21 items in all.
        assertTrue(TestApp.waitUntil { adapter.data.size == 21 })
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
        // The last item of the first page has place 2.
        assertEquals(2, adapter.data[20].place)

        // A failed page leaves a footer that asks again when tapped.
        TestApp.whileServerFails {
            // Scrolling to the footer, with 100 ms of Looper time, triggers the next page while
            // the server is failing.
            history.baseBind.recView.scrollToPosition(adapter.itemCount - 1)
            later(100)
            assertTrue(TestApp.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail })
        }
        // Tapping the failed footer asks for the page again, this time with a working server.
        history.baseBind.recView.row(adapter.itemCount - 1).performClick()
        // 25 records plus a single header make 26.
        assertTrue(TestApp.waitUntil { adapter.data.size == 26 })
        // One header only: the day's second-page records join the first page's group.
        assertEquals(1, adapter.data.count { it.isHeader })
        // Once more records follow, item 20 changes from place 2 to 0, and the new last item has
        // place 2.
        assertEquals(0, adapter.data[20].place)
        assertEquals(2, adapter.data[25].place)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }

    /**
     * Checks the statistics screen for a month with check-ins and for the empty month before it.
     */
    @Test
    fun j13StatisticsShowTheMonthAndAnEmptyMonth() {
        signIn(newHabit("喝水"), 2)
        habitTab().baseBind.statis.performClick()
        val stats = started(StatisticsActivity::class.java)
        val b = stats.baseBind
        assertTrue(TestApp.waitUntil { b.recView.adapter!!.itemCount == 1 })
        val md = "${today.monthValue}月${today.dayOfMonth}日"
        // Today is the busiest day: one habit, two check-ins.
        assertEquals("在${md}这天最努力，完成了1个目标打卡,共打卡2次", b.info.text.toString())
        assertEquals(View.VISIBLE, b.layChart.visibility)
        // The line chart has one point per day of this month.
        assertEquals(today.lengthOfMonth(), b.lineChart.data.entryCount)
        assertEquals(4, b.recView1.adapter!!.itemCount)

        // The previous month has no check-ins, so the chart is hidden and the empty views are
        // shown.
        b.monthLeft.performClick()
        assertTrue(TestApp.waitUntil { b.emptyMonth.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.layChart.visibility)
        assertEquals(View.VISIBLE, b.empty.visibility)
    }

    /**
     * Checks the monthly report opened from the fourth tab: day grid, pie, bar and line charts,
     * and an empty previous month.
     */
    @Test
    fun j14ReportFromMineShowsTheMonthsCheckIns() {
        signIn(newHabit("喝水", daynum = 2), 2)
        mineRow { it.set3 }
        val report = started(SignReportActivity::class.java)
        val b = report.baseBind
        assertTrue(TestApp.waitUntil { b.recBottom.adapter!!.itemCount == 4 })
        assertEquals(View.VISIBLE, b.layChart1.visibility)
        val days = b.recView.adapter as BaseQuickAdapter<*, *>
        // The grid ends on the month's last day, so today's cell is lengthOfMonth − dayOfMonth
        // cells from the end. For example, with 35 cells in a 30-day month, the 10th is at 35 − 30
        // + 10 − 1 = 14.
        val cell = days.getViewByPosition(days.data.size - today.lengthOfMonth() + today.dayOfMonth - 1, R.id.name) as TextView
        assertEquals(today.dayOfMonth.toString(), cell.text.toString())
        assertTrue(cell.isSelected)
        // The one pie slice holds the habit's 2 check-ins.
        assertEquals(2f, b.pieChart.data.dataSet.getEntryForIndex(0).y)
        assertEquals("喝水 2次", (b.recPie.adapter as BaseQuickAdapter<*, *>).text(0, R.id.name))
        assertEquals(1, b.hbarChart.data.entryCount)
        // With one bar of value 2, the bar axis tops out at 10.
        assertEquals(10f, b.hbarChart.axisRight.axisMaximum)
        // Line chart entries are indexed from day 1, so today is at dayOfMonth − 1.
        assertEquals(2f, b.lineChart.data.getDataSetByIndex(0).getEntryForIndex(today.dayOfMonth - 1).y)

        b.monthLeft.performClick()
        assertTrue(TestApp.waitUntil { b.empty1.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, b.empty2.visibility)
    }

    /**
     * Checks the category list, picking a category into the form, adding a custom category, and
     * saving from it.
     */
    @Test
    fun j15CategoryPickerAndCustomCategory() {
        habitTab().baseBind.addHabit.performClick()
        val picker = started(AddTarget1Activity::class.java)
        picker.titleBar.rightTextView.performClick()
        val classify = started(ClassifyActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val rows = classify.baseBind.recView.adapter as BaseQuickAdapter<ClassifyTypeBean.DataBean, *>
        assertTrue(TestApp.waitUntil { rows.data.isNotEmpty() })
        // The headers come in this order.
        assertEquals(listOf("学习", "工作", "健康", "生活"), rows.data.filter { it.isHeader }.map { it.name })
        // Row 1 is the first category under the first header.
        classify.baseBind.recView.row(1).performClick()
        val form = started(AddTargetActivity::class.java)
        assertEquals(rows.data[1].name, form.baseBind.edName.text.toString())
        assertEquals(rows.data[1].icon, form.icon)

        // The category screen is still open, so a custom category can be added from it.
        classify.baseBind.addCustom.performClick()
        val custom = started(AddCustomClassifyActivity::class.java)
        custom.baseBind.commit.performClick()
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast())
        custom.baseBind.edName.setText("冥想")
        // One second of Looper time passes, so the commit guard accepts the second tap.
        later(1000)
        custom.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { custom.isFinishing })
        val customForm = started(AddTargetActivity::class.java)
        assertEquals("冥想", customForm.baseBind.edName.text.toString())
        assertEquals("icon_classify33", customForm.icon)
        // The list reloads with a 自定义 group first and the new category under it.
        assertTrue(TestApp.waitUntil { rows.data.firstOrNull()?.name == "自定义" })
        assertEquals("冥想", rows.data[1].name)

        // Saving the habit closes the whole way there.
        customForm.baseBind.commit.performClick()
        // Committing the saved-habit dialog closes the form, the category list and the picker
        // together.
        dialog(customForm.supportFragmentManager, TargetAddDialog::class.java)!!.click(R.id.commit)
        assertTrue(customForm.isFinishing && classify.isFinishing && picker.isFinishing)
    }

    /**
     * Checks that the reminder switch in settings writes and removes every habit's calendar
     * events, and that it stays off when calendar access is refused.
     */
    @Test
    fun j16ReminderSwitchAddsAndRemovesEveryHabitsEvents() {
        // The reminder is at 08:00 on Mondays and Wednesdays only.
        newHabit("喝水", repeatdays = "1,3", remindtimes = "08:00")
        mineRow { it.set8 }
        val set = started(SetActivity::class.java)
        set.baseBind.switchRemind.isChecked = true
        assertTrue(TestApp.waitUntil { events().isNotEmpty() })
        // The end comes from the seeded plan, today plus 30, written as digits.
        val until = today.plusDays(30).toString().replace("-", "")
        // repeatdays "1,3" becomes BYDAY=MO,WE.
        assertEquals(listOf("喝水时间到啦，记得打卡哦~|${millis("08:00")}|FREQ=WEEKLY;UNTIL=${until}T235959Z;WKST=SU;BYDAY=MO,WE"), events())
        assertEquals("修改日历成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("已有 1 个习惯开启了提醒", set.baseBind.num.text.toString())

        set.baseBind.switchRemind.isChecked = false
        // Turning the switch off asks first; committing removes the events.
        dialog(set.supportFragmentManager, CalendarRemindDialog::class.java)!!.click(R.id.commit)
        assertTrue(TestApp.waitUntil { events().isEmpty() })
        assertEquals(View.GONE, set.baseBind.num.visibility)

        // Without calendar access, declining the hint puts the switch back off.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        set.baseBind.switchRemind.isChecked = true
        dialog(set.supportFragmentManager, SignHintDialog::class.java)!!.click(R.id.cancel)
        assertFalse(set.baseBind.switchRemind.isChecked)
        // Cancelling the hint writes no events.
        assertTrue(events().isEmpty())
    }

    /** The texts the detail calendar draws for its month. */
    private fun calendarTexts(detail: TargetDetailActivity): List<String> {
        // Collects every string the calendar draws through drawText(String, x, y, paint), by
        // drawing the view onto a Canvas that records each call.
        val texts = ArrayList<String>()
        detail.baseBind.calendar.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts.add(text)
            }
        })
        return texts
    }

    /**
     * Checks that the detail calendar shows lunar day names and that turning them off in the
     * calendar settings removes them from the open screen.
     */
    @Test
    fun j17LunarLabelsFollowTheCalendarSetting() {
        newHabit("喝水")
        val home = habitTab()
        assertTrue(TestApp.waitUntil { home.homeTargetAdapter.data.size == 2 })
        home.homeTargetAdapter.getViewByPosition(1, R.id.lay_item)!!.performClick()
        val detail = started(TargetDetailActivity::class.java)
        // 开始 marks the plan's start day; the test waits until it has been drawn.
        assertTrue(TestApp.waitUntil { calendarTexts(detail).contains("开始") })
        // A drawn label containing any of these characters counts as a lunar day name.
        val lunar = Regex("[初十廿三正腊冬]")
        assertTrue(calendarTexts(detail).any { lunar.containsMatchIn(it) })

        mineRow { it.set5 }
        val setting = startedScreen(CalendarSetActivity::class.java)
        setting.get().baseBind.switchLunar.isChecked = false
        // The settings screen is closed fully before the calendar is drawn again.
        setting.pause().stop().destroy()
        TestApp.waitUntil { true }
        val after = calendarTexts(detail)
        assertTrue(after.contains("开始"))
        assertTrue(after.none { lunar.containsMatchIn(it) })
    }
}
