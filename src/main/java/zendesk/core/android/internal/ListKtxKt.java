package zendesk.core.android.internal;

import com.jalnolor.di0;
import com.jalnolor.fw2;
import com.jalnolor.v62;
import com.jalnolor.wh0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListKtxKt {
    @InternalZendeskApi
    public static final <T> List<T> replace(List<? extends T> list, T t, v62 predicate) {
        fw2.f(list, "<this>");
        fw2.f(predicate, "predicate");
        Iterable iterable = list;
        Collection destination = new ArrayList(wh0.u(iterable, 10));
        for (Object item : iterable) {
            destination.add(((Boolean) predicate.invoke(item)).booleanValue() ? t : item);
        }
        return (List) destination;
    }

    @InternalZendeskApi
    public static final <T> List<T> replaceOrAppend(List<? extends T> list, T t, v62 predicate) {
        boolean shouldReplace;
        fw2.f(list, "<this>");
        fw2.f(predicate, "predicate");
        Iterable iterable = list;
        boolean noneMatch = true;
        boolean noneFound = true;
        // The scan is skipped for an empty collection, leaving noneMatch true so t is appended.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object item = iterator.next();
                if (((Boolean) predicate.invoke(item)).booleanValue()) {
                    noneFound = false;
                    break;
                }
            }
            noneMatch = noneFound;
        }
        // Replace the matching elements if any match, otherwise append the new element
        shouldReplace = !noneMatch;
        // If any element matches, all matches are replaced; otherwise t is added once at the end,
        // so an empty list yields a one-element list.
        return shouldReplace ? replace(list, t, predicate) : di0.o0((Collection) list, t);
    }
}
