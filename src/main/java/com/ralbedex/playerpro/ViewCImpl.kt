/*
 * View-level component below the activity component; it keeps references to its parent components
 * and does not store the view.
 */
package com.ralbedex.playerpro

import android.view.View

internal class ViewCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  private val activityRetainedCImpl: ActivityRetainedCImpl,
  private val activityCImpl: ActivityCImpl,
  view: View,
) : `BtiApplication_HiltComponents$ViewC`() {
  private val viewCImpl: ViewCImpl = this
}
