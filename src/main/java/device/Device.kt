package device

/** A device registered to a patron; controlValue identifies it to the server. */
data class Device(
    val id: String,
    val name: String,
    val platform: String,
    val controlValue: String,
    val patronId: String
)
