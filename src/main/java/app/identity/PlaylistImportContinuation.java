/*
 * Keeps the suspended state of PlaylistIngestionWorker.importPlaylist between resumptions. Its
 * fields carry the method's locals across suspension points, and suspendLabel records where to
 * resume. When resumed, invokeSuspend stores the result and sets the sign bit of suspendLabel. It
 * then re-enters importPlaylist, passing this object with null and false for the other arguments.
 */
package app.identity;

import com.ralbedex.playerpro.domain.PlaylistIngestionWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.HashMap;
import java.util.Map;

public final class PlaylistImportContinuation extends ContinuationImpl {
    public String name;
    public String url;
    public String logo;
    public String group;
    public HashMap attributes;
    public Map headers;
    public boolean live;
    public PlaylistIngestionWorker ingestionWorker;
    public int count;
    public int index;
    public int offset;
    public Object response;
    public int suspendLabel;
    public final PlaylistIngestionWorker owner;

    public PlaylistImportContinuation(PlaylistIngestionWorker playlistIngestionWorker, ContinuationImpl completion) {
        super(completion);
        this.owner = playlistIngestionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so that importPlaylist can read it from this
        // object.
        this.response = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.owner.importPlaylist(null, null, null, null, false, this);
    }
}
