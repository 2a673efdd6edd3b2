/*
 * Abstract proto list base that adds the RandomAccess and NonBoxingCollection marker contracts to
 * AbstractProtoList.
 */
package com.jalnolor;

import java.util.RandomAccess;

public abstract class RandomAccessList extends AbstractProtoList implements RandomAccess, NonBoxingCollection {
}
