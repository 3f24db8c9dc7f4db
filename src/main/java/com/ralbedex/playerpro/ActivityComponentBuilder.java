package com.ralbedex.playerpro;

import android.app.Activity;

import builders.ActivityBuilder;

import com.ralbedex.playerpro.ui.MainActivity;

/**
 * Builds one activity component. activity must be set before buildActivityComponent is called.
 */
public final class ActivityComponentBuilder implements ActivityBuilder {
    public MainActivity activity;
    public final DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent;
    public final DaggerBtiApplication_HiltComponents_SingletonC$ActivityRetainedCImpl retainedComponent;

    public ActivityComponentBuilder(DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerBtiApplication_HiltComponents_SingletonC$ActivityRetainedCImpl retainedImpl) {
        this.singletonComponent = singletonImpl;
        this.retainedComponent = retainedImpl;
    }

    public final BtiApplication_HiltComponents$ActivityC buildActivityComponent() {
        // Without an activity the build fails at once. The message names android.app.Activity, not
        // MainActivity.
        if (this.activity != null) {
            return new DaggerBtiApplication_HiltComponents_SingletonC$ActivityCImpl(this.singletonComponent, this.retainedComponent, this.activity);
        }
        throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
    }
}
