package com.ralbedex.playerpro;

import builders.RetainedBuilder;

import managers.RetainedStateHolder;

/**
 * retainedProvider must be set before building. The result shares the singleton component passed
 * in here.
 */
public final class ActivityRetainedComponentBuilder implements RetainedBuilder {
    public RetainedStateHolder retainedProvider;
    public final DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

    public ActivityRetainedComponentBuilder(DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonComponent = singletonImpl;
    }

    public final BtiApplication_HiltComponents$ActivityRetainedC buildActivityRetainedComponent() {
        // A missing provider throws IllegalStateException naming RetainedStateHolder.
        if (this.retainedProvider != null) {
            return new DaggerBtiApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(this.singletonComponent, this.retainedProvider, 0);
        }
        throw new IllegalStateException(RetainedStateHolder.class.getCanonicalName() + " must be set");
    }
}
