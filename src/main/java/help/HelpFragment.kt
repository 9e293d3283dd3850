package help

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseFragment

/** The help page. The data layer offers no help content, so it points the patron to the library. */
class HelpFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.screen_titled_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.more_help))
        view.findViewById<TextView>(R.id.screen_title).setText(R.string.more_help)
        view.findViewById<TextView>(R.id.screen_text).setText(R.string.ABOUT_MESSAGE)
    }
}
