package velvitro.reader.record.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import gm.PhysicalCatalog
import mm.RecordInfoView

/** Up to three printed copies of a record, one row each: branch, status and barcode; a tap opens the copy. */
class PhysicalFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<PhysicalCatalog.PhysicalItem>, view: RecordInfoView) {
        removeAllViews()
        items.take(3).forEach { item ->
            addView(TextView(context).apply {
                text = "${item.location} · ${item.status} · ${item.barcode}"
                setPadding(0, 8, 0, 8)
                setOnClickListener { view.selectPhysicalItem(item.barcode) }
            })
        }
    }
}
