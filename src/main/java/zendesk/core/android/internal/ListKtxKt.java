/*
 * Builds new lists from an input list by putting a given element wherever a predicate matches.
 * replace maps each item to t or keeps it. replaceOrAppend first scans for any match, then either
 * delegates to replace or returns the list with t added at the end. Both return a new list and
 * never modify the input.
 */
package zendesk.core.android.internal;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListKtxKt {
    @InternalZendeskApi
    public static final <T> List<T> replace(List<? extends T> list, T t, Function1 predicate) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterable iterable = list;
        // The new list starts with the input's size as its capacity when that size is known, and
        // with 10 otherwise.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            destination.add(((Boolean) predicate.invoke(item)).booleanValue() ? t : item);
        }
        return (List) destination;
    }

    @InternalZendeskApi
    public static final <T> List<T> replaceOrAppend(List<? extends T> list, T t, Function1 predicate) {
        boolean shouldReplace;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterable iterable = list;
        boolean noneMatch = true;
        boolean noneFound = true;
        // An empty collection skips the scan and leaves noneMatch true, so t is appended; for
        // example, an empty list yields [t].
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object item = iterator.next();
                if (((Boolean) predicate.invoke(item)).booleanValue()) {
                    noneFound = false;
                    // Stops at the first match. replace then tests every item again, so the
                    // predicate runs twice on matching items.
                    break;
                }
            }
            noneMatch = noneFound;
        }
        // Replace the matching elements if any match, otherwise append the new element
        shouldReplace = !noneMatch;
        return shouldReplace ? replace(list, t, predicate) : CollectionsKt.plus((Collection) list, t);
    }
}
