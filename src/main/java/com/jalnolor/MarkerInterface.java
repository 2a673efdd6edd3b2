/*
 * Empty interface with no methods; abstract is implicit for any interface.
 */
package com.jalnolor;

public abstract interface MarkerInterface {
}
