package com.ralbedex.playerpro;

import builders.ActivityBuilder;

import components.GeneratedComponent;

import managers.ActivityBuilderEntryPoint;
import managers.RetainedLifecycleEntryPoint;

import retained.RetainedLifecycle;

/**
 * Component that survives configuration changes. It builds activity components and exposes the
 * retained lifecycle.
 */
public abstract class BtiApplication_HiltComponents$ActivityRetainedC implements ActivityBuilderEntryPoint, RetainedLifecycleEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityBuilder activityComponentBuilder();

    @Override
    public abstract RetainedLifecycle getActivityRetainedLifecycle();
}
