package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchShiftsBinding implements ViewBinding {

    @NonNull public final View view2;

    public SearchShiftsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull View view1,
            @NonNull TextView textView1,
            @NonNull CardView cardView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull Button button,
            @NonNull View view2,
            @NonNull RecyclerView listView,
            @NonNull View view3,
            @NonNull TextView textView

    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.view1 = view1;
        this.textView1 = textView1;
        this.cardView = cardView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.button = button;
        this.view2 = view2;
        this.recyclerView = listView;
        this.view3 = view3;
        this.textView4 = textView;
    }

    @NonNull public final ConstraintLayout rootView;


    @NonNull public final ImageView imageView;

    @NonNull public final View view1;
    @NonNull public final TextView textView1;
    @NonNull public final CardView cardView;
    @NonNull public final TextView textView2;
    @NonNull public final TextView textView3;

    @NonNull
    public final Button button;
    @NonNull public final View view3;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TextView textView4;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchShiftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchShiftsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_shifts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchShiftsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.view;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.select_shift_txt;
                    TextView selectShiftTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (selectShiftTxt != null) {
                        id = R.id.card_view_select_date;
                        CardView cardViewSelectDate = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardViewSelectDate != null) {
                            id = R.id.select_current_month;
                            TextView selectCurrentMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (selectCurrentMonth != null) {
                                id = R.id.select_current_year;
                                TextView selectCurrentYear = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (selectCurrentYear != null) {
                                    id = R.id.btn_request;
                                    Button btnRequest = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (btnRequest != null) {
                                        id = R.id.liner;
                                        View liner = ViewBindings.findChildViewById(rootView, id);
                                        if (liner != null) {
                                            id = R.id.shift_list;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = R.id.view2;
                                                View view2 = ViewBindings.findChildViewById(rootView, id);
                                                if (view2 != null) {
                                                    id = R.id.notice_txt;
                                                    TextView noticeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (noticeTxt != null) {
                                                        return new SearchShiftsBinding(
                                                                (ConstraintLayout) rootView,
                                                                 image,
                                                                 view,
                                                                 selectShiftTxt, cardViewSelectDate,
                                                                selectCurrentMonth,
                                                                selectCurrentYear, btnRequest, liner, recyclerView, view2, noticeTxt);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
