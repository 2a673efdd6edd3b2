/*
 * Caches the first result of a wrapped Provider, using double-checked locking on the volatile
 * value against the UNINITIALIZED sentinel.
 */
package com.jalnolor;

import javax.inject.Provider;

public class LazyProvider implements Provider {
   public static final Object UNINITIALIZED = new Object();
   public volatile Object value = UNINITIALIZED;
   public volatile Provider provider;

   public LazyProvider(Provider provider) {
      this.provider = provider;
   }

   @Override
   public Object get() {
      Object result = value;
      if (result == UNINITIALIZED) {
         synchronized (this) {
            result = value;
            if (result == UNINITIALIZED) {
               // If provider.get() throws, value keeps the sentinel and the next call tries again;
               // a null result is cached like any other.
               value = result = provider.get();
               // Cleared once a value is stored; later calls never reach it.
               provider = null;
            }
         }
      }
      return result;
   }
}
