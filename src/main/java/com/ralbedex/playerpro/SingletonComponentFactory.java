/*
 * Builds the singleton component for HiltBaseApplication by wrapping the application in an
 * ApplicationContextModule and passing it to a new SingletonCImpl on each call.
 */
package com.ralbedex.playerpro;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SingletonComponentFactory {
    public final HiltBaseApplication application;

    public SingletonComponentFactory(HiltBaseApplication application) {
        this.application = application;
    }

    public final Object createSingletonComponent() {
        ApplicationContextModule module = new ApplicationContextModule(this.application);
        return new SingletonCImpl(module);
    }
}
