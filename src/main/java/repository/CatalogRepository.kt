package repository

import carousel.Carrousel
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.CatalogDetail
import preferences.PreferencesHandler

/** The catalog carousels and banners of the signed-in patron's library. */
class CatalogRepository(private val dataSource: DataSource, private val preferences: PreferencesHandler) {

    fun getBanners(): Flow<List<Carrousel>> = flow {
        emit(dataSource.getCarrousel(LAYOUT_CATALOG, libraryId()))
    }

    /** The banner rows with the patron's active challenges; the delay is the first banner's. */
    fun getBanner(): Flow<CatalogDetail> = flow {
        val banners = dataSource.getCarrousel(LAYOUT_BANNER, libraryId())
        val challenges = dataSource.getChallengesActive(preferences.getPatronId())
        emit(CatalogDetail(banners, challenges, banners.firstOrNull()?.delay ?: 0))
    }

    /** The catalog needs fetching again once the response the data source caches is gone. */
    fun isEnabled(): Boolean = preferences.getString(CACHED_CATALOG) == null

    private suspend fun libraryId() = dataSource.getPatronsInfo(preferences.getPatronId()).libraryId

    companion object {
        const val LAYOUT_CATALOG = "catalog"
        const val LAYOUT_BANNER = "banner"
        /** The key under which RetrofitDataSource.getCarrousel keeps its last response. */
        const val CACHED_CATALOG = "CatalogResponse"
    }
}
