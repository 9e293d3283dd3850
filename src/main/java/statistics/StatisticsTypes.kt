package statistics

enum class StatisticsTypes { EBOOK, AUDIO, VIDEO, SCORM }
