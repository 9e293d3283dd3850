package lists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.OwnUserListsFragmentBinding
import com.velvitro.bibliotheek.R
import favorites.FavoritesFragment
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel

/**
 * The patron's own lists and favourites (fragment_own_user_lists): a list opens its detail, the
 * favourites label the favourite records (FavoritesFragment, over this screen, which loads again
 * once they close), a favourite's cover opens its record screen, the add button asks for a new list's name.
 */
class OwnUserListsActivity : BaseActivity() {

    private val viewModel: OwnUserListsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<OwnUserListsFragmentBinding>(this, R.layout.fragment_own_user_lists).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
            it.listsView.onItemClickResource = { record ->
                startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_RECORD_ID, record.id))
            }
        }
        viewModel.navigateToDetail.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                startActivity(Intent(this, UserListDetailActivity::class.java).putExtra(UserListDetailActivity.EXTRA_LIST_ID, it))
            }
        }
        viewModel.navigateToFavorites.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                supportFragmentManager.beginTransaction().add(android.R.id.content, FavoritesFragment()).addToBackStack(null).commit()
            }
        }
        viewModel.addList.observe(this) { event -> event.getContentIfNotHandled()?.let { askListName { name -> viewModel.createList(name) } } }
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        supportFragmentManager.addOnBackStackChangedListener {
            binding.root.isVisible = supportFragmentManager.backStackEntryCount == 0
            if (binding.root.isVisible) viewModel.loadData()
        }
        viewModel.loadData()
    }
}

/** Asks for a new list's name, then [create]s the list under it, trimmed, unless it is blank (own lists and the lists dialog). */
fun Context.askListName(create: (String) -> Unit) {
    val name = EditText(this).apply { setHint(R.string.lists_new_name) }
    AlertDialog.Builder(this).setTitle(R.string.lists_new).setView(name)
        .setPositiveButton(R.string.LISTS_ADD) { _, _ -> if (name.text.isNotBlank()) create(name.text.toString().trim()) }
        .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null).show()
}
