/*
 * Shows one active challenge as a banner: newInstance packs the Challenge into the fragment
 * arguments, onCreateView inflates the data-binding layout wired to
 * BannerChallengeActiveViewModel, and onViewCreated subscribes to three info events before handing
 * the challenge to the view model. Each info event can log analytics and open an explanatory
 * dialog whose only button dismisses it. The binding is created again for each view and released
 * in onDestroyView.
 */
package app.challenges.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ct.Challenge
import app.binding.Event
import velvitro.reader.main.BaseScopeFragment
import analytics.Analytics
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.BannerChallengeActiveBinding
import com.velvitro.bibliotheek.R

class BannerChallengeActiveFragment : BaseScopeFragment() {
    private lateinit var binding: BannerChallengeActiveBinding
    private val bannerViewModel: BannerChallengeActiveViewModel by viewModel()

    companion object {
        fun newInstance(challenge: Challenge): BannerChallengeActiveFragment {
            return BannerChallengeActiveFragment().apply {
                setArguments(Bundle().apply {
                    // The key "challenge" must match the one read back in onViewCreated; keeping
                    // the Challenge in the arguments Bundle lets it survive fragment recreation.
                    putParcelable("challenge", challenge)
                })
            }
        }
    }


    private fun observeInfoBanners() {
        // The three observers differ only in their LiveData source and message string. The banner
        // event is logged on every delivery, including a retained value handed again to a new
        // view's observer, while the dialog and the info event need getContentIfNotHandled to
        // return true.
        bannerViewModel.showInfoCheckoutTitlesChallenge.observe(getViewLifecycleOwner()) { event: Event<Boolean> ->
            Analytics.getInstance().trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                showDialog(
                    R.string.CHALLENGES_JOIN,
                    R.string.CHALLENGES_INFO_TYPE_CHECKOUTS,
                    R.string.REUSABLE_KEY_ACCEPT,
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                )
            }
        }

        bannerViewModel.showInfoReadingTimeChallenge.observe(getViewLifecycleOwner()) { event: Event<Boolean> ->
            Analytics.getInstance().trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                showDialog(
                    R.string.CHALLENGES_JOIN,
                    R.string.CHALLENGES_INFO_TYPE_HOURS,
                    R.string.REUSABLE_KEY_ACCEPT,
                    { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                )
            }
        }

        bannerViewModel.showInfoTitlesReadChallenge.observe(getViewLifecycleOwner()) { event: Event<Boolean> ->
            Analytics.getInstance().trackEvent("EVENT_CHALLENGE_INFO_BANNER")
            if (event.getContentIfNotHandled() == true) {
                Analytics.getInstance().trackEvent("EVENT_CHALLENGES_INFO")
                // Same call as the two above, qualified with the fragment and passing the
                // dismiss-only click listener as a trailing lambda.
                this@BannerChallengeActiveFragment.showDialog(
                    R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_TITLES, R.string.REUSABLE_KEY_ACCEPT
                ) {
                    dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; setting the view model lets layout
        // expressions read it, and the lifecycle owner lets bound LiveData update the views.
        binding = BannerChallengeActiveBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setViewModel(bannerViewModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding tied to this view; the next onCreateView
        // assigns a fresh one to the lateinit field.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInfoBanners()
        // If the argument is absent, the view model is never bound and keeps whatever state it
        // starts with.
        requireArguments().getParcelable<Challenge>("challenge")?.let {
            bannerViewModel.bind(it)
        }
    }


}
