package lists

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.followedusers.FollowedUserListsFragment
import velvitro.reader.main.BaseActivity
import velvitro.reader.main.view.MainActivity

/**
 * The lists and authors the patron follows, as the page FollowedUserListsFragment: a list opens its
 * detail, an author (or the empty row's "add author") the catalogue's results in the main screen.
 */
class FollowedUserListsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, FollowedUserListsFragment.newInstance()).commit()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? FollowedUserListsFragment)?.apply {
            // The page's view model is declared in this screen's scope.
            scope.linkTo(this@FollowedUserListsActivity.scope)
            setDetailListener { startActivity(Intent(this@FollowedUserListsActivity, UserListDetailActivity::class.java).putExtra(UserListDetailActivity.EXTRA_LIST_ID, it)) }
            setAuthorListener(::search)
            setSearchListener { search("") }
        }
    }

    /** The main screen shows the catalogue's results for the query. */
    private fun search(query: String) =
        startActivity(Intent(this, MainActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
}
