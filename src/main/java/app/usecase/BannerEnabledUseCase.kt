/*
 * Reports whether banners are enabled by asking the repository synchronously.
 */
package app.usecase

import repository.CatalogRepository

class BannerEnabledUseCase(
    private val repository: CatalogRepository,
) {
    fun isEnabled(): Boolean =
        repository.isEnabled()
}
