package hn

/** Which loans the automatic download fetches; the setting keeps the index. */
enum class DownloadType { ONLY_BOOKS, AUDIO_AND_VIDEO }
