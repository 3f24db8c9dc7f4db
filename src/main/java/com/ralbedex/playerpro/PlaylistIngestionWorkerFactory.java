package com.ralbedex.playerpro;

import android.content.Context;

import androidx.work.WorkerParameters;

import api.ActivationRepository;

import com.ralbedex.playerpro.domain.PlaylistIngestionWorker;

import http.HttpClient;

import app.identity.LicenseManager;

/**
 * Makes PlaylistIngestionWorker instances. WorkManager supplies the context and parameters; the
 * singleton component supplies everything else.
 */
public final class PlaylistIngestionWorkerFactory {
    public final SingletonSwitchProvider singletonComponent;

    public PlaylistIngestionWorkerFactory(SingletonSwitchProvider singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    public final PlaylistIngestionWorker createWorker(Context appContext, WorkerParameters workerParams) {
        DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl component = this.singletonComponent.singletonComponent;
        // Dependencies are fetched from the providers on every call. Argument order must match the
        // constructor: API, license manager, playlist, channel and series DAOs, HTTP client.
        return new PlaylistIngestionWorker(appContext, workerParams,
                (ActivationRepository) DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getProvideBtiApiServiceProvider(component).get(),
                (LicenseManager) DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getDeviceIdentityManagerProvider(component).get(),
                DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getPlaylistDao(component),
                DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getChannelDao(component),
                DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getSeriesDao(component),
                (HttpClient) DaggerBtiApplication_HiltComponents_SingletonC$SingletonCImpl.getProvideOkHttpClientProvider(component).get());
    }
}
