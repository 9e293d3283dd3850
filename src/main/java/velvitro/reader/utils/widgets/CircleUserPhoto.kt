package velvitro.reader.utils.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.velvitro.bibliotheek.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler
import session.UserData

/** The signed-in user's photo: a circle with the first letter of their user name. */
class CircleUserPhoto @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), KoinComponent {

    private val preferences: PreferencesHandler by inject()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundResource(R.drawable.ic_launcher)
        if (!isInEditMode) refresh()
    }

    /** Shows the user now signed in. */
    fun refresh() {
        text = UserData(preferences).getUserName().take(1).uppercase()
    }

    /** Shows no user until the next [refresh]. */
    fun reset() {
        text = ""
    }

    /** Stops any animation running on the photo. */
    fun pause() {
        clearAnimation()
    }
}
