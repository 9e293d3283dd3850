package lists

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.UserListDetailBinding
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel

/** One user list's detail, for the list id extra: name, description, privacy, count and records. */
class UserListDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_LIST_ID = "list_id"
    }

    private val viewModel: UserListDetailViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<UserListDetailBinding>(this, R.layout.fragment_user_list_detail).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        viewModel.loadList(intent.getIntExtra(EXTRA_LIST_ID, 0))
    }
}
