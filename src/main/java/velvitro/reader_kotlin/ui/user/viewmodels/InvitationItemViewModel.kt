package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvitro.bibliotheek.R
import domain.InvitationStatus
import model.InvitationUi
import utils.isValidEmail

/**
 * One invitation row: a new row takes an e-mail and can be removed; a pending invitation can only
 * be sent again; an accepted one only shows.
 */
class InvitationItemViewModel {

    var id: Int = 0
        private set

    var email: String? = null

    private val _emailReadOnly = MutableLiveData<Boolean>()
    val emailReadOnly: LiveData<Boolean> = _emailReadOnly

    val promptEmail: LiveData<Int> = MutableLiveData(R.string.GUESTS_EMAIL_HINT)

    private val _visibilityForward = MutableLiveData<Int>()
    val visibilityForward: LiveData<Int> = _visibilityForward

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    /** The row's error text; the adapter shows the errors it finds on the row's views itself. */
    val emailError: LiveData<Int> = MutableLiveData()

    fun bind(invitation: InvitationUi) {
        id = invitation.id
        email = invitation.email
        _emailReadOnly.value = invitation.status != InvitationStatus.New
        _visibilityForward.value = if (invitation.status == InvitationStatus.Pending) View.VISIBLE else View.GONE
        _visibilityRemove.value = if (invitation.status == InvitationStatus.New) View.VISIBLE else View.GONE
    }

    fun isEmailValid(): Boolean = email?.isValidEmail() == true
}
