/*
 * Starts a background sync from a click: depending on variant it launches one of two suspend tasks
 * on the given scope with the license repository and context, then shows a short toast. launch
 * returns at once, so the toast appears before the task finishes and says nothing about its
 * outcome.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.identity.LicenseRepository;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

public final class PlaylistSyncAction implements Function0 {
    public final int variant;
    public final CoroutineScope coroutineScope;
    public final Context context;
    public final LicenseRepository licenseRepository;

    public PlaylistSyncAction(CoroutineScope coroutineScope, Context context, LicenseRepository licenseRepository, int i) {
        this.variant = i;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.licenseRepository = licenseRepository;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope;
        Context context;
        switch (this.variant) {
            case 0:
                coroutineScope = this.coroutineScope;
                context = this.context;
                // Variant 0 runs connectRetryVisibilityCoroutine; launching in the caller's scope
                // ties the task to that scope's cancellation.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ConnectRetryVisibilityCoroutineKt.connectRetryVisibilityCoroutine(this.licenseRepository, this.context, continuation));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Syncing playlists & subscription...", 0).show();
                return Unit.INSTANCE;
            default:
                coroutineScope = this.coroutineScope;
                context = this.context;
                // Any variant other than 0 runs a new RepositoryRefreshTask, built afresh on each
                // invoke.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RepositoryRefreshTask(this.licenseRepository, this.context).invoke(continuation));
                Toast.makeText(context, "Syncing playlists & subscription in background...", 0).show();
                return Unit.INSTANCE;
        }
    }
}
