/*
 * Component for a view inside a fragment, holding the singleton, activity-retained, activity and
 * fragment components; the view itself is not stored.
 */
package com.ralbedex.playerpro

import android.view.View

internal class ViewWithFragmentCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  private val activityCImpl: ActivityCImpl,
  private val fragmentCImpl: FragmentCImpl,
  view: View,
) : `BtiApplication_HiltComponents$ViewWithFragmentC`() {
  private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this
}
