/*
 * Lets the user create a custom habit category by typing a name and picking one of twelve icons in
 * a four-column grid. The adapter keeps the chosen position in its index, and a tap updates it.
 * The commit button checks the name, reads the icon name at that index and sends both to
 * HttpMain.do_classify. On success the screen posts a ClassifyMsg, opens the add-target form
 * filled in with the same icon and name, and closes itself.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.bean.ClassifyMsg
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.databinding.ActivityAddCustomClassifyBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.widget.CharFilter
import org.greenrobot.eventbus.EventBus

class AddCustomClassifyActivity : BaseActivity<ActivityAddCustomClassifyBinding>() {

    override fun getViewBinding() = ActivityAddCustomClassifyBinding.inflate(LayoutInflater.from(this))


    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("自定义目标习惯")
        // Input passes CharFilter.wnrCharFilter first and is then capped at 10 characters by the
        // length filter.
        baseBind.edName.filters = arrayOf(CharFilter.wnrCharFilter()
                , InputFilter.LengthFilter(10))
        baseBind.recView.layoutManager = GridLayoutManager(context, 4)
        val mAdapter = CustomAdapter()
        baseBind.recView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position -> mAdapter.index = position }
        baseBind.commit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {


                val name = baseBind.edName.text.toString()
                // isBlank also rejects names made only of spaces, so whitespace-only names never
                // reach the server.
                if (name.isBlank()) {
                    HnToastUtils.showToastShort("名称不能为空！")
                    return
                }
                // The item is a drawable resource name such as icon_classify33, not a resource id;
                // if the user has not tapped any icon, index 0 picks the first one.
                val classifyIcon = mAdapter.getItem(mAdapter.index)
                commit(name,classifyIcon)
            }
        })
    }


    private fun commit(name:String, icon:String){
        HttpMain.do_classify(name,
                icon)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(object : BaseObserver<BaseBean>(this) {
                    override fun toNext(bean: BaseBean) {
                        HnToastUtils.showToastShort(bean.msg)
                        EventBus.getDefault().post(ClassifyMsg())
                        NavigationHelper.toAddTarget(context, icon, name)
                        finish()
                    }
                })

    }

    //自定义习惯的图标适配器
    private class CustomAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_custom) {
        init {
            val list = ArrayList<String>()
            // The range 33..44 is inclusive, which gives twelve names from icon_classify33 to
            // icon_classify44, or three full rows of four.
            for (i in 33..44) {
                list.add("icon_classify$i")
            }
            setList(list)
        }

        var index = 0
            set(value) {
                // Redrawing every row lets convert clear the old highlight and mark the new one in
                // one pass.
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: String) {
            // getIdentifier maps the stored name to a drawable id at runtime and returns 0 when no
            // drawable has that name.
            holder.setImageResource(R.id.img, context.resources.getIdentifier(item, "drawable", context.packageName))
            holder.getView<ImageView>(R.id.img).isSelected = holder.layoutPosition == index
        }
    }


}
