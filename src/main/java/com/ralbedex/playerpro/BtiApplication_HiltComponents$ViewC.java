/*
 * Empty component type for views, declaring no members of its own.
 */
package com.ralbedex.playerpro;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BtiApplication_HiltComponents$ViewC implements GeneratedComponent {}
