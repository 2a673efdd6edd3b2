/*
 * Turns a RecyclerView into a three-column PIN keypad with 8 dp spacing between keys. It builds
 * the key models and routes each key press through a listener that writes to the given
 * PinEntryView.
 */
package com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.DisplayUtils;
import com.jalnolor.PinKeyboardAdapter;
import com.jalnolor.SpacingItemDecoration;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.m.singleactivityarch.ui.custom.pin.PinEntryView;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PinKeyboardSetup {
    public static final PinKeyboardSetup instance = new PinKeyboardSetup();

    public static final void setUp(RecyclerView recyclerView, final PinEntryView pinEntryView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(pinEntryView, "pinEntryView");
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
        // This local class works as a one-argument Kotlin function so it can be handed over as the
        // key-press callback. invoke casts its argument to PinKeyboardModel and always returns
        // Unit.
        final class KeyListener extends Lambda implements Function1 {
            public KeyListener() {
                super(1);
            }

            public final void onKeyPressed(PinKeyboardModel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PinKeyboardOperation typeOfOperation = it.getTypeOfOperation();
                // A Digit key appends its value, and a digit with a null value is ignored. A
                // Backspace key calls reset on the entry view, and any other operation type does
                // nothing.
                if (typeOfOperation instanceof PinKeyboardOperation.Digit) {
                    String value = it.getValue();
                    if (value == null) {
                        return;
                    }
                    pinEntryView.addPin(value);
                } else if (!(typeOfOperation instanceof PinKeyboardOperation.Backspace)) {
                } else {
                    pinEntryView.reset();
                }
            }

            @Override
            public Object invoke(Object o) {
                onKeyPressed((PinKeyboardModel) o);
                return Unit.INSTANCE;
            }
        }
        // The listener captures pinEntryView, so the keys built for this adapter always write to
        // the view passed to this call. createKeys gets false as its first argument.
        recyclerView.setAdapter(new PinKeyboardAdapter(PinKeyboardModel.Companion.createKeys(false, new KeyListener())));
    }
}
