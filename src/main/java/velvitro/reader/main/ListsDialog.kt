package velvitro.reader.main

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import preferences.PreferencesHandler
import userlist.BuList

/** The patron's own lists, to add a record to one of them. */
class ListsDialog(private val owner: LifecycleOwner, private val fragmentManager: FragmentManager,
                  private val recordId: String, private val recordType: String) {
    private val dataSource: DataSource = GlobalContext.get().get()
    private val patronId = GlobalContext.get().get<PreferencesHandler>().getPatronId()
    private var lists: List<BuList> = emptyList()
    private val content = Content()

    fun show() {
        content.lists = this
        content.show(fragmentManager, TAG)
        refresh()
    }

    /** Reads the patron's lists again. */
    fun refresh() {
        owner.lifecycleScope.launch {
            lists = runCatching { dataSource.getUserLists(patronId, MAX_LISTS, 0) }.getOrDefault(emptyList())
            content.adapter?.apply {
                clear()
                addAll(lists.map { it.name })
            }
        }
    }

    private fun add(position: Int) {
        val list = lists.getOrNull(position) ?: return
        owner.lifecycleScope.launch {
            val added = runCatching { dataSource.postRecordToList(patronId, list.id, recordId) }.isSuccess
            content.context?.let {
                Toast.makeText(it, if (added) R.string.LISTS_TOAST_ADD_TO_LIST else R.string.REUSABLE_KEY_GENERIC_ERROR,
                    Toast.LENGTH_LONG).show()
            }
            content.dismissAllowingStateLoss()
        }
    }

    class Content : DialogFragment() {
        var lists: ListsDialog? = null
        var adapter: ArrayAdapter<String>? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val items = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { adapter = it }
            lists?.let { owner -> items.addAll(owner.lists.map { it.name }) }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.LISTS_ADD_TO_LIST)
                .setAdapter(items) { _, which -> lists?.add(which) }
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
                .create()
        }
    }

    companion object {
        private const val TAG = "lists"
        private const val MAX_LISTS = 100
    }
}
