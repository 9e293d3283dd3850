/*
 * Wires the change button to the view model's password change and shows each message the view
 * model posts.
 */
package password

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel

/** The change password page, opened from the account menu: the current and the new password. */
class ChangePasswordFragment : BaseFragment() {

    /**
     * Koin supplies the view model, tied to this fragment's lifecycle.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_change_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ACCOUNT_MENU_CHANGE_PASSWORD))
        view.findViewById<View>(R.id.change_password).setOnClickListener {
            // Both fields are read when the button is tapped and passed on as typed, even when
            // they are empty.
            viewModel.changePassword(view.findViewById<EditText>(R.id.current_password).text.toString(),
                view.findViewById<EditText>(R.id.new_password).text.toString())
        }
        // The observer is bound to viewLifecycleOwner, so it ends with the view; a message is
        // shown only when getContentIfNotHandled returns a value.
        viewModel.message.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showMessage(it) } }
    }
}
