/*
 * Shows a statistics screen and turns it into a shareable image. The share button starts the card
 * animation. A menu choice then logs an analytics event, asks the view model for the share message
 * and figures, renders the statistics card into a bitmap and passes both to ShareHelper.
 * Subclasses supply the view model and the binding, and every drawing step reads the binding's
 * current views, so sharing needs the card already laid out. Hiding the fragment stops the
 * animation, and showing it again reloads the data.
 */
package app.statistics.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.StatisticsBinding
import com.velvitro.bibliotheek.R
import formatting.formatTime
import sharing.ShareHelper
import velvitro.reader.main.BaseScopeFragment
import analytics.Analytics
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import utils.AppUtils
import device.DeviceCapabilities
import statistics.AvailableResource
import statistics.ResourceType

abstract class StatisticsBaseFragment : BaseScopeFragment() {

    abstract val viewModel: StatisticsViewModel
    abstract val binding: StatisticsBinding

    fun refreshStatistics() {}

    /**
     * Widgets are only ever shown here, never hidden, so a type missing from the list leaves its
     * widget as it was.
     */
    fun updateAvailableResources(availableResources: List<AvailableResource>) {
        val resources = availableResources.map { it.resourceType }
        if (resources.contains(ResourceType.AUDIO)) {
            AppUtils.show(binding.widgetStatistics.statisticsAudio)
        }
        if (resources.contains(ResourceType.VIDEO)) {
            AppUtils.show(binding.widgetStatistics.statisticsVideo)
        }
        if (resources.contains(ResourceType.EBOOK)) {
            AppUtils.show(binding.widgetStatistics.statisticsEbook)
        }
        if (resources.contains(ResourceType.SCORM)) {
            AppUtils.show(binding.widgetStatistics.statisticsScorm)
        }
        // The all widget needs every ResourceType value present; a list with only AUDIO and VIDEO
        // shows those two widgets and leaves statisticsAll untouched.
        if (resources.containsAll(ResourceType.values().toList())) {
            AppUtils.show(binding.widgetStatistics.statisticsAll)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the card animation; becoming visible asks the view model to reload.
        if (hidden) playCardAnimation(false) else viewModel.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment contribute its own options menu items.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.STATISTICS)
        setToolbarTitle(title)
        binding.noData.message.setText(R.string.STATS_NO_DATA)
    }

    // Starts or stops the card animation and shows or hides the background with it
    private fun playCardAnimation(isPlay: Boolean): Boolean {
        val statisticsBinding = binding
        // Both changes are queued on the views' message queues instead of running inline, and the
        // method returns the boolean from the background view's post call.
        return if (isPlay) {
            statisticsBinding.animatedCard.post {
                statisticsBinding.animatedCard.startAnimation()
            }
            statisticsBinding.backgroundStatistics.post {
                AppUtils.show(statisticsBinding.backgroundStatistics)
            }
        } else {
            statisticsBinding.animatedCard.post {
                statisticsBinding.animatedCard.stopAnimation()
            }
            statisticsBinding.backgroundStatistics.post {
                AppUtils.hide(statisticsBinding.backgroundStatistics)
            }
        }
    }

    fun onStatisticsMenuItem(
        itemId: Int,
        percentage: Int
    ) {
        // isPercentage is true only for a percentage of 0; createShareBitmap applies the same rule
        // again.
        val isPercentage = percentage == 0
        // An itemId outside these five cases logs and shares nothing, but the animation is still
        // stopped below.
        when (itemId) {
            // A null type stands for all resources, both in the event name and on the card.
            R.id.statistics_all -> {
                sendFirebaseShareEvent(isPercentage, null)
                launchShareIntent(percentage, null)
            }

            R.id.statistics_audio -> {
                val type = ResourceType.AUDIO
                sendFirebaseShareEvent(isPercentage, type)
                launchShareIntent(percentage, type)
            }

            R.id.statistics_ebook -> {
                val type = ResourceType.EBOOK
                sendFirebaseShareEvent(isPercentage, type)
                launchShareIntent(percentage, type)
            }

            R.id.statistics_video -> {
                val type = ResourceType.VIDEO
                sendFirebaseShareEvent(isPercentage, type)
                launchShareIntent(percentage, type)
            }

            R.id.statistics_scorm -> {
                val type = ResourceType.SCORM
                sendFirebaseShareEvent(isPercentage, type)
                launchShareIntent(percentage, type)
            }
        }
        playCardAnimation(false)
    }

    /**
     * Returns Any because the branches yield different things: the post result from
     * playCardAnimation or whatever showDeviceError returns.
     */
    fun onShareButtonClicked(menuState: Int): Any {
        return if (DeviceCapabilities.isSupported()) {
            // A menuState of 1 means totals and shows the all-resources entry; any other value
            // hides that entry and logs the last-use event.
            if (menuState == 1) {
                Analytics.getInstance().logEvent("EVENT_SHARE_TOTAL_STATS_BUTTON")
                AppUtils.show(binding.widgetStatistics.statisticsAll)
            } else {
                Analytics.getInstance().logEvent("EVENT_SHARE_LAST_USE_STATS_BUTTON")
                AppUtils.hide(binding.widgetStatistics.statisticsAll)
            }
            playCardAnimation(true)
        } else {
            showDeviceError()
        }
    }

