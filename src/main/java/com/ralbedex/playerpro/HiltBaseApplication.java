/*
 * Base Application that owns the singleton component through an ApplicationComponentManager. The
 * manager builds that component with SingletonComponentFactory.createSingletonComponent. onCreate
 * injects the application through it once, guarded by injected. Only then does onCreate call
 * Application.onCreate.
 */
package com.ralbedex.playerpro;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new SingletonComponentFactory(this)::createSingletonComponent);

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects the application once, before the framework's onCreate runs
        if (!injected) {
            injected = true;
            ((BtiApplicationInjector) componentManager.generatedComponent()).injectBtiApplication((BtiApplication) this);
        }
        super.onCreate();
    }
}
