/*
 * Builds a shareable quote card and lets the user restyle it. The card is then either sent as an
 * image through the WeChat SDK or, in "isBanmian" mode, handed to a save dialog. Two indicator
 * tabs drive one horizontal RecyclerView: selBtn stores the tab in selType, and initList swaps the
 * adapter between layout thumbnails and picture thumbnails. Tapping a layout runs selPaiban, which
 * rewrites the card's constraints, colours and picture; tapping a picture swaps the image from the
 * list that matches paibanType. In isBanmian mode, slot 0 of the picture lists opens the album,
 * and the cropped result returns through onActivityResult into mCutUri.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.ScreenUtils.dp2px
import com.brivito.person_qq_sign.common.util.ZxingUtils
import com.brivito.person_qq_sign.databinding.ActivityShareBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.widget.BaseItemDecoration
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ShareActiviy : BaseActivity<ActivityShareBinding>() {
    /**
     * Quote data from the "bean" extra; it is read only outside isBanmian mode.
     */
    private var signInfoBean : SignDataBean?=null

    /**
     * Active tab: 0 lists layouts from mPaibanList, and any other value lists pictures from
     * mThumbList.
     */
    private var selType=0
    /**
     * Index of the chosen layout in mPaibanList, from 0 to 3; selPaiban, displayImg and
     * showSaveDialog branch on it, and 0 is the layout with no picture.
     */
    private var paibanType =0
    private var isShare = false
    /**
     * Index into mThumbList and the three picture lists, which line up by position. It starts at 1
     * so that isBanmian mode opens on the first stock picture rather than slot 0, which stands for
     * the user's cropped photo; the other mode drops that slot and resets this to 0.
     */
    private var imgIndex = 1
    val mTitleDataList = arrayOf("排版", "图片")
    private var isBanmian = false
    /**
     * File path of the cropped photo returned by CropActivity; it is null until a crop finishes,
     * and displayImg does nothing while it is null.
     */
    private var mCutUri: String? = null

    private val shareAdapter: ShareAdapter by lazy { ShareAdapter() }
    private val mPaibanList = arrayListOf<Int>(R.drawable.img_paiban1, R.drawable.img_paiban2, R.drawable.img_paiban3, R.drawable.img_paiban4)
    /**
     * Entry i here matches entry i of mCircleList, mSmallList and mLargeList, so any removal must
     * be applied to all four lists together.
     */
    private val mThumbList = arrayListOf<Int>(R.drawable.img_share_default, R.drawable.img_thumb1, R.drawable.img_thumb2, R.drawable.img_thumb3, R.drawable.img_thumb4, R.drawable.img_thumb5, R.drawable.img_thumb6, R.drawable.img_thumb7)
    private val mCircleList = arrayListOf<Int>(R.drawable.img_share_default, R.drawable.img_circle1, R.drawable.img_circle2, R.drawable.img_circle3, R.drawable.img_circle4, R.drawable.img_circle5, R.drawable.img_circle6, R.drawable.img_circle7)
    private val mSmallList = arrayListOf<Int>(R.drawable.img_share_default, R.drawable.img_share_s1, R.drawable.img_share_s2, R.drawable.img_share_s3, R.drawable.img_share_s4, R.drawable.img_share_s5, R.drawable.img_share_s6, R.drawable.img_share_s7)
    private val mLargeList = arrayListOf<Int>(R.drawable.img_share_default, R.drawable.img_share_l1, R.drawable.img_share_l2, R.drawable.img_share_l3, R.drawable.img_share_l4, R.drawable.img_share_l5, R.drawable.img_share_l6, R.drawable.img_share_l7)

    override fun getViewBinding(): ActivityShareBinding {

        return ActivityShareBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("分享")
        // isBanmian mode takes the text from the "content" extra and the name and avatar from the
        // stored user info. It hides the code block and puts a save button in the title bar
        // instead of the share toggle.
        isBanmian = intent.getBooleanExtra("isBanmian", false)
        if (isBanmian){
            baseBind.info.text = intent.getStringExtra("content")
            baseBind.name.text = NetConstant.getUserinfoBean()?.nickname
            Glide.with(this).load(NetConstant.getUserinfoBean()?.headimgurl).error(R.drawable.icon_head_default).transform(CircleCrop()).into(baseBind.icon)
            baseBind.layCode.visibility = View.GONE
            titleBar.centerTextView.text = "更换版面"
            val view = layoutInflater.inflate(R.layout.lay_save,null)
            // The inflated save button is pinned to the bottom-end corner of the title bar at
            // 84x24dp, with a 16dp end margin and a 13dp bottom margin.
            val lp = RelativeLayout.LayoutParams(dp2px(context,84f),dp2px(context,24f))
            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.marginEnd = dp2px(context,16f)
            lp.bottomMargin = dp2px(context,13f)
            titleBar.titleBarRR.addView(view,lp)
            view.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    showSaveDialog()
                }
            })
        }else{
            // Only the layout mode offers the custom photo slot at index 0
            mThumbList.removeAt(0)
            mCircleList.removeAt(0)
            mSmallList.removeAt(0)
            mLargeList.removeAt(0)
            imgIndex = 0
            signInfoBean = intent.getParcelableExtra<SignDataBean>("bean")
            signInfoBean?.let {
                baseBind.info.text = it.content
                baseBind.name.text= it.nickname
                Glide.with(this).load(it.headimgurl).error(R.drawable.icon_head_default).transform(CircleCrop()).into(baseBind.icon)
            }

            titleBar.rightImage.setImageResource(R.drawable.icon_yes)
            // The tick reveals the share panel and turns the right text into a cancel button;
            // cancel hides the panel and brings the tick back, so only one of the two shows at a
            // time.
            titleBar.rightImage.setOnClickListener {
                it.visibility=View.GONE
                baseBind.relShare.visibility = View.VISIBLE
                titleBar.rightTextView.visibility = View.VISIBLE
                titleBar.rightTextView.text = "取消"
                titleBar.rightTextView.setOnClickListener {
                    it.visibility=View.GONE
                    baseBind.relShare.visibility = View.GONE
                    titleBar.rightImage.visibility = View.VISIBLE
                }
            }
        }
        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching the card beneath it.
        baseBind.relShare.setOnClickListener { }
        baseBind.weixin.setOnClickListener {shareImg(SendMessageToWX.Req.WXSceneSession) }
        baseBind.wxquan.setOnClickListener {shareImg(SendMessageToWX.Req.WXSceneTimeline) }
        baseBind.toImg.setOnClickListener { selBtn(1) }
        // The QR bitmap is 40dp on each side.
        baseBind.qrcode.setImageBitmap(ZxingUtils.createQRCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.ixronia.person_qq_sign",dp2px(context,40f),1))
        baseBind.text1.text = "分享自["+resources.getString(R.string.app_name)+"]APP\n收集与分享你的签名"

        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleText = mTitleDataList[index]
                val title = ColorTransitionPagerTitleView(context)
                title.textSize = 14f
                title.normalColor = resources.getColor(R.color.text_gray)
                title.selectedColor = resources.getColor(R.color.colorPrimary)
                title.text = titleText
                title.setOnClickListener {
                    // The tab index is recovered by matching the clicked title's text against
                    // mTitleDataList, so the titles must stay distinct; selBtn then runs for the
                    // matching index.
                    mTitleDataList.forEachIndexed { index,s ->
                        if (s==title.text){
                            selBtn(index)
                        }
                    }

                }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.colorPrimary))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = dp2px(context,20f).toFloat()
                indicator.roundRadius = dp2px(context,1.5f).toFloat()
                return indicator
            }
        }
        baseBind.magicIndicator.navigator = navigator

        baseBind.recView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        baseBind.recView.adapter = shareAdapter
        baseBind.recView.addItemDecoration(object : BaseItemDecoration(this@ShareActiviy) {
            override fun configExtraSpace(
                position: Int,
                count: Int,
                rect: Rect?,
                parent: RecyclerView
            ) {
                // Every item gets 12dp on its right. The first item also gets 15dp on its left,
                // and the last item gets 15dp on its right instead of 12dp. With a single item the
                // position-0 branch wins, so that item gets 15dp left and 12dp right.
                rect?.right = dp2px(this@ShareActiviy,12f)
                if (position == 0){
                    rect?.left = dp2px(this@ShareActiviy,15f)
                }else if (position == count - 1){
                    rect?.right = dp2px(this@ShareActiviy,15f)
                }
            }

            override fun doRule(position: Int, rect: Rect?, parent: RecyclerView) {
                rect?.left = 0
                rect?.right = 0
            }
        })
        // In the layout tab, a tap records the layout and redraws the card. In the picture tab,
        // slot 0 in isBanmian mode opens the album without moving the selection. Any other tap
        // picks the picture for the current layout; with paibanType 0 only the index changes,
        // because the picture view is hidden.
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            if (selType==0){
                shareAdapter.selIndex=position
                paibanType = position
                selPaiban(position)
            }else{
                if (position==0&&isBanmian){
                    PhotoUtil.openAlbum(context)
                }else{
                    shareAdapter.selIndex=position
                    imgIndex = position
                    when(paibanType){
                        1-> baseBind.paiban1.setImageResource(mSmallList[imgIndex])
                        2-> baseBind.paiban1.setImageResource(mCircleList[imgIndex])
                        3-> baseBind.paiban1.setImageResource(mLargeList[imgIndex])
                    }
                }
            }
        }

        // selType is still 0 here, so the layouts are listed first, with paibanType highlighted.
        initList()
    }

    /**
     * Renders cardview to a bitmap and sends it as an image; wxmodel selects the chat or timeline
     * scene, depending on which of the two buttons wired in initView was tapped.
     */
    private fun shareImg(wxmodel: Int) {
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val bitmap = PhotoUtil.getViewBitmap(baseBind.cardview)

        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail is the same capture scaled to a fifth on each side, so a 1000x1500 capture
        // gives a 200x300 thumbnail. It passes through a byte array because getScaleBitmap takes
        // bytes.
        msg.thumbData = PhotoUtil.bitmaptoByte(PhotoUtil.getScaleBitmap(PhotoUtil.bitmaptoByte(bitmap),bitmap.width/5,bitmap.height/5))

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = wxmodel
        wxapi.sendReq(req)
        // The flag is set as soon as the request is sent, whatever the outcome. The next onResume
        // clears it, so the toast shows once per share.
        isShare = true
    }
    /**
     * Colours are first reset to the dark scheme, and only layout 3, whose picture fills the card,
     * switches them to white; without the reset, white text would persist after leaving layout 3.
     */
    private fun selPaiban(pos:Int){
        baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1)
        baseBind.info.setTextColor(resources.getColor(R.color.text_black))
        baseBind.name.setTextColor(resources.getColor(R.color.text_black))
        baseBind.text1.setTextColor(resources.getColor(R.color.color_666666))
        baseBind.line.setBackgroundResource(R.color.color_EEEEEE)

        val lp1 = baseBind.paiban1.layoutParams as ConstraintLayout.LayoutParams
        // Only layout 3 pins the picture to the container bottom, so the constraint is cleared on
        // every call; if it were left set, the picture would stretch in the other layouts.
        lp1.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        val lp2 = baseBind.yinhao.layoutParams as ConstraintLayout.LayoutParams
        val lp3 = baseBind.toImg.layoutParams as ConstraintLayout.LayoutParams
        when(pos){
            0->{
                // Layout 0 hides the picture and its button. yinhao stays constrained below
                // paiban1, which collapses once gone, so only the 30dp margin separates yinhao
                // from the position paiban1 held.
                baseBind.paiban1.visibility=View.GONE
                baseBind.toImg.visibility=View.GONE

                lp2.topToTop = ConstraintLayout.LayoutParams.UNSET
                lp2.topToBottom = R.id.paiban1
                lp2.topMargin = dp2px(this,30f)
                baseBind.yinhao.layoutParams = lp2
            }
            1->{
                baseBind.paiban1.visibility=View.VISIBLE
                baseBind.toImg.visibility=View.VISIBLE

                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp1.height = dp2px(context,173f)
                lp1.topMargin = dp2px(context,0f)
                baseBind.paiban1.layoutParams = lp1

                lp2.topToTop = ConstraintLayout.LayoutParams.UNSET
                lp2.topToBottom = R.id.paiban1
                lp2.topMargin = dp2px(context,30f)
                baseBind.yinhao.layoutParams = lp2

                // The toImg button, which jumps to the picture tab, sits 133dp down, over the
                // lower part of the 173dp banner.
                lp3.startToStart = ConstraintLayout.LayoutParams.UNSET
                lp3.topMargin = dp2px(context,133f)
                baseBind.toImg.layoutParams = lp3
                // In isBanmian mode slot 0 is the cropped photo, drawn by displayImg; in the other
                // mode slot 0 is an ordinary stock picture taken from the list.
                if (isBanmian&&imgIndex==0){
                    displayImg()
                }else{
                    baseBind.paiban1.setImageResource(mSmallList[imgIndex])
                }
            }
            2->{
                baseBind.paiban1.visibility=View.VISIBLE
                baseBind.toImg.visibility=View.VISIBLE

                lp1.width = dp2px(context,166f)
                lp1.height = dp2px(context,166f)
                lp1.topMargin = dp2px(context,20f)
                baseBind.paiban1.layoutParams = lp1

                // Here the quote mark is placed by a fixed offset from the container top instead
                // of by reference to the 166dp square above it.
                lp2.topToTop = R.id.constlayout
                lp2.topMargin = dp2px(context,206f+1f)
                baseBind.yinhao.layoutParams = lp2

                // Constraining both start and end to the container centres the button
                // horizontally.
                lp3.startToStart = R.id.constlayout
                lp3.endToEnd = R.id.constlayout
                lp3.leftMargin = dp2px(context,14f)
                lp3.topMargin = dp2px(context,150f)
                baseBind.toImg.layoutParams = lp3
                if (isBanmian&&imgIndex==0){
                    displayImg()
                }else{
                    baseBind.paiban1.setImageResource(mCircleList[imgIndex])
                }
            }
            3->{
                baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1_w)
                baseBind.info.setTextColor(resources.getColor(R.color.white))
                baseBind.name.setTextColor(resources.getColor(R.color.white))
                baseBind.text1.setTextColor(resources.getColor(R.color.white))
                baseBind.line.setBackgroundResource(R.color.white)

                baseBind.paiban1.visibility=View.VISIBLE
                baseBind.toImg.visibility=View.VISIBLE

                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT
                // A height of 0 lets the constraints size the picture, so together with
                // bottomToBottom it stretches to the container bottom and becomes the card
                // background.
                lp1.height = 0
                lp1.bottomToBottom = R.id.constlayout
                lp1.topMargin = dp2px(context,0f)
                baseBind.paiban1.layoutParams = lp1

                lp2.topToTop = R.id.constlayout
                lp2.topMargin = dp2px(context,32f)
                baseBind.yinhao.layoutParams = lp2

                lp3.startToStart = ConstraintLayout.LayoutParams.UNSET
                lp3.topMargin = dp2px(context,13f)
                baseBind.toImg.layoutParams = lp3
                if (isBanmian&&imgIndex==0){
                    displayImg()
                }else{
                    baseBind.paiban1.setImageResource(mLargeList[imgIndex])
                }
            }
            else->{

            }
        }
    }

    /**
     * Moves the indicator to tab pos with no scroll offset, as if a pager had settled there, then
     * stores the tab and reloads the list.
     */
    fun selBtn(pos:Int){
        baseBind.magicIndicator.onPageSelected(pos)
        baseBind.magicIndicator.onPageScrolled(pos, 0f, 0)
        selType = pos
        initList()
    }
    private fun initList(){
        if (selType==0){
            // The list is replaced before selIndex is set, so the highlight refers to the new
            // data; the selIndex setter then redraws every row.
            shareAdapter.setList(mPaibanList)
            shareAdapter.selIndex = paibanType
        }else{
            shareAdapter.setList(mThumbList)
            shareAdapter.selIndex = imgIndex
        }
    }

    /**
     * Shows drawable resource ids as thumbnails and outlines the one at selIndex.
     */
    class ShareAdapter: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_share_img,null){
        var selIndex = 0
            set(value) {
                field =value
                // Every change refreshes all rows, which is what moves the outline from the old
                // item to the new one.
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: Int) {
           val img = holder.getView<ShapeableImageView>(R.id.img)
            img.setImageResource(item)
            // The selected row, compared by its current layoutPosition, gets a 2dp stroke; every
            // other row gets none.
            if (selIndex == holder.layoutPosition){
                img.strokeWidth = dp2px(context,2f)+0f
            }else{
                img.strokeWidth = 0f
            }
        }

    }

    private fun showSaveDialog() {
        var imgRes = 0
        // imgRes stays 0 when imgIndex is 0, so the dialog gets no stock picture and only mCutUri
        // carries the photo; it also stays 0 for layout 0, which has no picture.
        if (imgIndex!=0){
            when(paibanType){
                1-> imgRes = mSmallList[imgIndex]
                2-> imgRes = mCircleList[imgIndex]
                3-> imgRes = mLargeList[imgIndex]
            }
        }
        YuluSaveImgDialog(baseBind.info.text.toString(),paibanType,imgRes,mCutUri).show(supportFragmentManager)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PhotoUtil.REQUEST_ALBUM -> {
                    data?.let {
                        HnLogUtils.d("测试",it.data.toString())

                        // The picked image goes to CropActivity with a target width equal to the
                        // screen width and a height in a 660:420 ratio, computed with integer
                        // maths: a 1080px screen gives 1080*420/660 = 687.
                        val intent = Intent(context, CropActivity::class.java)
                        intent.putExtra("uri", it.data)
                        intent.putExtra("width", ScreenUtils.getScreenWidth(context))
                        intent.putExtra("height", ScreenUtils.getScreenWidth(context) * 420 / 660)
                        startActivityForResult(intent, 1)
                    }
                }
                // Request code 1 is the crop started above; its "imgPath" result becomes the
                // custom photo, and slot 0 is selected and shown.
                1 -> {
                    data?.let {
                        mCutUri = it.getStringExtra("imgPath")
                        shareAdapter.selIndex=0
                        imgIndex = 0
                       displayImg()
                    }
                }
                else ->{}
            }
        }
    }

    /**
     * Draws mCutUri into paiban1 for the current layout. Layouts 1 and 3 decode the file directly,
     * layout 2 goes through Glide for the circle crop, and layout 0 draws nothing because its
     * picture is hidden.
     */
    private fun displayImg(){
        if (mCutUri==null){
            return
        }
        when(paibanType){
            1,3->{
                val bitmap = BitmapFactory.decodeFile(mCutUri)
                baseBind.paiban1.setImageBitmap(bitmap)
            }
            2->{
                Glide.with(this).load(mCutUri).transform(CircleCrop()).into(baseBind.paiban1)
            }
        }
    }

    fun buildTransaction(type: String?): String {
        // For "img" the result is "img" followed by the current millisecond count; for null it is
        // the millisecond count alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        if (isShare) {
            isShare = false
            HnToastUtils.showToastShort("分享成功")
        }
    }
}
