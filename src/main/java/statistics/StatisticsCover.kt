package statistics

import android.graphics.drawable.Drawable

/**
 * The cover of the share card for the resource used last of a kind: the record's title over the
 * thumbnail when the record is known (hasImage), else the kind's drawable alone.
 */
data class StatisticsCover(val title: String, val hasImage: Boolean, val drawable: Drawable?)
