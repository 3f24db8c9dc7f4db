/*
 * Application-wide root of the dependency graph: it creates one provider per shared dependency at
 * construction, and lower components and MainActivity injection pull from them. Most providers are
 * wrapped in DoubleCheck, so each dependency is built once on its first get(); the playlist
 * worker's assisted factory uses SingleCheck instead. The application receives a HiltWorkerFactory
 * whose worker map reads from these providers, and each DAO accessor goes through the single
 * cached database.
 */
package com.ralbedex.playerpro

import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import builder.SwitchingComponentBuilder
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.ralbedex.playerpro.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import dagger.internal.Preconditions as BackIcons

internal class SingletonCImpl(
  internal val applicationContextModule: ApplicationContextModule,
) : `BtiApplication_HiltComponents$SingletonC`() {
  private val singletonCImpl: SingletonCImpl = this

  /**
   * These internal providers are read directly by ActivityCImpl during MainActivity injection;
   * they are typed Provider<*>, so callers must cast what get() returns.
   */
  internal lateinit var provideOkHttpClientProvider: Provider<*>

  internal lateinit var provideBtiApiServiceProvider: Provider<*>

  internal lateinit var deviceIdentityManagerProvider: Provider<*>

  internal lateinit var provideDatabaseProvider: Provider<*>

  /**
   * Private: reached only through the worker map built by
   * mapOfStringAndProviderOfWorkerAssistedFactoryOf.
   */
  private lateinit var playlistIngestionWorker_AssistedFactoryProvider: Provider<*>

  internal lateinit var subscriptionManagerProvider: Provider<*>

  internal lateinit var btiPlayerEngineProvider: Provider<*>

  internal lateinit var seriesEpisodeFetcherProvider: Provider<*>

  init {
    initialize(applicationContextModule)
  }

  /**
   * Only wraps providers and calls no get(), so nothing is built here; each object is created on
   * first request, after all fields below are assigned.
   */
  private fun initialize(applicationContextModuleParam: ApplicationContextModule) {
    this.provideOkHttpClientProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 2))
    this.provideBtiApiServiceProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 1))
    this.deviceIdentityManagerProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 3))
    this.provideDatabaseProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 4))
    // SingleCheck caches without DoubleCheck's locking, so concurrent first calls may create the
    // factory more than once, with a single instance kept afterwards.
    this.playlistIngestionWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonSwitchProvider(singletonCImpl, 0))
    this.subscriptionManagerProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 5))
    this.btiPlayerEngineProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 6))
    this.seriesEpisodeFetcherProvider = DoubleCheck.provider(SingletonSwitchProvider(singletonCImpl, 7))
  }

  public override fun injectBtiApplication(btiApplication: BtiApplication) {
    injectBtiApplication2(btiApplication)
  }

  public override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

  public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
      ActivityRetainedComponentBuilder(singletonCImpl)

  /**
   * Returns a new builder on every call.
   */
  public override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return SwitchingComponentBuilder(16)
  }

  /**
   * Stores the worker factory in the application's settings field, so the application holds a
   * HiltWorkerFactory backed by the worker map below.
   */
  private fun injectBtiApplication2(instance: BtiApplication): BtiApplication {
    instance.settings = hiltWorkerFactory()
    return instance
  }

  /**
   * Each call reads the cached database and asks it for the DAO; checkNotNull throws
   * NullPointerException if the database returns null, so callers never get a null DAO. channelDao
   * and seriesDao follow the same steps.
   */
  fun playlistDao(): PlaylistDao {
    val provideDatabaseProviderInstance: BtiDatabase = provideDatabaseProvider.get() as BtiDatabase
    val playlistDaoInstance: PlaylistDao = provideDatabaseProviderInstance.playlistDao()
    BackIcons.checkNotNull(playlistDaoInstance)
    return playlistDaoInstance
  }

  fun channelDao(): ChannelDao {
    val provideDatabaseProviderInstance: BtiDatabase = provideDatabaseProvider.get() as BtiDatabase
    val channelDaoInstance: ChannelDao = provideDatabaseProviderInstance.channelDao()
    BackIcons.checkNotNull(channelDaoInstance)
    return channelDaoInstance
  }

  fun seriesDao(): SeriesDao {
    val provideDatabaseProviderInstance: BtiDatabase = provideDatabaseProvider.get() as BtiDatabase
    val seriesDaoInstance: SeriesDao = provideDatabaseProviderInstance.seriesDao()
    BackIcons.checkNotNull(seriesDaoInstance)
    return seriesDaoInstance
  }

  /**
   * Builds a new HiltWorkerFactory on each call; the unchecked cast relies on every map value also
   * being a javax.inject.Provider of a WorkerAssistedFactory.
   */
  @Suppress("UNCHECKED_CAST")
  private fun hiltWorkerFactory(): HiltWorkerFactory {
    val mapOfStringAndProviderOfWorkerAssistedFactoryOfInstance: Map<String, Provider<*>> =
        mapOfStringAndProviderOfWorkerAssistedFactoryOf()
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOfInstance
        as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
  }

  /**
   * Holds one entry, keyed by the worker's fully qualified class name, which HiltWorkerFactory
   * matches against the requested worker class name; a worker class missing from this map gets no
   * factory from it. A new immutable map is built per call.
   */
  private fun mapOfStringAndProviderOfWorkerAssistedFactoryOf(): Map<String, Provider<*>> {
    val playlistIngestionWorker_AssistedFactoryProvider: Provider<*> =
        this.playlistIngestionWorker_AssistedFactoryProvider
    return ImmutableMap.of<String, Provider<*>>("com.ralbedex.playerpro.domain.PlaylistIngestionWorker",
        playlistIngestionWorker_AssistedFactoryProvider)
  }
}
