/*
 * Sits between the singleton and activity levels: it owns one lazily created
 * ActivityRetainedLifecycle and builds activity components that share this instance and the
 * singleton component.
 */
package com.ralbedex.playerpro

import dagger.hilt.android.ActivityRetainedLifecycle
import com.ralbedex.playerpro.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider

internal class ActivityRetainedCImpl(
  private val singletonCImpl: SingletonCImpl,
  savedStateHandleHolder: SavedStateHandleHolder,
) : `BtiApplication_HiltComponents$ActivityRetainedC`() {
  /**
   * lateinit, but assigned by initialize() from init, so it is set before any override can read
   * it.
   */
  private lateinit var provideActivityRetainedLifecycleProvider: Provider<*>

  private val activityRetainedCImpl: ActivityRetainedCImpl = this

  init {
    initialize(savedStateHandleHolder)
  }

  private fun initialize(savedStateHandleHolderParam: SavedStateHandleHolder) {
    // DoubleCheck caches the result, so every getActivityRetainedLifecycle call returns the same
    // object, created on first use.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(DefaultComponentProvider())
  }

  public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
      provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle

  public override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl)

}
