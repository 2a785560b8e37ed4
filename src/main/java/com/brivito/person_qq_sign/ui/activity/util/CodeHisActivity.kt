/*
 * Shows up to 50 code records stored with LitePal, the most recently updated first, in a vertical
 * list. Each row is labelled as a link or as text, with a matching icon, and shows its update
 * time. Tapping a row opens ScanResultActivity with that record's content. An empty-state view
 * appears when no records exist.
 */
package com.brivito.person_qq_sign.ui.activity.util

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseListActivity
import com.brivito.person_qq_sign.common.bean.CodeHisBean
import com.brivito.person_qq_sign.common.util.DateUtils
import com.brivito.person_qq_sign.databinding.ActivityCodeHisBinding
import org.litepal.LitePal

class CodeHisActivity : BaseActivity<ActivityCodeHisBinding>() {
	private val codeHisAdapter by lazy { CodeHisAdapter() }

	override fun getViewBinding() = ActivityCodeHisBinding.inflate(layoutInflater)
	override fun initView(savedInstanceState: Bundle?) {
		initTitleBar("制作记录")

		baseBind.recView.layoutManager = LinearLayoutManager(this.context)
		baseBind.recView.adapter = codeHisAdapter
		// The adapter shows this view in place of rows whenever the list set on it is empty.
		codeHisAdapter.setEmptyView(BaseListActivity.getEmptyView(context, R.drawable.img_process_empty, "当前暂无制作记录"))

		codeHisAdapter.setOnItemClickListener { _, _, position ->
			val item = codeHisAdapter.getItem(position)
			val intent = Intent(this, ScanResultActivity::class.java)
			intent.putExtra("content", item.content)
			startActivity(intent)
		}

		// Sorting by updateTime descending puts the most recently saved or re-saved code at the
		// top. limit(50) caps the list, so older records are not shown.
		val query = LitePal.order("updateTime desc").limit(50).find(CodeHisBean::class.java)
		codeHisAdapter.setList(query)
	}

	private class CodeHisAdapter : BaseQuickAdapter<CodeHisBean, BaseViewHolder>(R.layout.item_code_his) {
		override fun convert(holder: BaseViewHolder, item: CodeHisBean) {
			if (item.content.startsWith("http")) {
				holder.setText(R.id.content, "链接：${item.content}")
				holder.setImageResource(R.id.img, R.drawable.icon_code_url)
			} else {
				holder.setText(R.id.content, "文本：${item.content}")
				holder.setImageResource(R.id.img, R.drawable.icon_code_text)
			}
			holder.setText(R.id.time, DateUtils.dateFormat(item.updateTime, "yyyy-MM-dd HH:mm:ss"))
		}
	}
}
