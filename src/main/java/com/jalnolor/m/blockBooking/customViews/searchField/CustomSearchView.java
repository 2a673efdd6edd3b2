/*
 * Inflates a search bar with a cancel button into this LinearLayout and reports each text change
 * to an optional ShiftFilterListener, passing an empty string when the text is null. The same text
 * watcher shows the cancel button only while the query is non-empty. Tapping cancel empties the
 * field and clears focus. The emptied text then flows back through the watcher, and losing focus
 * makes the focus listener hide the keyboard. getText reads the field directly, independent of the
 * listener.
 */
package com.jalnolor.m.blockBooking.customViews.searchField;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnolor.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ShiftFilterListener;
import kotlin.Unit;
import com.jalnolor.ViewCustomSearchBinding;
import com.jalnolor.m.Tools;

public final class CustomSearchView extends LinearLayout {

    /**
     * Set once in the constructor; the inflated layout is attached to this view, so its root
     * becomes a child of it.
     */
    public ViewCustomSearchBinding binding;
    /**
     * May stay null; text changes then only toggle the cancel button.
     */
    public ShiftFilterListener changeListener;

    public CustomSearchView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run first, because every listener below reaches the search bar and cancel button
        // through this binding.
        ViewCustomSearchBinding inflated = ViewCustomSearchBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;

        Button cancelButton = binding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelButton");

        // Clears the query and drops focus when the cancel button is tapped
        final class ClearSearchAction extends Lambda implements Function0 {
            ClearSearchAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                clearSearch();
                return Unit.INSTANCE;
            }

            /**
             * Clearing focus on the root takes it from the search bar if that holds it, so the
             * focus listener sees hasFocus false and hides the keyboard.
             */
            public final void clearSearch() {
                CustomSearchView.getBinding(CustomSearchView.this).searchBar.setText((CharSequence) null);
                CustomSearchView.getBinding(CustomSearchView.this).getRoot().clearFocus();
            }
        }
        AppUtilsKt.setOnClickAction(cancelButton, new ClearSearchAction());

        EditText searchBar = binding.searchBar;
        CustomSearchView searchView = this;
        searchBar.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    onSearchFocusChanged(context, searchView, view, hasFocus);
                }
        );

        binding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Called for each edit, including the setText issued by the cancel action.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text;
                String query;
                if (s != null) {
                    text = s.toString();
                } else {
                    text = null;
                }
                ShiftFilterListener changeListener = CustomSearchView.this.getChangeListener();
                if (changeListener != null) {
                    // Null text is reported as an empty query, so the listener never receives
                    // null.
                    if (text == null) {
                        query = "";
                    } else {
                        query = text;
                    }
                    changeListener.onSearchTextChanged(query);
                }
                // Defaults to empty so that null text hides the button; typing "a" shows it, and
                // deleting back to "" hides it again.
                boolean isEmpty = true;
                if (text != null) {
                    isEmpty = text.length() == 0;
                }
                if (isEmpty) {
                    CustomSearchView.getBinding(CustomSearchView.this).cancelButton.setVisibility(View.GONE);
                } else {
                    CustomSearchView.getBinding(CustomSearchView.this).cancelButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only focus loss acts, by hiding the keyboard for the search bar; gaining focus does nothing
     * here.
     */
    public static final void onSearchFocusChanged(
            Context context,
            CustomSearchView this$0,
            View view,
            boolean hasFocus) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (!hasFocus) {
            Tools.hideKeyboard(context, this$0.binding.searchBar);
        }
    }

    /**
     * Static accessor so the inner actions can reach the binding of their outer view.
     */
    public static final ViewCustomSearchBinding getBinding(CustomSearchView view) {
        return view.binding;
    }

    public final ShiftFilterListener getChangeListener() {
        return changeListener;
    }

    public final void setChangeListener(ShiftFilterListener listener) {
        changeListener = listener;
    }

    public final String getText() {
        return binding.searchBar.getText().toString();
    }
}
