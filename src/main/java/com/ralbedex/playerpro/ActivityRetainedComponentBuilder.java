/*
 * Builder for the retained activity component. savedStateHandleHolder must be supplied first;
 * build then creates an ActivityRetainedCImpl bound to the singleton component. Without a holder,
 * build throws an IllegalStateException that names SavedStateHandleHolder.
 */
package com.ralbedex.playerpro;


import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    /**
     * Null until savedStateHandleHolder is called; a later call replaces it.
     */
    public SavedStateHandleHolder retainedProvider;
    public final SingletonCImpl singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonCImpl singletonImpl) {
        this.singletonComponent = singletonImpl;
    }

    public final BtiApplication_HiltComponents$ActivityRetainedC buildActivityRetainedComponent() {
        if (this.retainedProvider != null) {
            return new ActivityRetainedCImpl(this.singletonComponent, this.retainedProvider);
        }
        throw new IllegalStateException(SavedStateHandleHolder.class.getCanonicalName() + " must be set");
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.retainedProvider = holder;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
        return buildActivityRetainedComponent();
    }
}
