package layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The linear layout of the app's lists, vertical unless given an orientation. */
class TutorsLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
