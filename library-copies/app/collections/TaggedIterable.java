/*
 * Turns one payload, whose type depends on kind, into an iterator. The payload can be a List, the
 * source for a TaggedIterator, a suspend block run through IteratorBuilder, a ready Iterator, or
 * an ArrayList of NamedValue entries filled through addEntry.
 */
package app.collections;

import continuations.SuspendBlock;

import iterators.IteratorBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sequence.ItemSequence;

import traversal.TaggedIterator;

import values.NamedValue;

public final class TaggedIterable implements ItemSequence {
    /**
     * Must match the payload's type, or the cast in iterator throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public TaggedIterable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.payload).iterator();
            case 1:
                return new TaggedIterator(this);
            case 2:
                return IteratorBuilder.build((n3.e_2) (SuspendBlock) this.payload);
            case 3:
                // Returns the stored iterator itself, so every call shares its position and a
                // second traversal resumes where the first one stopped.
                return (Iterator) this.payload;
            default:
                return ((ArrayList) this.payload).iterator();
        }
    }

    /**
     * Works only when payload is an ArrayList, as the no-argument constructor creates; any other
     * payload makes the cast fail.
     */
    public final void addEntry(Object value, String name) {
        ((ArrayList) this.payload).add(new NamedValue(value, name));
    }

    public TaggedIterable(n3.e_2 block) {
        this.kind = 2;
        this.payload = (SuspendBlock) block;
    }

    public TaggedIterable() {
        this.kind = 4;
        this.payload = new ArrayList();
    }
}
