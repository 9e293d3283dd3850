package reminder

import android.os.Bundle
import android.widget.TextView
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseActivity

/** The patron's reminders. The data layer offers none to load, so the page says there are none. */
class ReminderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_titled_page)
        findViewById<TextView>(R.id.screen_title).setText(R.string.more_reminder)
        findViewById<TextView>(R.id.screen_text).setText(R.string.reminders_empty)
    }
}
