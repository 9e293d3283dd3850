package password

import android.os.Bundle
import android.view.View
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseFragment

/** The change password page, opened from the account menu. */
class ChangePasswordFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_change_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ACCOUNT_MENU_CHANGE_PASSWORD))
    }
}
