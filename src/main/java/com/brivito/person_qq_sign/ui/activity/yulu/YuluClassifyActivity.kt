/*
 * Shows a two-column grid of quote categories and opens the detail screen for whichever category
 * is tapped. On start, initView sets up the grid and calls iniData, which requests the category
 * data once. When the request succeeds, the response fills both the quote shown above the grid and
 * the adapter's list. Each tap reads the tapped bean from that same adapter and starts
 * YuluClassifyDetailActivity with the bean's id and name, plus mType 0.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.YuluClassBean
import com.brivito.person_qq_sign.databinding.ActivityYuluClassifyBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler

/***
 * 语录广场
 */
class YuluClassifyActivity : BaseActivity<ActivityYuluClassifyBinding>() {

    /**
     * Built on first use, in initView, so the RecyclerView and the click listener share this one
     * instance that iniData later fills.
     */
    private val classAdapter by lazy { ClassAdapter() }

    override fun getViewBinding(): ActivityYuluClassifyBinding =
        ActivityYuluClassifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("语录广场")
        baseBind.recView.layoutManager = GridLayoutManager(context, 2)
        baseBind.recView.adapter = classAdapter
        classAdapter.setOnItemClickListener { _, _, position ->
            val bean = classAdapter.getItem(position)
            val intent = Intent(this, YuluClassifyDetailActivity::class.java)
            intent.putExtra("classid", bean.id)
            intent.putExtra("name", bean.name)
            // This screen always sends 0 here, while the detail screen falls back to 1 when the
            // extra is absent.
            intent.putExtra("mType", 0)
            startActivity(intent)
        }
        iniData()
    }

    private fun iniData() {
        // The argument 5 is passed as it stands; nothing is drawn until the observer's toNext runs
        // after the request succeeds.
        HttpMain.get_yulu_classify(5)
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<YuluClassBean>(this) {
                override fun toNext(bean: YuluClassBean) {
                    // Wraps the returned content in Chinese curly quotation marks before display.
                    baseBind.content.text = "“${bean.data.content}”"
                    // setList replaces any earlier items rather than appending to them.
                    classAdapter.setList(bean.data.list)
                }
            })

    }

    class ClassAdapter :
        BaseQuickAdapter<YuluClassBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_yulu_class) {
        override fun convert(holder: BaseViewHolder, item: YuluClassBean.DataBean.ListBean) {
            holder.setText(R.id.name, item.name.toString())
            holder.setText(R.id.info, item.desc)
            val img = holder.getView<ImageView>(R.id.img)
            Glide.with(context).load(item.icon).into(img)
            // Cycles six background drawables by position; for example, position 7 gives 7 % 6 =
            // 1, so it gets bk_yulu_item2, and positions are never negative, so one branch always
            // matches.
            when (holder.layoutPosition % 6) {
                0 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item1)
                1 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item2)
                2 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item3)
                3 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item4)
                4 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item5)
                5 -> holder.setBackgroundResource(R.id.bk, R.drawable.bk_yulu_item6)
            }
        }
    }
}
