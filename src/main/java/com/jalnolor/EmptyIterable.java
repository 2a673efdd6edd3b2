/*
 * Stateless singleton sequence with no elements: iterating yields the shared empty iterator, and
 * indexing at any position returns the same instance.
 */
package com.jalnolor;

import java.util.Iterator;

public final class EmptyIterable implements ElementSequence, IndexedSequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override // com.jalnolor.IndexedSequence
    public EmptyIterable atIndex(int i) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
