/*
 * A paged section list of sign history: headers show the week and date, and each entry shows its
 * text, its hour and top and bottom timeline connectors. LoadMoreModule adds the load-more footer
 * support.
 */
package com.brivito.person_qq_sign.ui.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.bean.SignHistoryBean

class SignHistoryAdapter() :BaseSectionQuickAdapter<SignHistoryBean.DataBean, BaseViewHolder>(R.layout.item_his_title) ,
    LoadMoreModule {

    init {
        setNormalLayout(R.layout.item_sign_history)
    }

    override fun convert(holder: BaseViewHolder, item: SignHistoryBean.DataBean) {
        holder.setText(R.id.info,item.desc)
        holder.setText(R.id.time,item.hour)
        // The place code decides the connectors: 1 hides the top line, 2 hides the bottom line, 3
        // hides both, and any other value shows both.
        holder.setGone(R.id.line_top,item.place==1||item.place==3)
        holder.setGone(R.id.line_bottom,item.place==2||item.place==3)

    }
    //局部刷新时只更新上下连线
    override fun convert(holder: BaseViewHolder, item: SignHistoryBean.DataBean, payloads: List<Any>) {

        // The same connector rules as the full convert; both must change together, or a partial
        // refresh will draw different lines than a full bind.
        holder.setGone(R.id.line_top,item.place==1||item.place==3)
        holder.setGone(R.id.line_bottom,item.place==2||item.place==3)
    }

   override fun convertHeader(helper: BaseViewHolder, item: SignHistoryBean.DataBean) {
        helper.setText(R.id.week,item.week)
        helper.setText(R.id.time,item.ctime)
    }
}
