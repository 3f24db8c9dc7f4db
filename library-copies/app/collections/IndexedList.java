/*
 * Abstract list base whose final size and remove(int) forward to the count and removeAt that
 * subclasses implement.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import markers.ListMarker;

public abstract class IndexedList extends AbstractList implements List, ListMarker {
    public abstract int count();

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return count();
    }
}
