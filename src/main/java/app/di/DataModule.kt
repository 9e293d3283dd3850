package app.di

import android.content.Context
import com.velvitro.bibliotheek.R
import data.remote.datasource.RetrofitDataSource
import datasource.DataSource
import network.RetrofitDb
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import preferences.PreferencesHandler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The library server's client. Its address is the "base_url" setting, else the api_base_url
 * resource. The server's session cookie is kept for the calls that name no patron.
 */
val dataModule = module {
    single {
        val cookies = mutableMapOf<String, Cookie>()
        OkHttpClient.Builder().cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) =
                list.forEach { cookies[it.name()] = it }

            override fun loadForRequest(url: HttpUrl) = cookies.values.filter { it.matches(url) }
        }).build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(get<PreferencesHandler>().getString("base_url")
                ?: get<Context>().getString(R.string.api_base_url))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single { RetrofitDb(get()) }
    single<DataSource> { RetrofitDataSource(get(), get()) }
}
