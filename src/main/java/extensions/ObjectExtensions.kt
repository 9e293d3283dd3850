package extensions

/** Whether a reference holds an object. */
fun isNotNull(value: Any?): Boolean = value != null
