/*
 * Abstract set base whose final size reports whatever the subclass's count returns.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.SetMarker;

public abstract class IndexedSet extends AbstractSet implements Set, SetMarker {
    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
