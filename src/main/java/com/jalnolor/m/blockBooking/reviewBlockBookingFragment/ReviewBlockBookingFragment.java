/*
 * Shows a block booking for review: a horizontal strip of the months that hold shifts, a list of
 * the chosen month's shifts and a calendar that marks shift days. onAttach decodes the shift and
 * request data from JSON arguments. onViewCreated builds both adapters, wires the buttons and sets
 * up the calendar, so helpers that read binding or the adapters need it to have run. A month
 * change from the strip, the arrows or a calendar scroll is pushed through getShiftsForDate,
 * updateShifts, scrollToMonth and updateArrows to keep the views in step. Unselected shifts come
 * back from BlockBookingAdapter into unselectedData and unselectedDates, which colour the calendar
 * and choose the next step.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import kotlin.jvm.internal.Reflection;
import com.kizitonwose.calendar.view.MonthDayBinder;
import kotlin.properties.ReadWriteProperty;
import com.jalnolor.ReviewBlockBookingBinding;
import kotlin.Unit;
import java.time.DayOfWeek;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.core.CalendarDay;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.MonthAdapter;
import kotlin.properties.Delegates;
import com.kizitonwose.calendar.core.CalendarMonth;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import com.jalnolor.m.Tools;
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift;
import com.jalnolor.m.blockBooking.customViews.Conflict;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestWrapperData;
import com.jalnolor.m.blockBooking.data.Metadata;
import com.jalnolor.m.blockBooking.helper.StickyNestedScrollView;
import com.jalnolor.BlockBookingAdapter;
import androidx.core.os.BundleKt;
import java.time.LocalDate;
import com.kizitonwose.calendar.view.MarginValues;
import com.jalnolor.DateUtils;
import kotlin.text.StringsKt;
import java.time.YearMonth;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;
import java.time.format.DateTimeFormatter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.DimensionsKt;

public final class ReviewBlockBookingFragment extends Fragment implements Function1 {
    /**
     * Captured once when the fragment is built. The month header binder compares only its month
     * number, not its year, with each header.
     */
    public final LocalDate today = LocalDate.now();
    /**
     * Decoded from the blockBookingArg argument in onAttach and only re-encoded to JSON when
     * navigating on.
     */
    public BlockBookingShift shift;
    /**
     * Decoded in onAttach and may stay null. Its readers here walk data, shifts and metadata with
     * null checks and fall back to empty, zero or null results.
     */
    public BlockBookingRequestData requestData;
    public ReviewBlockBookingBinding binding;
    public MonthAdapter monthBlockBookingAdapter;
    public BlockBookingAdapter blockBookingAdapter;
    /**
     * Dates of the shifts the adapter reports as unselected, rebuilt from unselectedData on each
     * adapter update. The day binder and DayViewHolder use it to colour and toggle cells.
     */
    public Set unselectedDates = new LinkedHashSet();
    /**
     * Cached result of the first sticky visibility check; null means it has not been measured yet.
     */
    public Boolean stickyVisible;
    /**
     * Backs unselectedData, and writes go through UnselectedDataDelegate so the selection count UI
     * refreshes on each change.
     */
    public final ReadWriteProperty unselectedDataDelegate;
    /**
     * Property reference passed to the delegate's getValue and setValue; it has a single entry,
     * used at index 0.
     */
    public static final KProperty[] delegateProperties = new KProperty[] {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReviewBlockBookingFragment.class, "unselectedData", "getUnselectedData()Ljava/util/Set;", 0))};

    public ReviewBlockBookingFragment() {
        Delegates defaultOptions = Delegates.INSTANCE;
        Set initialValue = new LinkedHashSet();
        // unselectedData starts as an empty set, so getUnselectedData never returns null before
        // the adapter reports anything.
        this.unselectedDataDelegate = new UnselectedDataDelegate(((Object) initialValue), this);
    }

    // Marks the header as sticky once the shift list is visible inside the scroll view
    public static final void checkSticky(ReviewBlockBookingFragment fragment) {
        // The view is measured on the first call only, and later calls reuse the stored answer. A
        // list that was out of view at that moment therefore never gets the tag from later calls.
        Boolean visible = fragment.stickyVisible;
        if(visible == null) {
            StickyNestedScrollView scrollView = fragment.binding.scrollView;
            RecyclerView list = fragment.binding.list;
            fragment.stickyVisible = Boolean.valueOf(fragment.isViewVisible(((NestedScrollView)scrollView), ((View)list)));
        }

        if(Intrinsics.areEqual(fragment.stickyVisible, Boolean.TRUE)) {
            fragment.binding.stickyHeader.setTag("sticky");
        }
    }

    public final void postStickyCheck() {
        ReviewBlockBookingBinding currentBinding = this.binding;
        ReviewBlockBookingFragment fragment = this;
        // Posting defers the check to a later pass of the main thread, after the views set up in
        // onViewCreated have had a chance to lay out, so the visibility test sees real positions.
        currentBinding.list.post(() -> ReviewBlockBookingFragment.checkSticky(fragment));
    }

    /**
     * Returns whether any part of view is visible on screen. getLocalVisibleRect overwrites the
     * rect with the visible area, so only its boolean result is used.
     */
    public final boolean isViewVisible(NestedScrollView scrollView, View view) {
        Rect hitRect = new Rect();
        scrollView.getHitRect(hitRect);
        return view.getLocalVisibleRect(hitRect);
    }

    /**
     * Filters the request's shifts to those whose yyyy-MM-dd shift date falls in the given month,
     * keeping their order. It returns null when the request, its data or its shift list is
     * missing, and an empty list when nothing matches. An empty shift list always gives an empty
     * result.
     */
    public final List getShiftsForDate(YearMonth month) {
        BlockBookingRequestData data = this.requestData;
        if(data != null) {
            BlockBookingRequestWrapperData wrapperData = data.getData();
            if(wrapperData != null) {
                List<BlockBookingRequest> shifts = wrapperData.getShifts();
                if(shifts != null) {
                    ArrayList result = new ArrayList();
                    for(BlockBookingRequest request : shifts) {
                        LocalDate date = LocalDate.parse(request.getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                        if(Intrinsics.areEqual(DateUtils.toYearMonth(date), month)) {
                            result.add(request);
                        }
                    }

                    return result;
                }
            }

        }

        return null;
    }

    /**
     * Returns the metadata adjust limit minus the number of shifts with a conflict, never below
     * zero. With no request data, metadata or limit it returns 0, which makes canAdjustShifts
     * false. Example: a limit of 3 with one conflicting shift gives 2; a limit of 1 with two
     * conflicting shifts gives 0 rather than -1.
     */
    public final int getAdjustableCount() {
        BlockBookingRequestData data = this.requestData;
        if(data != null) {
            Metadata metadata = data.getMetadata();
            if(metadata != null) {
                Number adjustLimit = metadata.getAdjustLimit();
                if(adjustLimit != null) {
                    int limit = adjustLimit.intValue();
                    int conflictCount = 0;
                    BlockBookingRequestData currentData = this.requestData;
                    if(currentData != null) {
                        BlockBookingRequestWrapperData wrapperData = currentData.getData();
                        if(wrapperData != null) {
                            List<BlockBookingRequest> shifts = wrapperData.getShifts();
                            if(shifts != null) {
                                for(BlockBookingRequest request : shifts) {
                                    Conflict conflict = request.getConflict();
                                    if(conflict != null && conflict.getHasConflict()) {
                                        conflictCount++;
                                    }
                                }
                            }
                        }
                    }

                    // Shifts with a conflict count against the adjust limit
                    return RangesKt.coerceAtLeast(limit - conflictCount, 0);
                }
            }

        }

        return 0;
    }

    public final BlockBookingAdapter getBlockBookingAdapter() {
        return this.blockBookingAdapter;
    }

    /**
     * True only when the request data has acceptOffer set and at least one adjustment remains. It
     * gates day taps, the title text and whether the next layout is shown.
     */
    public final boolean canAdjustShifts() {
        boolean acceptOffer;
        BlockBookingRequestData data = this.requestData;
        BlockBookingRequestWrapperData wrapperData;
        if(data != null && (wrapperData = data.getData()) != null && wrapperData.getAcceptOffer()) {
            acceptOffer = true;
        }
        else {
            acceptOffer = false;
        }

        if(!acceptOffer || this.getAdjustableCount() <= 0) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns, as an array in list order, the shifts whose conflict has getHasConflict true. The
     * array is empty when none match and null when the shift list is unavailable. The next and
     * adjust buttons put these shifts ahead of the unselected ones.
     */
    public final BlockBookingRequest[] getConflictFreeRequests() {
        BlockBookingRequest[] requests;
        BlockBookingRequestData data = this.requestData;
        List<BlockBookingRequest> shifts = null;
        if(data != null) {
            BlockBookingRequestWrapperData wrapperData = data.getData();
            if(wrapperData != null) {
                shifts = wrapperData.getShifts();
            }
        }

        if(shifts != null) {
            Collection matching = new ArrayList();
            for(BlockBookingRequest request : shifts) {
                if(request.getConflict() != null) {
                    Conflict conflict = request.getConflict();
                    if((conflict == null ? false : conflict.getHasConflict())) {
                        matching.add(request);
                    }
                }
            }

            requests = (BlockBookingRequest[])matching.toArray(new BlockBookingRequest[0]);
        }
        else {
            requests = null;
        }

        return requests;
    }

    /**
     * Returns the distinct shift dates parsed as yyyy-MM-dd, or an empty set when the data is
     * missing. It is rebuilt on every call, and the day binder and DayViewHolder call it per cell.
     */
    public final Set getShiftDates() {
        BlockBookingRequestData data = this.requestData;
        if(data != null) {
            BlockBookingRequestWrapperData wrapperData = data.getData();
            if(wrapperData != null) {
                List<BlockBookingRequest> shifts = wrapperData.getShifts();
                if(shifts != null) {
                    Collection dates = new ArrayList(CollectionsKt.collectionSizeOrDefault(shifts, 10));
                    for(BlockBookingRequest request : shifts) {
                        dates.add(LocalDate.parse(request.getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                    }

                    Set dateSet = CollectionsKt.toSet(dates);
                    if(dateSet != null) {
                        return dateSet;
                    }
                }
            }
        }

        return new LinkedHashSet();
    }

    public final MonthAdapter getMonthBookingAdapter() {
        return this.monthBlockBookingAdapter;
    }

    /**
     * Returns the months that hold at least one shift, each listed once, in the order they first
     * appear in the shift list, as a fresh mutable list. Example: shifts in March, January and
     * March give [March, January]. It is empty when the data is missing. setupCalendar takes the
     * first and last entries as the calendar range and updateArrows compares against them, so the
     * shift list's order decides both. Month strip positions index into this list.
     */
    public final List getShiftDateList() {
        BlockBookingRequestData data = this.requestData;
        BlockBookingRequestWrapperData wrapperData;
        List<BlockBookingRequest> shifts;
        Set months;
        if(data != null && (wrapperData = data.getData()) != null && (shifts = wrapperData.getShifts()) != null) {
            Collection shiftMonths = new ArrayList(CollectionsKt.collectionSizeOrDefault(shifts, 10));
            for(BlockBookingRequest request : shifts) {
                LocalDate date = LocalDate.parse(request.getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                shiftMonths.add(DateUtils.toYearMonth(date));
            }

            months = CollectionsKt.toSet(shiftMonths);
        }
        else {
            months = null;
        }

        if(months != null) {
            return CollectionsKt.toMutableList(months);
        }

        return new ArrayList();
    }

    /**
     * Reads through the delegate, so it returns the set last passed to setUnselectedData, which is
     * an empty set at first.
     */
    public final Set getUnselectedData() {
        return (Set) this.unselectedDataDelegate.getValue(this, ReviewBlockBookingFragment.delegateProperties[0]);
    }

    /**
     * The fragment itself is registered as the calendar's month scroll listener in setupCalendar,
     * so this runs with each month the calendar reports.
     */
    @Override
    public Object invoke(Object calendarMonth) {
        this.onCalendarMonthChanged(((CalendarMonth)calendarMonth));
        return Unit.INSTANCE;
    }

    /**
     * Snaps the calendar to a month that holds shifts, then moves the month strip, the shift list
     * and the arrows to that month. The direction comes from the strip's current selection: if
     * that selection is after the scrolled-to month, the search goes backward. Example: with
     * shifts only in January and March, scrolling from March to February moves back to January,
     * and scrolling from January to February moves on to March. With no shifts at all it returns
     * before changing anything.
     */
    public void onCalendarMonthChanged(CalendarMonth calendarMonth) {
        YearMonth month = calendarMonth.getYearMonth();
        Iterable shiftDates = this.getShiftDates();
        ArrayList shiftMonths = new ArrayList(CollectionsKt.collectionSizeOrDefault(shiftDates, 10));
        for(Object date : shiftDates) {
            shiftMonths.add(DateUtils.toYearMonth(((LocalDate)date)));
        }

        if(shiftMonths.isEmpty()) {
            return;
        }

        YearMonth selectedMonth = this.getMonthBookingAdapter().getSelectedMonth();
        // Skip months without shifts, moving in the direction of the scroll
        do {
            if(!shiftMonths.contains(calendarMonth.getYearMonth())) {
                if(selectedMonth.isAfter(calendarMonth.getYearMonth())) {
                    month = month.minusMonths(1L);
                }
                else {
                    month = month.plusMonths(1L);
                }
            }
        }
        while(!shiftMonths.contains(month));

        // The calendar is scrolled again only when the month was moved, so landing directly on a
        // shift month does not start another scroll.
        if(!Intrinsics.areEqual(month, calendarMonth.getYearMonth())) {
            this.binding.calendarView.scrollToMonth(month);
        }

        // Given the strip position of the month that MonthAdapter.selectMonth selected, this
        // scrolls the horizontal month strip to that position.
        final class ScrollToMonthPosition extends Lambda implements Function1 {
            ScrollToMonthPosition() {
                super(1);
            }

            @Override
            public Object invoke(Object position) {
                this.invoke(((Number)position).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int position) {
                ReviewBlockBookingFragment.this.binding.monthRecyclerView.smoothScrollToPosition(position);
            }
        }

        this.getMonthBookingAdapter().selectMonth(month, new ScrollToMonthPosition());
        this.getBlockBookingAdapter().updateShifts(this.getShiftsForDate(month));
        this.updateArrows(month);
    }

    /**
     * Passes the booking on as JSON strings in the navigation bundle: the shift, the shift list,
     * the full request data, and STATUS_ARG set to accept. The next button uses it when no shift
     * is flagged or unselected. A null request gives the JSON text null for the shift list.
     */
    public final void navigateToForm() {
        BlockBookingRequestWrapperData wrapperData = this.requestData == null ? null : this.requestData.getData();
        NavHostFragment.findNavController(((Fragment)this)).navigate(2131361903, BundleKt.bundleOf(new Pair[]{new Pair("blockBookingArg", new Gson().toJson(this.shift)), new Pair("SHIFTS_ARG", new Gson().toJson(wrapperData == null ? null : wrapperData.getShifts())), new Pair("blockBookingReqData", new Gson().toJson(this.requestData)), new Pair("STATUS_ARG", "accept")}));
    }

    /**
     * Works like navigateToForm but goes to the list destination and sends the given requests
     * under listArg, together with the request data and the shift. Callers put flagged shifts
     * first, then unselected ones.
     */
    public final void navigateToList(List requests) {
        NavHostFragment.findNavController(((Fragment)this)).navigate(2131361902, BundleKt.bundleOf(new Pair[]{new Pair("listArg", new Gson().toJson(requests)), new Pair("blockBookingReqData", new Gson().toJson(this.requestData)), new Pair("blockBookingArg", new Gson().toJson(this.shift))}));
    }

    /**
     * Decodes the arguments before any view exists, so requestData is ready for onViewCreated. A
     * missing blockBookingArg leaves shift null, since Gson returns null for null input. A missing
     * blockBookingReqData leaves requestData null, after which the screen lists no shifts and does
     * not allow adjusting.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            this.shift = new Gson().fromJson(arguments.getString("blockBookingArg"), BlockBookingShift.class);
            String requestJson = arguments.getString("blockBookingReqData");
            if(requestJson != null) {
                this.requestData = new Gson().fromJson(requestJson, BlockBookingRequestData.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. The binding is kept for every later UI
        // helper.
        this.binding = ReviewBlockBookingBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        return root;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean canAdjust = this.canAdjustShifts();
        int adjustableCount = this.getAdjustableCount();
        Set unselectedData = this.getUnselectedData();

        final class UnselectedDataUpdated extends Lambda implements Function1 {
            UnselectedDataUpdated() {
                super(1);
            }

            /**
             * Stores the adapter's new unselected set, which refreshes the count UI through the
             * delegate. It then rebuilds unselectedDates from those shifts' dates and asks the
             * calendar to rebind its cells, so day colours follow the selection.
             */
            public final void onUpdated(Set updatedUnselectedData) {
                ReviewBlockBookingFragment.this.setUnselectedData(updatedUnselectedData);
                ReviewBlockBookingFragment fragment = ReviewBlockBookingFragment.this;
                Iterable unselected = fragment.getUnselectedData();
                Collection dates = new ArrayList(CollectionsKt.collectionSizeOrDefault(unselected, 10));
                for(Object request : unselected) {
                    dates.add(LocalDate.parse(((BlockBookingRequest)request).getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                }

                fragment.unselectedDates = CollectionsKt.toSet(dates);
                ReviewBlockBookingFragment.this.binding.calendarView.notifyCalendarChanged();
            }

            @Override
            public Object invoke(Object updatedUnselectedData) {
                this.onUpdated(((Set)updatedUnselectedData));
                return Unit.INSTANCE;
            }
        }

        this.setBlockBookingAdapter(new BlockBookingAdapter(adjustableCount, canAdjust, unselectedData, new UnselectedDataUpdated()));
        // Starts the list on the first shift month. With no shifts there is nothing to match, so
        // the list starts empty, or null when the request data is missing.
        this.getBlockBookingAdapter().updateShifts(this.getShiftsForDate(((YearMonth)CollectionsKt.firstOrNull(this.getShiftDateList()))));

        final class MonthSelected extends Lambda implements Function1 {
            MonthSelected() {
                super(1);
            }

            /**
             * Runs when a month is picked in the strip. The calendar is only scrolled while it is
             * shown (0 is View.VISIBLE), and CalendarVisibilityToggle brings it to the chosen
             * month when it is shown again.
             */
            public final void onMonthSelected(YearMonth selectedYearMonth) {
                View calendarView = ReviewBlockBookingFragment.this.binding.calendarView;
                if(calendarView.getVisibility() == 0) {
                    ReviewBlockBookingFragment.this.binding.calendarView.scrollToMonth(selectedYearMonth);
                }

                ReviewBlockBookingFragment.this.updateArrows(selectedYearMonth);
                ReviewBlockBookingFragment.this.getBlockBookingAdapter().updateShifts(ReviewBlockBookingFragment.this.getShiftsForDate(selectedYearMonth));
            }

            @Override
            public Object invoke(Object selectedYearMonth) {
                this.onMonthSelected(((YearMonth)selectedYearMonth));
                return Unit.INSTANCE;
            }
        }

        this.setMonthBookingAdapter(new MonthAdapter(this.getShiftDateList(), new MonthSelected()));
        RecyclerView shiftList = this.binding.list;
        shiftList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        shiftList.setAdapter(this.getBlockBookingAdapter());
        RecyclerView monthList = this.binding.monthRecyclerView;
        // Orientation 0 is horizontal, for the month strip.
        monthList.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));
        monthList.setAdapter(this.getMonthBookingAdapter());
        ImageButton backButton = this.binding.backButton;

        final class BackClick extends Lambda implements Function0 {
            BackClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                NavHostFragment.findNavController(((Fragment)ReviewBlockBookingFragment.this)).popBackStack();
            }
        }

        AppUtilsKt.setOnClickAction(backButton, new BackClick());
        LinearLayout nextButton = this.binding.nextButton;

        final class NextClick extends Lambda implements Function0 {
            NextClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            /**
             * Collects the flagged shifts followed by the unselected ones. The flagged shifts then
             * block the flow with the max-adjust dialog when they exceed the adjust limit or make
             * up the whole shift list. Otherwise the button goes to the form when nothing was
             * collected and to the list when something was. Example: with a limit of 2, three
             * flagged shifts out of ten show the dialog, and one flagged shift out of ten goes to
             * the list. An empty shift list also counts as entirely flagged, because both lengths
             * are 0.
             */
            public final void onClick() {
                List requests = new ArrayList();
                ReviewBlockBookingFragment fragment = ReviewBlockBookingFragment.this;
                BlockBookingRequest[] conflictRequests = fragment.getConflictFreeRequests();
                if(conflictRequests != null) {
                    CollectionsKt.addAll(requests, conflictRequests);
                }

                requests.addAll(fragment.getUnselectedData());
                BlockBookingRequest[] currentRequests = ReviewBlockBookingFragment.this.getConflictFreeRequests();
                if(currentRequests != null) {
                    BlockBookingRequestData data = fragment.requestData;
                    if(data != null) {
                        Metadata metadata = data.getMetadata();
                        if(metadata != null) {
                            Number adjustLimit = metadata.getAdjustLimit();
                            if(adjustLimit != null) {
                                int limit = adjustLimit.intValue();
                                if(currentRequests.length > limit) {
                                    fragment.showMaxAdjustDialog();
                                    return;
                                }
                            }
                        }
                    }

                    BlockBookingRequestData currentData = fragment.requestData;
                    boolean allShiftsListed = false;
                    if(currentData != null) {
                        BlockBookingRequestWrapperData wrapperData = currentData.getData();
                        if(wrapperData != null) {
                            List<BlockBookingRequest> shifts = wrapperData.getShifts();
                            if(shifts != null && currentRequests.length == shifts.size()) {
                                allShiftsListed = true;
                            }
                        }
                    }

                    if(allShiftsListed) {
                        fragment.showMaxAdjustDialog();
                        return;
                    }
                }

                if(requests.isEmpty()) {
                    ReviewBlockBookingFragment.this.navigateToForm();
                }
                else {
                    ReviewBlockBookingFragment.this.navigateToList(CollectionsKt.toList(requests));
                }
            }
        }

        AppUtilsKt.setOnClickAction(nextButton, new NextClick());
        ConstraintLayout adjustButton = this.binding.adjustButton;

        final class AdjustClick extends Lambda implements Function0 {
            AdjustClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            /**
             * Always goes to the list, with flagged shifts first and then unselected ones, without
             * the limit checks the next button makes. The list it sends may be empty.
             */
            public final void onClick() {
                List requests = new ArrayList();
                ReviewBlockBookingFragment fragment = ReviewBlockBookingFragment.this;
                BlockBookingRequest[] conflictRequests = fragment.getConflictFreeRequests();
                if(conflictRequests != null) {
                    CollectionsKt.addAll(requests, conflictRequests);
                }

                requests.addAll(fragment.getUnselectedData());
                ReviewBlockBookingFragment.this.navigateToList(CollectionsKt.toList(requests));
            }
        }

        AppUtilsKt.setOnClickAction(adjustButton, new AdjustClick());
        ReviewBlockBookingBinding currentBinding = this.binding;
        TextView calendarVisibilityTextView = currentBinding.calendarVisibilityTextView;
        AppUtilsKt.setOnClickAction(calendarVisibilityTextView, new CalendarVisibilityToggle(currentBinding, this));
        Button clearButton = this.binding.clearButton;

        final class ClearClick extends Lambda implements Function0 {
            ClearClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            /**
             * Clearing is left to the adapter. The fragment's unselected state changes only if the
             * adapter reports it through the UnselectedDataUpdated callback.
             */
            public final void onClick() {
                ReviewBlockBookingFragment.this.getBlockBookingAdapter().clearSelection();
            }
        }

        AppUtilsKt.setOnClickAction(clearButton, new ClearClick());
        // These run after both adapters exist: updateAdjustUi reads unselectedData, and
        // setupCalendar's callbacks use both adapters.
        this.updateAdjustUi();
        this.setupCalendar();
        this.postStickyCheck();
    }

    public final void setBlockBookingAdapter(BlockBookingAdapter adapter) {
        this.blockBookingAdapter = adapter;
    }

    public final void setMonthBookingAdapter(MonthAdapter adapter) {
        this.monthBlockBookingAdapter = adapter;
    }

    /**
     * Writes through the delegate, whose afterChange calls updateSelectionCount, so binding must
     * already exist.
     */
    public final void setUnselectedData(Set unselectedData) {
        this.unselectedDataDelegate.setValue(((Object)this), ReviewBlockBookingFragment.delegateProperties[0], ((Object)unselectedData));
    }

    /**
     * Sets the calendar range from the first to the last shift month, or to the current month
     * alone when there are none, with weeks starting on the first day DateUtils.daysOfWeek
     * returns. It then registers the fragment as the month scroll listener, wires the arrow
     * buttons to the month adapter, and installs the day and month header binders.
     */
    public final void setupCalendar() {
        this.binding.calendarView.setMonthMargins(new MarginValues(DimensionsKt.dip(this.requireActivity(), 16), DimensionsKt.dip(this.requireActivity(), 0), DimensionsKt.dip(this.requireActivity(), 16), DimensionsKt.dip(this.requireActivity(), 0)));
        DayOfWeek[] daysOfWeek = DateUtils.daysOfWeek();
        List shiftMonths = this.getShiftDateList();
        if(!shiftMonths.isEmpty()) {
            this.binding.calendarView.setup(((YearMonth)CollectionsKt.first(shiftMonths)), ((YearMonth)CollectionsKt.last(shiftMonths)), ((DayOfWeek)ArraysKt.first(daysOfWeek)));
        }
        else {
            YearMonth startMonth = YearMonth.now();
            YearMonth endMonth = YearMonth.now();
            this.binding.calendarView.setup(startMonth, endMonth, ((DayOfWeek)ArraysKt.first(daysOfWeek)));
        }

        this.binding.calendarView.setMonthScrollListener(((Function1)this));
        ImageButton monthNextButton = this.binding.monthNextButton;

        final class NextMonthClick extends Lambda implements Function0 {
            NextMonthClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ReviewBlockBookingFragment.this.getMonthBookingAdapter().selectNextMonth(new NextMonthSelected(ReviewBlockBookingFragment.this));
            }
        }

        AppUtilsKt.setOnClickAction(monthNextButton, new NextMonthClick());
        ImageButton monthPreviousButton = this.binding.monthPreviousButton;

        final class PreviousMonthClick extends Lambda implements Function0 {
            PreviousMonthClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ReviewBlockBookingFragment.this.getMonthBookingAdapter().selectPreviousMonth(new PreviousMonthSelected(ReviewBlockBookingFragment.this));
            }
        }

        AppUtilsKt.setOnClickAction(monthPreviousButton, new PreviousMonthClick());
        this.binding.calendarView.setDayBinder(new MonthDayBinder<DayViewHolder>() {
            @Override
            public void bind(DayViewHolder container, CalendarDay day) {
                this.bindDay(((DayViewHolder)container), day);
            }

            // Colours a cell by priority: a conflicting shift on the day wins, then an unselected
            // shift date, then any shift date, otherwise a plain day with no background. Days that
            // spill over from the neighbouring months are made INVISIBLE, so they keep their
            // space. Unselected days and shift days get a different background when the day holds
            // more than one shift. Example: a date holding two unselected shifts gets the
            // multi-shift background of the unselected style.
            public void bindDay(DayViewHolder container, CalendarDay day) {
                // Storing the day first lets DayViewHolder's click handler know which date the
                // cell holds.
                container.setDay(day);
                TextView dayText = container.getDayText();
                dayText.setText(String.valueOf(day.getDate().getDayOfMonth()));
                BlockBookingRequestData data = ReviewBlockBookingFragment.this.requestData;
                BlockBookingRequestWrapperData wrapperData;
                List<BlockBookingRequest> shifts;
                ArrayList dayShifts;
                // Uses the same per-day grouping as DayViewHolder.onDayClick, so what is drawn
                // matches what a tap does.
                if(data != null && (wrapperData = data.getData()) != null && (shifts = wrapperData.getShifts()) != null) {
                    dayShifts = new ArrayList();
                    for(BlockBookingRequest request : shifts) {
                        if(Intrinsics.areEqual(LocalDate.parse(request.getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd")), day.getDate())) {
                            dayShifts.add(request);
                        }
                    }
                }
                else {
                    dayShifts = null;
                }

                BlockBookingRequest conflictingShift = null;
                if(dayShifts != null) {
                    for(Object request : dayShifts) {
                        Conflict conflict = ((BlockBookingRequest)request).getConflict();
                        if(conflict == null ? false : conflict.getHasConflict()) {
                            conflictingShift = (BlockBookingRequest)request;
                            break;
                        }
                    }
                }

                boolean hasConflict = conflictingShift != null;
                int shiftCount = dayShifts != null ? dayShifts.size() : 0;
                if(day.getPosition() == DayPosition.MonthDate) {
                    dayText.setVisibility(View.VISIBLE);
                    if(hasConflict) {
                        dayText.setTextColor(-1);
                        dayText.setBackgroundResource(2131231539);
                    }
                    else if(ReviewBlockBookingFragment.this.unselectedDates.contains(day.getDate())) {
                        dayText.setTextColor(Color.parseColor("#009AE9"));
                        if(shiftCount > 1) {
                            dayText.setBackgroundResource(2131231369);
                        }
                        else {
                            dayText.setBackgroundResource(2131231367);
                        }
                    }
                    else if(ReviewBlockBookingFragment.this.getShiftDates().contains(day.getDate())) {
                        dayText.setTextColor(-1);
                        if(shiftCount > 1) {
                            dayText.setBackgroundResource(2131231370);
                        }
                        else {
                            dayText.setBackgroundResource(2131231368);
                        }
                    }
                    else {
                        dayText.setTextColor(Color.parseColor("#A2A4A7"));
                        dayText.setBackground(null);
                    }
                }
                else {
                    dayText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public DayViewHolder create(View view) {
                return new DayViewHolder(ReviewBlockBookingFragment.this, view);
            }
        });
        this.binding.calendarView.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthHeaderViewHolder>() {
            @Override
            public void bind(MonthHeaderViewHolder container, CalendarMonth month) {
                this.bindMonth(((MonthHeaderViewHolder)container), month);
            }

            public void bindMonth(MonthHeaderViewHolder container, CalendarMonth month) {
                TextView titleView = container.getTitleView();
                // Builds a title from the capitalized month name and the year; for example, the
                // enum name MARCH becomes March.
                String monthName = month.getYearMonth().getMonth().name().toLowerCase();
                titleView.setText(StringsKt.capitalize(monthName) + " " + month.getYearMonth().getYear());
                // Only month numbers are compared, so the divider is made INVISIBLE (4) for the
                // current month in every year shown, not only this year.
                int currentMonth = ReviewBlockBookingFragment.this.today.getMonth().getValue();
                int headerMonth = month.getYearMonth().getMonthValue();
                container.getDivider().setVisibility(currentMonth == headerMonth ? 4 : 0);
            }

            @Override
            public MonthHeaderViewHolder create(View view) {
                return new MonthHeaderViewHolder(view);
            }
        });
    }

    /**
     * Shows a non-cancelable alert whose only button, OK, runs MaxAdjustDialogOk, so the only way
     * out of it closes the activity.
     */
    public final void showMaxAdjustDialog() {
        final class MaxAdjustAlertSetup extends Lambda implements Function1 {
            MaxAdjustAlertSetup() {
                super(1);
            }

            public final void configure(AlertBuilder alertBuilder) {
                alertBuilder.setCancelable(false);
                alertBuilder.positiveButton("OK", new MaxAdjustDialogOk(ReviewBlockBookingFragment.this));
            }

            @Override
            public Object invoke(Object alertBuilder) {
                this.configure(((AlertBuilder)alertBuilder));
                return Unit.INSTANCE;
            }
        }

        MaxAdjustAlertSetup alertSetup = new MaxAdjustAlertSetup();
        AndroidDialogsKt.alert(this.requireActivity(), 2132017216, null, alertSetup).show();
    }

    /**
     * Refreshes the limit text from getAdjustableCount and the selection counter, then sets the
     * title and the next layout from canAdjustShifts. It is called once from onViewCreated, so
     * these views reflect requestData at that point.
     */
    public final void updateAdjustUi() {
        this.binding.adjustLimitTextView.setText(Tools.fromHtml("You can only adjust <b>" + this.getAdjustableCount() + "</b> shifts."));
        this.updateSelectionCount(this.getUnselectedData());
        if(this.canAdjustShifts()) {
            this.binding.titleTextView.setText(this.getString(2132017704));
            View nextLayout = this.binding.nextLayout;
            nextLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.binding.titleTextView.setText(this.getString(2132018243));
            View nextLayout = this.binding.nextLayout;
            nextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the selection layout and the next button. Any unselected shift hides next
     * and shows the count; an empty set shows next and hides the count. The delegate calls it on
     * every change to unselectedData.
     */
    public final void updateSelectionCount(Set unselectedData) {
        ReviewBlockBookingBinding currentBinding = this.binding;
        if(unselectedData.size() > 0) {
            currentBinding.selectionLayout.setVisibility(View.VISIBLE);
            currentBinding.nextButton.setVisibility(View.GONE);
            currentBinding.selectionCountTextView.setText(String.valueOf(unselectedData.size()));
        }
        else {
            currentBinding.selectionLayout.setVisibility(View.GONE);
            currentBinding.nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the next arrow on the last shift month and the previous arrow on the first, using
     * INVISIBLE (4) so the layout keeps its space; otherwise both are visible (0).
     * CollectionsKt.first and last throw NoSuchElementException on an empty list, so this relies
     * on at least one shift month existing.
     */
    public final void updateArrows(YearMonth month) {
        this.binding.monthNextButton.setVisibility(Intrinsics.areEqual(CollectionsKt.last(this.getShiftDateList()), month) ? 4 : 0);
        ImageButton previousButton = this.binding.monthPreviousButton;
        int visibility = 0;
        if(Intrinsics.areEqual(CollectionsKt.first(this.getShiftDateList()), month)) {
            visibility = 4;
        }

        previousButton.setVisibility(visibility);
    }
}
