/*
 * Shows a confirmation screen after block-booking shifts change, built from arguments passed in as
 * JSON strings. onAttach reads the status, the shifts and the block, plus the shifts to adjust
 * when the status is remove. onViewCreated then fills the layout through setupViews. Back, close
 * and view-my-shifts all finish the host activity, and the last one first sets an OK result.
 */
package com.jalnolor.m.blockBooking.autoApproveFragment;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.AutoApproveBinding;
import androidx.activity.OnBackPressedCallback;
import kotlin.collections.CollectionsKt;
import com.jalnolor.DateFormatUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ShiftRequestAdapter;
import kotlin.Unit;
import com.jalnolor.m.Tools;
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class AutoApproveFragment extends Fragment {

    public String status;
    /**
     * Left null unless the status argument is exactly remove, which also hides the adjust heading.
     */
    public List adjustShifts;
    public List shifts;
    public BlockBookingShift blockBookingShift;
    /**
     * Assigned in onCreateView; setupViews reads it, so it must run after inflation.
     */
    public AutoApproveBinding binding;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // With no arguments every field stays null, so setupViews shows a null facility, fills no
        // first-shift line and hides the adjust heading.
        BaseBundle args = getArguments();
        if (args != null) {
            // Parsing runs in order and any failure is only printed, so fields parsed before the
            // failing one keep their values and later ones stay null.
            try {
                status = args.getString("STATUS_ARG");
                // The TypeToken carries the element type, so Gson builds BlockBookingRequest
                // objects instead of generic maps.
                shifts = (List) new Gson().fromJson(args.getString("SHIFTS_ARG"), new TypeToken<List<BlockBookingRequest>>() {
                }.getType());
                blockBookingShift = new Gson().fromJson(args.getString("blockBookingArg"), BlockBookingShift.class);
                // Intrinsics.areEqual is null-safe, so a missing status just skips this branch.
                if (Intrinsics.areEqual(status, "remove")) {
                    adjustShifts = (List) new Gson().fromJson(args.getString("ADJUST_SHIFTS_ARG"), new TypeToken<List<BlockBookingRequest>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = AutoApproveBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public final void setupViews() {
        // The callback is enabled from the start; registering it with the view lifecycle owner
        // removes it when the view is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        ImageButton closeButton = binding.closeButton;
        Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
        final class CloseAction extends Lambda implements Function0 {
            CloseAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                requireActivity().finish();
                return Unit.INSTANCE;
            }
        }
        Function0<Unit> function0 = new CloseAction();
        AppUtilsKt.setOnClickAction(closeButton, function0);
        Button viewShiftsButton = binding.viewMyShiftsButton;
        Intrinsics.checkNotNullExpressionValue(viewShiftsButton, "viewMyShiftsButton");
        final class ViewMyShiftsAction extends Lambda implements Function0 {
            ViewMyShiftsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // -1 is Activity.RESULT_OK, which lets the caller tell this exit apart from the
                // close action, which finishes without setting a result.
                requireActivity().setResult(-1);
                requireActivity().finish();
                return Unit.INSTANCE;
            }
        }
        Function0<Unit> function01 = new ViewMyShiftsAction();
        AppUtilsKt.setOnClickAction(viewShiftsButton, function01);

        RecyclerView recycler = binding.shiftsRecyclerView;
        recycler.setLayoutManager((new LinearLayoutManager(this.requireContext())));
        // The adapter receives adjustShifts, which is null for any status other than remove.
        recycler.setAdapter(new ShiftRequestAdapter(adjustShifts));
        TextView facilityTextView = binding.facilityTextView;
        String facilityFormat = getString(2132018712);
        Intrinsics.checkNotNullExpressionValue(facilityFormat, "getString(...)");
        // A missing block passes null, which String.format renders as the text null.
        String facility = blockBookingShift != null ? blockBookingShift.getFacility() : null;
        facilityTextView.setText(String.format(facilityFormat, Arrays.copyOf(new Object[]{facility}, 1)));
        try {
            List shiftList = shifts;
            if (shiftList != null) {
                // Only the first shift is shown; an empty list yields null and leaves the text as
                // it was.
                BlockBookingRequest shift = (BlockBookingRequest) CollectionsKt.firstOrNull(shiftList);
                if (shift != null) {
                    // The stored yyyy-MM-dd date is reformatted with the weekday, abbreviated
                    // month, day and year.
                    Date date = Tools.parseDate(shift.getShiftDate(), "yyyy-MM-dd");
                    // A null parse result throws here and lands in the catch below.
                    Intrinsics.checkNotNullExpressionValue(date, "parseDateString(...)");
                    String formattedDate = DateFormatUtil.format(date, "E, MMM dd, yyyy");
                    TextView firstShiftTextView = binding.firstShiftTextView;
                    String shiftDetailsFormat = getString(2132018726);
                    Intrinsics.checkNotNullExpressionValue(shiftDetailsFormat, "getString(...)");
                    firstShiftTextView.setText(String.format(shiftDetailsFormat,
                            Arrays.copyOf(new Object[]{formattedDate, shift.getShiftStartTime(), shift.getShiftEndTime()}, 3)));
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or formatting the first shift hides its line instead of
            // showing partial text.
            e.printStackTrace();
            View firstShiftTextView = binding.firstShiftTextView;
            Intrinsics.checkNotNullExpressionValue(firstShiftTextView, "firstShiftTextView");
            firstShiftTextView.setVisibility(View.GONE);
        }
        TextView textView = binding.adjustShiftsTextView;
        // The heading shows whenever the list was parsed, even if that list is empty.
        int visibility = adjustShifts == null ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
    }
}
