/*
 * A one-argument callback whose action is chosen by kind: it either records a newly selected
 * playlist id in Compose state and shared preferences, or switches playback to another live
 * channel through the screen callback.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import app.identity.LicenseManager as IdentityManager

class SelectionHandler(
    private val owner: Any?,
    private val state: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kind 0 expects an IdentityManager owner and a MutableState<String>. Any other kind
        // expects a screen callback and the current PlayerState.
        when (kind) {
            0 -> {
                // value must be a String for kind 0; another type makes the cast throw.
                val newId = value as String
                (state as MutableState<String>).value = newId
                // The state is set first so readers of it see the new id at once; apply() writes
                // the preference asynchronously.
                val editor = (owner as IdentityManager).prefs.edit()
                editor.putString("selected_playlist_id", newId)
                editor.apply()
            }
            else -> {
                val newChannel = value as ChannelEntity
                val current = state as PlayerState
                // The channel list and back target are copied from the current PlayerState, so
                // switching channels keeps the same list and Back still returns where playback was
                // first opened from.
                val target = PlayerState(
                    newChannel.name,
                    newChannel.streamUrl,
                    "LIVE",
                    channels = current.channels,
                    previousState = current.previousState
                )
                (owner as (ScreenState) -> Unit).invoke(target)
            }
        }
    }
}
