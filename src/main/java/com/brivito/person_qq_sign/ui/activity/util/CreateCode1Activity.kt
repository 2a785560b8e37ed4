/*
 * Renders a QR code for the "content" intent extra, with the image at "imgPath" embedded when that
 * extra is given. It offers eight sample styles in a horizontal picker. Picking a style changes
 * the background and padding of layCode and regenerates the code bitmap in that style's colours.
 * Sharing and exporting both capture layCode as it is currently styled. Exporting first obtains
 * image permission, then saves to the gallery and records the content as a CodeHisBean, which
 * feeds the history list.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.CodeHisBean
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.ZxingUtils
import com.brivito.person_qq_sign.databinding.ActivityCreateCode1Binding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog
import com.brivito.person_qq_sign.ui.dialog.ShareCodeDialog

class CreateCode1Activity : BaseActivity<ActivityCreateCode1Binding>() {
	private val sampleAdapter by lazy { SampleAdapter() }

	override fun getViewBinding() = ActivityCreateCode1Binding.inflate(layoutInflater)
	override fun initView(savedInstanceState: Bundle?) {
		initTitleBar("二维码生成")
		titleBar.rightImage.setImageResource(R.drawable.icon_share)

		baseBind.recView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		baseBind.recView.adapter = sampleAdapter

		// Both fields must be set before getCodeBitmap(0) runs, because every bitmap builder reads
		// them. A missing extra becomes "", and a blank imgPath means a plain code with no
		// embedded image.
		content = intent.getStringExtra("content") ?: ""
		imgPath = intent.getStringExtra("imgPath") ?: ""
		baseBind.imgCode.setImageBitmap(getCodeBitmap(0))

		sampleAdapter.setOnItemClickListener { adapter, view, position ->
			if (position==sampleAdapter.index) return@setOnItemClickListener

			sampleAdapter.index = position
			sampleAdapter.notifyDataSetChanged()
			// 更新
			updateStyle(position)
		}

		FastClickHelper.setOnClickListener(titleBar.rightImage) {
			val viewBitmap = PhotoUtil.getViewBitmap(baseBind.layCode)
			ShareCodeDialog(viewBitmap).show(supportFragmentManager)
		}

		FastClickHelper.setOnClickListener(baseBind.commit) {
			this.toExportImg()
		}
	}

	private fun updateStyle(position: Int) {
		// Padding is cleared first so that styles with no padding of their own (0, 3, 4, 5) do not
		// keep the previous style's inset. For example, switching from 6 to 3 would otherwise
		// leave the 35dp/45dp padding in place.
		baseBind.imgCode.setPadding(0,0,0,0)
		when (position) {
			0 -> { // 默认背景
				baseBind.layCode.setBackgroundResource(R.drawable.solid_white_rad10)
			}

			1 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code1)
				val pd = ScreenUtils.dp2px(context, 20f)
				baseBind.imgCode.setPadding(pd,pd,pd,pd)
			}

			2 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code2)
				val pd = ScreenUtils.dp2px(context, 20f)
				baseBind.imgCode.setPadding(pd, ScreenUtils.dp2px(context, 55f), pd,pd)
			}

			3 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code3)
			}

			4 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code4)
			}

			5 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code5)
			}

			6 -> {
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code6)
				val pd = ScreenUtils.dp2px(context, 35f)
				baseBind.imgCode.setPadding(pd, ScreenUtils.dp2px(context, 45f), pd,pd)
			}

			7 -> {
				val pd = ScreenUtils.dp2px(context, 10f)
				baseBind.imgCode.setPadding(pd,pd,pd,pd)
				baseBind.layCode.setBackgroundResource(R.drawable.img_bk_code7)
			}
		}

		// The bitmap is always rebuilt after the background change. Positions 2, 3 and 6 reach
		// getCodeBitmap's else branch and get the default code.
		baseBind.imgCode.setImageBitmap(getCodeBitmap(position))
	}
	/**
	 * Every branch draws a 255dp code. Styles 1 and 7 tint the foreground on a white background, 4
	 * and 5 keep a black foreground on a tinted background, and all other positions use
	 * getDefaultBitmap.
	 */
	private fun getCodeBitmap(position: Int): Bitmap {
		return when (position) {
			0 -> getDefaultBitmap()

			1 -> {
				val code = ScreenUtils.dp2px(context, 255f)
				// When an image path is set, the file is decoded again on every call, so each
				// style switch reads it from disk.
				if (imgPath.isBlank()) ZxingUtils.createQRCode(content, code, 1, Color.parseColor("#7E9B5C"), Color.WHITE)
				else ZxingUtils.createQRCode(content, code, BitmapFactory.decodeFile(imgPath), Color.parseColor("#7E9B5C"), Color.WHITE)
			}

			7 -> {
				val code = ScreenUtils.dp2px(context, 255f)
				if (imgPath.isBlank()) ZxingUtils.createQRCode(content, code, 1, Color.parseColor("#B91919"), Color.WHITE)
				else ZxingUtils.createQRCode(content, code, BitmapFactory.decodeFile(imgPath), Color.parseColor("#B91919"), Color.WHITE)
			}

			4 -> {
				val code = ScreenUtils.dp2px(context, 255f)
				if (imgPath.isBlank()) ZxingUtils.createQRCode(content, code, 1, Color.BLACK, Color.parseColor("#EBF6FF"))
				else ZxingUtils.createQRCode(content, code, BitmapFactory.decodeFile(imgPath), Color.BLACK, Color.parseColor("#EBF6FF"))
			}

			5 -> {
				val code = ScreenUtils.dp2px(context, 255f)
				if (imgPath.isBlank()) ZxingUtils.createQRCode(content, code, 1, Color.BLACK, Color.parseColor("#FFF9F9"))
				else ZxingUtils.createQRCode(content, code, BitmapFactory.decodeFile(imgPath), Color.BLACK, Color.parseColor("#FFF9F9"))
			}

			else -> getDefaultBitmap()
		}
	}
	private fun getDefaultBitmap(): Bitmap {
		val code = ScreenUtils.dp2px(context, 255f)
		return if (imgPath.isBlank()) ZxingUtils.createQRCode(content, code, 1)
		else ZxingUtils.createQRCode(content, code, BitmapFactory.decodeFile(imgPath), 1)
	}

	// 申请权限接口
	val permissionLaunch = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
		// Only a granted result retries the export; a denial does nothing.
		if (it) { // 申请成功，开始保存
			this.toExportImg()
		}
	}
	private fun toExportImg() {
		// Without permission, the method shows ImgPerDialog, whose action launches the request,
		// and returns. The export then resumes from permissionLaunch's callback once permission is
		// granted.
		if (!NetConstant.hasPermissionImage(context)) {
			ImgPerDialog {
				permissionLaunch.launch(NetConstant.permissionImage)
			}.show(supportFragmentManager)
			return
		}

		val viewBitmap = PhotoUtil.getViewBitmap(baseBind.layCode)
		val path = PhotoUtil.saveImageToGallery(context, viewBitmap, "自定义二维码")
		SaveImgDialog(path).show(supportFragmentManager)

		// The "content=?" condition updates an existing row with the same content instead of
		// adding a duplicate. The new timestamp moves that row to the top of the history sorted by
		// updateTime.
		CodeHisBean(content, System.currentTimeMillis()).saveOrUpdate("content=?", content)
	}

	/**
	 * These fields are initialised to "" when the activity is constructed, before initView assigns
	 * them.
	 */
	private var content = ""
	private var imgPath = ""

	/**
	 * The eight previews sit at positions 0 to 7, which are the same positions updateStyle and
	 * getCodeBitmap switch on.
	 */
	private class SampleAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_sample_code) {
		/**
		 * Starts at 0 to match the default code drawn in initView.
		 */
		var index = 0

		init {
			val list = ArrayList<Int>()
			list.add(R.drawable.img_sample_code1)
			list.add(R.drawable.img_sample_code2)
			list.add(R.drawable.img_sample_code3)
			list.add(R.drawable.img_sample_code4)
			list.add(R.drawable.img_sample_code5)
			list.add(R.drawable.img_sample_code6)
			list.add(R.drawable.img_sample_code7)
			list.add(R.drawable.img_sample_code8)

			setList(list)
		}

		override fun convert(holder: BaseViewHolder, item: Int) {
			holder.setImageResource(R.id.img, item)
			holder.setVisible(R.id.sel, holder.layoutPosition == index)
		}
	}
}
