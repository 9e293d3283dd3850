package bookmarks

/** A place kept in a loan's book; the main screen opens the book's information from it. */
class Bookmark
