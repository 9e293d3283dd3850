package commons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CustomBottomListsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvitro.bibliotheek.R
import datasource.DataSource
import jt.CustomListItem
import kotlinx.coroutines.launch
import lists.askListName
import listsdata.CreateUserListUseCase
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import preferences.PreferencesHandler
import velvitro.reader.record.view.RecordInfoFragment
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

/**
 * The patron's lists, each checked while the record is in it: checking a list adds the record to
 * it on the server, unchecking removes it. Its "New list" asks for a name and creates the list as the
 * own-lists screen does, shown then among the lists to be checked.
 */
class CustomBottomListsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    override val scope: Scope by lazy { createScope() }
    private val viewModel: CustomBottomListsDialogViewModel by inject()
    private val dataSource: DataSource by inject()
    private val patronId get() = get<PreferencesHandler>().getPatronId()
    private val recordId get() = requireArguments().getString(ARG_RECORD_ID)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CustomBottomListsDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onItemChecked.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let(::change) }
        viewModel.onClickCreateNewList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { requireContext().askListName(::create) }
        }
        refresh()
    }

    override fun onDestroy() {
        closeScope()
        super.onDestroy()
    }

    /** Reads the patron's lists again, each checked when the record is in it. */
    fun refresh() = request {
        val lists = dataSource.getUserLists(patronId, MAX_LISTS, 0)
        viewModel.loadData(lists.mapTo(ArrayList()) { CustomListItem(it.name, recordId in it.records, it.id) })
    }

    private fun create(name: String) = request {
        get<CreateUserListUseCase>().postUserList(patronId, name)
        refresh()
    }

    /** [item] is the list as it was before the tap: the record leaves a checked list and joins another. */
    private fun change(item: CustomListItem) = request {
        if (item.checked) dataSource.deleteRecordFromList(patronId, item.id, recordId.toInt()) else {
            dataSource.postRecordToList(patronId, item.id, recordId)
            (parentFragment as? RecordInfoFragment)?.showAddedToListToast()
        }
    }

    /** A failed request shows the generic error. */
    private fun request(block: suspend () -> Unit) = lifecycleScope.launch {
        runCatching { block() }.onFailure { context?.let { Toast.makeText(it, R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show() } }
    }

    companion object {
        private const val ARG_RECORD_ID = "record_id"
        private const val MAX_LISTS = 100

        @JvmStatic
        fun newInstance(recordId: String) = CustomBottomListsDialog().apply { arguments = bundleOf(ARG_RECORD_ID to recordId) }
    }
}
