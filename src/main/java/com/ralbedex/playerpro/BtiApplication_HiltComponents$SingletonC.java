/*
 * Abstract application-wide component. It injects BtiApplication, builds the retained activity and
 * service child components, and returns the set behind getDisableFragmentGetContextFix.
 * SingletonComponentFactory creates its SingletonCImpl form, which HiltBaseApplication uses during
 * onCreate.
 */
package com.ralbedex.playerpro;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public abstract class BtiApplication_HiltComponents$SingletonC implements BtiApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectBtiApplication(BtiApplication instance);

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
}
