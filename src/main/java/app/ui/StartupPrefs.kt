package app.ui

import android.content.Context
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.ralbedex.playerpro.domain.PlaylistIngestionWorker

/**
 * The playlist sync request. The startup check asks with force false, which syncs only a device that has never
 * synced (the first start); Sync Now asks with force true. Either way the sync runs as PlaylistIngestionWorker.
 */
object StartupPrefs {
    fun setFlag(context: Context, force: Boolean) {
        val prefs = context.getSharedPreferences("startup_prefs", Context.MODE_PRIVATE)
        if (!force && prefs.getBoolean("playlists_synced", false)) return
        prefs.edit { putBoolean("playlists_synced", true) }
        WorkManager.getInstance(context).enqueueUniqueWork(
            "playlist_sync",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<PlaylistIngestionWorker>().build(),
        )
    }
}
