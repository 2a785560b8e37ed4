/*
 * Robolectric tests that drive the tools tab and each tool screen, with native graphics and a 900
 * px wide screen, and check what each tool saves, shows or starts. Before each test, setUp starts
 * the HTTP server through TestApp, clears any signed-in user, and installs Gallery as the
 * MediaStore provider. The PlatformMedia shadow makes getBitmap decode the bytes Gallery stored.
 * The pick and crop helpers replay the album-pick and crop-screen round trip through
 * ShadowActivity results, and later() moves the main looper past the double-tap guard. Saved
 * pictures are read back from Gallery by display-name prefix and compared by size, pixel colour or
 * decoded QR content.
 */
package com.brivito.person_qq_sign

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.bean.CodeHisBean
import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.ZxingUtils
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.activity.DaySignActivity
import com.brivito.person_qq_sign.ui.activity.StarActivity
import com.brivito.person_qq_sign.ui.activity.util.CodeHisActivity
import com.brivito.person_qq_sign.ui.activity.util.CreateCode1Activity
import com.brivito.person_qq_sign.ui.activity.util.CreateCodeActivity
import com.brivito.person_qq_sign.ui.activity.util.NineCropActivity
import com.brivito.person_qq_sign.ui.activity.util.NineGridsActivity
import com.brivito.person_qq_sign.ui.activity.util.PreViewNineImgActivity
import com.brivito.person_qq_sign.ui.activity.util.PreviewTextImgActivity
import com.brivito.person_qq_sign.ui.activity.util.ScanCodeActivity
import com.brivito.person_qq_sign.ui.activity.util.ScanResultActivity
import com.brivito.person_qq_sign.ui.activity.util.TextToImgActivity
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog
import com.brivito.person_qq_sign.ui.dialog.SelStarDialog
import com.brivito.person_qq_sign.ui.dialog.ShareCodeDialog
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import com.brivito.person_qq_sign.widget.PreviewGridView
import com.king.zxing.util.CodeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.TimeUnit

