/*
 * A bottom-sheet dialog whose layout and wiring come from public fields the caller sets before
 * showing it: layoutId, hostActivity, title and the callbacks. onCreateView inflates layoutId,
 * sets the title and attaches each known view through onClick, which dismisses first and then runs
 * the action; onStart anchors the window to the bottom at full width. Only layoutId and title are
 * written to the saved state; the host and callbacks are not.
 */
package com.jalnolor.m.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnolor.m.R;

/**
 * Bottom sheet that shows the caller's layout. Each view the layout holds is wired to its
 * callback: actionButton and okButton to the callback, option_choose and option_button to the
 * first and second option, close_button and option_cancel close the sheet.
 */
public class SlideUpDialogFragment extends DialogFragment {

    /**
     * Both methods default to doing nothing, so a caller overrides only the one its layout uses.
     */
    public interface SlideUpCallback {
        default void onAction() {}

        default void onConfirm() {}
    }

    /**
     * Run by the option_choose view, before fun1.
     */
    public interface PopupCallbackListener {
        void onPopupAction();
    }

    /**
     * Run by the option_button view, before fun2.
     */
    public interface MoreOptionCallbackListener {
        void onMoreOption();
    }

    public interface FirstOptionCallback {
        void onOptionSelected();
    }

    public interface SecondOptionCallback {
        void onOptionSelected();
    }

    /**
     * 0 means no layout has been set; it has to be set before the view is created.
     */
    public int layoutId = 0;
    /**
     * When set, its inflater is used instead of the one passed to onCreateView.
     */
    public FragmentActivity hostActivity;
    /**
     * Shown only when the layout has a dialogTitle view.
     */
    public String title;
    public SlideUpCallback callback;
    public PopupCallbackListener popupCallbackListener;
    public MoreOptionCallbackListener moreOptionCallbackListener;
    public FirstOptionCallback fun1;
    public SecondOptionCallback fun2;

    private static final String KEY_LAYOUT_ID = "layout_id";
    private static final String KEY_TITLE = "title";

    public static SlideUpDialogFragment newInstance() {
        SlideUpDialogFragment fragment = new SlideUpDialogFragment();
        // Theme 0 keeps the dialog's default theme.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are read back only on recreation; on first creation the fields set by the
        // caller stay, and each read falls back to the current field.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
            title = savedInstanceState.getString(KEY_TITLE, title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
        outState.putString(KEY_TITLE, title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host's inflater gives the sheet the host's theme.
        LayoutInflater from = hostActivity != null ? hostActivity.getLayoutInflater() : inflater;
        View view = from.inflate(layoutId, container, false);
        // Both the title view and the title are optional.
        TextView titleView = view.findViewById(R.id.dialogTitle);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        // These two only close the sheet.
        onClick(view, R.id.close_button, null);
        onClick(view, R.id.option_cancel, null);
        onClick(view, R.id.actionButton, () -> {
            if (callback != null) callback.onAction();
        });
        onClick(view, R.id.okButton, () -> {
            if (callback != null) callback.onConfirm();
        });
        // Both listeners run when set, popupCallbackListener first.
        onClick(view, R.id.option_choose, () -> {
            if (popupCallbackListener != null) popupCallbackListener.onPopupAction();
            if (fun1 != null) fun1.onOptionSelected();
        });
        // Both listeners run when set, moreOptionCallbackListener first.
        onClick(view, R.id.option_button, () -> {
            if (moreOptionCallbackListener != null) moreOptionCallbackListener.onMoreOption();
            if (fun2 != null) fun2.onOptionSelected();
        });
        return view;
    }

    /** A click on the view (when the layout has it) closes the sheet, then runs the action. */
    private void onClick(View root, int id, Runnable action) {
        View button = root.findViewById(id);
        if (button == null) return;
        button.setOnClickListener(v -> {
            // The sheet starts closing before the action runs, so an action that opens another
            // dialog does so after this one is dismissed.
            dismiss();
            if (action != null) action.run();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window there is nothing to place.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, height of the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
