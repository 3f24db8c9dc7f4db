/*
 * Builds one singleton binding per call to get(), chosen by the id fixed at construction. Bindings
 * that need others read them back through the component's own providers, such as the OkHttp client
 * and the API service, instead of constructing them here. An unknown id throws AssertionError.
 */
package com.ralbedex.playerpro

import androidx.room.Room
import api.BtiApiService
import app.codec.StreamPlayer
import app.identity.SeriesEpisodeFetcher
import app.identity.LicenseManager
import app.identity.LicenseRepository
import com.ralbedex.playerpro.data.local.BtiDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The singleton component's switching provider: id picks the binding it builds. 0 worker factory, 1 API, 2 OkHttp
 * client, 3 device identity, 4 database, 5 licence repository, 6 player engine, 7 episode fetcher.
 */
internal class SingletonSwitchProvider(
  @JvmField val singletonComponent: SingletonCImpl,
  private val id: Int,
) : Provider<Any> {
  override fun get(): Any {
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
    // A lambda, so the client provider is read only by the ids that use it (1, 6 and 7); id 2,
    // which builds the client itself, never calls it.
    val okHttpClient = { singletonComponent.provideOkHttpClientProvider.get() as OkHttpClient }
    return when (id) {
      0 -> PlaylistIngestionWorkerFactory(this)
      // The base URL comes from a string resource, and Gson converts JSON bodies into
      // BtiApiService's return types.
      1 -> Retrofit.Builder()
          .baseUrl(context.getString(R.string.api_base_url))
          .client(okHttpClient())
          .addConverterFactory(GsonConverterFactory.create())
          .build()
          .create(BtiApiService::class.java)
      2 -> OkHttpClient.Builder()
          .connectTimeout(15, TimeUnit.SECONDS)
          .readTimeout(30, TimeUnit.SECONDS)
          .build()
      3 -> LicenseManager(context)
      4 -> Room.databaseBuilder(context, BtiDatabase::class.java, "bti_database").build()
      5 -> LicenseRepository(
          singletonComponent.provideBtiApiServiceProvider.get() as BtiApiService,
          singletonComponent.deviceIdentityManagerProvider.get() as LicenseManager,
      )
      6 -> StreamPlayer(context, okHttpClient())
      7 -> SeriesEpisodeFetcher(singletonComponent.playlistDao(), singletonComponent.channelDao(), singletonComponent.seriesDao(), okHttpClient())
      else -> throw AssertionError(id)
    }
  }
}
