package com.ralbedex.playerpro;

import android.app.Application;

import components.ComponentOwner;

import managers.ComponentHolder;

/**
 * Owns the root component and injects the application subclass on its first onCreate.
 */
public abstract class HiltBaseApplication extends Application implements ComponentOwner {
    public boolean injected = false;

    /**
     * Created together with the instance, so generatedComponent works even before onCreate.
     */
    public final ComponentHolder componentManager =
            new ComponentHolder(new SingletonComponentFactory(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.component();
    }

    @Override
    public void onCreate() {
        // Injects the application once, before the framework's onCreate runs
        if (!injected) {
            // Set before injecting. The cast on the next line only works when this is a
            // BtiApplication.
            injected = true;
            ((BtiApplicationInjector) componentManager.component()).injectBtiApplication((BtiApplication) this);
        }
        super.onCreate();
    }
}
