/*
 * Reads the tutors' e-mails saved as a JSON array in preferences and shows them in TutorsAdapter's
 * editable rows, with one empty row last. setTutors saves a list back as JSON under the same key.
 * Each row's watcher writes typed text into the adapter's rows, and typing into the last row
 * appends a new empty row and tells the listener. bind switches the watcher off while it sets the
 * text, so filling a recycled row does not count as an edit.
 */
package presenters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velvitro.bibliotheek.R
import contracts.ContentChangeListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.PreferencesHandler

/**
 * The tutors' e-mail rows, starting from the tutors last saved, and the saving of them. The
 * saved tutors go to the server with the patron's next data save.
 */
class TutorsAdapterHolder(listener: ContentChangeListener) : KoinComponent {

    private val preferences: PreferencesHandler = get()

    /**
     * The rows start from the tutors saved when the holder is made; later setTutors calls do not
     * change them.
     */
    val adapter = TutorsAdapter(getTutors(preferences), listener)

    fun setTutors(tutors: List<String>) = preferences.putString(TUTORS, Gson().toJson(tutors))

    companion object {
        private const val TUTORS = "tutors"

        // With no saved value the list is empty; a saved value must be a JSON array of strings.
        fun getTutors(preferences: PreferencesHandler): List<String> =
            preferences.getString(TUTORS)?.let { Gson().fromJson(it, Array<String>::class.java).toList() } ?: emptyList()
    }
}

/** One row per tutor's e-mail and an empty one last; typing in the last row adds another. */
class TutorsAdapter(tutors: List<String>, private val listener: ContentChangeListener) :
    RecyclerView.Adapter<TutorsAdapter.TutorHolder>() {

    /**
     * The trailing empty row is where the patron types a new e-mail.
     */
    private val rows = (tutors + "").toMutableList()

    /** The e-mails typed in, without the empty rows. */
    val items: List<String>
        get() = rows.filter { it.isNotBlank() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TutorHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tutor_email, parent, false) as EditText)

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: TutorHolder, position: Int) = holder.bind(rows[position])

    inner class TutorHolder(private val field: EditText) : RecyclerView.ViewHolder(field) {
        private var bound = false

        init {
            field.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable) {
                    val position = adapterPosition
                    // Skips the setText inside bind and rows that are no longer in the adapter.
                    if (!bound || position == RecyclerView.NO_POSITION) return
                    rows[position] = text.toString()
                    // Only non-blank text in the last row adds a row: with 3 rows, typing in row 2
                    // adds none, while typing in row 3 makes 4.
                    if (position == rows.lastIndex && text.isNotBlank()) {
                        rows.add("")
                        notifyItemInserted(rows.lastIndex)
                        listener.onContentChanged()
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        fun bind(email: String) {
            bound = false
            field.setText(email)
            bound = true
        }
    }
}
