package velvitro.reader.logOut.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseFragment

/** The patron's virtual library card: the number they sign in with. */
class AccountViewFragment : BaseFragment() {

    private var cardShown = false

    companion object {
        @JvmStatic
        fun newInstance(): AccountViewFragment = AccountViewFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_virtual_card

    /** Shows the card, now or as soon as the page has its view. */
    fun showVirtualCard() {
        cardShown = true
        view?.let { showCard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ACCOUNT_MENU_VIRTUAL_CARD), true)
        if (cardShown) showCard(view)
    }

    private fun showCard(view: View) {
        view.findViewById<TextView>(R.id.virtual_card_number).text = getSettings().getPatronId()
    }
}