    private fun launchShareIntent(
        percentage: Int,
        statisticsOption: ResourceType?
    ) {
        // The cast requires the hosting activity to be an AppCompatActivity, and requireActivity
        // throws if the fragment is not attached.
        val activity = requireActivity() as AppCompatActivity
        val messageShare = viewModel.getSharedMessage(
            percentage,
            statisticsOption
        )
        // The message and the bitmap are both built from the view model's current values.
        val bitmap = createShareBitmap(percentage, statisticsOption)
        ShareHelper(
            activity,
            messageShare,
            bitmap
        ).share()
    }

    private fun createShareBitmap(
        percentage: Int,
        statisticsOption: ResourceType?
    ): Bitmap {
        // The percentage value only picks the layout here; the figure shown comes from
        // percentageOrTitles.
        val isPercentage = percentage == 0
        val information = viewModel.percentageOrTitles
        val time = viewModel.totalTime
        return drawShareCard(
            statisticsOption,
            information,
            time,
            isPercentage
        )
    }

    private fun drawShareCard(
        statisticsOption: ResourceType?,
        information: Int,
        time: Long,
        isPercentage: Boolean
    ): Bitmap {
        // The card views are filled in place and then drawn, so the card in the layout changes as
        // well.
        val card = binding.statisticsCard
        val total = information.toString()
        card.totalCount.text = total
        card.totalTime.text = time.formatTime()
        // The cover title starts hidden and is shown again only in the percentage branch when the
        // cover has an image.
        AppUtils.hide(card.coverTitle)

        if (isPercentage) {
            card.icon.setImageResource(R.drawable.i_percentage_64)
            card.label.text = App.getStringResource(R.string.STATS_SHARE_STATS_PERCENTAGE)
            if (statisticsOption == null) {
                card.cover.setImageResource(R.drawable.img_statistics_all)
            } else {
                // A null cover result leaves the title empty and takes the else branch, where a
                // null drawable clears the image.
                card.coverTitle.text = viewModel.getCoverDrawable(statisticsOption)?.title
                if (viewModel.getCoverDrawable(statisticsOption)?.hasImage == true) {
                    card.cover.setImageResource(R.drawable.acsm_thumbnail)
                    AppUtils.show(card.coverTitle)
                } else {
                    card.cover.setImageDrawable(viewModel.getCoverDrawable(statisticsOption)?.drawable)
                    AppUtils.hide(card.coverTitle)
                }
            }
        } else {
            // Totals mode uses a fixed cover per type, with the all image for null.
            when (statisticsOption) {
                ResourceType.AUDIO ->
                    card.cover.setImageResource(R.drawable.img_statistics_audio)

                ResourceType.VIDEO ->
                    card.cover.setImageResource(R.drawable.img_statistics_video)

                ResourceType.SCORM ->
                    card.cover.setImageResource(R.drawable.img_statistics_education)

                ResourceType.EBOOK ->
                    card.cover.setImageResource(R.drawable.img_statistics_ebook)

                else -> card.cover.setImageResource(R.drawable.img_statistics_all)
            }
            card.label.text = requireContext().getString(R.string.STATS_TOTAL_OF_RESOURCES)
            card.icon.setImageResource(R.drawable.i_all_items_64)
        }
        // The bitmap takes the card's current laid-out size, and Bitmap.createBitmap rejects a
        // width or height of 0, so the card must have been measured first.
        val bitmap = Bitmap.createBitmap(
            card.root.width,
            card.root.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Renders the card's view hierarchy into the bitmap as it looks now, including the texts
        // set above.
        card.root.draw(canvas)
        return bitmap
    }

    private fun sendFirebaseShareEvent(
        isPercentage: Boolean,
        statisticsOption: ResourceType?
    ) {
        // isPercentage selects the LAST_USE event and false selects TOTAL; with a null type the
        // total-all event is logged either way.
        val eventName: String = when (statisticsOption) {
            ResourceType.AUDIO ->
                if (isPercentage) "EVENT_SHARE_LAST_USE_STATS_AUDIO" else "EVENT_SHARE_TOTAL_STATS_AUDIO"

            ResourceType.VIDEO ->
                if (isPercentage) "EVENT_SHARE_LAST_USE_STATS_VIDEO" else "EVENT_SHARE_TOTAL_STATS_VIDEO"

            ResourceType.SCORM ->
                if (isPercentage) "EVENT_SHARE_LAST_USE_STATS_SCORM" else "EVENT_SHARE_TOTAL_STATS_SCORM"

            ResourceType.EBOOK ->
                if (isPercentage) "EVENT_SHARE_LAST_USE_STATS_EBOOK" else "EVENT_SHARE_TOTAL_STATS_EBOOK"

            null -> "EVENT_SHARE_TOTAL_STATS_ALL"
        }
        Analytics.getInstance().logEvent(eventName)
    }
}
