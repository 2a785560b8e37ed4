/*
 * A pie chart that hides its legend, switches off value labels and icons on every data set, and
 * changes each pie data set whose entries are all zero by adding a grey filler slice before
 * passing the data to the base chart.
 */
package com.brivito.person_qq_sign.widget.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class CustPieChart : PieChart {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The legend is disabled after super.init() so that it acts on the legend the base chart has
     * already set up.
     */
    override fun init() {
        super.init()

        this.legend.isEnabled = false
    }


    override fun setData(data: PieData) {

        for (set in data.dataSets) {
            set.setDrawValues(false);
            set.setDrawIcons(false)


            if (set is PieDataSet) {
                // A null or empty entry list is left unchanged and gets no filler slice.
                if (set.values != null && set.values.size > 0) {
                    var allZero = true
                    set.values.forEach {
                        // Any non-zero value, negative ones too, clears the flag.
                        if (it.value != 0f) {
                            allZero = false
                        }
                    }
                    // Every slice is zero: add a grey placeholder slice so the chart still shows a ring
                    if(allZero) {
                        set.values.add(PieEntry(100f, "empty"))
                        set.colors.add(Color.parseColor("#eeeeee"))
                    }
                }

            }
        }

        // The caller's own data set objects are the ones changed here, so the filler entry and
        // grey colour stay in them after this call.
        super.setData(data)
    }
}
