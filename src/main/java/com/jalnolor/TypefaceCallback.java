/*
 * Font-load callback that delivers the loaded typeface to a listener, or a fallback typeface if
 * loading fails. Calling cancel before the load finishes suppresses any later delivery.
 */
package com.jalnolor;

import android.graphics.Typeface;

public final class TypefaceCallback extends FontLoadCallback {
    public boolean cancelled;
    public final TypefaceListener listener;
    public final Typeface typeface;

    public TypefaceCallback(TypefaceListener listener, Typeface typeface) {
        this.typeface = typeface;
        this.listener = listener;
    }

    @Override
    public void onFontLoadFailed(int reason) {
        // On failure the fallback given to the constructor is delivered instead, whatever the
        // failure reason code.
        applyTypeface(this.typeface);
    }

    @Override
    public void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypeface(typeface);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public final void applyTypeface(Typeface typeface) {
        // Once cancel has run, both outcomes are ignored.
        if (!this.cancelled) {
            this.listener.onTypefaceApplied(typeface);
        }
    }

    public interface TypefaceListener {
        void onTypefaceApplied(Typeface typeface);
    }
}
