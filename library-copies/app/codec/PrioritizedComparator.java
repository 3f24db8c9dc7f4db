/*
 * Sorts with a delegate comparator and, whenever the delegate returns 0, breaks the tie with a
 * second key chosen by kind. Kinds 0 and 1 tie-break MediaCodecInfo entries on their vendor flag.
 * Kind 2 compares the formats of TrackInfo entries. Every other kind chains to another
 * PrioritizedComparator and then compares ranks.
 */
package app.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import formats.TrackFormat;

import java.util.Comparator;

import ordering.Comparisons;

import ranking.CodecComparator;

import tracks.TrackInfo;

public final class PrioritizedComparator implements Comparator {
    /**
     * Selects the tie-break in compare; the one-argument constructor sets 2.
     */
    public final int kind;
    /**
     * For kinds 0 and 1 this must be a CodecComparator, and for kinds above 2 a
     * PrioritizedComparator, or the cast in compare throws ClassCastException.
     */
    public final Comparator delegate;

    public PrioritizedComparator(Comparator comparator) {
        this.kind = 2;
        this.delegate = comparator;
    }

    public PrioritizedComparator(Comparator comparator, int i) {
        this.kind = i;
        this.delegate = comparator;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int delta = ((CodecComparator) this.delegate).compare(obj, obj2);
                // The vendor flags are passed as (obj2, obj), so this tie-break runs in the
                // reverse argument order from the delegate.
                return delta == 0 ? Comparisons.compareValues(Boolean.valueOf(((MediaCodecInfo) obj2).vendor), Boolean.valueOf(((MediaCodecInfo) obj).vendor)) : delta;
            case 1:
                int delta2 = ((CodecComparator) this.delegate).compare(obj, obj2);
                return delta2 == 0 ? Comparisons.compareValues(Boolean.valueOf(((MediaCodecInfo) obj2).vendor), Boolean.valueOf(((MediaCodecInfo) obj).vendor)) : delta2;
            case 2:
                int delta3 = this.delegate.compare(obj, obj2);
                if (delta3 == 0) {
                    TrackFormat aa = ((TrackInfo) obj).format;
                    TrackFormat ab = ((TrackInfo) obj2).format;
                    delta3 = TrackFormat.ORDER.compare(aa, ab);
                }
                return delta3;
            default:
                int delta4 = ((PrioritizedComparator) this.delegate).compare(obj, obj2);
                // Rank is compared with obj first, so this tie-break follows the same argument
                // order as the delegate.
                return delta4 == 0 ? Comparisons.compareValues(Integer.valueOf(((TrackInfo) obj).rank), Integer.valueOf(((TrackInfo) obj2).rank)) : delta4;
        }
    }
}
