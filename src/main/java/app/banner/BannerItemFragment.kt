/*
 * Shows one banner through a data-bound view model, and turns its four navigation LiveData streams
 * into calls on callbacks that the carousel assigns. The banner comes from the arguments.
 * onViewCreated registers the observers and then binds the banner into the view model. Each
 * observed Event reaches its callback only when getContentIfNotHandled returns non-null content. A
 * callback that is still null drops that content.
 */
package app.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velvitro.reader.main.BaseScopeFragment
import app.databinding.BannerItemBinding
import domain.BannerUi
import app.binding.Event
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerItemFragment : BaseScopeFragment() {
    companion object {
        fun newInstance(
            banner: BannerUi,
        ) = BannerItemFragment().apply {
            arguments = Bundle().apply {
                putParcelable("banner", banner)
            }
        }
    }

    /**
     * Each of these four callbacks is set by the parent as this fragment attaches.
     */
    var onInfoClick: ((id: String) -> Unit)? = null
    var onListClick: ((id: String) -> Unit)? = null
    var onCarouselClick: ((id: String) -> Unit)? = null
    var onExternalClick: ((url: String) -> Unit)? = null


    /**
     * The view model is obtained through Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<CatalogBannerItemViewModel>()

    private lateinit var binding: BannerItemBinding

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed with each view and added
     * again for the next one, without stacking.
     */
    private fun observeNavigation() {
        viewModel.navigateToExternal
            .observe(viewLifecycleOwner) {
                handleExternalNavigation(it)
            }
        viewModel.navigateToInfo
            .observe(viewLifecycleOwner) {
                handleInfoNavigation(it)
            }
        viewModel.navigateToList
            .observe(viewLifecycleOwner) {
                handleListNavigation(it)
            }
        viewModel.navigateToCarrousel
            .observe(viewLifecycleOwner) {
                handleCarouselNavigation(it)
            }
    }

    private fun handleExternalNavigation(event: Event<String>) {
        // A null result from getContentIfNotHandled skips the callback entirely.
        event.getContentIfNotHandled()?.let { url ->
            onExternalClick?.invoke(url)
        }
    }

    private fun handleInfoNavigation(event: Event<String>) {
        event.getContentIfNotHandled()?.let { id ->
            onInfoClick?.invoke(id)
        }
    }

    private fun handleListNavigation(event: Event<String>) {
        event.getContentIfNotHandled()?.let { id ->
            onListClick?.invoke(id)
        }
    }

    private fun handleCarouselNavigation(event: Event<String>) {
        event.getContentIfNotHandled()?.let { id ->
            onCarouselClick?.invoke(id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerItemBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }


    override fun onDestroyView() {
        // Releases the binding's listeners before the view goes away.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are set before bind, and both steps run again for every new view.
        observeNavigation()
        // With no parcelable, the observers stay registered but the view model is never bound.
        val banner = requireArguments().getParcelable<BannerUi>("banner") ?: return
        viewModel.bind(banner)
    }
}
