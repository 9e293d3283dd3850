package authors

/** An author the patron follows, as the server lists them. */
typealias FollowedAuthor = author.Author
