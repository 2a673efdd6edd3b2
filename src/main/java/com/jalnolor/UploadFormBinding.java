package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnolor.m.reusableComponents.UploadImageFormView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a fixed set of required child views; every field is non-null once
 * built, because bind throws before construction if any view is absent.
 */
public final class UploadFormBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final View attachmentDivider;

  public final ImageView bottomIcon;

  public final View bottomDivider;

  public final View dividerBottom;

  public final View dividerMiddle;

  public final View dividerTop;

  public final View sectionDivider;

  public final ConstraintLayout actionLayout;

  public final TextView actionLabelOne;

  public final RadioGroup optionGroup;

  public final TextView actionLabelTwo;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final LinearLayout contentLayout;

  public final TextView actionLabelThree;

  public final TextView agreeLabel;

  public final ImageView bottomImage;

  public final TextView bottomLabelOne;

  /**
   * Same object as rootView: bind passes the cast root view for both parameters.
   */
  public final RelativeLayout root;

  public final TextView bottomLabelTwo;

  public final TextView bottomLabelThree;

  public final TextView captionLabel;

  public final ConstraintLayout agreeLayout;

  public final TextView footerLabelOne;

  public final TextView footerLabelTwo;

  public final TextView footerLabelThree;

  public final LinearLayout statusLayout;

  public final TextView helperLabel;

  public final TextView hintLabel;

  public final TextView notesCaption;

  public final TextView notesLabel;

  public final TextView optionLabelOne;

  public final ConstraintLayout attachmentLayout;

  public final ImageView iconImage;

  public final View sectionSeparator;

  public final ImageView previewImage;

  public final TextView optionLabelTwo;

  public final TextView optionLabelThree;

  public final TextView scrollLabel;

  public final RelativeLayout footerLayout;

  public final RadioButton agreeButton;

  public final TextView statusLabelOne;

  public final TextView statusLabelTwo;

  public final TextView statusLabelThree;

  public final ScrollView scrollContainer;

  public final TextView statusLabelFour;

  public final TextInputEditText notesField;

  public final TextInputLayout notesLayout;

  public final TextView statusLabelFive;

  public final TextView subtitleLabel;

  public final ConstraintLayout bottomLayout;

  public final View separatorView;

  public final UploadImageFormView uploadForm;

  public final CheckBox agreeCheckBox;

  public final ConstraintLayout headerLayout;

  public final TextView titleLabel;

  public final RadioButton optionButton;

  /**
   * Argument order must match the field order exactly; many parameters share a type, so a swapped
   * pair compiles but binds the wrong views.
   */
  public UploadFormBinding(RelativeLayout rootView, View attachmentDivider, ImageView bottomIcon,
      View bottomDivider, View dividerBottom, View dividerMiddle, View dividerTop,
      View sectionDivider, ConstraintLayout actionLayout, TextView actionLabelOne,
      RadioGroup optionGroup, TextView actionLabelTwo, TextInputEditText inputField,
      TextInputLayout inputLayout, LinearLayout contentLayout, TextView actionLabelThree,
      TextView agreeLabel, ImageView bottomImage, TextView bottomLabelOne, RelativeLayout root,
      TextView bottomLabelTwo, TextView bottomLabelThree, TextView captionLabel,
      ConstraintLayout agreeLayout, TextView footerLabelOne, TextView footerLabelTwo,
      TextView footerLabelThree, LinearLayout statusLayout, TextView helperLabel,
      TextView hintLabel, TextView notesCaption, TextView notesLabel, TextView optionLabelOne,
      ConstraintLayout attachmentLayout, ImageView iconImage, View sectionSeparator,
      ImageView previewImage, TextView optionLabelTwo, TextView optionLabelThree,
      TextView scrollLabel, RelativeLayout footerLayout, RadioButton agreeButton,
      TextView statusLabelOne, TextView statusLabelTwo, TextView statusLabelThree,
      ScrollView scrollContainer, TextView statusLabelFour, TextInputEditText notesField,
      TextInputLayout notesLayout, TextView statusLabelFive, TextView subtitleLabel,
      ConstraintLayout bottomLayout, View separatorView, UploadImageFormView uploadForm,
      CheckBox agreeCheckBox, ConstraintLayout headerLayout, TextView titleLabel,
      RadioButton optionButton) {
    this.rootView = rootView;
    this.attachmentDivider = attachmentDivider;
    this.bottomIcon = bottomIcon;
    this.bottomDivider = bottomDivider;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.sectionDivider = sectionDivider;
    this.actionLayout = actionLayout;
    this.actionLabelOne = actionLabelOne;
    this.optionGroup = optionGroup;
    this.actionLabelTwo = actionLabelTwo;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.contentLayout = contentLayout;
    this.actionLabelThree = actionLabelThree;
    this.agreeLabel = agreeLabel;
    this.bottomImage = bottomImage;
    this.bottomLabelOne = bottomLabelOne;
    this.root = root;
    this.bottomLabelTwo = bottomLabelTwo;
    this.bottomLabelThree = bottomLabelThree;
    this.captionLabel = captionLabel;
    this.agreeLayout = agreeLayout;
    this.footerLabelOne = footerLabelOne;
    this.footerLabelTwo = footerLabelTwo;
    this.footerLabelThree = footerLabelThree;
    this.statusLayout = statusLayout;
    this.helperLabel = helperLabel;
    this.hintLabel = hintLabel;
    this.notesCaption = notesCaption;
    this.notesLabel = notesLabel;
    this.optionLabelOne = optionLabelOne;
    this.attachmentLayout = attachmentLayout;
    this.iconImage = iconImage;
    this.sectionSeparator = sectionSeparator;
    this.previewImage = previewImage;
    this.optionLabelTwo = optionLabelTwo;
    this.optionLabelThree = optionLabelThree;
    this.scrollLabel = scrollLabel;
    this.footerLayout = footerLayout;
    this.agreeButton = agreeButton;
    this.statusLabelOne = statusLabelOne;
    this.statusLabelTwo = statusLabelTwo;
    this.statusLabelThree = statusLabelThree;
    this.scrollContainer = scrollContainer;
    this.statusLabelFour = statusLabelFour;
    this.notesField = notesField;
    this.notesLayout = notesLayout;
    this.statusLabelFive = statusLabelFive;
    this.subtitleLabel = subtitleLabel;
    this.bottomLayout = bottomLayout;
    this.separatorView = separatorView;
    this.uploadForm = uploadForm;
    this.agreeCheckBox = agreeCheckBox;
    this.headerLayout = headerLayout;
    this.titleLabel = titleLabel;
    this.optionButton = optionButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout file are not applied
   * against any container.
   */
  public static UploadFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must pass a non-null parent, or addView throws a
   * NullPointerException.
   */
  public static UploadFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually, so the returned root
    // is the inflated layout itself rather than the parent.
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view's resource; the root is cast to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  public static UploadFormBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends the search.
    int id;
    // Each lookup sets id before testing, so after a break, id holds exactly the view that was not
    // found.
    missingId: {
      id = 2131361992;
      View attachmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDivider == null) {
        break missingId;
      }

      id = 2131362035;
      ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = 2131362115;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362116;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131362124;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = 2131362133;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131362134;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = 2131362152;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131362154;
      TextView actionLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabelOne == null) {
        break missingId;
      }

      id = 2131362156;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131362218;
      TextView actionLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabelTwo == null) {
        break missingId;
      }

      id = 2131362297;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362298;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362313;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362315;
      TextView actionLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabelThree == null) {
        break missingId;
      }

      id = 2131362316;
      TextView agreeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeLabel == null) {
        break missingId;
      }

      id = 2131362318;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131362319;
      TextView bottomLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelOne == null) {
        break missingId;
      }

      // The cast is not checked for null; a rootView that is not a RelativeLayout throws here
      // rather than reporting a missing ID.
      RelativeLayout root = (RelativeLayout) rootView;

      id = 2131362323;
      TextView bottomLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelTwo == null) {
        break missingId;
      }

      id = 2131362325;
      TextView bottomLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelThree == null) {
        break missingId;
      }

      id = 2131362327;
      TextView captionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = 2131362340;
      ConstraintLayout agreeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = 2131362341;
      TextView footerLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabelOne == null) {
        break missingId;
      }

      id = 2131362344;
      TextView footerLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabelTwo == null) {
        break missingId;
      }

      id = 2131362359;
      TextView footerLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabelThree == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131362782;
      TextView helperLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperLabel == null) {
        break missingId;
      }

      id = 2131362842;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = 2131362931;
      TextView notesCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesCaption == null) {
        break missingId;
      }

      id = 2131362932;
      TextView notesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = 2131362933;
      TextView optionLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionLabelOne == null) {
        break missingId;
      }

      id = 2131362942;
      ConstraintLayout attachmentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = 2131363215;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363216;
      View sectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator == null) {
        break missingId;
      }

      id = 2131363234;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363476;
      TextView optionLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionLabelTwo == null) {
        break missingId;
      }

      id = 2131363477;
      TextView optionLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionLabelThree == null) {
        break missingId;
      }

      id = 2131363492;
      TextView scrollLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLabel == null) {
        break missingId;
      }

      id = 2131363609;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363666;
      RadioButton agreeButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = 2131363941;
      TextView statusLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelOne == null) {
        break missingId;
      }

      id = 2131364158;
      TextView statusLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTwo == null) {
        break missingId;
      }

      id = 2131364159;
      TextView statusLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelThree == null) {
        break missingId;
      }

      id = 2131364167;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131364357;
      TextView statusLabelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelFour == null) {
        break missingId;
      }

      id = 2131364419;
      TextInputEditText notesField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = 2131364420;
      TextInputLayout notesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = 2131364560;
      TextView statusLabelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelFive == null) {
        break missingId;
      }

      id = 2131364613;
      TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = 2131364655;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364719;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131364858;
      UploadImageFormView uploadForm = (UploadImageFormView) ViewBindings.findChildViewById(rootView, id);
      if (uploadForm == null) {
        break missingId;
      }

      id = 2131364869;
      CheckBox agreeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131364870;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131364871;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131364969;
      RadioButton optionButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; root is passed twice, as rootView and as the
      // root field.
      return new UploadFormBinding(root, attachmentDivider, bottomIcon, bottomDivider,
          dividerBottom, dividerMiddle, dividerTop, sectionDivider, actionLayout, actionLabelOne,
          optionGroup, actionLabelTwo, inputField, inputLayout, contentLayout, actionLabelThree,
          agreeLabel, bottomImage, bottomLabelOne, root, bottomLabelTwo, bottomLabelThree,
          captionLabel, agreeLayout, footerLabelOne, footerLabelTwo, footerLabelThree,
          statusLayout, helperLabel, hintLabel, notesCaption, notesLabel, optionLabelOne,
          attachmentLayout, iconImage, sectionSeparator, previewImage, optionLabelTwo,
          optionLabelThree, scrollLabel, footerLayout, agreeButton, statusLabelOne,
          statusLabelTwo, statusLabelThree, scrollContainer, statusLabelFour, notesField,
          notesLayout, statusLabelFive, subtitleLabel, bottomLayout, separatorView, uploadForm,
          agreeCheckBox, headerLayout, titleLabel, optionButton);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
