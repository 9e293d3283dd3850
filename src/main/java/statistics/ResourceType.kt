package statistics

import com.velvitro.bibliotheek.R

/** The kinds of resource the patron's statistics are kept for. */
enum class ResourceType { EBOOK, AUDIO, VIDEO, SCORM }

/** The kind's icon and name as the statistics screen shows them. */
val ResourceType.iconResource: Int
    get() = when (this) {
        ResourceType.AUDIO -> R.drawable.ic_format_audio
        ResourceType.VIDEO -> R.drawable.ic_format_video
        ResourceType.EBOOK, ResourceType.SCORM -> R.drawable.ic_format_ebook
    }

val ResourceType.nameResource: Int
    get() = when (this) {
        ResourceType.AUDIO -> R.string.STATS_AUDIO
        ResourceType.VIDEO -> R.string.STATS_VIDEO
        ResourceType.EBOOK -> R.string.STATS_EBOOK
        ResourceType.SCORM -> R.string.STATS_SCORM
    }
