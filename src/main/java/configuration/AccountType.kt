package configuration

/** The kinds of library account; every kind but a public library is a learning one. */
enum class AccountType {
    PUBLIC, SCHOOL, ACADEMIC, CORPORATE;

    fun isLearning(): Boolean = this != PUBLIC

    companion object {
        /** An unknown value is a public library. */
        fun fromValue(value: String): AccountType = values().firstOrNull { it.name == value } ?: PUBLIC
    }
}
