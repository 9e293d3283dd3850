package search

/** A request to open the catalogue search, as the followed authors' "add author" button makes it. */
class CallToActionItem
