/*
 * Abstract activity-level component. It injects MainActivity, hands out builders for the fragment,
 * view and view model child components, and exposes the pieces that the default view model
 * factories read. ActivityComponentBuilder.build returns its ActivityCImpl form, which supplies
 * every one of these abstract methods.
 */
package com.ralbedex.playerpro;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import com.ralbedex.playerpro.ui.MainActivity;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Map;

import screen.MainActivityInjector;

public abstract class BtiApplication_HiltComponents$ActivityC implements MainActivityInjector, GeneratedComponent, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint {
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Map getViewModelKeys();

    @Override
    public abstract void injectMainActivity(MainActivity instance);

    public abstract ViewComponentBuilder viewComponentBuilder();
}
