package password

import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseFragment

/** The change password page, opened from the account menu. */
class ChangePasswordFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_change_password
}
