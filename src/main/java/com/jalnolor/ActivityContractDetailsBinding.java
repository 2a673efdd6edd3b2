/*
 * Gives typed access to the activity_contract_details layout: a Google Maps MapView, TextViews for
 * the title, address, distance, dates, hours and weekly and hourly pay, a schedule layout and its
 * text, an agreement CheckBox and a ToggleButton. inflate builds the layout and passes its root to
 * bind. bind looks up the thirteen child views in field order and passes them to the constructor.
 * The first id not found stops binding with a NullPointerException that names it, and a root that
 * is not a LinearLayout fails at the final cast.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

/** View binding of the activity_contract_details layout. */
public final class ActivityContractDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  /**
   * The binding only finds the MapView. Forwarding the activity lifecycle calls that MapView needs
   * is left to the code that holds the binding.
   */
  public final MapView mapView;

  public final TextView titleText;

  public final TextView addressText;

  public final TextView distanceText;

  public final TextView datesText;

  public final TextView hoursText;

  public final TextView weeklyPayText;

  public final TextView hourlyPayText;

  public final LinearLayout scheduleLayout;

  public final TextView scheduleText;

  public final CheckBox agreementCheckBox;

  /**
   * Typed as ToggleButton, so the view under interested_button must be that class or a subclass.
   */
  public final ToggleButton interestedButton;

  /**
   * Stores the references as given, without null checks. bind passes only views it has found.
   */
  public ActivityContractDetailsBinding(LinearLayout rootView, ImageButton backButton,
      MapView mapView, TextView titleText, TextView addressText, TextView distanceText,
      TextView datesText, TextView hoursText, TextView weeklyPayText, TextView hourlyPayText,
      LinearLayout scheduleLayout, TextView scheduleText, CheckBox agreementCheckBox,
      ToggleButton interestedButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mapView = mapView;
    this.titleText = titleText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.datesText = datesText;
    this.hoursText = hoursText;
    this.weeklyPayText = weeklyPayText;
    this.hourlyPayText = hourlyPayText;
    this.scheduleLayout = scheduleLayout;
    this.scheduleText = scheduleText;
    this.agreementCheckBox = agreementCheckBox;
    this.interestedButton = interestedButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityContractDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContractDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. A parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_contract_details, parent, false);
    if (attachToParent) {
      // Attaching happens only here, and it throws a NullPointerException if attachToParent is
      // true with a null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, root stays added to parent.
    return bind(root);
  }

  public static ActivityContractDetailsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      // If the view under map_view is not a MapView, the assignment throws ClassCastException,
      // because only a missing view is tested.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.dates_text;
      TextView datesText = ViewBindings.findChildViewById(rootView, id);
      if (datesText == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.weekly_pay_text;
      // weekly_pay_text and hourly_pay_text are separate TextViews; bind requires both, so a
      // layout with only one pay line fails here or at the next lookup.
      TextView weeklyPayText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPayText == null) {
        break missingId;
      }

      id = R.id.hourly_pay_text;
      TextView hourlyPayText = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPayText == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      // The CheckBox is only found here; its checked state is whatever the inflated layout gives
      // it.
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.interested_button;
      // This is the last of the thirteen lookups. Passing it is the only way to reach the
      // constructor.
      ToggleButton interestedButton = ViewBindings.findChildViewById(rootView, id);
      if (interestedButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityContractDetailsBinding((LinearLayout) rootView, backButton, mapView,
          titleText, addressText, distanceText, datesText, hoursText, weeklyPayText, hourlyPayText,
          scheduleLayout, scheduleText, agreementCheckBox, interestedButton);
    }
    // Example: if schedule_text is absent, the lookups stop there and the message ends with a name
    // ending in id/schedule_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gives this same exception type; only the appended resource name tells the
    // cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
