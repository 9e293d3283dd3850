package app.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.Event
import app.databinding.MoreFragmentBinding
import com.velvitro.bibliotheek.R
import utils.ColorUtils
import navigation.LinkOpener
import sections.SectionVisibility
import configuration.AccountType
import kf.UserConfiguration
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: MoreFragmentBinding
    private var host: MainView? = null
    private var rootView: View? = null

    private val viewModel: MoreViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MoreFragmentBinding.inflate(inflater, container, false)
        rootView = binding.root
        setToolbarTitle(getString(R.string.app_name_branding), false)

        viewModel.loadView()
        viewModel.loadConfiguration()
        viewModel.getClientLibrary()

        bindClickListeners()
        observeViewModel()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindTitles() {
        binding.navPurchaseSuggestion.text = getString(R.string.CONTENT_SUGGESTIONS_TITLE)
        binding.navHistory.text = getString(R.string.LEARNING_PASSPORT_TITLE)
        binding.navOnBoarding.text = getString(R.string.LEARNING_PROFILE_TITLE)
        binding.navReminder.text = getString(R.string.LEARNING_REMINDERS_TITLE)
    }

    private fun bindClickListeners() {
        binding.circleUserLogo.setOnClickListener(this)
        binding.userName.setOnClickListener(this)
        binding.navHistory.setOnClickListener(this)
        binding.navBookclub.setOnClickListener(this)
        binding.navStatistics.setOnClickListener(this)
        binding.navHelp.setOnClickListener(this)
        binding.settings.setOnClickListener(this)
        binding.navPurchaseSuggestion.setOnClickListener(this)
        binding.navRecommended.setOnClickListener(this)
        binding.navIntroduction.setOnClickListener(this)
        binding.navHold.setOnClickListener(this)
        binding.navOnBoarding.setOnClickListener(this)
        binding.navChallenges.setOnClickListener(this)
        binding.navGamification.setOnClickListener(this)
        binding.navSupport.setOnClickListener { onSupportClicked() }
        binding.navReminder.setOnClickListener(this)
        binding.navNotification.setOnClickListener(this)
        binding.account.setOnClickListener(this)
        binding.navInfo.setOnClickListener(this)
        binding.navRecommend.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.unRead.observe(viewLifecycleOwner) { unreadCount ->
            updateUnreadBadge(unreadCount)
        }

        viewModel.configuration.observe(viewLifecycleOwner) { config ->
            updateConfiguration(config)
        }

        viewModel.logo.observe(viewLifecycleOwner) { logoUrl ->
            loadLogo(logoUrl)
        }

        viewModel.itemsShow.observe(viewLifecycleOwner) { visibility ->
            onSectionsChanged(visibility)
        }

        viewModel.onSupportClicked.observe(viewLifecycleOwner){
            handleSupportClicked(it)
        }
    }

    private fun updateUnreadBadge(unreadCount: Int?) {
        if (unreadCount != null && unreadCount != 0) {
            binding.navNotificationBadge.visibility = View.VISIBLE
            binding.navNotificationBadge.text = unreadCount.toString()
        } else {
            binding.navNotificationBadge.visibility = View.GONE
        }
    }

    private fun updateConfiguration(config: UserConfiguration?) {
        updateDescription(config)

        if (config != null) {
            if (config.clientInfo.type == AccountType.CORPORATE.toString()) {
                bindTitles()
            } else if (AccountType.fromValue(config.clientInfo.type.toString()).isLearning()) {
                binding.navOnBoarding.text = getString(R.string.LEARNING_PROFILE_TITLE)
                binding.navReminder.text = getString(R.string.LEARNING_REMINDERS_TITLE)
            }
        }
    }

    private fun loadLogo(logoUrl: String?) {
        GlideHelper.getInstance().loadImage(logoUrl, binding.imageLogo, R.drawable.ic_app_logo)
        binding.imageLogo.contentDescription =
            "${getString(R.string.app_name_branding)} ${getString(R.string.STRING_IMAGE_LOGO)}"
    }

    private fun handleSupportClicked(event: Event<*>) {
        val shouldHandle = event.getContentIfNotHandled() as Boolean?

        if (shouldHandle == true) {
            if (!viewModel.isConnectionAvailable()) {
                showNoInternetError()
            } else {
                openItem(binding.navSupport.id)
            }
        }
    }

    private fun onSupportClicked() {
        viewModel.onSupportClicked()
    }

    private fun onSectionsChanged(visibility: SectionVisibility?) {
        visibility?.let { applySectionVisibility(it) }
    }

    private fun applySectionVisibility(visibility: SectionVisibility) {
        binding.navHistory.visibility = visibility.getHistoryVisibility()
        binding.navBookclub.visibility = visibility.getBookclubVisibility()
        binding.navStatistics.visibility = visibility.getStatisticsVisibility()
        binding.navHelp.visibility = visibility.getHelpVisibility()
        binding.settings.visibility = visibility.getSettingsVisibility()
        binding.navPurchaseSuggestion.visibility = visibility.getPurchaseSuggestionVisibility()
        binding.navIntroduction.visibility = visibility.getIntroductionVisibility()
        binding.navHold.visibility = visibility.getHoldVisibility()
        binding.navOnBoarding.visibility = visibility.getOnBoardingVisibility()
        binding.navChallenges.visibility = visibility.getChallengesVisibility()

        val catalogData = getUserData().getCatalogData()
        val gamification = catalogData?.gamification
        val hasChallenges = gamification?.isChallengesEnabled ?: false

        val title = if (hasChallenges) {
            ColorUtils.getLocalizedString("", R.string.GAMIFICATION_SECTION_TITLE, requireContext(), true)
        } else {
            ColorUtils.getLocalizedString("", R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext(), true)
        }

        binding.navGamification.text = title
        binding.navGamification.visibility = visibility.getGamificationVisibility()
        binding.navSupport.visibility = visibility.getSupportVisibility()

        binding.navRecommended.visibility = View.GONE
        binding.navRecommend.visibility = View.GONE
    }

    private fun updateDescription(config: UserConfiguration?) {
        if (config != null && config.description.isNotEmpty()) {
            showDescription(config.description)
        }
    }

    private fun updateUserName() {
        if (binding.userName.text != null) {
            val isSameName = binding.userName.text.toString().equals(
                getUserData().getUserName(),
                true
            )

            if (!isSameName) {
                binding.userName.text = getUserData().getUserName()
            }
        }
    }

    private fun showDescription(description: String) {
        binding.navBookclub.text =
            description.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) }

        updateUserName()
        resetLayout()
    }

    private fun handleNavigation(destination: Int?) {
        // These destinations need a connection, so they show an error while offline
        if (!viewModel.isConnectionAvailable() && (
                    destination == R.id.nav_hold ||
                            destination == R.id.nav_statistics ||
                            destination == R.id.nav_info ||
                            destination == R.id.nav_history ||
                            destination == R.id.nav_challenges ||
                            destination == R.id.nav_gamification ||
                            destination == R.id.nav_on_boarding ||
                            destination == R.id.nav_purchase_suggestion ||
                            destination == R.id.circle_user_logo ||
                            destination == R.id.user_name ||
                            destination == R.id.nav_recommend ||
                            destination == R.id.nav_help ||
                            destination == R.id.account ||
                            destination == R.id.nav_notification
                    )
        ) {
            showNoInternetError()
            return
        }

        when (destination) {
            R.id.nav_hold,
            R.id.nav_purchase_suggestion,
            R.id.nav_history,
            R.id.nav_recommended,
            R.id.nav_statistics,
            R.id.nav_bookclub,
            R.id.nav_introduction,
            R.id.nav_on_boarding,
            R.id.nav_reminder,
            R.id.nav_recommend,
            R.id.nav_notification,
            R.id.nav_challenges,
            R.id.nav_gamification,
            R.id.settings,
            R.id.account,
            R.id.nav_help,
            R.id.nav_info -> openItem(destination!!)

            R.id.user_name,
            R.id.circle_user_logo -> host?.openUserProfile()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            host?.onMoreShown()
            viewModel.getCountUnreadNotifications()
            binding.circleUserLogo.refresh()
        } else {
            host?.onMoreHidden()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.circleUserLogo.bringToFront()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(v: View?) {
        handleNavigation(v?.id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as MainView
    }

    private fun resetLayout() {
        binding.circleUserLogo.refresh()
    }

    private fun openItem(id: Int) {
        LinkOpener(context, id).open()
    }

    private fun showNoInternetError() {
        showMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    override fun getRootView(): View = rootView!!

    fun pauseCarousel() = binding.circleUserLogo.pause()

    fun refreshConfiguration() {
        viewModel.loadConfiguration()
    }

    companion object Factory {
        @JvmStatic
        fun create(): MoreFragment = MoreFragment()
    }
}
