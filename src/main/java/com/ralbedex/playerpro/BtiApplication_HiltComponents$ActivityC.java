package com.ralbedex.playerpro;

import builders.FragmentBuilder;
import builders.ViewBuilder;
import builders.ViewModelBuilder;

import com.ralbedex.playerpro.ui.MainActivity;

import components.GeneratedComponent;

import internal.FactoryFactory;

import java.util.Map;

import screen.MainActivityInjector;

/**
 * Activity-level component. It injects MainActivity and builds the fragment, view and view-model
 * components below it.
 */
public abstract class BtiApplication_HiltComponents$ActivityC implements MainActivityInjector, GeneratedComponent {
    public abstract FragmentBuilder fragmentComponentBuilder();

    public abstract FactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewModelBuilder getViewModelComponentBuilder();

    public abstract Map getViewModelKeys();

    @Override
    public abstract void injectMainActivity(MainActivity instance);

    public abstract ViewBuilder viewComponentBuilder();
}
