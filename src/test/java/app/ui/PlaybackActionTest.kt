package app.ui

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings' kinds of PlaybackAction: the EPG purge and the playlist switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackActionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun purgeRunsOnTheGivenScopeThenTells() {
        val db = Room.inMemoryDatabaseBuilder(context, BtiDatabase::class.java).build()
        runBlocking { PlaybackAction(this, db, context, 4).invoke() }
        assertEquals("EPG guide data purged", ShadowToast.getTextOfLatestToast())
        db.close()
    }

    @Test
    fun playlistSwitchHandsOnTheIdThenTells() {
        var chosen: Any? = null
        val playlist = PlaylistEntity("b", "Backup", "M3U", 0, false, 0L, null, null, null, null, null)
        PlaybackAction({ id: Any? -> chosen = id }, playlist, context, 5).invoke()
        assertEquals("b", chosen)
        assertEquals("Switched active playlist to Backup", ShadowToast.getTextOfLatestToast())
    }
}
