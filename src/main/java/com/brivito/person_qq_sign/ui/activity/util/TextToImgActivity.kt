/*
 * Lets the user type text and pick an image size, font size, text colour and background colour,
 * then either preview the result or save it as an image. The image size comes from four presets,
 * the text colour from eight swatches, the background from six, and the font size from the seek
 * bar. The three grid adapters each keep their own selected `index`, and the seek bar progress
 * chooses the font size. Preview sends these choices as extras to `PreviewTextImgActivity`. Export
 * first checks the image permission, then draws the bitmap with that activity's `getTextBitmap` on
 * the IO dispatcher, saves it to the gallery on the main thread, and shows `SaveImgDialog`.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.databinding.ActivityTextToImgBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog
import com.lihang.ShadowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @描述 文字转图片
 */
class TextToImgActivity : BaseActivity<ActivityTextToImgBinding>() {

    private val sizeAdapter by lazy { SizeAdapter() }
    private val colorAdapter by lazy { ColorAdapter() }
    private val bkAdapter by lazy { BkAdapter() }

    /**
     * These two lists run in parallel: the seek bar progress indexes `textSize` for the label and
     * `textSizeSp` for the rendered size. Both lists must keep the same length, and the seek bar
     * range must stay within them. For example, progress 2 gives the label "大号" and 26sp.
     */
    private val textSize = mutableListOf("小号", "默认", "大号", "超大", "特大")
    private val textSizeSp = mutableListOf(16f, 20f, 26f, 33f, 40f)

    override fun getViewBinding(): ActivityTextToImgBinding {
        return ActivityTextToImgBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("文字转图片", R.color.white, true, true)

        baseBind.recSize.layoutManager = GridLayoutManager(context, 4)
        baseBind.recSize.adapter = sizeAdapter

        baseBind.recColor.layoutManager = GridLayoutManager(context, 8)
        baseBind.recColor.adapter = colorAdapter

        baseBind.recBk.layoutManager = GridLayoutManager(context, 6)
        baseBind.recBk.adapter = bkAdapter

        baseBind.sizeProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                baseBind.textSize.text = textSize[progress]
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // The index is stored before `notifyDataSetChanged` so that every row's `convert` runs
        // again and moves the highlight to the tapped size.
        sizeAdapter.setOnItemClickListener { _, _, position ->
            sizeAdapter.index = position
            sizeAdapter.notifyDataSetChanged()
            val size = sizeAdapter.getItem(position)
            baseBind.selInfo.text = "选择尺寸：${size.width}x${size.height}"
        }
        // Colour taps are caught on the child view `R.id.color`, so a click handler must be
        // registered for that id before the child click listener fires.
        colorAdapter.addChildClickViewIds(R.id.color)
        colorAdapter.setOnItemChildClickListener { _, _, position ->
            colorAdapter.index = position
            colorAdapter.notifyDataSetChanged()
        }
        bkAdapter.addChildClickViewIds(R.id.color)
        bkAdapter.setOnItemChildClickListener { _, _, position ->
            bkAdapter.index = position
            bkAdapter.notifyDataSetChanged()
        }

        FastClickHelper.setOnClickListener(baseBind.preView) {
            val text = baseBind.edContent.text.toString().trim()
            if (text.isEmpty()) {
                HnToastUtils.showToastShort("文字内容不能为空")
                return@setOnClickListener
            }
            val intent = Intent(context, PreviewTextImgActivity::class.java)
            // The current choice is whatever each adapter's `index` holds. Before any tap, this is
            // 1000x800, text colour "#000000" and background "#FFFFFF".
            val size = sizeAdapter.getItem(sizeAdapter.index)
            intent.putExtra("content", text)
            intent.putExtra("width", size.width)
            intent.putExtra("height", size.height)
            intent.putExtra("textSize", textSizeSp[baseBind.sizeProgress.progress])
            // The colours travel as hex strings, not parsed ints, so the receiver has to parse
            // them itself.
            intent.putExtra("textColor", colorAdapter.getItem(colorAdapter.index))
            intent.putExtra("bkColor", bkAdapter.getItem(bkAdapter.index))
            startActivity(intent)
        }

        FastClickHelper.setOnClickListener(baseBind.commit) {
            toExportImg()
        }
    }

