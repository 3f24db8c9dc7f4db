/*
 * Turns an activation request into a click callback. Each call packs the captured repository,
 * credentials, api, database, context, success callback and three states into a new
 * CheckActivationCoroutine. It hands that object, with the captured scope, to u3.y_2.v, and
 * whatever that call returns becomes invoke's result instead of Unit.
 */
package app.ui;

import android.content.Context;
import api.BtiApiService;
import app.identity.LicenseManager;
import app.identity.LicenseRepository;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final BtiApiService sessionStore;
    public final String username;
    public final String password;
    public final LicenseManager api;
    public final LicenseRepository cache;
    public final Context context;
    public final Function0 onSuccess;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState resultState;

    /**
     * The parameters are stored under other names: activationRepository in sessionStore,
     * activationApiService in api, licenseDatabase in cache and action in onSuccess.
     */
    public ScopeLaunchAction(CoroutineScope coroutineScope, BtiApiService activationRepository, String username, String password, LicenseManager activationApiService, LicenseRepository licenseDatabase, Context context, Function0 action, MutableState errorState, MutableState loadingState, MutableState resultState) {
        this.scope = coroutineScope;
        this.sessionStore = activationRepository;
        this.username = username;
        this.password = password;
        this.api = activationApiService;
        this.cache = licenseDatabase;
        this.context = context;
        this.onSuccess = action;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        LicenseRepository licenseRepository = this.cache;
        MutableState loadingState = this.loadingState;
        MutableState resultState = this.resultState;
        // A new coroutine object is built on every call, so repeated calls never share one. The
        // two nulls and the 3 are passed through as given.
        return u3.y_2.v(this.scope, null, null, new CheckActivationCoroutine(this.sessionStore, this.username, this.password, this.api, licenseRepository, this.context, this.onSuccess, this.errorState, loadingState, resultState, null), 3);
    }
}
