package purchase

/** The states of a purchase suggestion. */
enum class PurchaseStatus {
    PENDING,
    ACCEPTED,
    REJECTED
}
