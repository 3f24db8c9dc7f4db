/*
 * Abstract fragment-level component that gives fragments the view model factory pieces and builds
 * the child component for views created inside a fragment.
 */
package com.ralbedex.playerpro;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BtiApplication_HiltComponents$FragmentC implements GeneratedComponent {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
}
