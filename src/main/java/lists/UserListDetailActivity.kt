package lists

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.UserListDetailBinding
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel

/**
 * One user list's detail, for the list id extra: name, description, privacy, followers, count and
 * records. A record opens its record screen, the empty list's "Add" the catalogue; the list loads
 * again each time the screen comes back.
 */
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
            it.recordsView.onItemClickResource = { record ->
                startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_RECORD_ID, record.id))
            }
        }
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        viewModel.navigateToCatalog.observe(this) { event ->
            event.getContentIfNotHandled()?.let { startActivity(Intent(this, MainActivity::class.java)) }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadList(intent.getIntExtra(EXTRA_LIST_ID, 0))
    }
}
