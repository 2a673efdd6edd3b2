package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.m.library.SpinnerBottomSheetInputErrorLayout;
import com.jalnolor.m.library.TextInputErrorLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every view in the form layout, looked up once in bind() so callers
 * never repeat findViewById. Every field is required, and a binding exists only if all of them
 * were found.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputErrorLayout nameLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout firstLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout secondLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout thirdLayout;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout fourthLayout;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout fifthLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText sixthInput;

  @NonNull
  public final SpinnerBottomSheetInputErrorLayout sixthLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Group group;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText seventhInput;

  @NonNull
  public final TextInputErrorLayout seventhLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextInputEditText eighthInput;

  @NonNull
  public final TextInputErrorLayout eighthLayout;

  /**
   * Only stores the references. It never looks them up or checks them, so use bind() or inflate()
   * to get an instance whose views all exist.
   */
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputErrorLayout nameLayout,
      @NonNull View divider, @NonNull TextInputEditText firstInput,
      @NonNull SpinnerBottomSheetInputErrorLayout firstLayout,
      @NonNull TextInputEditText secondInput,
      @NonNull SpinnerBottomSheetInputErrorLayout secondLayout,
      @NonNull TextInputEditText thirdInput,
      @NonNull SpinnerBottomSheetInputErrorLayout thirdLayout,
      @NonNull TextInputEditText fourthInput,
      @NonNull SpinnerBottomSheetInputErrorLayout fourthLayout,
      @NonNull TextInputEditText fifthInput,
      @NonNull SpinnerBottomSheetInputErrorLayout fifthLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextInputEditText sixthInput,
      @NonNull SpinnerBottomSheetInputErrorLayout sixthLayout,
      @NonNull Button submitButton, @NonNull Group group, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText seventhInput, @NonNull TextInputErrorLayout seventhLayout,
      @NonNull TextView headerText, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull TextInputEditText eighthInput,
      @NonNull TextInputErrorLayout eighthLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.divider = divider;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.fourthInput = fourthInput;
    this.fourthLayout = fourthLayout;
    this.fifthInput = fifthInput;
    this.fifthLayout = fifthLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.sixthInput = sixthInput;
    this.sixthLayout = sixthLayout;
    this.submitButton = submitButton;
    this.group = group;
    this.scrollView = scrollView;
    this.seventhInput = seventhInput;
    this.seventhLayout = seventhLayout;
    this.headerText = headerText;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.eighthInput = eighthInput;
    this.eighthLayout = eighthLayout;
  }

  /**
   * The root is the ConstraintLayout that bind() received, cast rather than wrapped.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the form layout and binds it. A true attachToParent needs a non-null parent, or
   * addView throws.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params on root but returns root
    // itself. Passing true would return the parent, and bind() would then cast the parent to
    // ConstraintLayout.
    View root = inflater.inflate(2131558732, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation, so the layout params computed from parent still
      // apply.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Any failed lookup leaves this block with id still holding the id that was not found. Only
    // the full success path returns from inside it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputErrorLayout nameLayout = (TextInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      SpinnerBottomSheetInputErrorLayout firstLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      SpinnerBottomSheetInputErrorLayout secondLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      SpinnerBottomSheetInputErrorLayout thirdLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputEditText fourthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      SpinnerBottomSheetInputErrorLayout fourthLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputEditText fifthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.fifthLayout;
      SpinnerBottomSheetInputErrorLayout fifthLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      TextInputEditText sixthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.sixthLayout;
      SpinnerBottomSheetInputErrorLayout sixthLayout = (SpinnerBottomSheetInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.group;
      // A ConstraintLayout Group is a helper that only controls the visibility of the views it
      // references. It is still found by id like any child view.
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seventhInput;
      TextInputEditText seventhInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      id = R.id.seventhLayout;
      TextInputErrorLayout seventhLayout = (TextInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.eighthInput;
      TextInputEditText eighthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (eighthInput == null) {
        break missingId;
      }

      id = R.id.eighthLayout;
      TextInputErrorLayout eighthLayout = (TextInputErrorLayout) ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      // This is reached only when all 28 lookups returned non-null, which upholds the NonNull
      // contract on every field.
      return new FormBinding((ConstraintLayout) rootView, imageView, nameInput, nameLayout, divider,
          firstInput, firstLayout, secondInput, secondLayout, thirdInput, thirdLayout, fourthInput,
          fourthLayout, fifthInput, fifthLayout, contentLayout, titleView, sixthInput, sixthLayout,
          submitButton, group, scrollView, seventhInput, seventhLayout, headerText, iconView,
          subtitleView, eighthInput, eighthLayout);
    }
    // Turns the numeric id into a readable name such as package:id/name. If the id is not in the
    // resources, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout missing a view fails the same way a null
    // access would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
