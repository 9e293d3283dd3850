/*
 * Shows one ranking list that is passed in as a Parcelable argument. newInstance stores the
 * RankingUi under the key "ranking". onCreateView inflates the data binding, ties it to the view
 * lifecycle and the Koin-provided view model, and gives the RecyclerView a vertical linear layout.
 * onViewCreated then reads the same key back and hands the ranking to the view model's loadData.
 */
package app.gamification.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import velvitro.reader.main.BaseScopeFragment
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ut.RankingUi
import app.databinding.FragmentRankingBinding

class RankingFragment : BaseScopeFragment(false) {

    private lateinit var binding: FragmentRankingBinding

    private val viewModel: RankingViewModel by viewModel()

    private var rootView: View? = null

    companion object {
        fun newInstance(rankingUI: RankingUi): RankingFragment {
            val fragment = RankingFragment()
            val args = Bundle()
            // The key must match the one read in onViewCreated, or the argument is never found.
            args.putParcelable("ranking", rankingUI)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        rootView = binding.root
        binding.viewModel = viewModel
        setupRecyclerView()
        return rootView!!
    }

    override fun onDestroyView() {
        binding.run {
            // Detaches the binding from its views when the view is torn down, so stale views are
            // not updated.
            unbind()
        }
        super.onDestroyView()
    }

    /**
     * If the "ranking" argument is missing or null, loadData is never called and the list keeps
     * whatever the view model starts with.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getParcelable<RankingUi>("ranking"))?.let { rankingUi ->
            viewModel.loadData(rankingUi)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
