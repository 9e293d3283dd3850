/*
 * Exposes the repository's list of carousels as a flow, passed through unchanged.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import carousel.Carrousel
import repository.CatalogRepository

class BannerListUseCase(
    private val repository: CatalogRepository,
) {
    fun getBanners(): Flow<List<Carrousel>> =
        repository.getBanners()
}
