/*
 * Empty component type for services that adds no members of its own.
 */
package com.ralbedex.playerpro;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BtiApplication_HiltComponents$ServiceC implements GeneratedComponent {}
