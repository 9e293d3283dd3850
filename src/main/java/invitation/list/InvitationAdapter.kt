package invitation.list

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemInvitationBinding
import com.velvitro.bibliotheek.R
import email.EmailState
import model.InvitationUi
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel
import utils.isValidEmail

/**
 * Edits a list of invitation emails. Each row validates its text as the user types and reports the
 * result through onValidEmail and onInvalidEmail.
 */
class InvitationAdapter() : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    // Bound view holders, each once; a holder's own adapter position names the item it shows
    private val holders = mutableListOf<InvitationViewHolder>()
    private val items = arrayListOf<InvitationUi>()

    var onInviteClick: ((InvitationUi) -> Unit)? = null
        /**
         * Only code inside this adapter can assign this callback.
         */
        private set

    var onDeleteClick: ((InvitationUi) -> Unit)? = null

    var onResendClick: ((InvitationUi) -> Unit)? = null

    var onValidEmail: (() -> Unit)? = null

    var onInvalidEmail: (() -> Unit)? = null

    /**
     * Pairs each holder with the item at its adapter position. Returns emails only for items in
     * Validated state whose field passes the view model check. A null email becomes "".
     */
    val validEmails: List<String> get() =
        holders.filter {
            holder -> items.getOrNull(holder.adapterPosition)?.state == EmailState.Validated && holder.viewModel.isEmailValid()
        }.map {
            it.viewModel.email ?: ""
        }


    fun setItems(listItems: List<InvitationUi>) {
        items.clear()
        items.addAll(listItems)
        notifyDataSetChanged()
    }

    fun addItem(item: InvitationUi) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun updateEmail(removedEmail: String?, newEmail: String?) {
        val updateItem = items.firstOrNull {
            it.email == removedEmail && it.state == EmailState.Validated
        }
        if (updateItem != null) {
            // Moves a validated item back to Entered with the replacement text. A null replacement
            // becomes "".
            updateItem.state = EmailState.Entered(newEmail ?: "")
            val pos = items.indexOf(updateItem)
            notifyItemChanged(pos)
        }
    }

    fun replaceItem(item: InvitationUi) {
        // The first item with the same email is the one replaced.
        val pos = items.indexOfFirst {
            it.email == item.email
        }
        items.set(pos, item)
        notifyItemChanged(pos)
    }

    fun removeItem(item: InvitationUi) {
        val pos = items.indexOf(item)
        items.remove(item)
        // Removes the holder that showed the item.
        holders.removeAll { it.adapterPosition == pos }
        notifyItemRemoved(pos)
    }

    /** Shows the server's message on the row holding the e-mail, if one is bound. */
    fun showError(email: String, message: String) {
        holders.firstOrNull { it.viewModel.email == email }?.showError(message)
    }

    private fun hasDuplicateEmail(email: String, position: Int): Boolean {
        return holders.any {
            // An email counts as a duplicate only if another bound row, with a different item id,
            // holds the same text.
            it.viewModel.email == email && it.viewModel.id != items[position].id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val binding = ItemInvitationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvitationViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    // A new list (the screen made again) binds holders of its own.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        holders.clear()
    }

    override fun onBindViewHolder(holder: InvitationAdapter.InvitationViewHolder, position: Int) {
        if (!holders.contains(holder)) {
            // A holder bound again, to this or another position, is kept once: its adapter
            // position pairs it with its item.
            holders.add(holder)
        }
        holder.bind(items[position])
    }

    inner class InvitationViewHolder(val binding: ItemInvitationBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps one view model and rebinds it to whichever item it shows.
         */
        val viewModel = InvitationItemViewModel()

        init {
            binding.root.setOnClickListener {
                // The position is read at click time because the listener is set once and the
                // holder is rebound to other items. A row being removed has none.
                if (adapterPosition != RecyclerView.NO_POSITION) onInviteClick?.invoke(items[adapterPosition])
            }

            binding.removeButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onDeleteClick?.invoke(items[adapterPosition])
            }

            binding.forwardButton.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onResendClick?.invoke(items[adapterPosition])
            }

            binding.useremailEditText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // A holder whose binding runs after its row left the list has no position.
                    if (adapterPosition != RecyclerView.NO_POSITION) text?.let { editableString ->
                        val email = editableString.toString()
                        // Writes typed text back into the item so it survives rebinding.
                        items[adapterPosition].email = email

                        // An item still in Entered("") state becomes Validated on its first text
                        // change.
                        if (items[adapterPosition].state == EmailState.Entered("")) {
                            items[adapterPosition].state = EmailState.Validated
                        }

                        // Empty text is not a format error. It is reported as invalid further down
                        // without showing any message.
                        val shouldShowError = email.isNotEmpty() && !email.isValidEmail()
                        if (shouldShowError) {
                            onInvalidEmail?.invoke()
                            binding.useremailEditText.error = binding.root.context.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
                            // A single space turns on the layout's error styling, while the
                            // message itself sits on the input.
                            binding.useremailInputLayout.error = " "
                            binding.useremailInputLayout.isErrorEnabled = true
                        } else {
                            if (hasDuplicateEmail(email, adapterPosition)) {
                                onInvalidEmail?.invoke()
                                binding.useremailEditText.error = binding.root.context.getString(R.string.GUESTS_DUPLICATED_EMAIL)
                                binding.useremailInputLayout.error = " "
                                binding.useremailInputLayout.isErrorEnabled = true
                            } else {
                                binding.useremailEditText.error = null
                                binding.useremailInputLayout.error = null
                                binding.useremailInputLayout.isErrorEnabled = false
                                if (email.isNotEmpty()) {
                                    onValidEmail?.invoke()
                                } else {
                                    onInvalidEmail?.invoke()
                                }
                            }
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }

        fun showError(message: String) {
            binding.useremailEditText.error = message
            binding.useremailInputLayout.error = " "
            binding.useremailInputLayout.isErrorEnabled = true
        }

        fun bind(invitationUi: InvitationUi) {
            binding.apply {
                viewModel = this@InvitationViewHolder.viewModel
                this@InvitationViewHolder.viewModel.bind(invitationUi)
            }
        }
    }
}
