package itemviews

/** A row of a list that shows one loan. */
interface ItemView
