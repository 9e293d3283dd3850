/*
 * Exposes the repository's banner detail as a flow, passed through unchanged.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import model.CatalogDetail
import repository.CatalogRepository

class BannerDetailUseCase(
    private val repository: CatalogRepository,
) {
    fun getBanner(): Flow<CatalogDetail> =
        repository.getBanner()
}
