/*
 * Holds UserDataField objects and shows each one as a titled, editable row. Each row's watcher
 * writes its text back into the bound field's value, so getValue reads what the patron typed. bind
 * detaches the field while it fills the row, so neither the value it sets nor a recycled row's
 * former field is written to.
 */
package presenters

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import velvitro.reader.userData.view.widgets.EditTextWithTitle

/** A field of the patron's data: the key it is saved under, its title and its value as edited. */
class UserDataField(val key: String, @StringRes val title: Int, var value: String)

/** The patron's data fields, each an editable row; edits go back into the fields. */
class UserDataAdapter : RecyclerView.Adapter<UserDataAdapter.FieldHolder>() {

    private val fields = mutableListOf<UserDataField>()

    fun setFields(list: List<UserDataField>) {
        fields.clear()
        fields.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Throws NoSuchElementException when no field has the key, as before setFields has run.
     */
    fun getValue(key: String): String = fields.first { it.key == key }.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FieldHolder(
        EditTextWithTitle(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun getItemCount(): Int = fields.size

    override fun onBindViewHolder(holder: FieldHolder, position: Int) = holder.bind(fields[position])

    inner class FieldHolder(private val row: EditTextWithTitle) : RecyclerView.ViewHolder(row) {
        private var field: UserDataField? = null

        init {
            row.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable) {
                    field?.value = text.toString()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        fun bind(userDataField: UserDataField) {
            // Cleared first, so text set by setValue below is written into no field.
            field = null
            row.setTitle(row.context.getString(userDataField.title))
            row.setValue(userDataField.value)
            field = userDataField
        }
    }
}
