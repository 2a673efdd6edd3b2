package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lyft.lyftbutton.LyftButton;
import com.uber.sdk.android.rides.RideRequestButton;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a direct reference to every view in the ride details layout, so callers don't look views
 * up by id again. An instance only exists once every listed view has been found, which is why
 * every field can be marked non-null.
 */
public final class RideDetailsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView textView1;

  @NonNull public final AppCompatButton actionButton;

  @NonNull public final ImageView imageView1;

  @NonNull public final LinearLayout linearLayout1;

  @NonNull public final TextView textView2;

  @NonNull public final LinearLayout linearLayout2;

  @NonNull public final ImageView imageView2;

  @NonNull public final View view1;

  @NonNull public final LinearLayout linearLayout3;

  @NonNull public final Button button;

  @NonNull public final LinearLayout linearLayout4;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  @NonNull public final ConstraintLayout constraintLayout1;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final TextView textView5;

  @NonNull public final ImageView imageView3;

  @NonNull public final TextView textView6;

  @NonNull public final TextView textView7;

  @NonNull public final LinearLayout linearLayout5;

  @NonNull public final LinearLayout linearLayout6;

  @NonNull public final TextView textView8;

  @NonNull public final TextView textView9;

  @NonNull public final TextView textView10;

  @NonNull public final TextView textView11;

  @NonNull public final TextView textView12;

  @NonNull public final TextView textView13;

  @NonNull public final TextView textView14;

  @NonNull public final ConstraintLayout constraintLayout2;

  @NonNull public final TextView textView15;

  @NonNull public final LinearLayout linearLayout7;

  @NonNull public final ImageView imageView4;

  @NonNull public final TextView textView16;

  @NonNull public final TextView textView17;

  @NonNull public final LinearLayout linearLayout8;

  @NonNull public final TextView textView18;

  @NonNull public final TextView textView19;

  @NonNull public final TextView textView20;

  @NonNull public final TextView textView21;

  @NonNull public final LinearLayout linearLayout9;

  @NonNull public final ImageView imageView5;

  @NonNull public final ImageView imageView6;

  @NonNull public final ConstraintLayout constraintLayout3;

  @NonNull public final ImageView imageView7;

  @NonNull public final TextView textView22;

  @NonNull public final TextView textView23;

  @NonNull public final TextView textView24;

  @NonNull public final ImageView imageView8;

  @NonNull public final TextView textView25;

  @NonNull public final TextView textView26;

  @NonNull public final TextView textView27;

  @NonNull public final TextView textView28;

  @NonNull public final TextView textView29;

  @NonNull public final ImageView imageView9;

  @NonNull public final TextView textView30;

  @NonNull public final LinearLayout linearLayout10;

  @NonNull public final TextView textView31;

  @NonNull public final LinearLayout linearLayout11;

  @NonNull public final LinearLayout linearLayout12;

  @NonNull public final TextView textView32;

  @NonNull public final View view2;

  @NonNull public final TextView textView33;

  @NonNull public final TextView textView34;

  @NonNull public final TextView textView35;

  @NonNull public final LinearLayout linearLayout13;

  @NonNull public final TextView textView36;

  @NonNull public final LinearLayout linearLayout14;

  @NonNull public final LinearLayout linearLayout15;

  @NonNull public final ImageView imageView10;

  @NonNull public final ImageView imageView11;

  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final LinearLayout linearLayout16;

  @NonNull public final TextView textView37;

  @NonNull public final LinearLayout linearLayout17;

  @NonNull public final TextView textView38;

  @NonNull public final TextView textView39;

  @NonNull public final LinearLayout linearLayout18;

  @NonNull public final LinearLayout linearLayout19;

  @NonNull public final LinearLayout linearLayout20;

  @NonNull public final TextView textView40;

  @NonNull public final TextView textView41;

  @NonNull public final LinearLayout linearLayout21;

  @NonNull public final LinearLayout linearLayout22;

  @NonNull public final LinearLayout linearLayout23;

  @NonNull public final TextView textView42;

  @NonNull public final LyftButton lyftButton;

  @NonNull public final TextView textView43;

  @NonNull public final RideRequestButton rideRequestButton;

  @NonNull public final CardView cardView;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final LinearLayout linearLayout24;

  @NonNull public final TextView textView44;

  @NonNull public final LinearLayout linearLayout25;

  @NonNull public final RelativeLayout rootPanel;

  @NonNull public final TextView textView45;

  @NonNull public final TextView textView46;

  @NonNull public final TextView textView47;

  @NonNull public final ImageView imageView12;

  @NonNull public final LinearLayout linearLayout26;

  @NonNull public final LinearLayout linearLayout27;

  @NonNull public final TextView textView48;

  @NonNull public final LinearLayout linearLayout28;

  @NonNull public final View view3;

  @NonNull public final ImageView imageView13;

  /**
   * Stores each reference exactly as given, with no checks of its own. The non-null guarantee
   * therefore depends on bind, which only calls this after every lookup has succeeded. A caller
   * that builds an instance directly takes over that guarantee.
   */
  public RideDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView1,
      @NonNull AppCompatButton actionButton, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView2,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView2, @NonNull View view1,
      @NonNull LinearLayout linearLayout3, @NonNull Button button,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout1,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textView5,
      @NonNull ImageView imageView3, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView textView15, @NonNull LinearLayout linearLayout7,
      @NonNull ImageView imageView4, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull LinearLayout linearLayout8, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull LinearLayout linearLayout9, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView7, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull ImageView imageView8, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull ImageView imageView9, @NonNull TextView textView30,
      @NonNull LinearLayout linearLayout10, @NonNull TextView textView31,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12,
      @NonNull TextView textView32, @NonNull View view2, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull LinearLayout linearLayout13, @NonNull TextView textView36,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout16,
      @NonNull TextView textView37, @NonNull LinearLayout linearLayout17,
      @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout23,
      @NonNull TextView textView42, @NonNull LyftButton lyftButton,
      @NonNull TextView textView43, @NonNull RideRequestButton rideRequestButton,
      @NonNull CardView cardView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout linearLayout24, @NonNull TextView textView44,
      @NonNull LinearLayout linearLayout25, @NonNull RelativeLayout rootPanel,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull ImageView imageView12, @NonNull LinearLayout linearLayout26,
      @NonNull LinearLayout linearLayout27, @NonNull TextView textView48,
      @NonNull LinearLayout linearLayout28, @NonNull View view3,
      @NonNull ImageView imageView13) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.actionButton = actionButton;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.textView2 = textView2;
    this.linearLayout2 = linearLayout2;
    this.imageView2 = imageView2;
    this.view1 = view1;
    this.linearLayout3 = linearLayout3;
    this.button = button;
    this.linearLayout4 = linearLayout4;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.constraintLayout1 = constraintLayout1;
    this.coordinatorLayout = coordinatorLayout;
    this.textView5 = textView5;
    this.imageView3 = imageView3;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.constraintLayout2 = constraintLayout2;
    this.textView15 = textView15;
    this.linearLayout7 = linearLayout7;
    this.imageView4 = imageView4;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.linearLayout8 = linearLayout8;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.linearLayout9 = linearLayout9;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.constraintLayout3 = constraintLayout3;
    this.imageView7 = imageView7;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.imageView8 = imageView8;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.imageView9 = imageView9;
    this.textView30 = textView30;
    this.linearLayout10 = linearLayout10;
    this.textView31 = textView31;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.textView32 = textView32;
    this.view2 = view2;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.linearLayout13 = linearLayout13;
    this.textView36 = textView36;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.relativeLayout = relativeLayout;
    this.linearLayout16 = linearLayout16;
    this.textView37 = textView37;
    this.linearLayout17 = linearLayout17;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.linearLayout23 = linearLayout23;
    this.textView42 = textView42;
    this.lyftButton = lyftButton;
    this.textView43 = textView43;
    this.rideRequestButton = rideRequestButton;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.linearLayout24 = linearLayout24;
    this.textView44 = textView44;
    this.linearLayout25 = linearLayout25;
    this.rootPanel = rootPanel;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.imageView12 = imageView12;
    this.linearLayout26 = linearLayout26;
    this.linearLayout27 = linearLayout27;
    this.textView48 = textView48;
    this.linearLayout28 = linearLayout28;
    this.view3 = view3;
    this.imageView13 = imageView13;
  }

  /**
   * Returns the layout root that bind was given. It is the same object that is also stored as
   * rootPanel.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, the caller must
   * pass a non-null parent, because the root is added to it by hand below.
   */
  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when the caller asked to
    // attach. With attach set to true, inflate would return the parent instead of the layout root.
    // bind would then search and cast the wrong view. Passing the parent still lets the root's
    // layout parameters come from it.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation has returned the real root. That keeps the root
      // handed to bind the inflated layout, whichever way attachToParent is set.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required view fails
    // here the same way in both cases.
    return bind(root);
  }

  /**
   * Looks up every required view under the given root and returns a binding only if all of them
   * exist. It never returns null and never returns a binding with some views missing: the first
   * view not found ends the method with an exception.
   */
  @NonNull
  public static RideDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the last id tried after a break.
    // The error message below reads it from there.
    int id;
    // Any missing child breaks out with its id so the error can name it.
    missingId: {
      // The lookups run in this fixed order, and the first one that comes back empty stops the
      // rest. If several views are missing, only the first in this order is named in the error.
      // Changing the order changes which id gets reported. It doesn't change whether bind fails.
      id = 2131361809;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131361816;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361961;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131361962;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131361963;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131361972;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362035;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362127;
      // Declared as plain View, so any view class with this id is accepted. Only its absence fails
      // the bind.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131362181;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131362231;
      // The variable's declared type decides the expected class. If a view with this id exists but
      // is not a Button, the failure is a ClassCastException at this assignment, not the
      // missing-view error below. The same holds for every typed lookup in this block.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362378;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131362379;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362380;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131362544;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131362575;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131362593;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131362594;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362595;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131362596;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131362674;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131362760;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131362761;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131362762;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131362763;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131362764;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131362765;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131362768;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131362903;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131362919;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131362920;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131362922;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131362923;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362925;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131362927;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131362934;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = 2131362935;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131363018;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131363034;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = 2131363089;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131363090;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131363091;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131363092;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131363093;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131363094;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131363095;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131363096;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131363097;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131363098;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131363099;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = 2131363100;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = 2131363101;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = 2131363102;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = 2131363103;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = 2131363104;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131363105;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = 2131363106;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = 2131363107;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = 2131363108;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = 2131363109;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = 2131363110;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = 2131363146;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131363194;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = 2131363198;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = 2131363340;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = 2131363343;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = 2131363390;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = 2131363391;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = 2131363392;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = 2131363399;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = 2131363420;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = 2131363609;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363743;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = 2131363744;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = 2131363746;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = 2131363747;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = 2131363748;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = 2131364003;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = 2131364009;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = 2131364049;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = 2131364050;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = 2131364051;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = 2131364069;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = 2131364070;
      LinearLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = 2131364113;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = 2131364114;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = 2131364115;
      // Must be a LyftButton in the layout. A view of another class with this id fails with a cast
      // error here rather than through the missing-id path.
      LyftButton lyftButton = ViewBindings.findChildViewById(rootView, id);
      if (lyftButton == null) {
        break missingId;
      }

      id = 2131364116;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = 2131364117;
      // Must be a RideRequestButton. As with the button above, a view of the wrong class fails
      // here with a cast error, not as a missing view.
      RideRequestButton rideRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestButton == null) {
        break missingId;
      }

      id = 2131364118;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364167;
      // Declared as NestedScrollView, so a plain ScrollView under this id would fail with a cast
      // error even though the field is named scrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364168;
      LinearLayout linearLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = 2131364226;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = 2131364258;
      LinearLayout linearLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout25 == null) {
        break missingId;
      }

      // rootPanel is not looked up by id. It is the root itself, cast to RelativeLayout. If the
      // root is any other class, this line throws ClassCastException before the remaining lookups
      // run, and that is not reported through the missing-id path. Because of this, rootPanel and
      // rootView always refer to the same object.
      RelativeLayout rootPanel = (RelativeLayout) rootView;

      id = 2131364274;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = 2131364278;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = 2131364299;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = 2131364380;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = 2131364703;
      LinearLayout linearLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = 2131364704;
      LinearLayout linearLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = 2131364705;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = 2131364706;
      LinearLayout linearLayout28 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout28 == null) {
        break missingId;
      }

      id = 2131364707;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131364708;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // The arguments must stay in the exact order of the constructor's parameters. Many
      // neighbouring parameters share a type, such as TextView or LinearLayout, so a swap would
      // still compile and would silently bind the wrong views. rootPanel appears twice, once as
      // rootView and once as rootPanel, matching the cast above.
      return new RideDetailsBinding(rootPanel, textView1, actionButton, imageView1,
          linearLayout1, textView2, linearLayout2, imageView2, view1, linearLayout3, button,
          linearLayout4, textView3, textView4, constraintLayout1, coordinatorLayout, textView5,
          imageView3, textView6, textView7, linearLayout5, linearLayout6, textView8, textView9,
          textView10, textView11, textView12, textView13, textView14, constraintLayout2,
          textView15, linearLayout7, imageView4, textView16, textView17, linearLayout8,
          textView18, textView19, textView20, textView21, linearLayout9, imageView5, imageView6,
          constraintLayout3, imageView7, textView22, textView23, textView24, imageView8,
          textView25, textView26, textView27, textView28, textView29, imageView9, textView30,
          linearLayout10, textView31, linearLayout11, linearLayout12, textView32, view2,
          textView33, textView34, textView35, linearLayout13, textView36, linearLayout14,
          linearLayout15, imageView10, imageView11, relativeLayout, linearLayout16, textView37,
          linearLayout17, textView38, textView39, linearLayout18, linearLayout19, linearLayout20,
          textView40, textView41, linearLayout21, linearLayout22, linearLayout23, textView42,
          lyftButton, textView43, rideRequestButton, cardView, scrollView, linearLayout24,
          textView44, linearLayout25, rootPanel, textView45, textView46, textView47, imageView12,
          linearLayout26, linearLayout27, textView48, linearLayout28, view3, imageView13);
    }
    // Reached only through a break out of the labelled block, so id is the first required id that
    // was not found. getResourceName turns it into a readable resource name for the message. If
    // the id has no resource name, getResourceName itself throws Resources.NotFoundException, and
    // that exception escapes instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null. A layout that lacks
    // any required view therefore fails at bind time, not later when a field is used. The message
    // ends with the resource name found above, so the failing view can be traced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
