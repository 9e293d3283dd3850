package layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The app's linear layout manager for its lists, vertical unless told otherwise. */
class TutorsLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
