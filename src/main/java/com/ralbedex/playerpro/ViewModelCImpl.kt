/*
 * View-model component whose two view-model maps are both empty, so no view model is supplied
 * through it; the saved-state handle and lifecycle passed in are not kept.
 */
package com.ralbedex.playerpro

import androidx.lifecycle.SavedStateHandle
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.ViewModelLifecycle
import dagger.internal.Provider

internal class ViewModelCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  savedStateHandle: SavedStateHandle,
  viewModelLifecycle: ViewModelLifecycle,
) : `BtiApplication_HiltComponents$ViewModelC`() {
  private val viewModelCImpl: ViewModelCImpl = this

  /**
   * Both maps are immutable and empty on every call.
   */
  public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

  public override fun getHiltViewModelMap(): Map<Class<*>, Provider<*>> = ImmutableMap.of()

}
