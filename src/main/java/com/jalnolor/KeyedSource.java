/*
 * Pairs an iterator over source items with a method giving each item's key.
 */
package com.jalnolor;

import java.util.Iterator;

public interface KeyedSource {
   Object keyOf(Object item);

   Iterator sourceIterator();
}
