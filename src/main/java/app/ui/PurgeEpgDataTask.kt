/*
 * Runs EpgPurgeTask with a time cutoff inside a Room transaction, then shows a short toast.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import com.ralbedex.playerpro.data.local.BtiDatabase
import app.data.channel.EpgPurgeTask
import androidx.room.CoroutinesRoom

class PurgeEpgDataTask(private val db: BtiDatabase, private val context: Context) {
    suspend operator fun invoke() {
        val dao = db.getEpgDao()
        val weekMs = 7L * 24 * 60 * 60 * 1000
        // The cutoff is one week after now: weekMs is 604,800,000, so at time T the cutoff is T +
        // 604,800,000 ms.
        val cutoff = System.currentTimeMillis() + weekMs
        CoroutinesRoom.execute(db, true, EpgPurgeTask(dao, cutoff))
        Toast.makeText(context, "EPG guide data purged", Toast.LENGTH_SHORT).show()
    }
}
