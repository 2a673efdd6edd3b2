/*
 * Declares one no-argument method, dispose, that every implementing type must supply.
 */
package com.jalnolor;

public interface Disposable {
   void dispose();
}
