package app.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.Event
import app.databinding.FragmentCatalogBinding
import banners.BannerData
import com.velvitro.bibliotheek.R
import catalog.CatalogItem
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.CatalogTab

class CatalogFragment : BaseFragment() {

    /** Activity que contiene este fragment (MainView de la app) */
    private lateinit var mainView: MainView
    /** Binding de la vista principal del catálogo que incluye la barra de progreso y el RecyclerView */
    private lateinit var binding: FragmentCatalogBinding
    /** Vista raíz del catálogo, creada una sola vez y reutilizada en las siguientes llamadas a onCreateView */
    private var rootView: View? = null
    /** Fragment del banner carousel, reutilizado mientras exista */
    private var bannerFragment: BannerCarouselFragment? = null

    private val viewModel: CatalogViewModel by viewModel()

    companion object {
        /** Crea una nueva instancia del fragment. */
        @JvmStatic
        fun newInstance(): CatalogFragment = CatalogFragment()
    }

    /**
     * Crea la vista la primera vez, la reutiliza después y arranca la observación del ViewState.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated only on the first call; later calls keep the same binding and
        // rootView, so the list and banner container survive the view being recreated.
        if (rootView == null) {
            binding = FragmentCatalogBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            rootView = binding.root
            setToolbarTitle(getString(R.string.app_name_branding), false)
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so view state
        // is applied only when it is at least started; the collector ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect { state ->
                handleViewState(state)
            }
        }

        // The view returned here comes from BaseFragment, and getRootView hands it
        // rootView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Al mostrarse recarga o actualiza el catálogo, muestra los tabs, decide si cargar o quitar el banner
     * y arranca su auto-scroll; al ocultarse oculta los tabs y detiene el auto-scroll.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isSuspended) {
            // A null adapter gives null here, which is not equal to 0, so a list without an
            // adapter goes to updateCatalogIfIsNecessary rather than loadData.
            if (binding.catalogList.adapter?.itemCount == 0){
                viewModel.loadData()
            }else{
                viewModel.updateCatalogIfIsNecessary()
            }
            mainView.showTabs()
            /**
             * Sin ítems y sin más datos se quita el banner; en otro caso se cargan sus datos.
             */
            val data = viewModel.getAdapter()
            // Null data counts as zero items. The banner loads when items exist or more pages
            // remain, so 0 items with hasMore true still loads it.
            val size = data?.getItems()?.size ?: 0
            if (size > 0 || data?.hasMore() == true) {
                try {
                    viewModel.loadDataBanner()
                } catch (e: Exception) {
                }
            } else {
                scheduleBannerRemoval()
            }
            // This runs on both branches, even after a removal was scheduled; it does nothing only
            // if no banner fragment was ever created.
            bannerFragment?.scheduleAutoScroll()



        } else {
            mainView.hideTabs()
            bannerFragment?.stopAutoScroll()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        onHiddenChanged(!visible)
    }

    /**
     * Configura el RecyclerView y empieza a observar la navegación una vez creada la vista.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * Captura la referencia al [MainView] para poder controlar la visibilidad de los tabs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a MainView; onHiddenChanged relies on
        // mainView being set here.
        mainView = context as MainView
    }

    private fun observeViewModel() {
        viewModel.navigateToDetail.observe(
            viewLifecycleOwner, this::handleDetailNavigation
        )
        viewModel.navigateToResource.observe(viewLifecycleOwner) { this.handleResourceNavigation(it) }
        viewModel.navigateToList.observe(
            viewLifecycleOwner, this::handleListNavigation
        )
    }

    /**
     * Abre el detalle del ítem del catálogo recibido en el evento, si aún no se había consumido.
     */
    private fun handleDetailNavigation(event: Event<CatalogItem?>) {
        val item = event.getContentIfNotHandled()
        if (item != null) {
            openDetail(item)
        }
    }

    /**
     * Abre el recurso recibido en el evento, si aún no se había consumido.
     */
    private fun handleResourceNavigation(event: Event<String?>) {
        val url = event.getContentIfNotHandled()
        if (url != null) {
            openResource(url, CatalogTab.LISTS)
        }
    }

    /**
     * Navega a una lista de catálogo por idCatalog, si el evento aún no se había consumido.
     */
    private fun handleListNavigation(event: Event<Int?>) {
        val idCatalog = event.getContentIfNotHandled()
        if (idCatalog != null) {
            openList(idCatalog)
        }
    }

    /**
     * Muestra el banner carousel en el contenedor correspondiente, reutilizando el fragment
     * existente si ya fue creado.
     */
    private fun showBannerFragment(data: BannerData) {
        // The fragment is built only from the first BannerSuccess data; later states reuse it
        // without passing their data to newInstance.
        if (bannerFragment == null) {
            bannerFragment = BannerCarouselFragment.newInstance(data)
            // Banner list ids arrive in another numeric type and are narrowed with toInt before
            // navigating.
            bannerFragment?.onListClick = { idCatalog -> openList(idCatalog.toInt()) }
        }
        postWhenReady {
            updateBannerFragment()
        }
    }

    /**
     * Muestra el banner si ya está añadido y visible, o lo añade al contenedor si aún no lo está.
     */
    private fun updateBannerFragment() {
        // An added fragment that is not visible matches neither branch and is left unchanged.
        if (bannerFragment != null && bannerFragment!!.isAdded && bannerFragment!!.isVisible) {
            childFragmentManager
                .beginTransaction()
                .show(bannerFragment!!)
                .commit()
        } else if (bannerFragment != null && !bannerFragment!!.isAdded) {
            // Added at once, so a second banner state in the same pass finds it added.
            childFragmentManager
                .beginTransaction()
                .add(R.id.catalog_banner_container,
                    bannerFragment!!,
                    BannerCarouselFragment::class.java.name)
                .commitNow()
        }

    }

    /**
     * Elimina el banner carousel del contenedor añadiendo la transacción al back-stack.
     */
    private fun removeBannerFragment() {
        if (bannerFragment != null && bannerFragment!!.isAdded) {
            try {
                childFragmentManager
                    .beginTransaction()
                    .remove(bannerFragment!!)
                    .addToBackStack(BannerCarouselFragment::class.java.name)
                    .commit()
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * Difiere la llamada a [removeBannerFragment] mediante [postWhenReady].
     */
    private fun scheduleBannerRemoval() {
        postWhenReady {
            removeBannerFragment()
        }
    }

    /**
     * Traduce los estados del [CatalogViewModel.ViewState] en acciones sobre la UI.
     * Cada estado controla visibilidad de progress, banner u offline según corresponda.
     */
    private fun handleViewState(state: CatalogViewModel.ViewState) {
        // Every state except BannerSuccess sets the progress bar's visibility.
        when (state) {
            is CatalogViewModel.ViewState.Offline -> {
                binding.progressBar.visibility = View.GONE
                showOffline()
            }

            is CatalogViewModel.ViewState.Error -> {
                binding.progressBar.visibility = View.GONE
                showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }

            is CatalogViewModel.ViewState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
                showLoading()
            }

            is CatalogViewModel.ViewState.Loaded -> {
                binding.progressBar.visibility = View.GONE
            }

            is CatalogViewModel.ViewState.BannerSuccess -> showBannerFragment(state.bannerData)

            else -> {
                binding.progressBar.visibility = View.GONE
                showLoading()
            }
        }
    }

    /** Asigna al RecyclerView un LinearLayoutManager */
    private fun setupRecyclerView() {
        binding.catalogList.layoutManager = LinearLayoutManager(requireContext())
    }


    /**
     * Throws if called before onCreateView has created rootView.
     */
    override fun getRootView(): View = this.rootView!!

    /**
     * Always reloads, unlike onHiddenChanged, which reloads only when the list is empty.
     */
    fun reloadCatalog() {
        viewModel.loadData()
    }
}
