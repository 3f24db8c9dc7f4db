/*
 * Creates PlaylistIngestionWorker instances for WorkManager's assisted worker factory. The caller
 * supplies the context and the worker parameters. Every other dependency comes from the singleton
 * component: the API service, license manager and HTTP client from its providers, and the three
 * DAOs from its accessor methods.
 */
package com.ralbedex.playerpro;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import api.BtiApiService;

import com.ralbedex.playerpro.domain.PlaylistIngestionWorker;

import okhttp3.OkHttpClient;

import app.identity.LicenseManager;

public final class PlaylistIngestionWorkerFactory implements WorkerAssistedFactory<PlaylistIngestionWorker> {
    public final SingletonSwitchProvider singletonComponent;

    public PlaylistIngestionWorkerFactory(SingletonSwitchProvider singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    public final PlaylistIngestionWorker create(Context appContext, WorkerParameters workerParams) {
        SingletonCImpl component = this.singletonComponent.singletonComponent;
        return new PlaylistIngestionWorker(appContext, workerParams,
                (BtiApiService) component.provideBtiApiServiceProvider.get(),
                (LicenseManager) component.deviceIdentityManagerProvider.get(),
                component.playlistDao(),
                component.channelDao(),
                component.seriesDao(),
                (OkHttpClient) component.provideOkHttpClientProvider.get());
    }
}