/** J29–J36: the tools tab and each tool it opens. 300dp at xxhdpi: a 900 px wide screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w300dp-h640dp-xxhdpi", shadows = [ToolsTest.PlatformMedia::class])
class ToolsTest {
    /**
     * The application context, cast to BaseApplication. shadowOf(app) holds the shared queue of
     * started intents and the granted permissions that the helpers below read and change.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * Set again in every setUp, so each test starts with an empty gallery and no saved names.
     */
    private lateinit var gallery: Gallery

    /**
     * The system gallery (MediaStore) as the device keeps it: each row's name, its picture in a
     * file that the app writes and reads through the content resolver.
     */
    class Gallery : ContentProvider() {
        /**
         * Display names in insert order. A row's id is its index plus one, and that id is also its
         * file number: the first insert stores index 0, gets row id 1 and uses gallery/1.png.
         */
        val names = mutableListOf<String>()
        /**
         * The picture file for row id [id] under the app's files directory. The parent folder is
         * created on every call, so reads and writes never hit a missing directory.
         */
        private fun file(id: Int) = File(context!!.filesDir, "gallery/$id.png").also { it.parentFile!!.mkdirs() }
        /**
         * Inserts a row with no values, so it records no display name, then writes [bitmap] as PNG
         * to that row's file and returns the row Uri for a pick result.
         */
        fun add(bitmap: Bitmap): Uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null).also {
            // After insert, names.size equals the new row id, so this writes the same file that
            // the row's registered streams open.
            file(names.size).outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        /** The saved pictures whose names start with [prefix], in the order they were saved. */
        fun saved(prefix: String) = names.indices.filter { names[it].startsWith(prefix) }
            .map { BitmapFactory.decodeFile(file(it + 1).path) }
        /**
         * Records the display name and builds the row Uri from the new count. It then registers
         * stream suppliers on the shadow resolver so that openOutputStream and openInputStream on
         * that Uri reach the row's file. Each supplier opens a new stream on every call.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            names.add(values?.getAsString(MediaStore.Images.Media.DISPLAY_NAME) ?: "")
            val row = ContentUris.withAppendedId(uri, names.size.toLong())
            val file = file(names.size)
            // The suppliers are registered on the context's resolver, which is the one the screens
            // under test use to write and read the returned row.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { FileOutputStream(file) }
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(row) { FileInputStream(file) }
            return row
        }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        /**
         * Query returns no cursor, and update and delete change nothing. Only insert and the
         * per-row streams work, which is all the saving and picking paths here use.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    /** MediaStore.Images.Media.getBitmap reads the picture as the platform does (Robolectric's answers a blank one). */
    @Implements(MediaStore.Images.Media::class)
    class PlatformMedia {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * The server starts first so NetConstant.BASE_URL points at it before any screen loads.
     * Clearing userinfoBean stops a user set by an earlier test, such as the day-sign one, from
     * carrying over.
     */
    @Before
    fun setUp() {
        TestApp.startServer()
        NetConstant.userinfoBean = null
        // Registering under MediaStore.AUTHORITY sends inserts on EXTERNAL_CONTENT_URI, as used by
        // both saving and add, to this test's Gallery.
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Grants the whole NetConstant.permissionImage set. Tests call this only after checking what
     * happens without it.
     */
    private fun grantImages() = shadowOf(app).grantPermissions(NetConstant.permissionImage)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Pops the next intent from the app-wide queue. Each call consumes one intent, so
     * assertNull(nextStarted()) proves nothing further was started.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        // waitUntil { true } returns after a single idle of the main looper. Here and elsewhere it
        // only runs pending main-thread work, such as server replies and fragment transactions.
        TestApp.waitUntil { true }
        return activity
    }

    /**
     * The first laid-out child that matches. Only attached children are searched, and first throws
     * if none matches, which fails the test.
     */
    private fun item(list: RecyclerView, match: (View) -> Boolean): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first(match)

    /**
     * Idles once so pending fragment transactions commit, then finds the fragment whose tag is the
     * dialog class's full name. The result is null if no such fragment is attached.
     */
    private fun <T : DialogFragment> dialog(activity: androidx.fragment.app.FragmentActivity, cls: Class<T>): T? {
        TestApp.waitUntil { true }
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag(cls.name) as T?
    }

    /** Answers the album pick the screen started with [uri]. */
    private fun pick(activity: Activity, uri: Uri) {
        // Takes the for-result request the screen recorded and checks that it is a pick from
        // MediaStore images. nextStarted then drops the same intent from the app-wide queue, so
        // later empty-queue checks are not fooled by it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.data)
        nextStarted()
        // Delivers RESULT_OK with the row Uri as data, as an album returning that picture would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Runs the crop screen the picker result opened, confirms the square, hands its result back; the crop's path. */
    private fun crop(parent: Activity, gridType: Int): String {
        // The picker result should have opened the crop screen with the grid type the caller
        // expects. -1 stands for a missing extra.
        val request = shadowOf(parent).nextStartedActivityForResult
        assertEquals(gridType, request.intent.getIntExtra("gridType", -1))
        nextStarted()
        // The crop screen is built from the exact intent the parent sent, so its extras, including
        // the picture and gridType, are the real ones.
        val crop = Robolectric.buildActivity(NineCropActivity::class.java, request.intent).setup().get()
        TestApp.waitUntil { true }
        // A tap on the picture before it is first drawn does nothing.
        val t = android.os.SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and position, forming a zero-length tap at (10, 10).
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            crop.baseBind.cropimage.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, 10f, 0))
        // Confirming through the right title image must finish the crop screen at once, which the
        // next line checks.
        crop.titleBar.rightImage.performClick()
        assertTrue(crop.isFinishing)
        // Forwards the crop's result code and intent to the parent under the original request
        // intent, so the parent's result handler treats it as the reply to that request.
        shadowOf(parent).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        TestApp.waitUntil { true }
        // The path of the cropped file. The !! fails the test when the crop returned no imgPath.
        return shadowOf(crop).resultIntent.getStringExtra("imgPath")!!
    }

    /** Same colour give or take the JPEG the crop is kept in. */
    private fun assertColour(message: String, expected: Int, actual: Int) = assertTrue("$message: ${Integer.toHexString(actual)}",
        listOf(16, 8, 0).all { Math.abs((expected shr it and 255) - (actual shr it and 255)) <= 6 })

    /** Past the one-second guard against double taps (FastClickHelper). */
    private fun later() = shadowOf(android.os.Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)

    /**
     * Each of the six tiles on the tools tab must start its own screen.
     */
    @Test
    fun eachTileOpensItsTool() {
        // Tile label mapped to the activity class its click should start.
        val tools = mapOf(
            "日签制作" to DaySignActivity::class.java, "星座运势" to StarActivity::class.java,
            "九格切图" to NineGridsActivity::class.java, "文字转图片" to TextToImgActivity::class.java,
            "二维码生成" to CreateCodeActivity::class.java, "扫码识别" to ScanCodeActivity::class.java
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The third bottom button switches MainActivity to the tools fragment, whose grid is read
        // next.
        main.baseBind.homeBtn3.performClick()
        TestApp.waitUntil { true }
        val grid = main.utilFragment!!.baseBind.recView
        // All six tiles must be laid out at once, or item would not find them.
        assertEquals(6, grid.childCount)
        for ((name, cls) in tools) {
            item(grid) { it.findViewById<TextView>(R.id.name).text == name }.performClick()
            // Each click's intent is consumed here, so the next iteration sees only its own. The
            // label is the failure message.
            assertEquals(name, cls.name, nextStarted()!!.component!!.className)
        }
    }

    /**
     * Covers the day-sign screen: saying text, refresh, layout and picture choice, saving with and
     * without permission, and sharing.
     */
    @Test
    fun daySignShowsASayingOnTheChosenLookAndSavesAndSharesTheCard() {
        // A logged-in flag plus a user with a nickname makes the name row visible with that
        // nickname.
        HnPrefUtils.setBoolean("USER_IS_LOGIN", true)
        NetConstant.setUserinfoBean(UserBean.DataBean().apply { id = "1"; nickname = "小明" }, false)
        val screen = Robolectric.buildActivity(DaySignActivity::class.java).setup()
        val sign = screen.get()
        // The first saying arrives from the server, so the test waits until the text is filled in.
        assertTrue(TestApp.waitUntil { sign.baseBind.info.text.isNotEmpty() })
        assertEquals(View.VISIBLE, sign.baseBind.layName.visibility)
        assertEquals("小明", sign.baseBind.name.text.toString())
        // each new saying is asked for with the id of the one shown, which the server then leaves out
        repeat(3) {
            val before = sign.baseBind.info.text.toString()
            // later() before each tap gets past the double-tap guard. Without it the second
            // refresh would be ignored and the wait below would time out.
            later()
            sign.baseBind.refresh.performClick()
            assertTrue(TestApp.waitUntil { sign.baseBind.info.text.toString() != before })
        }
        // layout 1 (small picture), then a stock picture from the picture tab
        sign.baseBind.recView.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, sign.baseBind.paiban1.visibility)
        sign.baseBind.toImg.performClick()
        TestApp.waitUntil { true }
        // After switching to pictures, the same list holds 8 stock entries, and item 3 fills
        // paiban1.
        assertEquals(8, sign.baseBind.recView.adapter!!.itemCount)
        sign.baseBind.recView.getChildAt(3).performClick()
        assertNotNull(sign.baseBind.paiban1.drawable)

        // Without the image permission, saving shows ImgPerDialog and writes nothing to the
        // gallery.
        sign.baseBind.saveImg.performClick()
        assertNotNull(dialog(sign, ImgPerDialog::class.java))
        assertTrue(gallery.names.isEmpty())
        grantImages()
        // Turning the logo switch off hides the code area before the second save.
        sign.baseBind.switchLogo.isChecked = false
        assertEquals(View.GONE, sign.baseBind.layCode.visibility)
        later()
        sign.baseBind.saveImg.performClick()
        // single() proves that exactly one picture was saved under that prefix. Its width equals
        // the card view's on-screen width.
        assertEquals(sign.baseBind.cardview.width, gallery.saved("日签制作").single().width)
        assertNotNull(dialog(sign, SaveImgDialog::class.java))

        sign.titleBar.rightImage.performClick()
        assertEquals(View.VISIBLE, sign.baseBind.relShare.visibility)
        // Pausing and resuming after the weixin tap stands for coming back from the share target,
        // after which a success toast is expected.
        sign.baseBind.weixin.performClick()
        screen.pause().resume()
        assertEquals("分享成功", toast())
    }

    /**
     * Covers the star page: loading by stored id, the chooser fed by the page's bridge call,
     * storing the choice and reloading on it.
     */
    @Test
    fun starPageOffersItsSignsToTheChooserAndReopensOnTheChosenOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.baseBind.homeBtn3.performClick()
        TestApp.waitUntil { true }
        val tile = item(main.utilFragment!!.baseBind.recView) { it.findViewById<TextView>(R.id.name).text == "星座运势" }
        tile.performClick()
        var star = start<StarActivity>(nextStarted()!!)
        assertEquals("星座运势", star.titleBar.centerTextView.text.toString())
        val web = shadowOf(star.baseBind.webView as WebView)
        // With no stored StarID yet, the page loads with an empty id parameter.
        assertEquals(NetConstant.BASE_URL + "Index/Index/star_detail?id=", web.lastLoadedUrl)

        // The page's part (no script runs here): it names its sign, and its control hands the chooser the signs and that sign's id.
        fun choose(page: String, shown: String, chosen: String) {
            // Fetches the same page from the server over HTTP, since scripts do not run in this
            // WebView.
            val html = URL(page).readText()
            assertTrue(html.contains("<h3>$shown</h3>"))
            // Takes the JSON array literal assigned to stars in the page script, and next the id
            // literal the page passes to showSelStar.
            val signs = Regex("""var stars = (\[.*?]);""").find(html)!!.groupValues[1]
            val id = Regex("""showSelStar\(JSON.stringify\(stars\), '(\d+)'\)""").find(html)!!.groupValues[1]
            // Calls the method on the object registered as "android" with the two strings the page
            // script would pass.
            val bridge = web.getJavascriptInterface("android")
            bridge.javaClass.getMethod("showSelStar", String::class.java, String::class.java).apply { isAccessible = true }
                .invoke(bridge, signs, id)
            val list = dialog(star, SelStarDialog::class.java)!!.requireDialog().findViewById<RecyclerView>(R.id.recView)
            // The chooser lays its signs out in 3 columns and lists all 12.
            assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
            assertEquals(12, list.adapter!!.itemCount)
            // The sign the page names is the one marked as selected in the chooser.
            assertEquals(View.VISIBLE, item(list) { it.findViewById<TextView>(R.id.name).text == shown }.findViewById<View>(R.id.sel).visibility)
            item(list) { it.findViewById<TextView>(R.id.name).text == chosen }.performClick()
        }
        // Choosing a sign stores its id "10", tells the page through javascript:reload(10), and
        // sets NewHomeFragment.needUpdate.
        choose(web.lastLoadedUrl, "白羊座", "摩羯座")
        assertEquals("10", HnPrefUtils.getString("StarID", ""))
        assertEquals("javascript:reload(10)", web.lastLoadedUrl)
        assertTrue(NewHomeFragment.needUpdate)
        // reload(10) opens that sign's page
        choose(NetConstant.BASE_URL + "Index/Index/star_detail?id=10", "摩羯座", "天蝎座")
        assertEquals("8", HnPrefUtils.getString("StarID", ""))

        // Reopening from the same tile loads the page with the stored id 8.
        star.finish()
        tile.performClick()
        star = start(nextStarted()!!)
        assertEquals(NetConstant.BASE_URL + "Index/Index/star_detail?id=8", shadowOf(star.baseBind.webView as WebView).lastLoadedUrl)
    }

    /**
     * Covers the QR maker: empty content, a cropped centre picture, trimmed content, a style
     * choice, sharing, and repeated saves with one history row.
     */
    @Test
    fun qrMakerSavesACodeThatDecodesBackAndListsIt() {
        val maker = start<CreateCodeActivity>(Intent(app, CreateCodeActivity::class.java))
        // An empty content field gives a toast and starts nothing.
        maker.baseBind.commit.performClick()
        assertEquals("内容不能为空", toast())
        assertNull(nextStarted())

        // a centre picture from the album, cropped square
        maker.baseBind.layIcon.performClick()
        // A plain 600×400 blue picture is picked and then cropped square with gridType 0.
        pick(maker, gallery.add(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }))
        val logo = crop(maker, 0)
        assertEquals(View.VISIBLE, maker.baseBind.icon.visibility)
        // A picked logo makes the icon visible and checks sel.
        assertTrue(maker.baseBind.sel.isChecked)
        // A code wider than the size asked for still takes the picture.
        assertEquals(100, ZxingUtils.createQRCode("a".repeat(1000), 100, BitmapFactory.decodeFile(logo)).width)

        // Leading and trailing spaces are entered on purpose. The intent must carry the content
        // trimmed, plus the crop's path.
        maker.baseBind.edContent.setText(" https://example.org/a ")
        later()
        maker.baseBind.commit.performClick()
        val intent = nextStarted()!!
        assertEquals("https://example.org/a", intent.getStringExtra("content"))
        assertEquals(logo, intent.getStringExtra("imgPath"))
        val code = start<CreateCode1Activity>(intent)
        // style 2: green modules
        item(code.baseBind.recView) { code.baseBind.recView.getChildAdapterPosition(it) == 1 }.performClick()
        val shown = (code.baseBind.imgCode.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals("https://example.org/a", CodeUtils.parseCode(shown))
        // Scans the row at a quarter of the height for a pixel of the style's module colour.
        assertTrue((0 until shown.width).any { shown.getPixel(it, shown.height / 4) == Color.parseColor("#7E9B5C") })

        code.titleBar.rightImage.performClick()
        // The share dialog must show an image.
        val share = dialog(code, ShareCodeDialog::class.java)!!
        assertNotNull(share.requireDialog().findViewById<android.widget.ImageView>(R.id.img).drawable)
        share.dismiss()

        grantImages()
        // With permission, commit saves a code that decodes back to the content.
        code.baseBind.commit.performClick()
        TestApp.waitUntil { true }
        assertEquals("https://example.org/a", CodeUtils.parseCode(gallery.saved("自定义二维码").single()))
        // A second save after the tap guard adds a second picture. The history still holds one
        // row, because the content is the same.
        later()
        code.baseBind.commit.performClick()
        assertEquals(2, gallery.saved("自定义二维码").size)
        assertEquals(1, LitePal.count(CodeHisBean::class.java))
    }

    /**
     * Covers the code history: empty state, newest-first order with link and text prefixes, and
     * copying a row's content.
     */
    @Test
    fun historyListsLinksAndTextsNewestFirstAndCopies() {
        val maker = start<CreateCodeActivity>(Intent(app, CreateCodeActivity::class.java))
        maker.titleBar.rightTextView.performClick()
        var his = start<CodeHisActivity>(nextStarted()!!)
        assertEquals("当前暂无制作记录", his.findViewById<TextView>(R.id.empty).text.toString())

        // saveOrUpdate matched on content updates an existing row with that content instead of
        // adding one. The second argument orders the rows: the 2000 row is listed above the 1000
        // row.
        CodeHisBean("https://example.org/a", 1000).saveOrUpdate("content=?", "https://example.org/a")
        CodeHisBean("hello 123", 2000).saveOrUpdate("content=?", "hello 123")
        his = start(Intent(app, CodeHisActivity::class.java))
        val rows = his.baseBind.recView
        assertEquals("文本：hello 123", rows.getChildAt(0).findViewById<TextView>(R.id.content).text.toString())
        assertEquals("链接：https://example.org/a", rows.getChildAt(1).findViewById<TextView>(R.id.content).text.toString())

        // Tapping the link row opens the result screen, not a browser. Its commit copies the
        // content to the clipboard with a toast.
        rows.getChildAt(1).performClick()
        val result = start<ScanResultActivity>(nextStarted()!!)
        assertEquals("https://example.org/a", result.baseBind.content.text.toString())
        result.baseBind.commit.performClick()
        assertEquals("复制扫码内容成功", toast())
        assertEquals("https://example.org/a", (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
    }

    /**
     * Covers scanning: the camera permission prompt, a camera frame, and album pictures holding a
     * link, nothing, or no data at all.
     */
    @Test
    fun scanAsksForTheCameraAndReadsAPictureFromTheAlbum() {
        val scan = start<ScanCodeActivity>(Intent(app, ScanCodeActivity::class.java))
        // Before asking for the camera, the screen shows a ConfirmDialog. Its commit sends the
        // permission request with code 134.
        val ask = dialog(scan, ConfirmDialog::class.java)!!
        assertEquals("使用扫一扫功能，需要用户开启相机权限", ask.requireDialog().findViewById<TextView>(R.id.info).text.toString())
        ask.requireDialog().findViewById<View>(R.id.commit).performClick()
        assertEquals(134, shadowOf(scan).lastRequestedPermission.requestCode)
        // Drops any intent the request left in the app-wide queue, so the checks below see only
        // what scanning starts.
        nextStarted()
        // granted: the camera (a stand-in here) hands its frames to the same reader
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is made on the shadow app first, then reported to the screen with the same
        // request code.
        scan.onRequestPermissionsResult(134, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A frame holding a plain-text code opens the result screen with that text.
        scan.cameraScan.onFrame(ZxingUtils.createQRCode("hello 123", 400, 1))
        assertEquals("hello 123", start<ScanResultActivity>(nextStarted()!!).baseBind.content.text.toString())

        scan.findViewById<View>(R.id.right_text).performClick()
        pick(scan, gallery.add(ZxingUtils.createQRCode("https://example.org/a", 400, 1)))
        // Decoding an album picture finishes later, so the test waits for the started intent.
        assertTrue(TestApp.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val chooser = nextStarted()!!
        // A link opens a browser chooser whose inner intent carries the link as a Uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("请选择浏览器", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals(Uri.parse("https://example.org/a"), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)

        later()
        scan.findViewById<View>(R.id.right_text).performClick()
        // A blank white picture holds no code: the empty-content toast shows and nothing starts.
        pick(scan, gallery.add(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }))
        assertTrue(TestApp.waitUntil { toast() == "扫码内容为空" })
        assertNull(nextStarted())

        // A pick that hands back no picture reads as empty; a cancelled one gives the camera back.
        later()
        // RESULT_OK with an empty intent must add one toast and close the progress dialog.
        // RESULT_CANCELED adds no toast, which is why the last toast is still the empty-content
        // one.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            val toasts = ShadowToast.shownToastCount()
            scan.findViewById<View>(R.id.right_text).performClick()
            val request = shadowOf(scan).nextStartedActivityForResult
            nextStarted()
            shadowOf(scan).receiveResult(request.intent, result, Intent())
            if (result == Activity.RESULT_OK) assertTrue(TestApp.waitUntil { ShadowToast.shownToastCount() == toasts + 1 && !ShadowDialog.getLatestDialog().isShowing })
        }
        assertEquals("扫码内容为空", toast())
        // After the cancelled pick, camera frames are read again and open the result screen.
        scan.cameraScan.onFrame(ZxingUtils.createQRCode("hello 123", 400, 1))
        assertEquals(ScanResultActivity::class.java.name, nextStarted()?.component?.className)
    }

    /**
     * analyzeResult sends anything that looks like an address to a chooser, even without a scheme.
     * Other text goes to the result screen, and blank text only gives a toast.
     */
    @Test
    fun linkRuleOpensTheBrowserOnlyForAddresses() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        for (link in listOf("https://example.org/a", "http://a.app.qq.com/o/simple.jsp?pkgname=x", "www.example.com/a")) {
            scan.analyzeResult(link)
            assertEquals(link, Intent.ACTION_CHOOSER, nextStarted()!!.action)
        }
        for (text in listOf("hello 123", "你好 世界")) {
            scan.analyzeResult(text)
            assertEquals(text, ScanResultActivity::class.java.name, nextStarted()!!.component!!.className)
        }
        scan.analyzeResult(" ")
        assertEquals("扫码内容为空", toast())
        assertNull(nextStarted())
    }

    /** A 900×900 picture of nine coloured squares, 300 px each. */
    private fun nineColours(): Pair<Bitmap, IntArray> {
        // Colour i is rgb(20i, 255−20i, 97i mod 256). For i = 4 that gives rgb(80, 175, 132),
        // since 388 − 256 = 132.
        val colours = IntArray(9) { Color.rgb(20 * it, 255 - 20 * it, (it * 97) % 256) }
        val bitmap = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = android.graphics.Paint()
        for (i in 0 until 9) {
            paint.color = colours[i]
            // Square i sits in column i % 3 and row i / 3. For i = 5 that is column 2, row 1,
            // covering x 600–900 and y 300–600.
            canvas.drawRect((i % 3) * 300f, (i / 3) * 300f, (i % 3) * 300f + 300, (i / 3) * 300f + 300, paint)
        }
        return bitmap to colours
    }

    /**
     * Covers the nine-grid cut: both buttons refuse without a picture, the preview gets the crop,
     * and the cut saves nine tiles.
     */
    @Test
    fun nineGridCutSavesNineTilesOfTheCroppedSquare() {
        val grids = start<NineGridsActivity>(Intent(app, NineGridsActivity::class.java))
        grids.baseBind.preView.performClick()
        assertEquals("请先选择图片", toast())
        grids.baseBind.commit.performClick()
        assertEquals("请先选择图片", toast())
        assertNull(nextStarted())

        val (picture, colours) = nineColours()
        grids.baseBind.selImg.performClick()
        pick(grids, gallery.add(picture))
        // gridType 1 is the 3×3 cut. The crop path is passed to the preview and used to build the
        // tile names.
        val path = crop(grids, 1)

        grids.baseBind.preView.performClick()
        val preview = start<PreViewNineImgActivity>(nextStarted()!!)
        assertEquals(path, preview.intent.getStringExtra("imgPath"))
        assertEquals(1, preview.intent.getIntExtra("gridType", 0))

        grantImages()
        later()
        grids.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { dialog(grids, SaveImgDialog::class.java) != null })
        // Tiles are saved under the crop file's name plus this suffix, in row-major order, so tile
        // i should show colour i.
        val tiles = gallery.saved(File(path).nameWithoutExtension + "_9格(")
        assertEquals(9, tiles.size)
        tiles.forEachIndexed { i, tile ->
            assertEquals(300, tile.width)
            assertEquals(300, tile.height)
            // Each tile is 300×300. Its centre pixel matches its square's colour within the JPEG
            // tolerance of assertColour.
            assertColour("tile ${i + 1}", colours[i], tile.getPixel(150, 150))
        }
    }

    /**
     * Covers how the radio buttons set the grid type, and how PreviewGridView slices one picture
     * for type 1 and type 2.
     */
    @Test
    fun gridSizesFollowTheChosenType() {
        val grids = Robolectric.buildActivity(NineGridsActivity::class.java).setup().get()
        grids.baseBind.rBtn2.performClick()
        assertEquals(2, grids.baseBind.nineGridView.gridType)
        grids.baseBind.rBtn1.performClick()
        assertEquals(1, grids.baseBind.nineGridView.gridType)

        // the preview draws 3 or 2 columns of slices from the same picture
        val (picture, colours) = nineColours()
        // A 306 px square view is laid out by hand and drawn into its own bitmap, independent of
        // any screen.
        val view = PreviewGridView(app)
        view.layout(0, 0, 306, 306)
        val drawn = Bitmap.createBitmap(306, 306, Bitmap.Config.ARGB_8888)
        view.setSource(1, picture)
        view.draw(Canvas(drawn))
        // For type 1, the centre point (153, 153) shows the middle square, colour 4.
        assertEquals(colours[4], drawn.getPixel(153, 153))
        view.setSource(2, picture)
        view.draw(Canvas(drawn))
        // For type 2, (50, 50) in the top-left cell shows square 0.
        assertEquals(colours[0], drawn.getPixel(50, 50))
    }

    /**
     * Covers the text-to-image tool: empty-text checks, chosen size, text size, colours, a centred
     * preview, and export from both screens.
     */
    @Test
    fun textToImagePreviewsAndExportsTheChosenLook() {
        val tool = start<TextToImgActivity>(Intent(app, TextToImgActivity::class.java))
        tool.baseBind.preView.performClick()
        assertEquals("文字内容不能为空", toast())
        tool.baseBind.commit.performClick()
        assertEquals("文字内容不能为空", toast())
        assertNull(nextStarted())

        tool.baseBind.edContent.setText("你好")
        // Size item 1 is 1080×1080, and progress 2 is the large text size.
        tool.baseBind.recSize.getChildAt(1).performClick()
        assertEquals("选择尺寸：1080x1080", tool.baseBind.selInfo.text.toString())
        tool.baseBind.sizeProgress.progress = 2
        assertEquals("大号", tool.baseBind.textSize.text.toString())
        // Text colour item 3 and background item 1 are chosen. The preview checks show them as the
        // red text pixels and a black corner.
        tool.baseBind.recColor.getChildAt(3).findViewById<View>(R.id.color).performClick()
        tool.baseBind.recBk.getChildAt(1).findViewById<View>(R.id.color).performClick()
        later()
        tool.baseBind.preView.performClick()
        val preview = start<PreviewTextImgActivity>(nextStarted()!!)
        val img = (preview.baseBind.textImg.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(1080, img.width)
        assertEquals(1080, img.height)
        assertEquals(Color.BLACK, img.getPixel(5, 5))
        // Samples every fourth pixel in both directions and keeps the points in the text colour.
        val red = (0 until 1080 step 4).flatMap { y -> (0 until 1080 step 4).filter { x -> img.getPixel(x, y) == Color.parseColor("#FE2C2F") }.map { x -> x to y } }
        assertTrue(red.isNotEmpty())
        // The midpoint of the red pixels' bounding box must lie within 20 px of the centre, 540,
        // in both directions.
        assertEquals(540.0, red.map { it.first }.let { (it.min() + it.max()) / 2.0 }, 20.0)
        assertEquals(540.0, red.map { it.second }.let { (it.min() + it.max()) / 2.0 }, 20.0)

        grantImages()
        // Saving from the preview writes one 1080 px picture. Committing from the tool writes a
        // second, which the test waits for.
        preview.titleBar.rightTextView.performClick()
        assertEquals(1080, gallery.saved("文字图片").single().width)
        tool.baseBind.commit.performClick()
        assertTrue(TestApp.waitUntil { gallery.saved("文字图片").size == 2 })
    }
}
