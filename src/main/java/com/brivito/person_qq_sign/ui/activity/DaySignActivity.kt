/*
 * Builds a daily quote card and exports it as an image. Quote text comes from the server into an
 * editable field, and the user picks one of four layouts and a background picture, either a preset
 * or a cropped album photo. A tab indicator switches one horizontal list between layout choices
 * and picture choices; selType decides what that list shows and what a tap on it means.
 * paibanType, imgIndex and mCutUri together decide what selPaiban and displayImg draw into the
 * card. The finished card view is captured as a bitmap and either saved to the gallery or sent to
 * WeChat through its open SDK.
 */
package com.brivito.person_qq_sign.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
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
import com.brivito.person_qq_sign.common.bean.RandomSignBean
import com.brivito.person_qq_sign.common.util.FastClickHelper
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.KeyBoardUtil
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.ZxingUtils
import com.brivito.person_qq_sign.databinding.ActivityDaySignBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.activity.yulu.CropActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluSaveImgDialog
import com.brivito.person_qq_sign.ui.dialog.ImgPerDialog
import com.brivito.person_qq_sign.ui.dialog.SaveImgDialog
import com.brivito.person_qq_sign.widget.BaseItemDecoration
import com.rxjava.rxlife.life
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class DaySignActivity : BaseActivity<ActivityDaySignBinding>() {

    /**
     * Set as soon as a share request has been handed to the WeChat API. The next onResume shows
     * the success toast once and clears it, without looking at any result from WeChat.
     */
    private var isShare = false
    /**
     * Path of the cropped album picture, taken from CropActivity's "imgPath" extra. It stays null
     * until a crop returns, and displayImg does nothing while it is null.
     */
    private var mCutUri: String? = null

    override fun getViewBinding() = ActivityDaySignBinding.inflate(layoutInflater);

    /**
     * Chosen layout, always set from the tapped position in mPaibanList, so it ranges 0..3. The
     * layout meanings are listed in the item click handler below.
     */
    private var paibanType = 0
    private var selType = 0 //0-排版，1-缩略图
    /**
     * Starts at 1, so the first preset picture is used before the user picks one. It indexes the
     * thumb, circle, small and large lists in parallel; each has eight entries, so valid values
     * are 0..7.
     */
    private var imgIndex = 1//图片下标选择 0-相册图片

    /**
     * The tab click handler maps a title back to its index by comparing text, so these titles must
     * stay distinct.
     */
    val mTitleDataList = arrayOf("排版", "图片")
    private val shareAdapter: ShareAdapter by lazy { ShareAdapter() }


    /**
     * Layout thumbnails; the position of each entry is the paibanType value it selects. The
     * picture lists below share the same default at index 0, which stands for the album slot
     * rather than a real preset.
     */
    private val mPaibanList = arrayListOf(
        R.drawable.img_paiban1,
        R.drawable.img_paiban2,
        R.drawable.img_paiban3,
        R.drawable.img_paiban4
    )

    //缩略图
    private val mThumbList =
        arrayListOf(
            R.drawable.img_share_default,
            R.drawable.img_thumb1,
            R.drawable.img_thumb2,
            R.drawable.img_thumb3,
            R.drawable.img_thumb4,
            R.drawable.img_thumb5,
            R.drawable.img_thumb6,
            R.drawable.img_thumb7
        )

    //圆形预览
    private val mCircleList =
        arrayListOf(
            R.drawable.img_share_default,
            R.drawable.img_circle1,
            R.drawable.img_circle2,
            R.drawable.img_circle3,
            R.drawable.img_circle4,
            R.drawable.img_circle5,
            R.drawable.img_circle6,
            R.drawable.img_circle7
        )

    //小字版预览
    private val mSmallList =
        arrayListOf(
            R.drawable.img_share_default,
            R.drawable.img_share_s1,
            R.drawable.img_share_s2,
            R.drawable.img_share_s3,
            R.drawable.img_share_s4,
            R.drawable.img_share_s5,
            R.drawable.img_share_s6,
            R.drawable.img_share_s7
        )

    //大字版预览
    private val mLargeList =
        arrayListOf(
            R.drawable.img_share_default,
            R.drawable.img_share_l1,
            R.drawable.img_share_l2,
            R.drawable.img_share_l3,
            R.drawable.img_share_l4,
            R.drawable.img_share_l5,
            R.drawable.img_share_l6,
            R.drawable.img_share_l7
        )

    /**
     * Wires up the whole screen: the user header, the confirm/cancel toggle into share mode, the
     * share buttons, the QR block, the tab indicator, the picture list with its spacing, and the
     * refresh and save buttons. It ends by requesting the first quote.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("日签制作")
        // Logged-out users get an invisible name row, which still keeps its space. Logged-in users
        // get a circle-cropped avatar, falling back to the default head icon if loading fails.
        if (!NetConstant.isLogin()) {
            baseBind.layName.visibility = View.INVISIBLE
        } else {
            Glide.with(this)
                .load(NetConstant.userinfoBean?.headimgurl)
                .transform(CircleCrop())
                .error(R.drawable.icon_head_default)
                .into(baseBind.icon)
            baseBind.name.text = NetConstant.userinfoBean?.nickname
        }
        titleBar.rightImage.setImageResource(R.drawable.icon_yes)
        // Confirm switches into share mode: the selector hides, the share panel shows, and a
        // "cancel" text appears that restores the selector. The cancel listener is assigned again
        // on every confirm tap.
        titleBar.rightImage.setOnClickListener {
            KeyBoardUtil.hideInput(this)
            it.visibility = View.GONE
            baseBind.relShare.visibility = View.VISIBLE
            baseBind.laySel.visibility = View.GONE
            titleBar.rightTextView.visibility = View.VISIBLE
            titleBar.rightTextView.text = "取消"
            titleBar.rightTextView.setOnClickListener {
                it.visibility = View.GONE
                baseBind.relShare.visibility = View.GONE
                baseBind.laySel.visibility = View.VISIBLE
                titleBar.rightImage.visibility = View.VISIBLE
            }
        }
        // A click listener makes the panel consume taps, so they do not fall through to views
        // underneath it.
        baseBind.relShare.setOnClickListener { }
        baseBind.weixin.setOnClickListener {
            shareImg(SendMessageToWX.Req.WXSceneSession)
        }
        baseBind.wxquan.setOnClickListener {
            shareImg(SendMessageToWX.Req.WXSceneTimeline)
        }
        // Jumps straight to the picture tab (index 1).
        baseBind.toImg.setOnClickListener {
            selBtn(1)
        }
        // Toggles the QR code block shown with the card.
        baseBind.switchLogo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                baseBind.layCode.visibility = View.VISIBLE
            } else {
                baseBind.layCode.visibility = View.GONE
            }
        }
        // QR bitmap is generated once at 40 dp square.
        baseBind.qrcode.setImageBitmap(
            ZxingUtils.createQRCode(
                "http://a.app.qq.com/o/simple.jsp?pkgname=com.ixronia.person_qq_sign",
                ScreenUtils.dp2px(context, 40f),
                1
            )
        )
        baseBind.text1.text =
            "分享自[" + resources.getString(R.string.app_name) + "]APP\n" + "收集与分享你的签名"

        //tab切换
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = resources.getColor(R.color.text_gray)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.colorPrimary)
                simplePagerTitleView.text = mTitleDataList[index]
                // The handler finds the tab index by matching the title text, then routes through
                // selBtn so the indicator and the list change together.
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        for (i in 0..mTitleDataList.size - 1) {
                            if (mTitleDataList[i] == simplePagerTitleView.text) {
                                selBtn(i)
                            }
                        }
                    }
                })
                return simplePagerTitleView
            }

            // Fixed 20 dp wide underline with 1.5 dp rounded ends, drawn in the primary color.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.colorPrimary))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtils.dp2px(context, 20f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2px(context, 1.5f).toFloat()
                return indicator
            }
        }
        baseBind.magicIndicator.navigator = navigator

        baseBind.recView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        baseBind.recView.adapter = shareAdapter
        // doRule clears horizontal offsets, and configExtraSpace then sets them. Every item gets a
        // 12 dp right gap; the first item also gets 15 dp on the left, and the last item's right
        // gap becomes 15 dp. With eight thumbnails, position 7 ends up with a 15 dp right gap.
        // With a single item, only the first-item branch runs, so its right gap stays at 12 dp.
        baseBind.recView.addItemDecoration(object : BaseItemDecoration(this) {
            override fun doRule(
                position: Int,
                rect: Rect?,
                parent: RecyclerView
            ) {
                rect?.left = 0
                rect?.right = 0
            }

            override fun configExtraSpace(
                position: Int,
                count: Int,
                outRect: Rect?,
                parent: RecyclerView
            ) {
                outRect?.run {
                    right = ScreenUtils.dp2px(context, 12f)
                }
                if (position == 0) {
                    outRect?.run {
                        left = ScreenUtils.dp2px(context, 15f)
                    }
                } else if (position == count - 1) {
                    outRect?.run {
                        right = ScreenUtils.dp2px(context, 15f)
                    }
                }
            }

        })
        // In layout mode a tap selects that layout and restyles the card at once. In picture mode,
        // position 0 opens the album and the other positions pick a preset.
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            if (selType == 0) {
                shareAdapter.selIndex = position
                paibanType = position
                selPaiban(paibanType)
            } else {
                if (position == 0) {
                    // The highlight is not moved to slot 0 here; that happens only when a crop
                    // comes back in onActivityResult.
                    if (!NetConstant.hasPermissionImage(context)) {
                        // The dialog asks for the image permission, and permissionLaunch opens the
                        // album if it is granted.
                        ImgPerDialog { permissionLaunch.launch(NetConstant.permissionImage) }
                            .show(supportFragmentManager)
                        return@setOnItemClickListener
                    } else {
                        PhotoUtil.openAlbum(context)
                    }
                } else {
                    // With layout 0 no branch matches, so only imgIndex is recorded; selPaiban
                    // applies it when a picture layout is chosen later.
                    shareAdapter.selIndex = position
                    imgIndex = position
                    when (paibanType) {
                        //0-纯文字 1-小字 2-圆形 3-大字
                        3 -> baseBind.paiban1.setImageResource(mLargeList.get(imgIndex))
                        2 -> baseBind.paiban1.setImageResource(mCircleList.get(imgIndex))
                        1 -> baseBind.paiban1.setImageResource(mSmallList.get(imgIndex))
                        else -> {}
                    }
                }
            }
        }
        // selType is still 0 here, so the list starts with the layout thumbnails.
        initList()
        // Focuses the quote field and opens the keyboard 200 ms after setup.
        baseBind.info.postDelayed(Runnable {
            KeyBoardUtil.showInput(context, baseBind.info)
        }, 200)
        FastClickHelper.setOnClickListener(baseBind.refresh) {
            updateContent()
        }
        FastClickHelper.setOnClickListener(baseBind.saveImg) {
            toExportImg()
        }
        // Loads the first quote immediately; later loads come from the refresh button.
        updateContent()
    }

    /**
     * Without the image permission, this shows the permission dialog and returns;
     * savePermissionLaunch calls this method again once permission is granted. With permission, it
     * captures the card, saves it under the given title and shows the saved path in a dialog.
     */
    private fun toExportImg() {
        if (!NetConstant.hasPermissionImage(context)) {
            ImgPerDialog{ savePermissionLaunch.launch(NetConstant.permissionImage) }.show(supportFragmentManager)
            return
        }
        val bt = getShareBitmap()
        val path = PhotoUtil.saveImageToGallery(context, bt, "日签制作")
        SaveImgDialog(path).show(supportFragmentManager)
    }

    /**
     * Id of the quote on screen, sent with the next request and replaced only when a response
     * arrives.
     */
    private var nowContentId = ""
    private fun updateContent() {
        HttpMain.get_randomSign(
            nowContentId
        )
            .compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<RandomSignBean>(context) {
                // Replaces whatever the user typed in the quote field with the new text.
                override fun toNext(bean: RandomSignBean) {
                    nowContentId = bean.data.id
                    baseBind.info.setText(bean.data.content)
                }


            })
    }


    /**
     * type is the WeChat scene constant passed by the buttons, either a chat session or the
     * timeline. The full card bitmap becomes the message image, and a smaller thumbnail is
     * attached as bytes.
     */
    private fun shareImg(type: Int) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        val bitmap: Bitmap = getShareBitmap()
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail is the card encoded to bytes and rescaled to a fifth of each side; a
        // 1080×1500 card gives 216×300. It is then encoded again for thumbData.
        var thumbBmp =
            PhotoUtil.bitmaptoByte(bitmap).let {
                PhotoUtil.getScaleBitmap(
                    it,
                    bitmap.width / 5,
                    bitmap.height / 5
                )
            }
        msg.thumbData = PhotoUtil.bitmaptoByte(thumbBmp)
        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        // The transaction tag is "img" followed by the current millisecond count, so requests sent
        // at different times get different tags.
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = type
        api.sendReq(req)
        // The return value of sendReq is ignored, so the flag is set whether or not WeChat
        // accepted the request.
        isShare = true
    }

    /**
     * Hides the refresh and picture buttons so they are not in the snapshot. INVISIBLE keeps their
     * space, so the rest of the card does not shift. Afterwards refresh always comes back, but the
     * picture button comes back only for layouts 1 to 3.
     */
    private fun getShareBitmap(): Bitmap {
        baseBind.refresh.visibility = View.INVISIBLE
        baseBind.toImg.visibility = View.INVISIBLE
        val bitmap = PhotoUtil.getViewBitmap(baseBind.cardview)
        baseBind.refresh.visibility = View.VISIBLE
        if (paibanType != 0) {
            baseBind.toImg.visibility = View.VISIBLE
        }
        return bitmap
    }


    /**
     * Starts by resetting every color and icon to the dark-on-light style, so that layout 3's
     * white styling does not carry over to another layout. Each branch then sets its own
     * constraints and writes the params back, which is what applies the change.
     */
    private fun selPaiban(paibanType: Int) {
        baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1)
        baseBind.info.setTextColor(resources.getColor(R.color.text_black))
        baseBind.name.setTextColor(resources.getColor(R.color.text_black))
        baseBind.text1.setTextColor(resources.getColor(R.color.color_666666))
        baseBind.line.setBackgroundResource(R.color.color_EEEEEE)
        baseBind.refresh.setTextColor(resources.getColor(R.color.colorPrimary))
        baseBind.refresh.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_refresh,
            0,
            0,
            0
        )
        // params belongs to the picture, params2 to the quote mark, and params3 to the picture
        // button.
        val params: ConstraintLayout.LayoutParams =
            baseBind.paiban1.layoutParams as ConstraintLayout.LayoutParams
        // Only layout 3 pins paiban1 to the parent bottom. It is cleared here so that switching
        // away from layout 3 drops the constraint.
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        val params2: ConstraintLayout.LayoutParams =
            baseBind.yinhao.layoutParams as ConstraintLayout.LayoutParams
        val params3: ConstraintLayout.LayoutParams =
            baseBind.toImg.layoutParams as ConstraintLayout.LayoutParams
        when (paibanType) {
            // Full-width 173 dp picture at the top, quote mark 30 dp below it, and picture button
            // 133 dp from the top.
            1 -> {
                baseBind.paiban1.visibility = View.VISIBLE
                baseBind.toImg.visibility = View.VISIBLE
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ScreenUtils.dp2px(context, 173f)
                params.topMargin = ScreenUtils.dp2px(context, 0f)
                baseBind.paiban1.layoutParams = params

                params2.topToTop = ConstraintLayout.LayoutParams.UNSET
                params2.topToBottom = R.id.paiban1
                params2.topMargin = ScreenUtils.dp2px(context, 30f)
                baseBind.yinhao.layoutParams = params2

                params3.startToStart = ConstraintLayout.LayoutParams.UNSET
                params3.topMargin = ScreenUtils.dp2px(context, 133f)
                baseBind.toImg.layoutParams = params3
                if (imgIndex == 0) {
                    displayImg()
                } else {
                    baseBind.paiban1.setImageResource(mSmallList.get(imgIndex))
                }
            }
            // 166 dp square picture, 20 dp from the top, shown round by displayImg. The quote mark
            // is pinned 207 dp from the parent top, below the square, and the picture button is
            // centered horizontally.
            2 -> {
                baseBind.paiban1.visibility = View.VISIBLE
                baseBind.toImg.visibility = View.VISIBLE
                params.width = ScreenUtils.dp2px(context, 166f)
                params.height = ScreenUtils.dp2px(context, 166f)
                params.topMargin = ScreenUtils.dp2px(context, 20f)
                baseBind.paiban1.layoutParams = params

                params2.topToTop = R.id.constlayout
                params2.topMargin = ScreenUtils.dp2px(context, 207f)
                baseBind.yinhao.layoutParams = params2

                params3.startToStart = R.id.constlayout
                params3.endToEnd = R.id.constlayout
                params3.leftMargin = ScreenUtils.dp2px(context, 14f)
                params3.topMargin = ScreenUtils.dp2px(context, 150f)
                baseBind.toImg.layoutParams = params3
                if (imgIndex == 0) {
                    displayImg()
                } else {
                    baseBind.paiban1.setImageResource(mCircleList.get(imgIndex))
                }
            }
            // Applies a white style on top of the picture. A height of 0 with top and bottom
            // constraints makes the picture fill down to the parent bottom, and the quote mark
            // sits 32 dp from the top over it.
            3 -> {
                baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1_w)
                baseBind.info.setTextColor(resources.getColor(R.color.white))
                baseBind.name.setTextColor(resources.getColor(R.color.white))
                baseBind.text1.setTextColor(resources.getColor(R.color.white))
                baseBind.line.setBackgroundResource(R.color.white)
                baseBind.refresh.setTextColor(Color.WHITE)
                baseBind.refresh.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_refresh1,
                    0,
                    0,
                    0
                )
                baseBind.paiban1.visibility = View.VISIBLE
                baseBind.toImg.visibility = View.VISIBLE
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = 0
                params.bottomToBottom = R.id.constlayout
                params.topMargin = ScreenUtils.dp2px(context, 0f)
                baseBind.paiban1.layoutParams = params

                params2.topToTop = R.id.constlayout
                params2.topMargin = ScreenUtils.dp2px(context, 32f)
                baseBind.yinhao.layoutParams = params2

                params3.startToStart = ConstraintLayout.LayoutParams.UNSET
                params3.topMargin = ScreenUtils.dp2px(context, 13f)
                baseBind.toImg.layoutParams = params3

                if (imgIndex == 0) {
                    displayImg()
                } else {
                    baseBind.paiban1.setImageResource(mLargeList.get(imgIndex))
                }
            }
            else -> {
                baseBind.paiban1.visibility = View.GONE
                baseBind.toImg.visibility = View.GONE
                params2.topToTop = ConstraintLayout.LayoutParams.UNSET
                params2.topToBottom = R.id.paiban1
                params2.topMargin = ScreenUtils.dp2px(context, 30f)
                baseBind.yinhao.layoutParams = params2
            }
        }
    }

    /**
     * Drives the indicator by hand: it selects the page, then reports a scroll with zero offset so
     * the underline lands on that tab. After that it switches the list.
     */
    fun selBtn(position: Int) {
        baseBind.magicIndicator.onPageSelected(position)
        baseBind.magicIndicator.onPageScrolled(position, 0f, 0)
        selType = position
        initList()
    }

    /**
     * setList replaces the list contents, and the selIndex setter then redraws every row with the
     * highlight from the matching state.
     */
    private fun initList() {
        if (selType == 0) {
            shareAdapter.setList(mPaibanList)
            shareAdapter.selIndex = paibanType
        } else {
            shareAdapter.setList(mThumbList)
            shareAdapter.selIndex = imgIndex
        }
    }

    /**
     * The preset resource for the current layout and picture is passed to the dialog. It is 0 for
     * the album slot or layout 0; for example, layout 2 with picture 3 passes mCircleList[3]. The
     * album picture itself goes in as mCutUri.
     */
    private fun showSaveDialog() {
        var id = 0
        if (imgIndex != 0) {
            id = when (paibanType) {
                3 -> mLargeList.get(imgIndex)
                2 -> mCircleList.get(imgIndex)
                1 -> mSmallList.get(imgIndex)
                else -> 0
            }
        }
        YuluSaveImgDialog(
            baseBind.info.text.toString(),
            paibanType,
            id,
            mCutUri
        ).show(supportFragmentManager)
    }

    /**
     * Cancelled results are ignored. An album pick opens CropActivity at screen width and a
     * 660:420 aspect; a 1080 px screen gives 1080 * 420 / 660 = 687 px height, using integer
     * division. Request code 1 is that crop coming back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PhotoUtil.REQUEST_ALBUM -> {
                    if (data != null) {
                        HnLogUtils.d("测试", "" + data.getData())
                        val intent = Intent(context, CropActivity::class.java)
                        intent.putExtra("uri", data.getData())
                        intent.putExtra("width", ScreenUtils.getScreenWidth(context))
                        intent.putExtra(
                            "height",
                            ScreenUtils.getScreenWidth(context) * 420 / 660
                        )
                        startActivityForResult(intent, 1)
                    }
                }

                1 -> {
                    if (data != null) {
                        // Storing the path and moving the selection to slot 0 lets selPaiban show
                        // this photo on later layout changes as well.
                        mCutUri = data.getStringExtra("imgPath")
                        shareAdapter.selIndex = 0
                        imgIndex = 0
                        displayImg()
                    }
                }
            }
        }
    }

    /**
     * Layout 2 loads the file through Glide with a circle crop. Layouts 1 and 3 decode the file at
     * full size into the view. Layout 0 shows no picture, so nothing happens for it.
     */
    private fun displayImg() {
        mCutUri ?: return
        when (paibanType) {
            2 -> {
                Glide.with(this).load(mCutUri)
                    .transform(CircleCrop())
                    .into(baseBind.paiban1)
            }

            3, 1 -> {
                val bitmap = BitmapFactory.decodeFile(mCutUri)
                baseBind.paiban1.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Registered at construction time, because AndroidX requires result launchers to be registered
     * before the activity starts. A denial does nothing.
     */
    val permissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                PhotoUtil.openAlbum(context)
            }
        }

    /**
     * On grant this re-enters toExportImg, which now passes its permission check and saves the
     * card.
     */
    val savePermissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                toExportImg()
            }
        }

    /**
     * With a null type, the tag is just the millisecond count.
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Runs on every return to this screen, including coming back from WeChat, and shows the toast
     * only if a share was sent.
     */
    override fun onResume() {
        super.onResume()
        if (isShare) {
            HnToastUtils.showToastShort("分享成功")
            isShare = false
        }
    }

    /**
     * Rows are drawable resource ids shown as thumbnails; the row at selIndex gets a 2 dp stroke.
     */
    class ShareAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_share_img) {

        /**
         * Every assignment redraws all rows, because any row may gain or lose the stroke. An index
         * past the end of the list simply highlights nothing.
         */
        var selIndex = 0
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Compares against layoutPosition, so the highlight follows the row's current place in the
         * list.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {
            val img = holder.getView<ShapeableImageView>(R.id.img)
            img.setImageResource(item)
            if (selIndex == holder.layoutPosition) {
                img.setStrokeWidth(ScreenUtils.dp2px(context, 2f).toFloat())
            } else {
                img.setStrokeWidth(0f)
            }
        }

    }

}
