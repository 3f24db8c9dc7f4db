/*
 * Factory that returns a new RetainedLifecycleImpl on every get, so no instance is shared.
 */
package com.ralbedex.playerpro;

import dagger.internal.Factory;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class DefaultComponentProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
