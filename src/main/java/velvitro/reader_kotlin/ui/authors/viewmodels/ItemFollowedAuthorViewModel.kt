/*
 * Holds the display state for one followed-author list item: a name, plus a color and a drawable
 * background picked from fixed resource lists by the item's position. Either bind overload copies
 * the name from its model and then sets both backgrounds. Views observing the three LiveData
 * fields therefore get all values from one bind call.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import records.RecordItem
import com.velvitro.bibliotheek.R
import authors.FollowedAuthor
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemFollowedAuthorViewModel : BaseViewModel() {

    /**
     * Twelve color entries, so the color pattern repeats every 12 positions.
     */
    private val colorsBkg = listOf(
        R.color.color_bg_author_01,
        R.color.color_bg_author_02,
        R.color.color_bg_author_03,
        R.color.color_bg_author_04,
        R.color.color_bg_author_05,
        R.color.color_bg_author_06,
        R.color.color_bg_author_07,
        R.color.color_bg_author_08,
        R.color.color_bg_author_09,
        R.color.color_bg_author_10,
        R.color.color_bg_author_11,
        R.color.color_bg_author_12
    )

    /**
     * Six drawables repeat every 6 positions. Paired with the 12 colors, the color and drawable
     * combination repeats every 12 positions.
     */
    private val backgrounds = listOf(
        R.drawable.bg_author_01,
        R.drawable.bg_author_02,
        R.drawable.bg_author_03,
        R.drawable.bg_author_04,
        R.drawable.bg_author_05,
        R.drawable.bg_author_06
    )

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _background = MutableLiveData<Int>()
    val background: LiveData<Int> = _background

    private val _colorBackground = MutableLiveData<Int>()
    val colorBackground: LiveData<Int> = _colorBackground

    // Both lists are cycled through by the item's position.
    private fun setBackground(position: Int) {
        // Example: position 19 gives color index 7 and drawable index 1. Position must be zero or
        // more, because a negative remainder would index out of the list.
        _colorBackground.value = colorsBkg[position % colorsBkg.size]
        _background.value = backgrounds[position % backgrounds.size]
    }

    fun bind(item: FollowedAuthor, position: Int) {
        _name.value = item.name
        setBackground(position)
    }

    /**
     * Same as the FollowedAuthor overload; only the record's name is read.
     */
    fun bind(item: RecordItem, position: Int) {
        _name.value = item.name
        setBackground(position)
    }
}
