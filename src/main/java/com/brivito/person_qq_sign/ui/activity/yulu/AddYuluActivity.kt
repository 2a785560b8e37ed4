/*
 * Lets the user write a short post, pick tags from a server-loaded grid and submit both; on
 * success it opens AddYuluDialog with the same text and preview picture. initView picks a random
 * picture into imgIndex, wires the tag grid, requests the tag list and fills in the current user's
 * name and avatar. Taps on tags toggle entries in the adapter's selList, which toCommit later
 * joins into a comma-separated id string. The imgIndex chosen at start is read again in toCommit,
 * so the dialog shows the same picture as this screen.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.bean.YuluClassBean
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.databinding.ActivityAddYuluBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.widget.EmojiInputFilter
import kotlin.random.Random

/**
 * - 添加语录
 */
class AddYuluActivity : BaseActivity<ActivityAddYuluBinding>() {
    override fun getViewBinding()= ActivityAddYuluBinding.inflate(layoutInflater)

    /**
     * Set once in initView and read in toCommit, so the preview and the dialog use the same
     * drawable.
     */
    var imgIndex=0
    /**
     * Seven drawables, so valid indexes are 0 to 6. Random.nextInt in initView must be kept in
     * step with this size.
     */
    private val mSmallList = mutableListOf(
        R.drawable.img_share_s1,
        R.drawable.img_share_s2,
        R.drawable.img_share_s3,
        R.drawable.img_share_s4,
        R.drawable.img_share_s5,
        R.drawable.img_share_s6,
        R.drawable.img_share_s7,
    )
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("发布心情")
        // The upper bound is exclusive, giving 0 to 6. If drawables are added or removed, this
        // bound must change too.
        imgIndex= Random.nextInt(0, 7)
        baseBind.img.setImageResource(mSmallList[imgIndex])

        // Caps input at 50 characters and passes it through EmojiInputFilter. With the
        // 10-character minimum in toCommit, a submitted post is 10 to 50 characters after
        // trimming.
        baseBind.edContent.filters = arrayOf(InputFilter.LengthFilter(50), EmojiInputFilter())
        //标签列表
        baseBind.recView.layoutManager=GridLayoutManager(context,4)
        baseBind.recView.adapter=tagAdapter
        // Tapping toggles the tag in selList. contains and remove rely on the bean's equals.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = tagAdapter.getItem(position)
            if (tagAdapter.selList.contains(item)) tagAdapter.selList.remove(item)
            else tagAdapter.selList.add(item)
            // The non-empty payload makes the adapter call the three-argument convert, which only
            // refreshes the selected state of that cell.
            tagAdapter.notifyItemChanged(position,"0")
        }

        // The grid stays empty until this request succeeds. setList replaces the adapter data but
        // leaves selList as it is.
        HttpMain.get_yulu_classify(5)
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<YuluClassBean>(this){
                override fun toNext(bean: YuluClassBean) {
                    tagAdapter.setList(bean.data.list)
                }
            })
        baseBind.commit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                toCommit()
            }
        })

        // If no user info is stored, the name and avatar keep whatever the layout shows.
        val bean = NetConstant.getUserinfoBean()
        if (bean!=null){
            baseBind.name.text=bean.nickname
            Glide.with(this).load(bean.headimgurl).error(R.drawable.icon_head_default).into(baseBind.icon)
        }

    }

    /**
     * Validates the text, builds the tag id string and posts it. Only a successful response opens
     * the dialog.
     */
    private fun toCommit() {
        val content=baseBind.edContent.text.toString().trim()
        // Length is checked after trimming, so "  abc  " counts as 3 characters and is rejected.
        if (content.length<10){
            HnToastUtils.showToastShort("不能小于10个字！");return
        }
        val sb = StringBuilder()
        tagAdapter.selList.forEach {
            // Only the first id has no leading comma. Tags with ids 3 then 8 give "3,8", and no
            // tags give an empty string.
            if (sb.isEmpty()) sb.append(it.id)
            else sb.append(",").append(it.id)
        }
        HttpMain.do_gxcontent(content,sb.toString())
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<BaseBean>(this){
                override fun toNext(bean: BaseBean) {
                    HnToastUtils.showToastShort(bean.msg)
                    // Uses the already-validated content and the same imgIndex as the preview
                    // image.
                    AddYuluDialog(content, mSmallList[imgIndex]).show(supportFragmentManager)
                }
            })
    }
    //标签列表适配器
    internal val tagAdapter: TagAdapter by lazy { TagAdapter() }
    /**
     * Shows a tag's selected state by setting isSelected on both the frame and the text, based on
     * whether the item is in selList.
     */
    class TagAdapter : BaseQuickAdapter<YuluClassBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_tag){
        /**
         * Keeps tap order, which sets the order of ids sent in toCommit.
         */
        val selList= arrayListOf<YuluClassBean.DataBean.ListBean>()
        override fun convert(holder: BaseViewHolder, item: YuluClassBean.DataBean.ListBean) {
            holder.setText(R.id.name,item.name)
            if (selList.contains(item)){
                holder.getView<FrameLayout>(R.id.bk).isSelected=true
                holder.getView<TextView>(R.id.name).isSelected=true
            }else{
                holder.getView<FrameLayout>(R.id.bk).isSelected=false
                holder.getView<TextView>(R.id.name).isSelected=false
            }
        }
        /**
         * The payload path updates only the two selected flags and does not rebind the name.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: YuluClassBean.DataBean.ListBean,
            payloads: List<Any>
        ) {
            if (selList.contains(item)){
                holder.getView<FrameLayout>(R.id.bk).isSelected=true
                holder.getView<TextView>(R.id.name).isSelected=true
            }else{
                holder.getView<FrameLayout>(R.id.bk).isSelected=false
                holder.getView<TextView>(R.id.name).isSelected=false
            }
        }
    }
}
