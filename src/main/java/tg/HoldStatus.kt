package tg

/** The state of a hold, as the server names it. */
enum class HoldStatus { WAITING }
