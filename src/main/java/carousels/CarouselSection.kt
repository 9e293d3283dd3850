package carousels

import androidx.annotation.StringRes
import records.RecordItem

/** A titled row of records. */
data class CarouselSection(@StringRes val title: Int, val records: List<RecordItem>)
