/*
 * Shows a horizontally paged carousel of banners taken from a BannerData in the arguments, and
 * advances it on a timer. newInstance stores the data. onAttach captures the host MainView and
 * wires each item fragment's callbacks as it attaches. onCreateView inflates the view and styles
 * the pager, and onViewCreated posts the adapter setup, which stores the delay and starts the
 * timer. Each page change restarts the countdown, and onDestroyView cancels it.
 */
package app.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import velvitro.reader.main.BaseScopeFragment
import navigation.BrowserLauncher
import banners.BannerData
import ct.Challenge
import app.databinding.BannerCarouselBinding
import domain.BannerUi
import velvitro.reader.main.view.MainView
import tabs.CatalogTab
import utils.ColorUtils
import app.challenges.views.BannerChallengeActiveFragment
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class BannerCarouselFragment : BaseScopeFragment() {
    companion object {
        fun newInstance(
            banner: BannerData
        ) = BannerCarouselFragment().apply {
            // The key "bannerData" must match the one read back in loadBannerData.
            arguments = Bundle().apply {
                putParcelable("bannerData", banner)
            }
        }
    }

    /**
     * Forwarded from every BannerItemFragment; it is read at click time, so it may be set after
     * the items attach.
     */
    var onListClick: ((id: String) -> Unit)? = null

    private lateinit var mainView: MainView

    private lateinit var binding: BannerCarouselBinding
    /**
     * Milliseconds, since it is added to currentTimeMillis; it stays 0 until the adapter is set,
     * and 0 fails the check in scheduleAutoScroll, so nothing is scheduled before then.
     */
    private var bannerDelay: Int = 0
    /**
     * It is replaced on each schedule because a cancelled java.util.Timer throws
     * IllegalStateException on any new schedule call.
     */
    private var timer = Timer()

    private fun loadBannerData() {
        // With no parcelable the method returns, and the pager keeps no adapter and never gets a
        // timer.
        val banner = requireArguments().getParcelable<BannerData>("bannerData") ?: return
        // The setup is queued on the pager's message queue, so it runs after onViewCreated has
        // returned.
        binding.pager.post {
            setupPagerWithBanners(banner)
        }
    }

    private fun setupPagerWithBanners(banner: BannerData) {
        // Passing this fragment makes the pages children of its childFragmentManager, which is the
        // manager that onAttach's listener watches.
        binding.pager.adapter = BannerPagerAdapter(this, banner)
        this.bannerDelay = banner.delay
        // scheduleAutoScroll cancels any pending task first, so calls here and from onPageSelected
        // leave only one task pending.
        scheduleAutoScroll()
    }

    private fun configurePager() {
        binding.pager.offscreenPageLimit = 1 // Precarga 1 item
        // The cast relies on ViewPager2's first child being its internal RecyclerView; the padding
        // values are raw pixels, not dp.
        val view = binding.pager.getChildAt(0)
        (view as RecyclerView).setPadding(48, 32, 48, 0) // Paddings en px
        binding.pager.setPageTransformer(
            MarginPageTransformer(ColorUtils.dpToPx(16))
        )
        // With clipping off, neighbouring pages draw into the 48-pixel side padding and show at
        // the edges.
        view.clipToPadding = false

        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any selection, by swipe or by the timer, restarts the countdown, so a manual
                    // swipe gives the new page the full delay.
                    scheduleAutoScroll()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerCarouselBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The pager is styled here before it has an adapter; loadBannerData supplies the adapter
        // later.
        configurePager()
        return binding.root
    }


    // Pasa al siguiente banner (volviendo al primero) tras el retardo; solo fuera de tablet
    fun scheduleAutoScroll() {
        // A delay of 250 or less, or a tablet, skips scheduling, and in that case any pending task
        // is left running.
        if (bannerDelay > 250 && !ColorUtils.isTablet()) {
            timer.cancel()
            timer = Timer()

            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the Timer's background thread; posting moves
                        // the page change onto the UI thread, where views may be touched.
                        binding.pager.post {
                            val adapter = binding.pager.adapter ?: return@post
                            if (adapter.itemCount > 0) {
                                // For example, with 3 items and page 2 current, (2 + 1) % 3 gives
                                // 0.
                                val nextItem = (binding.pager.currentItem + 1) % adapter.itemCount
                                if (adapter.itemCount > nextItem) {
                                    binding.pager.setCurrentItem(nextItem, true)
                                    // Rescheduling here and in onPageSelected both happen; the
                                    // later call cancels the task the earlier one set.
                                    scheduleAutoScroll()
                                }
                            }
                        }
                    }
                },
                Date(
                    System.currentTimeMillis() + bannerDelay
                )
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        onBannerReady()
        loadBannerData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement MainView.
        mainView = (context as MainView)
        // A banner item's callbacks are set as it attaches, so that the items the pager restores
        // with the screen, which createFragment does not build, get them too.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is BannerItemFragment) {
                fragment.onInfoClick = { id -> mainView.openRecord(id, CatalogTab.CATALOG) }
                fragment.onExternalClick = { url -> BrowserLauncher(url).open() }
                fragment.onListClick = { id -> onListClick?.invoke(id) }
                fragment.onCarouselClick = { id -> mainView.openResult(id) }
            }
        }
    }

    /** The timer posts to this view's pager, so it stops with the view; a new view schedules it again. */
    override fun onDestroyView() {
        stopAutoScroll()
        super.onDestroyView()
    }

    private fun onBannerReady() {

    }

    /**
     * Public, so the host can pause the carousel; a later scheduleAutoScroll call starts it again
     * with a new Timer.
     */
    fun stopAutoScroll() {
        timer.cancel()
    }


    inner class BannerPagerAdapter(
        fragment: Fragment,
        private val bannerData: BannerData
    ) : FragmentStateAdapter(fragment) {
        /**
         * An empty item list gives 0 pages, and the timer task then does nothing.
         */
        override fun getItemCount(): Int = bannerData.items.size

        override fun createFragment(position: Int): Fragment {
            // Any item that is not a BannerUi must be a Challenge, or the cast throws.
            return when (val item = bannerData.items[position]) {
                // Its callbacks are set as it attaches (onAttach above).
                is BannerUi -> BannerItemFragment.newInstance(item)

                else -> BannerChallengeActiveFragment.newInstance(item as Challenge)
            }
        }
    }
}
