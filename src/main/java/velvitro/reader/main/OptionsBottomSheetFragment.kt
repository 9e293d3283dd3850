package velvitro.reader.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Event
import app.databinding.CustomBottomSheetDialogBinding
import jt.SheetOption
import app.resources.ResourceCompat
import utils.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvitro.bibliotheek.R
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Shows the options as a bottom sheet on normal screens and as a plain dialog on large screens.
 * The three isLargeScreen checks must agree for the theme, the dialog type and the gravity to
 * match.
 */
open class OptionsBottomSheetFragment : BottomSheetDialogFragment(), KoinScopeComponent {

    companion object {
        fun newInstance(options: ArrayList<SheetOption>): OptionsBottomSheetFragment {
            return OptionsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated, or the list stays empty.
                    putParcelableArrayList("key_arg_options", options)
                }
            }
        }
    }

    /**
     * Listeners are plain fields, not arguments, so a recreated fragment starts with both null
     * until they are set again.
     */
    private var optionSelectedListener: ((SheetOption) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override val scope: Scope by lazy { createScope() }
    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    private lateinit var binding: CustomBottomSheetDialogBinding

    private fun notifyOptionSelected(event: Event<SheetOption>) {
        val option = event.getContentIfNotHandled()
        // A null result from getContentIfNotHandled means nothing is forwarded to the listener.
        if (option != null) {
            optionSelectedListener?.invoke(option)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val d = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the Material bottom sheet container; the !! throws if the dialog
        // layout lacks it.
        d.findViewById<View>(R.id.design_bottom_sheet)!!.let {
            // Opens fully expanded instead of at peek height, so the whole list is visible at
            // once.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = this@OptionsBottomSheetFragment.viewModel
            setLifecycleOwner(viewLifecycleOwner)
            if (ColorUtils.isLargeScreen()) {
                // The dialog already exists here because onCreateDialog runs before onCreateView.
                dialog!!.window!!.setGravity(Gravity.CENTER)
            }
            binding.container.background = ResourceCompat.getDrawable(
                requireActivity(),
                R.drawable.background_rounded
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        closeScope()
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()

        // Without the options argument, loadData is never called and nothing is shown.
        requireArguments().getParcelableArrayList<SheetOption>("key_arg_options")?.let(
            viewModel::loadData
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (ColorUtils.isLargeScreen()) {
            // The plain dialog gets no show listener, so expandBottomSheet and its cast only run
            // on the bottom sheet path.
            return AppCompatDialog(requireContext(), theme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits until the dialog is shown, when its sheet container exists.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme.
        setStyle(
            STYLE_NORMAL,
            if (ColorUtils.isLargeScreen()) R.style.BaseAlertDialog
            else R.style.BottomSheetDialogTheme
        )
    }

    private fun observeViewModel() {
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) { optionEvent ->
            notifyOptionSelected(optionEvent)
        }
    }

    fun setCancelListener(cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
    }

    fun setOptionSelectedListener(optionSelectedListener: ((SheetOption) -> Unit)?) {
        this.optionSelectedListener = optionSelectedListener
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs on back press or touch outside, not on a programmatic dismiss.
        cancelListener?.invoke()
    }
}
