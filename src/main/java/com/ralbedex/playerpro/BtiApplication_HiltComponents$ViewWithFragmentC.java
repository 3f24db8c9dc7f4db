/*
 * Empty component type for views attached within fragments.
 */
package com.ralbedex.playerpro;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BtiApplication_HiltComponents$ViewWithFragmentC implements GeneratedComponent {}
