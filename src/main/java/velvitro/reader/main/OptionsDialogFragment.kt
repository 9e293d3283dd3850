package velvitro.reader.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Event
import app.databinding.CustomBottomSheetDialogBinding
import jt.SheetOption
import app.resources.ResourceCompat
import utils.AppUtils
import com.velvitro.bibliotheek.R
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Shows the same option list as a dialog; the tablet checks choose its theme and width.
 */
class OptionsDialogFragment : AppCompatDialogFragment(), KoinScopeComponent {

    companion object {
        fun newInstance(options: ArrayList<SheetOption>): OptionsDialogFragment {
            return OptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_arg_options", options)
                }
            }
        }
    }

    private var optionSelectedListener: ((SheetOption) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override val scope: Scope by lazy { createScope() }
    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    private lateinit var binding: CustomBottomSheetDialogBinding

    private fun notifyOptionSelected(event: Event<SheetOption>) {
        val option = event.getContentIfNotHandled()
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = this@OptionsDialogFragment.viewModel
            setLifecycleOwner(viewLifecycleOwner)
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

    override fun onStart() {
        super.onStart()
        activity?.let {
            if (AppUtils.isTablet(it)) {
                // On tablets the dialog takes 70% of the screen width
                val width = (resources.displayMetrics.widthPixels * 0.70).toInt()
                // Set after super.onStart so it overrides the layout the window gets when shown. A
                // 1200 px wide screen gives 840 px, and the height follows the content.
                dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        observeViewModel()

        // Without the options argument, loadData is never called and the list stays empty.
        requireArguments().getParcelableArrayList<SheetOption>("key_arg_options")?.let(
            viewModel::loadData
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title feature must be requested before content is added, so it is done here.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().run {
            if (!AppUtils.isTablet(this)) {
                setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
            }
        }
    }

    override fun getTheme(): Int {
        // Phones keep the bottom-sheet style that onCreate set.
        return if (AppUtils.isTablet(requireActivity())) R.style.AppTheme_Dialog else super.getTheme()
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle, so clicks stop being delivered after onDestroyView.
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
