/*
 * Activity-level dependency component that ties the singleton and activity-retained components to
 * a MainActivity. It fills MainActivity's fields from the singleton component's caching providers
 * and DAO accessors, and hands out builders for view-model, fragment and view child components. It
 * registers no view-model keys, so its view-model factory is built from an empty map.
 */
package com.ralbedex.playerpro

import android.app.Activity
import api.BtiApiService
import builder.SwitchingComponentBuilder
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.ui.MainActivity
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import app.identity.LicenseManager as DeviceIdentityManager
import app.identity.SeriesEpisodeFetcher
import app.identity.LicenseRepository as SubscriptionManager
import app.codec.StreamPlayer as BtiPlayerEngine

/**
 * Only the secondary constructor below can be called from outside, so every instance is built for
 * a MainActivity, upcast to Activity; the activity is not kept in a field.
 */
internal class ActivityCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  activity: Activity,
) : `BtiApplication_HiltComponents$ActivityC`() {
  private val activityCImpl: ActivityCImpl = this

  constructor(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    activity: MainActivity,
  ) : this(singletonCImpl, activityRetainedCImpl, activity as Activity)

  /**
   * Empty, matching the empty key map handed to the factory below.
   */
  override fun getViewModelKeys(): Map<Class<*>, Boolean> = ImmutableMap.of()

  /**
   * A new factory object is built on each call from an empty key map and a fresh builder;
   * FragmentCImpl delegates here, so fragments see the same empty key set.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    val viewModelKeys: Map<Class<*>, Boolean> = ImmutableMap.of()
    val viewModelComponentBuilder = SwitchingComponentBuilder(18)
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)
  }

  /**
   * This and the next two builder methods return a new builder on every call.
   */
  override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = SwitchingComponentBuilder(18)

  override fun fragmentComponentBuilder(): FragmentComponentBuilder = SwitchingComponentBuilder(15)

  override fun viewComponentBuilder(): ViewComponentBuilder = SwitchingComponentBuilder(17)

  override fun injectMainActivity(activity: MainActivity) {
    injectMainActivity2(activity)
  }

  /**
   * The singleton providers are typed Provider<*>, so each get() result is cast, and a wrong type
   * fails with ClassCastException during injection. The three DAOs come from the same cached
   * database instance, so their order relative to the database field does not matter.
   */
  private fun injectMainActivity2(instance: MainActivity): MainActivity {
    instance.identityManager = singletonCImpl.deviceIdentityManagerProvider.get() as DeviceIdentityManager
    instance.subscriptionManager = singletonCImpl.subscriptionManagerProvider.get() as SubscriptionManager
    instance.apiService = singletonCImpl.provideBtiApiServiceProvider.get() as BtiApiService
    instance.playerEngine = singletonCImpl.btiPlayerEngineProvider.get() as BtiPlayerEngine
    instance.database = singletonCImpl.provideDatabaseProvider.get() as BtiDatabase
    instance.playlistDao = singletonCImpl.playlistDao()
    instance.channelDao = singletonCImpl.channelDao()
    instance.seriesDao = singletonCImpl.seriesDao()
    instance.episodeFetcher = singletonCImpl.seriesEpisodeFetcherProvider.get() as SeriesEpisodeFetcher
    return instance
  }
}
