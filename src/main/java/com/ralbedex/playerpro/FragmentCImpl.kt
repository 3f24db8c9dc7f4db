/*
 * Fragment-level component that reuses its activity component's view-model factory wiring and
 * supplies a new builder for views inside the fragment on each request.
 */
package com.ralbedex.playerpro

import androidx.fragment.app.Fragment
import builder.SwitchingComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

internal class FragmentCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  private val activityCImpl: ActivityCImpl,
  fragment: Fragment,
) : `BtiApplication_HiltComponents$FragmentC`() {
  private val fragmentCImpl: FragmentCImpl = this

  /**
   * Delegates, so fragments use the same empty view-model key map as their activity; a new factory
   * object is still created per call.
   */
  public override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = activityCImpl.getHiltInternalFactoryFactory()

  public override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
    return SwitchingComponentBuilder(19)
  }

}
