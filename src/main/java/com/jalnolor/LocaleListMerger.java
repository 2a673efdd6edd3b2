/*
 * Merges two locale lists into one, in order, without repeats. concat collects locales from a and
 * then from b into a LinkedHashSet, which drops repeated entries and keeps first-seen order.
 */
package com.jalnolor;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public abstract class LocaleListMerger {
    public static LocaleListCompat concat(LocaleListCompat a, LocaleListCompat b) {
        Set mergedTags = new LinkedHashSet<>();
        // One loop spans both lists: indices below a.h() read a.d(i), later ones read b.d(i -
        // a.h()). With a.h() of 2 and b.h() of 3, index 3 reads b.d(1).
        for (int i = 0; i < a.h() + b.h(); i++) {
            Locale locale;
            if (i < a.h()) {
                locale = a.d(i);
            } else {
                locale = b.d(i - a.h());
            }

            if (locale != null) mergedTags.add(locale);
        }
        return LocaleListCompat.a((Locale[]) mergedTags.toArray(new Locale[mergedTags.size()]));
    }

    public static LocaleListCompat concatOrEmpty(LocaleListCompat a, LocaleListCompat b) {
        if (a != null && !a.g()) {
            return concat(a, b);
        }
        return LocaleListCompat.e();
    }
}