    /**
     * This is registered as a field initializer so that registration happens during construction,
     * before the activity starts. A granted result runs the whole export again, including the
     * empty-text check, while a denial does nothing.
     */
    val permissionLaunch: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) toExportImg()
        }

    private fun toExportImg() {
        val text = baseBind.edContent.text.toString().trim()
        if (text.isEmpty()) {
            HnToastUtils.showToastShort("文字内容不能为空")
            return
        }
        // When the permission is missing, a dialog comes first and its callback starts the system
        // request. The return stops this attempt, so the export continues only through
        // `permissionLaunch`'s result.
        if (!NetConstant.hasPermissionImage(context)) {
            ImgPerDialog {
                permissionLaunch.launch(NetConstant.permissionImage)
            }.show(supportFragmentManager)
            return
        }
        //导出图片
        lifecycleScope.launch(Dispatchers.IO) {
            // Size, colours and font size are read when the coroutine runs, so they reflect the
            // selections at the moment the export starts.
            val size = sizeAdapter.getItem(sizeAdapter.index)
            // `parseColor` turns "#FE2C2F" into the opaque ARGB int 0xFFFE2C2F.
            val textColor = Color.parseColor(colorAdapter.getItem(colorAdapter.index))
            val bkColor = Color.parseColor(bkAdapter.getItem(bkAdapter.index))
            val bitmap = PreviewTextImgActivity.getTextBitmap(
                context,
                text,
                size.width,
                size.height,
                textSizeSp[baseBind.sizeProgress.progress],
                textColor,
                bkColor
            )
            // The gallery save and the dialog run on the main dispatcher, after the bitmap has
            // been drawn off the main thread.
            withContext(Dispatchers.Main) {
                val imgUri = PhotoUtil.saveImageToGallery(context, bitmap, "文字图片")
                SaveImgDialog(imgUri).show(supportFragmentManager)
            }
        }
    }

    /**
     * The `info` value is the caption shown under each size cell. It is not passed on to the
     * preview or the export.
     */
    private data class ImgSize(
        val width: Int,
        val height: Int,
        val info: String
    )

    private class SizeAdapter :
        BaseQuickAdapter<ImgSize, BaseViewHolder>(R.layout.item_img_size) {

        /**
         * This is the selected position, starting at the first preset (1000x800). `convert`
         * compares it against each row's layout position.
         */
        var index = 0

        init {
            val list = mutableListOf<ImgSize>()
            list.add(ImgSize(1000, 800, "默认"))
            list.add(ImgSize(1080, 1080, "1:1"))
            list.add(ImgSize(1242, 1600, "3:4"))
            list.add(ImgSize(1920, 1080, "16:9"))
            setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: ImgSize) {
            holder.setText(R.id.size, "${item.width} x ${item.height}")
            holder.setText(R.id.info, item.info)
            // The selected state lets the size text's drawable or colour selector mark the chosen
            // cell.
            holder.getView<TextView>(R.id.size).isSelected = holder.layoutPosition == index
        }
    }

    private class ColorAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color) {

        /**
         * The default of 1 selects "#000000", so text starts out black.
         */
        var index = 1

        init {
            val list = mutableListOf<String>()
            list.add("#FFFFFF")
            list.add("#000000")
            list.add("#999999")
            list.add("#FE2C2F")
            list.add("#39CC46")
            list.add("#FE681A")
            list.add("#356AF5")
            list.add("#5654D0")
            setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // The `R.id.white` view is shown only on the first swatch, which is "#FFFFFF". The
            // `sel` marker appears only on the row matching `index`.
            holder.setVisible(R.id.white, holder.layoutPosition == 0)
            holder.setVisible(R.id.sel, holder.layoutPosition == index)
            holder.getView<ShadowLayout>(R.id.color).setLayoutBackground(Color.parseColor(item))
        }
    }

    private class BkAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color_bk) {

        /**
         * The default of 0 selects "#FFFFFF", so the background starts out white.
         */
        var index = 0

        init {
            val list = mutableListOf<String>()
            list.add("#FFFFFF")
            list.add("#000000")
            list.add("#FFE6D9")
            list.add("#CAF0FF")
            list.add("#FF9292")
            list.add("#CCFFD1")
            setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // This mirrors `ColorAdapter.convert`, using the background item layout: the first
            // entry shows `R.id.white`, and the `index` row shows the selection marker.
            holder.setVisible(R.id.white, holder.layoutPosition == 0)
            holder.setVisible(R.id.sel, holder.layoutPosition == index)
            holder.getView<ShadowLayout>(R.id.color).setLayoutBackground(Color.parseColor(item))
        }
    }
}
