/*
 * Shows a pending-approval screen built from JSON strings in the fragment arguments. onAttach runs
 * before the view exists and uses Gson to decode the status, shift list, block booking shift and
 * request data, plus the adjust-shift list only when the status is "remove". onCreateView stores
 * the binding, then onViewCreated calls setUpViews, which needs both the decoded fields and the
 * binding. setUpViews makes the back press and both close buttons finish the hosting activity, and
 * fills the title with the facility and the subtitle with hours to review. Missing or unparsable
 * arguments leave fields null, and those nulls reach the format calls.
 */
package com.jalnolor.m.blockBooking.pendingApproveFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalnolor.AppUtilsKt;
import androidx.activity.OnBackPressedCallback;
import com.jalnolor.FragmentPendingApproveBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData;
import com.jalnolor.m.blockBooking.data.Metadata;

import java.util.Arrays;
import java.util.List;

public final class PendingApproveFragment extends Fragment {
    /**
     * Filled only when status is "remove"; otherwise it stays null.
     */
    public List<BlockBookingRequest> adjustShifts;
    public FragmentPendingApproveBinding binding;
    /**
     * Requested shifts decoded from SHIFTS_ARG; null if the key is missing or if its decoding
     * throws.
     */
    public List<BlockBookingRequest> shifts;
    public BlockBookingShift blockBookingShift;
    public BlockBookingRequestData blockBookingRequestData;
    /**
     * Raw status string; compared against "remove" to decide whether adjustShifts is decoded.
     */
    public String status;

    /**
     * Click action for the bottom close button; like the top button and the back press, it
     * finishes the whole activity rather than popping the fragment.
     */
    private final class CloseBottomButtonAction extends Lambda<Unit> implements Function0<Unit> {
        CloseBottomButtonAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            closeScreen();
            return Unit.INSTANCE;
        }

        public final void closeScreen() {
            PendingApproveFragment.this.requireActivity().finish();
        }
    }

    private final class CloseButtonAction extends Lambda<Unit> implements Function0<Unit> {
        CloseButtonAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            closeScreen();
            return Unit.INSTANCE;
        }

        public final void closeScreen() {
            PendingApproveFragment.this.requireActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // With no arguments, every decoded field stays null and both texts are formatted with null
        // arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // One try covers all decodes, so an exception stops the remaining assignments: fields
            // after the failing one stay null while earlier ones stay set.
            try {
                this.status = arguments.getString("STATUS_ARG");
                // The TypeToken subclass keeps the element type, so Gson builds
                // BlockBookingRequest objects instead of generic maps. A missing key yields a null
                // string, for which Gson returns null.
                this.shifts = (List) new Gson().fromJson(arguments.getString("SHIFTS_ARG"), new PendingApproveFragment$onAttach$1$1().getType());
                this.blockBookingShift = (BlockBookingShift) new Gson().fromJson(arguments.getString("blockBookingArg"), BlockBookingShift.class);
                this.blockBookingRequestData = (BlockBookingRequestData) new Gson().fromJson(arguments.getString("blockBookingReqData"), BlockBookingRequestData.class);
                // Null-tolerant equality, so a null status simply skips this decode.
                if (Intrinsics.areEqual(this.status, "remove")) {
                    this.adjustShifts = (List) new Gson().fromJson(arguments.getString("ADJUST_SHIFTS_ARG"), new PendingApproveFragment$onAttach$1$2().getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached here; the fragment framework adds the returned root to the container
        // itself.
        FragmentPendingApproveBinding inflated = FragmentPendingApproveBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        FragmentPendingApproveBinding currentBinding = null;
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            currentBinding = inflated;
        }
        ConstraintLayout root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs here because setUpViews needs the binding and the view lifecycle owner, both
        // available only after onCreateView.
        setUpViews();
    }

    public final void setUpViews() {
        // Tied to the view lifecycle owner, so the callback is dropped when the view is destroyed.
        // It is enabled from the start and replaces the default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PendingApproveFragment.this.requireActivity().finish();
            }
        });
        FragmentPendingApproveBinding closeBinding = this.binding;
        Metadata metadata = null;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            closeBinding = null;
        }
        ImageButton imageButton = closeBinding.closeButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "closeButton");
        AppUtilsKt.setOnClickAction(imageButton, new CloseButtonAction());
        FragmentPendingApproveBinding bottomBinding = this.binding;
        if (bottomBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bottomBinding = null;
        }
        Button button = bottomBinding.closeBottomButton;
        Intrinsics.checkNotNullExpressionValue(button, "closeBottomButton");
        AppUtilsKt.setOnClickAction(button, new CloseBottomButtonAction());
        FragmentPendingApproveBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            titleBinding = null;
        }
        TextView textView = titleBinding.titleText;
        // The single format argument is the facility name, or null when no block booking shift was
        // decoded.
        String string = getString(2132018715);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        BlockBookingShift shift = this.blockBookingShift;
        String format = String.format(string, Arrays.copyOf(new Object[]{shift != null ? shift.getFacility() : null}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        textView.setText(format);
        FragmentPendingApproveBinding subtitleBinding = this.binding;
        if (subtitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            subtitleBinding = null;
        }
        TextView textView2 = subtitleBinding.subtitleText;
        String string2 = getString(2132018434);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Both format arguments come from the same hoursToReview value, each null if the request
        // data or its metadata is missing; with a value of 48, both placeholders receive 48.
        Object[] formatArgs = new Object[2];
        BlockBookingRequestData blockBookingRequestData = this.blockBookingRequestData;
        formatArgs[0] = (blockBookingRequestData == null || (metadata = blockBookingRequestData.getMetadata()) == null) ? null : metadata.getHoursToReview();
        BlockBookingRequestData blockBookingRequestData2 = this.blockBookingRequestData;
        Metadata metadata2 = blockBookingRequestData2 != null ? blockBookingRequestData2.getMetadata() : null;
        formatArgs[1] = metadata2 != null ? metadata2.getHoursToReview() : null;
        String format2 = String.format(string2, Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        textView2.setText(format2);
    }
}
