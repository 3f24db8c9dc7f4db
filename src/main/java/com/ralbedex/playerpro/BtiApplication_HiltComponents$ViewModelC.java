/*
 * Abstract view model component that exposes two maps, one plain and one for assisted view models.
 */
package com.ralbedex.playerpro;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

public abstract class BtiApplication_HiltComponents$ViewModelC implements GeneratedComponent {
    public abstract Map getHiltViewModelAssistedMap();

    public abstract Map getHiltViewModelMap();
}
