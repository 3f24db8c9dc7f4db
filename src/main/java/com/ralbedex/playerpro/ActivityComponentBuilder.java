/*
 * Builder the DI framework uses to create the activity-level component. activity must be called
 * first; build then creates an ActivityCImpl from the singleton component, the retained component
 * and the stored MainActivity. Calling build with no activity set throws IllegalStateException.
 */
package com.ralbedex.playerpro;

import android.app.Activity;


import com.ralbedex.playerpro.ui.MainActivity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public MainActivity activity;
    public final SingletonCImpl singletonComponent;
    public final ActivityRetainedCImpl retainedComponent;

    public ActivityComponentBuilder(SingletonCImpl singletonImpl, ActivityRetainedCImpl retainedImpl) {
        this.singletonComponent = singletonImpl;
        this.retainedComponent = retainedImpl;
    }

    public final BtiApplication_HiltComponents$ActivityC buildActivityComponent() {
        if (this.activity != null) {
            return new ActivityCImpl(this.singletonComponent, this.retainedComponent, this.activity);
        }
        throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // The cast makes any Activity other than a MainActivity fail here with ClassCastException.
        this.activity = (MainActivity) activity;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
        return buildActivityComponent();
    }
}
