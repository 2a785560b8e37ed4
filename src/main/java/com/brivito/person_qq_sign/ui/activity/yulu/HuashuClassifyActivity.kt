/*
 * Lists the 话术 categories from the server. Tapping a category opens YuluClassifyDetailActivity
 * with its id and name. initView wires the RecyclerView and the click handler before iniData fires
 * the request, so rows that arrive later are already clickable. A successful response fills the
 * quote text above the list and replaces the adapter's rows.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.YuluClassBean
import com.brivito.person_qq_sign.databinding.ActivityHuashuClassifyBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler

/**
 * 话术分类
 */
class HuashuClassifyActivity : BaseActivity<ActivityHuashuClassifyBinding>() {
    /**
     * Lazy, so the adapter is first created when initView attaches it to the RecyclerView.
     */
    private val classAdapter by lazy { ClassAdapter() }

    override fun getViewBinding(): ActivityHuashuClassifyBinding {
        return ActivityHuashuClassifyBinding.inflate(layoutInflater)

    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("话术分类");
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = classAdapter
        // The item is read by adapter position, so the id and name always belong to the tapped
        // row.
        classAdapter.setOnItemClickListener { adapter, view, position ->
            val item = classAdapter.getItem(position)
            val intent = Intent(this, YuluClassifyDetailActivity::class.java)
            intent.putExtra("classid", item.id)
            intent.putExtra("name", item.name)
            // Sends mType 1 to the detail screen alongside classid and name.
            intent.putExtra("mType", 1)
            startActivity(intent)
        }
        iniData()
    }

    private fun iniData() {
        HttpMain.get_yulu_classify(6).compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<YuluClassBean>(this) {
                override fun toNext(bean: YuluClassBean) {
                    // Wraps the server text in Chinese quotes, for example abc becomes “abc”.
                    baseBind.content.text = "“"+bean.data.content+"”"
                    // setList replaces every row, so calling iniData again does not duplicate
                    // entries.
                    classAdapter.setList(bean.data.list)
                }
            })
    }

    private class ClassAdapter :
        BaseQuickAdapter<YuluClassBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_huashu_class) {
        override fun convert(holder: BaseViewHolder, item: YuluClassBean.DataBean.ListBean) {
            holder.setText(R.id.name, "${item.name}")
            holder.setText(R.id.info, item.desc)
            // Glide is bound to the adapter's context and loads the icon again each time a row is
            // bound or recycled.
            Glide.with(context).load(item.icon)
                .into(holder.getView<ImageView>(R.id.img))
        }

    }
}
