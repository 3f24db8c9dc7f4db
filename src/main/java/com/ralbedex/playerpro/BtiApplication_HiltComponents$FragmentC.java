package com.ralbedex.playerpro;

import builders.ViewWithFragmentBuilder;

import components.GeneratedComponent;

import internal.FactoryFactory;

/**
 * Fragment-scope component. It also builds components for views inside the fragment.
 */
public abstract class BtiApplication_HiltComponents$FragmentC implements GeneratedComponent {
    public abstract FactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentBuilder viewWithFragmentComponentBuilder();
}
