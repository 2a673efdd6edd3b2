/*
 * Declares storage for Page items addressed by group key and index. The nested helpers split a
 * PageId into those parts for find and remove.
 */
package com.jalnolor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface PageStore {
    List listAll();

    void save(Page item);

    Page get(PageId id);

    void delete(PageId id);

    void remove(String key, int index);

    void clearGroup(String group);

    Page find(String key, int index);

    abstract class PageStoreHelpers {
        public static Page getById(PageStore store, PageId id) {
            // Throws for a null id before the store is touched; store itself is not checked.
            Intrinsics.checkNotNullParameter(id, "id");
            return store.find(id.group(), id.index());
        }

        public static void removeById(PageStore store, PageId id) {
            Intrinsics.checkNotNullParameter(id, "id");
            store.remove(id.group(), id.index());
        }
    }
}
