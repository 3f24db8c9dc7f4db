package app.ui;

import android.content.Context;
import android.widget.Toast;
import app.identity.LicenseRepository;
import app.util.Unit;
import u3.CoroutineDelay;
import u3.CoroutineScope;
import n3.Function0;

/**
 * Starts a playlist and subscription sync on the given scope and shows a short toast. The two
 * variants differ only in which coroutine is launched and in the message text.
 */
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
                CoroutineDelay.launch(coroutineScope, null, null, new ConnectRetryVisibilityCoroutine(this.licenseRepository, context, null), 3);
                // The toast appears right after the launch, before the coroutine has done any
                // work, so it marks the start of the sync, not its end. A duration of 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context, "Syncing playlists & subscription...", 0).show();
                return Unit.INSTANCE;
            default:
                coroutineScope = this.coroutineScope;
                context = this.context;
                CoroutineDelay.launch(coroutineScope, null, null, new RepositoryRefreshTask(this.licenseRepository, context, null), 3);
                Toast.makeText(context, "Syncing playlists & subscription in background...", 0).show();
                return Unit.INSTANCE;
        }
    }
}
