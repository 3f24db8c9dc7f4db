package com.ralbedex.playerpro;

import inject.InstanceProvider;

import internal.RetainedState;

/**
 * Every get returns a new RetainedState; nothing is cached here.
 */
public final class DefaultComponentProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new RetainedState();
    }
}
