package com.jalnolor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de vistas: enlaza cada vista del layout con su campo, buscándola por su ID.
 */
public final class ItemDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Always the same object as screenLayout, because bind passes the
   * root to both parameters.
   */
  public final FrameLayout rootView;

  public final LinearLayout topBar;

  public final ImageView topBarImage;

  public final TextView topBarTitle;

  public final TextView topBarSubtitle;

  public final LinearLayout firstOptionRow;

  public final AppCompatImageView firstOptionIcon;

  public final TextView firstOptionText;

  /**
   * Every field below is final and set once by the constructor. None is checked for null here;
   * bind only calls the constructor after every lookup has succeeded.
   */
  public final ImageView headerImage;

  public final AppCompatImageView infoIcon;

  public final TextView infoText;

  public final AppCompatImageView statusIcon;

  public final CardView mainCard;

  public final LinearLayout secondOptionRow;

  public final AppCompatImageView secondOptionIcon;

  public final TextView secondOptionText;

  public final LinearLayout contentContainer;

  public final LinearLayout thirdOptionRow;

  public final ImageView thirdOptionIcon;

  public final TextView thirdOptionText;

  public final CardView detailsCard;

  public final CardView locationCard;

  public final TextView locationCardTitle;

  public final LinearLayout fourthOptionRow;

  public final AppCompatImageView fourthOptionIcon;

  public final TextView fourthOptionText;

  public final LinearLayout fifthOptionRow;

  public final AppCompatImageView fifthOptionIcon;

  public final TextView fifthOptionText;

  public final LinearLayout sixthOptionRow;

  public final AppCompatImageView sixthOptionIcon;

  public final TextView sixthOptionText;

  public final LinearLayout cardContent;

  public final CardView innerCard;

  public final AppCompatImageView innerCardIcon;

  public final TextView innerCardTitle;

  public final TextView innerCardText;

  // La misma vista raíz que rootView
  public final FrameLayout screenLayout;

  public final ImageView backgroundImage;

  public final RelativeLayout overlayLayout;

  public final ImageView overlayImage;

  public final ImageView previewImage;

  public final ConstraintLayout summaryLayout;

  public final ImageView summaryImage;

  public final CardView summaryCard;

  public final ImageView summaryIcon;

  public final TextView summaryTitle;

  public final TextView summarySubtitle;

  public final TextView summaryDetail;

  public final LinearLayout summaryContainer;

  public final LinearLayout seventhOptionRow;

  public final AppCompatImageView seventhOptionIcon;

  public final TextView seventhOptionText;

  public final ScrollView scrollView;

  public final LinearLayout eighthOptionRow;

  public final AppCompatImageView eighthOptionIcon;

  public final TextView eighthOptionText;

  public final ImageView firstStar;

  public final ImageView secondStar;

  public final ImageView thirdStar;

  public final ImageView fourthStar;

  public final ImageView fifthStar;

  public final TextView ratingText;

  /**
   * Held as a plain View, so any view type with this ID is accepted, unlike the other fields,
   * which are cast to a fixed class.
   */
  public final View divider;

  public final CardView footerCard;

  public final TextView footerCardText;

  public final TextView bottomText;

  /**
   * Takes the views by position only. Many neighbouring parameters share a type (TextView,
   * ImageView, LinearLayout, AppCompatImageView), so swapping two arguments still compiles but
   * quietly binds the wrong views. Keep the argument order in bind identical to this parameter
   * list. No argument is validated; a null passed here stays null in the field.
   */
  public ItemDetailBinding(FrameLayout rootView,
      LinearLayout topBar, ImageView topBarImage,
      TextView topBarTitle, TextView topBarSubtitle,
      LinearLayout firstOptionRow, AppCompatImageView firstOptionIcon,
      TextView firstOptionText, ImageView headerImage,
      AppCompatImageView infoIcon, TextView infoText,
      AppCompatImageView statusIcon, CardView mainCard,
      LinearLayout secondOptionRow, AppCompatImageView secondOptionIcon,
      TextView secondOptionText, LinearLayout contentContainer,
      LinearLayout thirdOptionRow, ImageView thirdOptionIcon,
      TextView thirdOptionText, CardView detailsCard, CardView locationCard,
      TextView locationCardTitle, LinearLayout fourthOptionRow,
      AppCompatImageView fourthOptionIcon, TextView fourthOptionText,
      LinearLayout fifthOptionRow, AppCompatImageView fifthOptionIcon,
      TextView fifthOptionText, LinearLayout sixthOptionRow,
      AppCompatImageView sixthOptionIcon, TextView sixthOptionText,
      LinearLayout cardContent, CardView innerCard,
      AppCompatImageView innerCardIcon, TextView innerCardTitle,
      TextView innerCardText, FrameLayout screenLayout,
      ImageView backgroundImage, RelativeLayout overlayLayout,
      ImageView overlayImage, ImageView previewImage,
      ConstraintLayout summaryLayout, ImageView summaryImage,
      CardView summaryCard, ImageView summaryIcon, TextView summaryTitle,
      TextView summarySubtitle, TextView summaryDetail,
      LinearLayout summaryContainer, LinearLayout seventhOptionRow,
      AppCompatImageView seventhOptionIcon, TextView seventhOptionText,
      ScrollView scrollView, LinearLayout eighthOptionRow,
      AppCompatImageView eighthOptionIcon, TextView eighthOptionText,
      ImageView firstStar, ImageView secondStar, ImageView thirdStar,
      ImageView fourthStar, ImageView fifthStar, TextView ratingText,
      View divider, CardView footerCard, TextView footerCardText,
      TextView bottomText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.topBarImage = topBarImage;
    this.topBarTitle = topBarTitle;
    this.topBarSubtitle = topBarSubtitle;
    this.firstOptionRow = firstOptionRow;
    this.firstOptionIcon = firstOptionIcon;
    this.firstOptionText = firstOptionText;
    this.headerImage = headerImage;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.statusIcon = statusIcon;
    this.mainCard = mainCard;
    this.secondOptionRow = secondOptionRow;
    this.secondOptionIcon = secondOptionIcon;
    this.secondOptionText = secondOptionText;
    this.contentContainer = contentContainer;
    this.thirdOptionRow = thirdOptionRow;
    this.thirdOptionIcon = thirdOptionIcon;
    this.thirdOptionText = thirdOptionText;
    this.detailsCard = detailsCard;
    this.locationCard = locationCard;
    this.locationCardTitle = locationCardTitle;
    this.fourthOptionRow = fourthOptionRow;
    this.fourthOptionIcon = fourthOptionIcon;
    this.fourthOptionText = fourthOptionText;
    this.fifthOptionRow = fifthOptionRow;
    this.fifthOptionIcon = fifthOptionIcon;
    this.fifthOptionText = fifthOptionText;
    this.sixthOptionRow = sixthOptionRow;
    this.sixthOptionIcon = sixthOptionIcon;
    this.sixthOptionText = sixthOptionText;
    this.cardContent = cardContent;
    this.innerCard = innerCard;
    this.innerCardIcon = innerCardIcon;
    this.innerCardTitle = innerCardTitle;
    this.innerCardText = innerCardText;
    this.screenLayout = screenLayout;
    this.backgroundImage = backgroundImage;
    this.overlayLayout = overlayLayout;
    this.overlayImage = overlayImage;
    this.previewImage = previewImage;
    this.summaryLayout = summaryLayout;
    this.summaryImage = summaryImage;
    this.summaryCard = summaryCard;
    this.summaryIcon = summaryIcon;
    this.summaryTitle = summaryTitle;
    this.summarySubtitle = summarySubtitle;
    this.summaryDetail = summaryDetail;
    this.summaryContainer = summaryContainer;
    this.seventhOptionRow = seventhOptionRow;
    this.seventhOptionIcon = seventhOptionIcon;
    this.seventhOptionText = seventhOptionText;
    this.scrollView = scrollView;
    this.eighthOptionRow = eighthOptionRow;
    this.eighthOptionIcon = eighthOptionIcon;
    this.eighthOptionText = eighthOptionText;
    this.firstStar = firstStar;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
    this.fourthStar = fourthStar;
    this.fifthStar = fifthStar;
    this.ratingText = ratingText;
    this.divider = divider;
    this.footerCard = footerCard;
    this.footerCardText = footerCardText;
    this.bottomText = bottomText;
  }

  /**
   * Looks up every view the layout must contain, under rootView, and builds the binding. All views
   * are required: the first one not found stops the search and throws, naming its resource ID. A
   * view found with the wrong class fails at its cast with a ClassCastException instead. Lookups
   * run in ascending ID order, so when several views are missing, only the lowest ID is reported.
   */
  public static ItemDetailBinding bind(View rootView) {
    int id;
    // Each missing view breaks out of this labelled block. After the block, id still holds the ID
    // of the lookup that failed, which the error message uses. Any new lookup must assign id
    // before searching, or the message names the previous view.
    missingId: {
      // Resource IDs are the values generated for this layout. If they are hard-coded, they must
      // be regenerated whenever the layout resources change, or lookups find nothing or the wrong
      // view.
      id = 2131362044;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131362052;
      ImageView topBarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarImage == null) {
        break missingId;
      }

      id = 2131362056;
      TextView topBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = 2131362067;
      TextView topBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarSubtitle == null) {
        break missingId;
      }

      id = 2131362689;
      LinearLayout firstOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstOptionRow == null) {
        break missingId;
      }

      id = 2131362690;
      AppCompatImageView firstOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstOptionIcon == null) {
        break missingId;
      }

      id = 2131362691;
      TextView firstOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = 2131362737;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131363136;
      AppCompatImageView infoIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = 2131363137;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363227;
      AppCompatImageView statusIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131363314;
      CardView mainCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = 2131363330;
      LinearLayout secondOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondOptionRow == null) {
        break missingId;
      }

      id = 2131363331;
      AppCompatImageView secondOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondOptionIcon == null) {
        break missingId;
      }

      id = 2131363332;
      TextView secondOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = 2131363364;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131363411;
      LinearLayout thirdOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionRow == null) {
        break missingId;
      }

      id = 2131363412;
      ImageView thirdOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionIcon == null) {
        break missingId;
      }

      id = 2131363413;
      TextView thirdOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      id = 2131363570;
      CardView detailsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = 2131363572;
      CardView locationCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = 2131363573;
      TextView locationCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationCardTitle == null) {
        break missingId;
      }

      id = 2131363574;
      LinearLayout fourthOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionRow == null) {
        break missingId;
      }

      id = 2131363575;
      AppCompatImageView fourthOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionIcon == null) {
        break missingId;
      }

      id = 2131363576;
      TextView fourthOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionText == null) {
        break missingId;
      }

      id = 2131363580;
      LinearLayout fifthOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthOptionRow == null) {
        break missingId;
      }

      id = 2131363581;
      AppCompatImageView fifthOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthOptionIcon == null) {
        break missingId;
      }

      id = 2131363582;
      TextView fifthOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthOptionText == null) {
        break missingId;
      }

      id = 2131363583;
      LinearLayout sixthOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthOptionRow == null) {
        break missingId;
      }

      id = 2131363584;
      AppCompatImageView sixthOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sixthOptionIcon == null) {
        break missingId;
      }

      id = 2131363585;
      TextView sixthOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthOptionText == null) {
        break missingId;
      }

      id = 2131363586;
      LinearLayout cardContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = 2131363587;
      CardView innerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (innerCard == null) {
        break missingId;
      }

      id = 2131363589;
      AppCompatImageView innerCardIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (innerCardIcon == null) {
        break missingId;
      }

      id = 2131363591;
      TextView innerCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (innerCardTitle == null) {
        break missingId;
      }

      id = 2131363593;
      TextView innerCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (innerCardText == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly. A root that is not a FrameLayout throws
      // ClassCastException here, but only when every earlier lookup has succeeded. Otherwise the
      // missing-view error is thrown first.
      FrameLayout screenLayout = (FrameLayout) rootView;

      id = 2131363611;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131363612;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131363624;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = 2131363654;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363944;
      ConstraintLayout summaryLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131363945;
      ImageView summaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = 2131363946;
      CardView summaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = 2131363947;
      ImageView summaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = 2131363948;
      TextView summaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = 2131363949;
      TextView summarySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summarySubtitle == null) {
        break missingId;
      }

      id = 2131363950;
      TextView summaryDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryDetail == null) {
        break missingId;
      }

      id = 2131363976;
      LinearLayout summaryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = 2131364029;
      LinearLayout seventhOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhOptionRow == null) {
        break missingId;
      }

      id = 2131364030;
      AppCompatImageView seventhOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (seventhOptionIcon == null) {
        break missingId;
      }

      id = 2131364031;
      TextView seventhOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhOptionText == null) {
        break missingId;
      }

      id = 2131364167;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364244;
      LinearLayout eighthOptionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eighthOptionRow == null) {
        break missingId;
      }

      id = 2131364246;
      AppCompatImageView eighthOptionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eighthOptionIcon == null) {
        break missingId;
      }

      id = 2131364248;
      TextView eighthOptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthOptionText == null) {
        break missingId;
      }

      id = 2131364435;
      ImageView firstStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstStar == null) {
        break missingId;
      }

      id = 2131364436;
      ImageView secondStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondStar == null) {
        break missingId;
      }

      id = 2131364437;
      ImageView thirdStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdStar == null) {
        break missingId;
      }

      id = 2131364438;
      ImageView fourthStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthStar == null) {
        break missingId;
      }

      id = 2131364439;
      ImageView fifthStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthStar == null) {
        break missingId;
      }

      id = 2131364597;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131364723;
      // No cast, matching the plain View field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364740;
      CardView footerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = 2131364741;
      TextView footerCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerCardText == null) {
        break missingId;
      }

      id = 2131364873;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // screenLayout appears twice, as rootView and as screenLayout, so both fields point to the
      // same FrameLayout.
      return new ItemDetailBinding(screenLayout, topBar, topBarImage, topBarTitle,
          topBarSubtitle, firstOptionRow, firstOptionIcon, firstOptionText, headerImage,
          infoIcon, infoText, statusIcon, mainCard, secondOptionRow, secondOptionIcon,
          secondOptionText, contentContainer, thirdOptionRow, thirdOptionIcon, thirdOptionText,
          detailsCard, locationCard, locationCardTitle, fourthOptionRow, fourthOptionIcon,
          fourthOptionText, fifthOptionRow, fifthOptionIcon, fifthOptionText, sixthOptionRow,
          sixthOptionIcon, sixthOptionText, cardContent, innerCard, innerCardIcon,
          innerCardTitle, innerCardText, screenLayout, backgroundImage, overlayLayout,
          overlayImage, previewImage, summaryLayout, summaryImage, summaryCard, summaryIcon,
          summaryTitle, summarySubtitle, summaryDetail, summaryContainer, seventhOptionRow,
          seventhOptionIcon, seventhOptionText, scrollView, eighthOptionRow, eighthOptionIcon,
          eighthOptionText, firstStar, secondStar, thirdStar, fourthStar, fifthStar,
          ratingText, divider, footerCard, footerCardText, bottomText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message is readable. The exception type is
    // NullPointerException even though the input was not null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
