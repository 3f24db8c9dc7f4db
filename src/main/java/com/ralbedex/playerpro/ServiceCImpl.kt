/*
 * Service-level component that holds only the singleton component; the service is not stored.
 */
package com.ralbedex.playerpro

import android.app.Service

internal class ServiceCImpl private constructor(
  private val singletonCImpl: SingletonCImpl,
  service: Service,
) : `BtiApplication_HiltComponents$ServiceC`() {
  private val serviceCImpl: ServiceCImpl = this
}
