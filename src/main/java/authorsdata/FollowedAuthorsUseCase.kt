package authorsdata

import authors.FollowedAuthor
import datasource.DataSource

/** The authors a patron follows; each call answers with the authors still followed. */
class FollowedAuthorsUseCase(private val dataSource: DataSource) {

    suspend fun getAuthors(patronId: String): List<FollowedAuthor> = dataSource.getFollowedAuthors(patronId)

    suspend fun unfollow(patronId: String, author: FollowedAuthor): List<FollowedAuthor> =
        dataSource.unFollowAuthor(patronId, mutableListOf(author.id))

    suspend fun unfollowAll(patronId: String): List<FollowedAuthor> = dataSource.unFollowAllAuthors(patronId)
}
