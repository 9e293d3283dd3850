package lists

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.followedusers.FollowedUserListsFragment
import navigation.BrowserLauncher
import utils.AppSession
import velvitro.reader.main.BaseActivity

/**
 * The lists and authors the patron follows, as the page FollowedUserListsFragment: a list opens its
 * detail, an author (or the empty row's "add author") the library's catalogue search.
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

    private fun search(query: String) = BrowserLauncher(AppSession.getInstance().baseUrl + "catalog/search?query=" + Uri.encode(query)).open()
}
