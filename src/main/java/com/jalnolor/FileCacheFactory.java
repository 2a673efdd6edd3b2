/*
 * Provider that assembles a new FileCache on each get call. It pulls each dependency from its own
 * injected provider, casts the values to the types the cache needs, and picks a cache directory
 * under the app's external files directory.
 */
package com.jalnolor;

import android.content.Context;

import java.io.File;

public final class FileCacheFactory implements Provider {
    public final Provider pathProvider;
    public final Provider cacheConfigProvider;
    public final Provider pageSourceProvider;
    public final Provider contextProvider;
    public final Provider schedulerProvider;
    public final Provider vendorProvider;
    public final Provider dispatcherProvider;

    public FileCacheFactory(Provider pathProvider, Provider cacheConfigProvider, Provider pageSourceProvider, Provider contextProvider, Provider schedulerProvider, Provider vendorProvider, Provider dispatcherProvider) {
        this.pathProvider = pathProvider;
        this.cacheConfigProvider = cacheConfigProvider;
        this.pageSourceProvider = pageSourceProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.vendorProvider = vendorProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        String path = (String) this.pathProvider.get();
        Object rawCacheConfig = this.cacheConfigProvider.get();
        Object rawPageSource = this.pageSourceProvider.get();
        // The context provider is not called through get; it must be an
        // ApplicationContextProvider, or the cast throws ClassCastException.
        Context context = ((ApplicationContextProvider) this.contextProvider).getContext();
        Object rawScheduler = this.schedulerProvider.get();
        // The vendor provider is resolved through ProviderHelper instead of calling get, and the
        // result is passed to the cache unchanged.
        ProviderResult resolve = ProviderHelper.resolve(this.vendorProvider);
        // Static read of FileCache; the value itself is not used.
        Object companion = FileCache.Companion;
        Object rawDispatcher = this.dispatcherProvider.get();

        // The casts run only after every provider has been called, so a provider returning the
        // wrong type fails here with ClassCastException.
        CacheConfig cacheConfig = (CacheConfig) rawCacheConfig;
        PageSource pageSource = (PageSource) rawPageSource;
        Scheduler scheduler = (Scheduler) rawScheduler;
        Dispatcher dispatcher = (Dispatcher) rawDispatcher;

        File externalFilesDir;
        // A null path uses the external files directory itself, and a path such as "images" uses a
        // child of it with that name. getExternalFilesDir returns null when shared storage is
        // unavailable; the File constructor then treats path as a relative path on its own.
        if (path != null) {
            externalFilesDir = context.getExternalFilesDir(null);
            externalFilesDir = new File(externalFilesDir, path);
        } else {
            externalFilesDir = context.getExternalFilesDir(null);
        }
        return new FileCache(externalFilesDir, cacheConfig, pageSource, context, scheduler, resolve, dispatcher);
    }
}
