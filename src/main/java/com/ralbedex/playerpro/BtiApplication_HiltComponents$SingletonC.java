package com.ralbedex.playerpro;

import builders.RetainedBuilder;
import builders.ServiceBuilder;

import components.GeneratedComponent;

import java.util.Set;

import managers.RetainedBuilderEntryPoint;

/**
 * App-wide root component. It injects the application and builds the retained and service
 * components.
 */
public abstract class BtiApplication_HiltComponents$SingletonC implements BtiApplicationInjector, RetainedBuilderEntryPoint, GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectBtiApplication(BtiApplication instance);

    @Override
    public abstract RetainedBuilder retainedComponentBuilder();

    public abstract ServiceBuilder serviceComponentBuilder();
}
