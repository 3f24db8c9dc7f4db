/*
 * Keeps the suspended state of PlaylistIngestionWorker.runIngestion across suspension points, and
 * suspendLabel records where to resume. When resumed, invokeSuspend stores the incoming value in
 * lastResult and sets the sign bit of suspendLabel. It then re-enters runIngestion with this
 * object as its only argument.
 */
package app.identity;

import com.ralbedex.playerpro.data.local.entities.PlaylistEntity;
import com.ralbedex.playerpro.domain.PlaylistIngestionWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistIngestionContinuation extends ContinuationImpl {
    public PlaylistEntity playlistEntity;
    public Object playlistData;
    public Object entries;
    public boolean replaceExisting;
    public Object sourceStream;
    public PlaylistIngestionWorker currentWorker;
    public Object lastResult;
    public int suspendLabel;
    /**
     * The worker whose runIngestion every resumption calls; it is fixed at construction.
     */
    public final PlaylistIngestionWorker ingestionWorker;

    public PlaylistIngestionContinuation(PlaylistIngestionWorker playlistIngestionWorker, ContinuationImpl completion) {
        super(completion);
        this.ingestionWorker = playlistIngestionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.ingestionWorker.runIngestion(this);
    }
}
