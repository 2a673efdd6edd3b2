package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one typed reference per view of the inflated layout, and each reference is final and set
 * once in the constructor. Instances come from bind or inflate, which fail rather than leave any
 * field null, so callers can use every field without a null check.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView amountOne;

  @NonNull
  public final TextView amountTwo;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView infoOne;

  @NonNull
  public final TextView infoTwo;

  @NonNull
  public final TextView infoThree;

  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final ConstraintLayout rowTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView infoFour;

  @NonNull
  public final TextView menuHint;

  @NonNull
  public final TextView menuFooter;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final ImageView thumbnailOne;

  @NonNull
  public final ImageView thumbnailTwo;

  @NonNull
  public final ImageView thumbnailThree;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final TextView infoFive;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout panelFour;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView zipText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView menuHeaderTitle;

  /**
   * Takes every view already located by bind. The parameter order must match the argument list in
   * bind exactly, because several neighbouring parameters share a type and a swap would still
   * compile while binding the wrong view to a field.
   */
  public DetailBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBar,
      @NonNull ImageView avatarImage, @NonNull TextView amountOne, @NonNull TextView amountTwo,
      @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardTwo,
      @NonNull TextView captionOne, @NonNull TextView captionTwo, @NonNull TextView captionThree,
      @NonNull TextView cancelLabel, @NonNull TextView detailOne, @NonNull TextView detailTwo,
      @NonNull TextView detailThree, @NonNull TextView detailFour,
      @NonNull TextView descriptionText, @NonNull TextView dateText, @NonNull TextView errorText,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ImageView iconOne, @NonNull TextView infoOne, @NonNull TextView infoTwo,
      @NonNull TextView infoThree, @NonNull ConstraintLayout rowOne,
      @NonNull ConstraintLayout rowTwo, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull ImageView iconTwo, @NonNull TextView labelThree, @NonNull RelativeLayout panelOne,
      @NonNull RelativeLayout panelTwo, @NonNull TextView labelFour,
      @NonNull RelativeLayout panelThree, @NonNull ImageView iconThree,
      @NonNull TextView infoFour, @NonNull TextView menuHint, @NonNull TextView menuFooter,
      @NonNull TextView nameText, @NonNull RelativeLayout footerLayout,
      @NonNull TextView noteText, @NonNull LinearLayout sectionOne,
      @NonNull ImageView logoImage, @NonNull TextView subtitleText, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull TextView valueFive, @NonNull TextView valueSix, @NonNull ScrollView scrollView,
      @NonNull View separatorView, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree, @NonNull LinearLayout contentLayout,
      @NonNull TextView statusText, @NonNull TextView menuLabel, @NonNull TextView menuTitle,
      @NonNull TextView menuSubtitle, @NonNull ImageView thumbnailOne,
      @NonNull ImageView thumbnailTwo, @NonNull ImageView thumbnailThree,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView totalText,
      @NonNull TextView valueSeven, @NonNull TextView infoFive,
      @NonNull RelativeLayout toolbarLayout, @NonNull View dividerView,
      @NonNull RelativeLayout panelFour, @NonNull ImageView backIcon,
      @NonNull TextView cityText, @NonNull TextView countryText, @NonNull TextView addressText,
      @NonNull TextView zipText, @NonNull TextView phoneText, @NonNull TextView emailText,
      @NonNull TextView footerText, @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull TextView notesText, @NonNull TextView menuHeaderTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.avatarImage = avatarImage;
    this.amountOne = amountOne;
    this.amountTwo = amountTwo;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.cancelLabel = cancelLabel;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.errorText = errorText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.iconOne = iconOne;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.iconTwo = iconTwo;
    this.labelThree = labelThree;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.labelFour = labelFour;
    this.panelThree = panelThree;
    this.iconThree = iconThree;
    this.infoFour = infoFour;
    this.menuHint = menuHint;
    this.menuFooter = menuFooter;
    this.nameText = nameText;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.sectionOne = sectionOne;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.menuLabel = menuLabel;
    this.menuTitle = menuTitle;
    this.menuSubtitle = menuSubtitle;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailTwo = thumbnailTwo;
    this.thumbnailThree = thumbnailThree;
    this.timeText = timeText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.valueSeven = valueSeven;
    this.infoFive = infoFive;
    this.toolbarLayout = toolbarLayout;
    this.dividerView = dividerView;
    this.panelFour = panelFour;
    this.backIcon = backIcon;
    this.cityText = cityText;
    this.countryText = countryText;
    this.addressText = addressText;
    this.zipText = zipText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.footerText = footerText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.notesText = notesText;
    this.menuHeaderTitle = menuHeaderTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, so the root is always a LinearLayout and
   * never a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. Layout parameters from the root tag are then
   * not resolved against any container, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view. When it is false, parent is still passed to the inflater so the root's layout parameters
   * can be built, but the view is not attached.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, even when attaching is requested. The add happens
    // explicitly afterwards, so the inflater returns the layout root itself rather than the
    // parent, which is what bind expects to receive.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id, in a fixed order, and stops at the first one that is
   * absent. The rootView argument must itself be a LinearLayout, because it is cast to that type
   * only after all lookups succeed; any other type throws ClassCastException at that point.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found, for use in the error message.
    int id;
    // Each failed lookup breaks out of this block straight to the throw below. Reaching the return
    // inside the block means every required view was found.
    missingId: {
      id = 2131361954;
      // The cast assumes the view with this id has the expected type. If a different type carries
      // the id, a ClassCastException is thrown here instead of the missing-view error.
      TextView actionBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131362035;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362096;
      TextView amountOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountOne == null) {
        break missingId;
      }

      id = 2131362097;
      TextView amountTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTwo == null) {
        break missingId;
      }

      id = 2131362148;
      ConstraintLayout cardOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = 2131362149;
      ConstraintLayout cardTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = 2131362150;
      TextView captionOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = 2131362151;
      TextView captionTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = 2131362153;
      TextView captionThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = 2131362155;
      TextView cancelLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = 2131362236;
      TextView detailOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = 2131362237;
      TextView detailTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = 2131362238;
      TextView detailThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = 2131362239;
      TextView detailFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }

      id = 2131362242;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362246;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362247;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362310;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362311;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362328;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362329;
      TextView infoOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = 2131362330;
      TextView infoTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      id = 2131362331;
      TextView infoThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoThree == null) {
        break missingId;
      }

      id = 2131362334;
      ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131362335;
      ConstraintLayout rowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131362338;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131362339;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131362342;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131362343;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131363120;
      RelativeLayout panelOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = 2131363121;
      RelativeLayout panelTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = 2131363122;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131363123;
      RelativeLayout panelThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = 2131363124;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131363125;
      TextView infoFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoFour == null) {
        break missingId;
      }

      id = 2131363191;
      TextView menuHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuHint == null) {
        break missingId;
      }

      id = 2131363192;
      TextView menuFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuFooter == null) {
        break missingId;
      }

      id = 2131363592;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363609;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363678;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363768;
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = 2131363769;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131363770;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364103;
      TextView valueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131364104;
      TextView valueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131364105;
      TextView valueThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = 2131364106;
      TextView valueFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = 2131364107;
      TextView valueFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = 2131364108;
      TextView valueSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = 2131364167;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364242;
      // No cast is made here, because the field is typed as plain View, so any view type with this
      // id is accepted.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131364258;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = 2131364262;
      LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = 2131364302;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364360;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364361;
      TextView menuLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = 2131364362;
      TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = 2131364363;
      TextView menuSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuSubtitle == null) {
        break missingId;
      }

      id = 2131364464;
      ImageView thumbnailOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOne == null) {
        break missingId;
      }

      id = 2131364465;
      ImageView thumbnailTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTwo == null) {
        break missingId;
      }

      id = 2131364466;
      ImageView thumbnailThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailThree == null) {
        break missingId;
      }

      id = 2131364650;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364651;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364652;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131364653;
      TextView valueSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = 2131364656;
      TextView infoFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoFive == null) {
        break missingId;
      }

      id = 2131364657;
      RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131364658;
      // Like separatorView, this is kept as a plain View, so any view with this id satisfies the
      // lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131364659;
      RelativeLayout panelFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = 2131364660;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131364661;
      TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = 2131364662;
      TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = 2131364667;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131364668;
      TextView zipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      id = 2131364669;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131364670;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131364781;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364807;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364808;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131364910;
      TextView notesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = 2131364911;
      TextView menuHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderTitle == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order; neighbouring views of
      // the same type would otherwise be bound to each other's fields without any error.
      return new DetailBinding((LinearLayout) rootView, actionBar, avatarImage, amountOne,
          amountTwo, cardOne, cardTwo, captionOne, captionTwo, captionThree, cancelLabel,
          detailOne, detailTwo, detailThree, detailFour, descriptionText, dateText, errorText,
          headerLayout, bodyLayout, iconOne, infoOne, infoTwo, infoThree, rowOne, rowTwo,
          labelOne, labelTwo, iconTwo, labelThree, panelOne, panelTwo, labelFour, panelThree,
          iconThree, infoFour, menuHint, menuFooter, nameText, footerLayout, noteText, sectionOne,
          logoImage, subtitleText, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix,
          scrollView, separatorView, sectionTwo, sectionThree, contentLayout, statusText,
          menuLabel, menuTitle, menuSubtitle, thumbnailOne, thumbnailTwo, thumbnailThree,
          timeText, titleText, totalText, valueSeven, infoFive, toolbarLayout, dividerView,
          panelFour, backIcon, cityText, countryText, addressText, zipText, phoneText, emailText,
          footerText, confirmButton, cancelButton, notesText, menuHeaderTitle);
    }
    // Converts the numeric id into its resource name so the message names the absent view. This
    // runs only after a break, and getResourceName throws if the id cannot be resolved in the
    // current resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as a NullPointerException carrying the resource name. Callers
    // catching this type also catch other null dereferences raised during binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
