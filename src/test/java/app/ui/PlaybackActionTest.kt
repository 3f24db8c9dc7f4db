/*
 * Checks that invoking a PlaybackAction built for a playlist hands that playlist's id to its
 * callback and then shows a toast naming the playlist. The toast is read back through
 * Robolectric's ShadowToast.
 */
package app.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings' playlist rows: PlaybackAction's playlist switch (the EPG purge goes through SettingsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackActionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun playlistSwitchHandsOnTheIdThenTells() {
        var chosen: Any? = null
        // Only the id "b" and the name "Backup" are checked below; the other fields are filler.
        val playlist = PlaylistEntity("b", "Backup", "M3U", 0, false, 0L, null, null, null, null, null)
        // The lambda records whatever the action hands over, so the assertion sees exactly that
        // value.
        PlaybackAction({ id: Any? -> chosen = id }, playlist, context, 5).invoke()
        assertEquals("b", chosen)
        assertEquals("Switched active playlist to Backup", ShadowToast.getTextOfLatestToast())
    }
}
