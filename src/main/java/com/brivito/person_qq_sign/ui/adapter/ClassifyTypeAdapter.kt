/*
 * A section list of categories: header rows use item_clssify_type1 and show only the name, while
 * normal rows use item_clssify and also show a drawable found by name from item.icon.
 */
package com.brivito.person_qq_sign.ui.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.bean.ClassifyTypeBean

//分类
class ClassifyTypeAdapter() :BaseSectionQuickAdapter<ClassifyTypeBean.DataBean, BaseViewHolder>(R.layout.item_clssify_type1) {

    init {
        setNormalLayout(R.layout.item_clssify)
    }

    override fun convert(holder: BaseViewHolder, item: ClassifyTypeBean.DataBean) {
       holder.setText(R.id.name,item.name)
        // getIdentifier returns 0 when no drawable with that name exists in this package.
        val imgrid=context.resources.getIdentifier(item.icon,"drawable",context.packageName)
        holder.setImageResource(R.id.img,imgrid)
    }
    override fun convertHeader(helper: BaseViewHolder, item: ClassifyTypeBean.DataBean) {
        helper.setText(R.id.name,item.name)
    }
}
