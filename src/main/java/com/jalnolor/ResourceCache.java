/*
 * Process-wide singleton over an LruCache built with 20; put ignores null keys, and get returns
 * null for a null key without touching the cache.
 */
package com.jalnolor;

public class ResourceCache {
   public static final ResourceCache instance = new ResourceCache();
   public final LruCache cache = new LruCache(20);

   public static ResourceCache getInstance() {
      return instance;
   }

   public CacheEntry get(String key) {
      return key == null ? null : (CacheEntry)this.cache.d(key);
   }

   public void put(String key, CacheEntry entry) {
      if (key != null) {
         this.cache.put(key, entry);
      }
   }
}
