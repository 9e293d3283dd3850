package bookclub

/** The book clubs offered to a patron, as the service sends them. */
data class BookClubCarousel(val title: String, val clubs: List<BookClub>)
