/*
 * Builds a quote card (the text, the user's round avatar and nickname, and an optional picture)
 * inside a dialog, and saves it as an image. initView fills the card and then calls selPaiban,
 * which sets colours and constraints for layout mode paibanType 0 to 3. When no drawable id is
 * given, selPaiban falls back to displayImg, which loads the picture from the file path mCutUri.
 * On commit, the card view as currently drawn is turned into a bitmap and saved to the gallery.
 * onStart then sets the window width and offset.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.DialogYuluSaveImgBinding
import com.brivito.person_qq_sign.global.NetConstant

/**
 * 语录 生成图片
 * 无模板 0 1 2 3
 */
class YuluSaveImgDialog(private var content:String="",private var paibanType:Int=0,private var imgId:Int=0,private var mCutUri:String?=null):BaseDialogFragment<DialogYuluSaveImgBinding>(){



    /**
     * Turns off cancel-on-outside-touch and swallows the back key, so the close and commit buttons
     * here are the ways to dismiss. The card content is filled in before selPaiban applies the
     * layout.
     */
    override fun initView(view: View) {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
                // Returning true marks the back key as handled, so the dialog is not cancelled by
                // it.
                return@OnKeyListener true
            }
            false //默认返回 false
        })

        baseBind.close.setOnClickListener {
            dismissDialog()
        }

        baseBind.commit.setOnClickListener {
            // The bitmap is taken from cardview's current drawing, so it holds whatever selPaiban
            // and displayImg have rendered by the time commit is tapped.
            PhotoUtil.saveImageToGallery(context,PhotoUtil.getViewBitmap(baseBind.cardview),"")
            dismissDialog()
        }

        baseBind.info.text=content
        // The avatar is circle-cropped to match the round icon slot; the URL comes from the shared
        // NetConstant.userinfoBean.
        Glide.with(this).load(NetConstant.userinfoBean?.headimgurl)
            .transform(CircleCrop())
            .into(baseBind.icon)
        baseBind.name.text=NetConstant.userinfoBean?.nickname
        selPaiban(paibanType)
    }
    /**
     * Sets the dark-on-light defaults first; only mode 3 switches them to white. A position
     * outside 0 to 3 keeps these defaults and leaves the constraints from the XML as they are.
     */
    private fun selPaiban(position:Int){

            baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1)
            baseBind.info.setTextColor(resources.getColor(R.color.text_black))
            baseBind.name.setTextColor(resources.getColor(R.color.text_black))
            baseBind.text1.setTextColor(resources.getColor(R.color.color_666666))
            baseBind.line.setBackgroundResource(R.color.color_EEEEEE)

        val layoutParam = baseBind.paiban1.layoutParams as ConstraintLayout.LayoutParams
        // This clears the bottom anchor that only mode 3 sets, so the image does not stretch in
        // the other modes.
        layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // yinhao is placed below paiban1 in modes 0 and 1, and at a fixed offset from the
            // constlayout top in modes 2 and 3.
            val layoutParam2 = baseBind.yinhao.layoutParams as ConstraintLayout.LayoutParams

            when(position){
                0 -> {
                    // paiban1 is gone but yinhao still chains below it; ConstraintLayout collapses
                    // a gone view to a point, so yinhao ends up 30dp below that point.
                    baseBind.paiban1.visibility = View.GONE
                    layoutParam2.topToTop = ConstraintLayout.LayoutParams.UNSET
                    // topToTop is cleared first so yinhao does not keep two top constraints at
                    // once.
                    layoutParam2.topToBottom = R.id.paiban1
                    layoutParam2.topMargin  = ScreenUtils.dp2px(context,30f)
                    baseBind.yinhao.layoutParams=layoutParam2
                }
                1 -> {//拍半
                    baseBind.paiban1.visibility=View.VISIBLE
                    layoutParam.width=ConstraintLayout.LayoutParams.MATCH_PARENT
                    layoutParam.height = ScreenUtils.dp2px(context,173f)
                    layoutParam.topMargin = ScreenUtils.dp2px(context,0f)
                    baseBind.paiban1.layoutParams=layoutParam
                    layoutParam2.topToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParam2.topToBottom = R.id.paiban1
                    layoutParam2.topMargin  = ScreenUtils.dp2px(context,30f)
                    baseBind.yinhao.layoutParams=layoutParam2
                    // A nonzero imgId means a built-in template picture, and it wins; zero falls
                    // back to the user's file in displayImg.
                    if (imgId!=0){
                        baseBind.paiban1.setImageResource(imgId)
                    }else{
                        displayImg()
                    }
                }
                2 -> {//拍圆
                    baseBind.paiban1.visibility=View.VISIBLE
                    // A fixed 166dp square; displayImg circle-crops the user file for this mode.
                    layoutParam.width =  ScreenUtils.dp2px(context,166f)
                    layoutParam.height = ScreenUtils.dp2px(context,166f)
                    layoutParam.topMargin = ScreenUtils.dp2px(context,20f)
                    baseBind.paiban1.layoutParams=layoutParam
                    layoutParam2.topToTop = R.id.constlayout
                    layoutParam2.topMargin  = ScreenUtils.dp2px(context,207f)
                    baseBind.yinhao.layoutParams=layoutParam2
                    if (imgId!=0){
                        baseBind.paiban1.setImageResource(imgId)
                    }else{
                        displayImg()
                    }

                }
                3 -> {//大图模式
                    // White quote mark, text and divider are used so they show against the
                    // full-size picture behind them.
                    baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1_w)
                    baseBind.info.setTextColor(resources.getColor(R.color.white))
                    baseBind.name.setTextColor(resources.getColor(R.color.white))
                    baseBind.text1.setTextColor(resources.getColor(R.color.white))
                    baseBind.line.setBackgroundResource(R.color.white)

                    baseBind.paiban1.visibility=View.VISIBLE
                    layoutParam.width=ConstraintLayout.LayoutParams.MATCH_PARENT
                    // Height 0 is MATCH_CONSTRAINT, so with the bottom anchor set below, the
                    // picture stretches down to the container's bottom.
                    layoutParam.height = 0
                    layoutParam.bottomToBottom = R.id.constlayout
                    layoutParam.topMargin = ScreenUtils.dp2px(context,0f)
                    baseBind.paiban1.layoutParams=layoutParam
                    layoutParam2.topToTop = R.id.constlayout
                    layoutParam2.topMargin  = ScreenUtils.dp2px(context,24f)
                    baseBind.yinhao.layoutParams=layoutParam2
                    if (imgId!=0){
                        baseBind.paiban1.setImageResource(imgId)
                    }else{
                        displayImg()
                    }

                }
            }
    }
    /**
     * Does nothing when mCutUri is null. It switches on the paibanType field, not on the position
     * passed to selPaiban. Modes 1 and 3 decode the file synchronously; if BitmapFactory returns
     * null, the view gets no bitmap. Mode 2 goes through Glide with a circle crop and disk caching
     * turned off, so the file is read fresh each time.
     */
    private fun displayImg(){
        if(mCutUri==null) return
        when(paibanType){
            1,3->{
                val bitmap = BitmapFactory.decodeFile(mCutUri)
                baseBind.paiban1.setImageBitmap(bitmap)}
            2->{
                Glide.with(this).load(mCutUri).transform(CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(baseBind.paiban1)}
            else -> {}
        }

    }

    override fun onStart() {
        super.onStart()
        // Assumes the dialog and its window already exist by onStart; if either is null, this line
        // throws.
        val win: Window = dialog!!.window!!
        val dialogParams: WindowManager.LayoutParams = win.getAttributes()
        //设置dialog的宽度和纵向偏移
        dialogParams.width = ScreenUtils.dp2px(context,328f)
        // A negative y moves the dialog up by half the bottom bar height, using integer division.
        // For example, a 45px bar gives -(45/2) = -22.
        dialogParams.y = - ScreenUtils.getBottomStatusHeight(context) /2
        //设置dialog的属性
        win.setAttributes(dialogParams)
    }

    /**
     * The layout that BaseDialogFragment inflates into baseBind.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_yulu_save_img
    }


}
