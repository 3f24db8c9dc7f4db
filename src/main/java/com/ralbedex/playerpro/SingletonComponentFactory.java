package com.ralbedex.playerpro;

import modules.ContextModule;

public final class SingletonComponentFactory {
    public final HiltBaseApplication application;

    public SingletonComponentFactory(HiltBaseApplication application) {
        this.application = application;
    }

    /**
     * Makes a new root component each time it is called, bound to this application's context.
     */
    public final Object createSingletonComponent() {
        ContextModule module = new ContextModule(this.application);
        return new DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl(module, 0);
    }
}
