/*
 * Holds typed references to the views of one card layout. inflate inflates layout resource
 * 2131558910, optionally adds it to a parent, and hands the root to bind. bind looks up each child
 * id in a fixed order, casts each result, and passes them all, with the root, to the constructor.
 * The first id not found stops bind, which then throws a NullPointerException naming that
 * resource, so bind never builds a binding that holds a null view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

/**
 * Holds the views of the shift card layout.
 */
public final class ShiftCardBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; getRoot returns it, and rootContainer refers to
   * the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id 2131361960, the first lookup bind makes.
   */
  @NonNull
  public final ImageView actionIcon;

  /**
   * Filled from id 2131362111 and cast to TextView.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Not looked up by id: bind passes the cast root both here and to rootView, so the two fields
   * hold one object.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Filled from id 2131362669 and typed as plain View, so bind applies no cast and accepts any
   * view class at that id.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from id 2131362704; the only ProgressBar field, so a view of another class at that id
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * Filled from id 2131362836.
   */
  @NonNull
  public final ImageView menuIcon;

  /**
   * Filled from id 2131362837.
   */
  @NonNull
  public final LinearLayout personInfoLayout;

  /**
   * Filled from id 2131362838.
   */
  @NonNull
  public final TextView personInfoTextView;

  /**
   * Filled from id 2131362914.
   */
  @NonNull
  public final LinearLayout primaryInfoLayout;

  /**
   * Filled from id 2131362915.
   */
  @NonNull
  public final TextView primaryInfoTextView;

  /**
   * Filled from id 2131362921.
   */
  @NonNull
  public final ImageView primaryIndicator;

  /**
   * Filled from id 2131362924.
   */
  @NonNull
  public final TextView primaryIndicatorText;

  /**
   * Filled from id 2131362926.
   */
  @NonNull
  public final LinearLayout cardContentLayout;

  /**
   * Filled from id 2131363017.
   */
  @NonNull
  public final ImageView shiftCardEndTimeImage;

  /**
   * Filled from id 2131363018.
   */
  @NonNull
  public final TextView shiftCardEndTimeTextView;

  /**
   * Filled from id 2131363088.
   */
  @NonNull
  public final TextView infoTextView;

  /**
   * Filled from id 2131363374. bind only stores this MapView, and nothing in this class forwards
   * lifecycle calls to it; shiftMapView holds a second, separate MapView.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Filled from id 2131363388.
   */
  @NonNull
  public final LinearLayout shiftCardHourLayout;

  /**
   * Filled from id 2131363394.
   */
  @NonNull
  public final ImageView shiftCardHoursAlertImage;

  /**
   * Filled from id 2131363396.
   */
  @NonNull
  public final LinearLayout hoursInfoLayout;

  /**
   * Filled from id 2131363398.
   */
  @NonNull
  public final ImageView hoursInfoImage;

  /**
   * Filled from id 2131363400.
   */
  @NonNull
  public final TextView shiftCardHoursAlertTextView;

  /**
   * Filled from id 2131363423; a LinearLayout, despite the TextView in its name.
   */
  @NonNull
  public final LinearLayout shiftCardHoursAlertTextViewLayout;

  /**
   * Filled from id 2131363424.
   */
  @NonNull
  public final TextView shiftCardHoursTextView;

  /**
   * Filled from id 2131363425.
   */
  @NonNull
  public final ImageView shiftCardLocationImage;

  /**
   * Filled from id 2131363499.
   */
  @NonNull
  public final LinearLayout shiftCardLocationLayout;

  /**
   * Filled from id 2131363588.
   */
  @NonNull
  public final TextView locationInfoTextView;

  /**
   * Filled from id 2131363596.
   */
  @NonNull
  public final LinearLayout locationInfoLayout;

  /**
   * Filled from id 2131363716.
   */
  @NonNull
  public final TextView locationDetailTextView;

  /**
   * Filled from id 2131363719 and cast to AppCompatTextView, a narrower type than TextView, so a
   * plain TextView at that id fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView shiftCardLocationTextView;

  /**
   * Filled from id 2131363721, typed as plain TextView, unlike the AppCompatTextView just above
   * it.
   */
  @NonNull
  public final TextView shiftCardLocationTimezoneTextView;

  /**
   * Filled from id 2131363797, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView shiftCardMilesTextView;

  /**
   * Filled from id 2131363800.
   */
  @NonNull
  public final LinearLayout shiftCardNameLayout;

  /**
   * Filled from id 2131363904.
   */
  @NonNull
  public final TextView shiftCardNameTextView;

  /**
   * Filled from id 2131363905.
   */
  @NonNull
  public final ImageView shiftCardProfileImage;

  /**
   * Filled from id 2131363906.
   */
  @NonNull
  public final TextView shiftCardRateTagTextView;

  /**
   * Filled from id 2131363907; a LinearLayout, despite the View in its name.
   */
  @NonNull
  public final LinearLayout shiftCardRateTagView;

  /**
   * Filled from id 2131364123.
   */
  @NonNull
  public final LinearLayout shiftCardSpecialityLayout;

  /**
   * Filled from id 2131364156.
   */
  @NonNull
  public final TextView shiftCardSpecialityTextView;

  /**
   * Filled from id 2131364157 and cast to AppCompatTextView, although its name mentions an image.
   */
  @NonNull
  public final AppCompatTextView shiftCardStartTimeImageTextView;

  /**
   * Filled from id 2131364259.
   */
  @NonNull
  public final ImageView shiftCardStartTimeTimezoneImage;

  /**
   * Filled from id 2131364260.
   */
  @NonNull
  public final TextView shiftCardStartTimeTextView;

  /**
   * Filled from id 2131364267, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView shiftCardStartTimeTimezoneTextView;

  /**
   * Filled from id 2131364270.
   */
  @NonNull
  public final ImageView shiftCardTagImage;

  /**
   * Filled from id 2131364272, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView shiftCardTagTextView;

  /**
   * Filled from id 2131364276.
   */
  @NonNull
  public final TextView shiftCardTotalHoursTextView;

  /**
   * Filled from id 2131364279, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView shiftCardUrgentTextView;

  /**
   * Filled from id 2131364288, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView shiftCardUrgentTimeTextView;

  /**
   * Filled from id 2131364289; one of three CardView fields, with tagsView and urgentContainer.
   */
  @NonNull
  public final CardView shoCardContainer;

  /**
   * Filled from id 2131364290.
   */
  @NonNull
  public final ImageView specialityIcon;

  /**
   * Filled from id 2131364291, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView specialityText;

  /**
   * Filled from id 2131364301, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tagsCardUrgentTextView;

  /**
   * Filled from id 2131364304.
   */
  @NonNull
  public final ImageView tagsProfileImage;

  /**
   * Filled from id 2131364306, typed as plain TextView.
   */
  @NonNull
  public final TextView tagsShiftCardUrgentTimeTextView;

  /**
   * Filled from id 2131364307, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tagsTextView1;

  /**
   * Filled from id 2131364515 and cast to CardView.
   */
  @NonNull
  public final CardView tagsView;

  /**
   * Filled from id 2131364516 and cast to CardView.
   */
  @NonNull
  public final CardView urgentContainer;

  /**
   * Filled from id 2131364513, which bind looks up after the two larger ids of tagsView and
   * urgentContainer.
   */
  @NonNull
  public final ImageView urgentIcon;

  /**
   * Filled from id 2131364514, cast to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView urgentText;

  /**
   * Filled from id 2131364654.
   */
  @NonNull
  public final LinearLayout bottomSection;

  /**
   * Filled from id 2131364710; a plain View with no cast, like divider.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Filled from id 2131364711.
   */
  @NonNull
  public final TextView bottomTextView;

  /**
   * Filled from id 2131364721.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Filled from id 2131364725.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Filled from id 2131364729, the last field that bind fills from a literal id.
   */
  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Filled from R.id.card_layout, the first lookup that uses a resource constant instead of a
   * literal.
   */
  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Filled from R.id.covid_banner_layout.
   */
  @NonNull
  public final LinearLayout covidBannerLayout;

  /**
   * Filled from R.id.covid_banner_text.
   */
  @NonNull
  public final TextView covidBannerText;

  /**
   * Filled from R.id.covid_banner_icon_layout.
   */
  @NonNull
  public final LinearLayout covidBannerIconLayout;

  /**
   * Filled from R.id.covid_banner_icon.
   */
  @NonNull
  public final ImageView covidBannerIcon;

  /**
   * Filled from R.id.covid_banner_icon_text.
   */
  @NonNull
  public final TextView covidBannerIconText;

  /**
   * Filled from R.id.shift_time.
   */
  @NonNull
  public final TextView shiftTime;

  /**
   * Filled from R.id.shift_date.
   */
  @NonNull
  public final TextView shiftDate;

  /**
   * Filled from R.id.shift_pay.
   */
  @NonNull
  public final TextView shiftPay;

  /**
   * Filled from R.id.levels_lock_layout.
   */
  @NonNull
  public final LinearLayout levelsLockLayout;

  /**
   * Filled from R.id.levels_lock_text.
   */
  @NonNull
  public final TextView levelsLockText;

  /**
   * Filled from R.id.documents_lock_layout.
   */
  @NonNull
  public final LinearLayout documentsLockLayout;

  /**
   * Filled from R.id.documents_lock_text.
   */
  @NonNull
  public final TextView documentsLockText;

  /**
   * Filled from R.id.entry_layout.
   */
  @NonNull
  public final LinearLayout entryLayout;

  /**
   * Filled from R.id.entry_icon.
   */
  @NonNull
  public final ImageView entryIcon;

  /**
   * Filled from R.id.entry_text.
   */
  @NonNull
  public final TextView entryText;

  /**
   * Filled from R.id.shift_title.
   */
  @NonNull
  public final TextView shiftTitle;

  /**
   * Filled from R.id.shift_distance.
   */
  @NonNull
  public final TextView shiftDistance;

  /**
   * Filled from R.id.shift_map_view; a second MapView, apart from mapView, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final MapView shiftMapView;

  /**
   * Filled from R.id.shift_map_image.
   */
  @NonNull
  public final ImageView shiftMapImage;

  /**
   * Filled from R.id.shift_location.
   */
  @NonNull
  public final TextView shiftLocation;

  /**
   * Filled from R.id.shift_time_icon.
   */
  @NonNull
  public final ImageView shiftTimeIcon;

  /**
   * Filled from R.id.shift_details_layout.
   */
  @NonNull
  public final LinearLayout shiftDetailsLayout;

  /**
   * Filled from R.id.on_call_time_label.
   */
  @NonNull
  public final TextView onCallTimeLabel;

  /**
   * Filled from R.id.on_call_time_text.
   */
  @NonNull
  public final TextView onCallTimeText;

  /**
   * Filled from R.id.travel_time_label.
   */
  @NonNull
  public final TextView travelTimeLabel;

  /**
   * Filled from R.id.travel_time_text.
   */
  @NonNull
  public final TextView travelTimeText;

  /**
   * Filled from R.id.status_icon.
   */
  @NonNull
  public final ImageView statusIcon;

  /**
   * Filled from R.id.status_text.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Filled from R.id.old_pay_text.
   */
  @NonNull
  public final TextView oldPayText;

  /**
   * Filled from R.id.bonus_title_text.
   */
  @NonNull
  public final TextView bonusTitleText;

  /**
   * Filled from R.id.time_zone_text.
   */
  @NonNull
  public final TextView timeZoneText;

  /**
   * Filled from R.id.ppe_container.
   */
  @NonNull
  public final LinearLayout ppeContainer;

  /**
   * Filled from R.id.ppe_layout.
   */
  @NonNull
  public final LinearLayout ppeLayout;

  /**
   * Filled from R.id.ppe_icon.
   */
  @NonNull
  public final ImageView ppeIcon;

  /**
   * Filled from R.id.ppe_description.
   */
  @NonNull
  public final TextView ppeDescription;

  /**
   * Filled from R.id.ppe_divider; a plain View with no cast.
   */
  @NonNull
  public final View ppeDivider;

  /**
   * Filled from R.id.info_layout.
   */
  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Filled from R.id.pended_title.
   */
  @NonNull
  public final TextView pendedTitle;

  /**
   * Filled from R.id.footer_layout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Filled from R.id.distance_layout.
   */
  @NonNull
  public final LinearLayout distanceLayout;

  /**
   * Filled from R.id.location_divider; a plain View with no cast.
   */
  @NonNull
  public final View locationDivider;

  /**
   * Filled from R.id.badge_icon.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * Filled from R.id.dot_badge; a plain View, so any view class at that id is accepted.
   */
  @NonNull
  public final View dotBadge;

  /**
   * Filled from R.id.status_description.
   */
  @NonNull
  public final TextView statusDescription;

  /**
   * Filled from R.id.check_mark_icon.
   */
  @NonNull
  public final ImageView checkMarkIcon;

  /**
   * Filled from R.id.comment_layout.
   */
  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Filled from R.id.comment_icon.
   */
  @NonNull
  public final ImageView commentIcon;

  /**
   * Filled from R.id.comment_text, the last lookup bind makes.
   */
  @NonNull
  public final TextView commentText;

  public ShiftCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull LinearLayout rootContainer,
      @NonNull View divider, @NonNull ProgressBar loader, @NonNull ImageView menuIcon,
      @NonNull LinearLayout personInfoLayout, @NonNull TextView personInfoTextView,
      @NonNull LinearLayout primaryInfoLayout, @NonNull TextView primaryInfoTextView,
      @NonNull ImageView primaryIndicator, @NonNull TextView primaryIndicatorText,
      @NonNull LinearLayout cardContentLayout, @NonNull ImageView shiftCardEndTimeImage,
      @NonNull TextView shiftCardEndTimeTextView, @NonNull TextView infoTextView,
      @NonNull MapView mapView, @NonNull LinearLayout shiftCardHourLayout,
      @NonNull ImageView shiftCardHoursAlertImage, @NonNull LinearLayout hoursInfoLayout,
      @NonNull ImageView hoursInfoImage, @NonNull TextView shiftCardHoursAlertTextView,
      @NonNull LinearLayout shiftCardHoursAlertTextViewLayout,
      @NonNull TextView shiftCardHoursTextView, @NonNull ImageView shiftCardLocationImage,
      @NonNull LinearLayout shiftCardLocationLayout, @NonNull TextView locationInfoTextView,
      @NonNull LinearLayout locationInfoLayout, @NonNull TextView locationDetailTextView,
      @NonNull AppCompatTextView shiftCardLocationTextView,
      @NonNull TextView shiftCardLocationTimezoneTextView,
      @NonNull AppCompatTextView shiftCardMilesTextView,
      @NonNull LinearLayout shiftCardNameLayout, @NonNull TextView shiftCardNameTextView,
      @NonNull ImageView shiftCardProfileImage, @NonNull TextView shiftCardRateTagTextView,
      @NonNull LinearLayout shiftCardRateTagView,
      @NonNull LinearLayout shiftCardSpecialityLayout,
      @NonNull TextView shiftCardSpecialityTextView,
      @NonNull AppCompatTextView shiftCardStartTimeImageTextView,
      @NonNull ImageView shiftCardStartTimeTimezoneImage,
      @NonNull TextView shiftCardStartTimeTextView,
      @NonNull AppCompatTextView shiftCardStartTimeTimezoneTextView,
      @NonNull ImageView shiftCardTagImage, @NonNull AppCompatTextView shiftCardTagTextView,
      @NonNull TextView shiftCardTotalHoursTextView,
      @NonNull AppCompatTextView shiftCardUrgentTextView,
      @NonNull AppCompatTextView shiftCardUrgentTimeTextView, @NonNull CardView shoCardContainer,
      @NonNull ImageView specialityIcon, @NonNull AppCompatTextView specialityText,
      @NonNull AppCompatTextView tagsCardUrgentTextView,
      @NonNull ImageView tagsProfileImage, @NonNull TextView tagsShiftCardUrgentTimeTextView,
      @NonNull AppCompatTextView tagsTextView1, @NonNull CardView tagsView,
      @NonNull CardView urgentContainer, @NonNull ImageView urgentIcon,
      @NonNull AppCompatTextView urgentText, @NonNull LinearLayout bottomSection,
      @NonNull View bottomDivider, @NonNull TextView bottomTextView,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout actionsLayout,
      @NonNull LinearLayout statusLayout,
      @NonNull LinearLayout cardLayout,
      @NonNull LinearLayout covidBannerLayout,
      @NonNull TextView covidBannerText,
      @NonNull LinearLayout covidBannerIconLayout,
      @NonNull ImageView covidBannerIcon,
      @NonNull TextView covidBannerIconText,
      @NonNull TextView shiftTime,
      @NonNull TextView shiftDate,
      @NonNull TextView shiftPay,
      @NonNull LinearLayout levelsLockLayout,
      @NonNull TextView levelsLockText,
      @NonNull LinearLayout documentsLockLayout,
      @NonNull TextView documentsLockText,
      @NonNull LinearLayout entryLayout,
      @NonNull ImageView entryIcon,
      @NonNull TextView entryText,
      @NonNull TextView shiftTitle,
      @NonNull TextView shiftDistance,
      @NonNull MapView shiftMapView,
      @NonNull ImageView shiftMapImage,
      @NonNull TextView shiftLocation,
      @NonNull ImageView shiftTimeIcon,
      @NonNull LinearLayout shiftDetailsLayout,
      @NonNull TextView onCallTimeLabel,
      @NonNull TextView onCallTimeText,
      @NonNull TextView travelTimeLabel,
      @NonNull TextView travelTimeText,
      @NonNull ImageView statusIcon,
      @NonNull TextView statusText,
      @NonNull TextView oldPayText,
      @NonNull TextView bonusTitleText,
      @NonNull TextView timeZoneText,
      @NonNull LinearLayout ppeContainer,
      @NonNull LinearLayout ppeLayout,
      @NonNull ImageView ppeIcon,
      @NonNull TextView ppeDescription,
      @NonNull View ppeDivider,
      @NonNull LinearLayout infoLayout,
      @NonNull TextView pendedTitle,
      @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout distanceLayout,
      @NonNull View locationDivider,
      @NonNull ImageView badgeIcon,
      @NonNull View dotBadge,
      @NonNull TextView statusDescription,
      @NonNull ImageView checkMarkIcon,
      @NonNull LinearLayout commentLayout,
      @NonNull ImageView commentIcon,
      @NonNull TextView commentText) {
    // When called from bind, this and the rootContainer assignment receive the same object.
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.rootContainer = rootContainer;
    this.divider = divider;
    this.loader = loader;
    this.menuIcon = menuIcon;
    this.personInfoLayout = personInfoLayout;
    this.personInfoTextView = personInfoTextView;
    this.primaryInfoLayout = primaryInfoLayout;
    this.primaryInfoTextView = primaryInfoTextView;
    this.primaryIndicator = primaryIndicator;
    this.primaryIndicatorText = primaryIndicatorText;
    this.cardContentLayout = cardContentLayout;
    this.shiftCardEndTimeImage = shiftCardEndTimeImage;
    this.shiftCardEndTimeTextView = shiftCardEndTimeTextView;
    this.infoTextView = infoTextView;
    this.mapView = mapView;
    this.shiftCardHourLayout = shiftCardHourLayout;
    this.shiftCardHoursAlertImage = shiftCardHoursAlertImage;
    this.hoursInfoLayout = hoursInfoLayout;
    this.hoursInfoImage = hoursInfoImage;
    this.shiftCardHoursAlertTextView = shiftCardHoursAlertTextView;
    this.shiftCardHoursAlertTextViewLayout = shiftCardHoursAlertTextViewLayout;
    this.shiftCardHoursTextView = shiftCardHoursTextView;
    this.shiftCardLocationImage = shiftCardLocationImage;
    this.shiftCardLocationLayout = shiftCardLocationLayout;
    this.locationInfoTextView = locationInfoTextView;
    this.locationInfoLayout = locationInfoLayout;
    this.locationDetailTextView = locationDetailTextView;
    this.shiftCardLocationTextView = shiftCardLocationTextView;
    this.shiftCardLocationTimezoneTextView = shiftCardLocationTimezoneTextView;
    this.shiftCardMilesTextView = shiftCardMilesTextView;
    this.shiftCardNameLayout = shiftCardNameLayout;
    this.shiftCardNameTextView = shiftCardNameTextView;
    this.shiftCardProfileImage = shiftCardProfileImage;
    this.shiftCardRateTagTextView = shiftCardRateTagTextView;
    this.shiftCardRateTagView = shiftCardRateTagView;
    this.shiftCardSpecialityLayout = shiftCardSpecialityLayout;
    this.shiftCardSpecialityTextView = shiftCardSpecialityTextView;
    this.shiftCardStartTimeImageTextView = shiftCardStartTimeImageTextView;
    this.shiftCardStartTimeTimezoneImage = shiftCardStartTimeTimezoneImage;
    this.shiftCardStartTimeTextView = shiftCardStartTimeTextView;
    this.shiftCardStartTimeTimezoneTextView = shiftCardStartTimeTimezoneTextView;
    this.shiftCardTagImage = shiftCardTagImage;
    this.shiftCardTagTextView = shiftCardTagTextView;
    this.shiftCardTotalHoursTextView = shiftCardTotalHoursTextView;
    this.shiftCardUrgentTextView = shiftCardUrgentTextView;
    this.shiftCardUrgentTimeTextView = shiftCardUrgentTimeTextView;
    this.shoCardContainer = shoCardContainer;
    this.specialityIcon = specialityIcon;
    this.specialityText = specialityText;
    this.tagsCardUrgentTextView = tagsCardUrgentTextView;
    this.tagsProfileImage = tagsProfileImage;
    this.tagsShiftCardUrgentTimeTextView = tagsShiftCardUrgentTimeTextView;
    this.tagsTextView1 = tagsTextView1;
    this.tagsView = tagsView;
    this.urgentContainer = urgentContainer;
    this.urgentIcon = urgentIcon;
    this.urgentText = urgentText;
    this.bottomSection = bottomSection;
    this.bottomDivider = bottomDivider;
    this.bottomTextView = bottomTextView;
    this.buttonsContainer = buttonsContainer;
    this.actionsLayout = actionsLayout;
    this.statusLayout = statusLayout;
    this.cardLayout = cardLayout;
    this.covidBannerLayout = covidBannerLayout;
    this.covidBannerText = covidBannerText;
    this.covidBannerIconLayout = covidBannerIconLayout;
    this.covidBannerIcon = covidBannerIcon;
    this.covidBannerIconText = covidBannerIconText;
    this.shiftTime = shiftTime;
    this.shiftDate = shiftDate;
    this.shiftPay = shiftPay;
    this.levelsLockLayout = levelsLockLayout;
    this.levelsLockText = levelsLockText;
    this.documentsLockLayout = documentsLockLayout;
    this.documentsLockText = documentsLockText;
    this.entryLayout = entryLayout;
    this.entryIcon = entryIcon;
    this.entryText = entryText;
    this.shiftTitle = shiftTitle;
    this.shiftDistance = shiftDistance;
    this.shiftMapView = shiftMapView;
    this.shiftMapImage = shiftMapImage;
    this.shiftLocation = shiftLocation;
    this.shiftTimeIcon = shiftTimeIcon;
    this.shiftDetailsLayout = shiftDetailsLayout;
    this.onCallTimeLabel = onCallTimeLabel;
    this.onCallTimeText = onCallTimeText;
    this.travelTimeLabel = travelTimeLabel;
    this.travelTimeText = travelTimeText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.oldPayText = oldPayText;
    this.bonusTitleText = bonusTitleText;
    this.timeZoneText = timeZoneText;
    this.ppeContainer = ppeContainer;
    this.ppeLayout = ppeLayout;
    this.ppeIcon = ppeIcon;
    this.ppeDescription = ppeDescription;
    this.ppeDivider = ppeDivider;
    this.infoLayout = infoLayout;
    this.pendedTitle = pendedTitle;
    this.footerLayout = footerLayout;
    this.distanceLayout = distanceLayout;
    this.locationDivider = locationDivider;
    this.badgeIcon = badgeIcon;
    this.dotBadge = dotBadge;
    this.statusDescription = statusDescription;
    this.checkMarkIcon = checkMarkIcon;
    this.commentLayout = commentLayout;
    this.commentIcon = commentIcon;
    this.commentText = commentText;
  }

  /**
   * Returns the LinearLayout root, which narrows the View return type of ViewBinding.getRoot; it
   * is the same object as rootContainer.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true, since parent.addView is then called
   * directly. With attachToParent false, parent may be null.
   */
  @NonNull
  public static ShiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; the view is added below only when the caller asks for it.
    View root = inflater.inflate(2131558910, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root has already been added to parent,
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Each child lookup is cast to its field's type, so a view of another class at a found id throws
   * ClassCastException, a different failure from the missing-view NullPointerException at the end.
   */
  @NonNull
  public static ShiftCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out, id still holds the id that failed
    // and the error path can name it.
    int id;
    // break missingId leaves this block, skips the return and lands on the error path below; the
    // label and the String local at the end share a name but live in different namespaces.
    missingId: {
      id = 2131361960;
      // findChildViewById is given the root and the id; a null result is the only sign of a missing view that
      // bind acts on.
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so only the first missing view is
      // reported; for example, with actionText and divider both absent, the message names the
      // resource for 2131362111.
      id = 2131362111;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast directly, and this cast comes before the
      // divider lookup, so a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = 2131362669;
      // No cast here, so divider keeps the View type that findChildViewById returns.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362704;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = 2131362836;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = 2131362837;
      LinearLayout personInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personInfoLayout == null) {
        break missingId;
      }

      id = 2131362838;
      TextView personInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personInfoTextView == null) {
        break missingId;
      }

      id = 2131362914;
      LinearLayout primaryInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoLayout == null) {
        break missingId;
      }

      id = 2131362915;
      TextView primaryInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoTextView == null) {
        break missingId;
      }

      id = 2131362921;
      ImageView primaryIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryIndicator == null) {
        break missingId;
      }

      id = 2131362924;
      TextView primaryIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryIndicatorText == null) {
        break missingId;
      }

      id = 2131362926;
      LinearLayout cardContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardContentLayout == null) {
        break missingId;
      }

      id = 2131363017;
      ImageView shiftCardEndTimeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardEndTimeImage == null) {
        break missingId;
      }

      id = 2131363018;
      TextView shiftCardEndTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardEndTimeTextView == null) {
        break missingId;
      }

      id = 2131363088;
      TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = 2131363374;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131363388;
      LinearLayout shiftCardHourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardHourLayout == null) {
        break missingId;
      }

      id = 2131363394;
      ImageView shiftCardHoursAlertImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardHoursAlertImage == null) {
        break missingId;
      }

      id = 2131363396;
      LinearLayout hoursInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hoursInfoLayout == null) {
        break missingId;
      }

      id = 2131363398;
      ImageView hoursInfoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hoursInfoImage == null) {
        break missingId;
      }

      id = 2131363400;
      TextView shiftCardHoursAlertTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardHoursAlertTextView == null) {
        break missingId;
      }

      id = 2131363423;
      LinearLayout shiftCardHoursAlertTextViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardHoursAlertTextViewLayout == null) {
        break missingId;
      }

      id = 2131363424;
      TextView shiftCardHoursTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardHoursTextView == null) {
        break missingId;
      }

      id = 2131363425;
      ImageView shiftCardLocationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardLocationImage == null) {
        break missingId;
      }

      id = 2131363499;
      LinearLayout shiftCardLocationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardLocationLayout == null) {
        break missingId;
      }

      id = 2131363588;
      TextView locationInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTextView == null) {
        break missingId;
      }

      id = 2131363596;
      LinearLayout locationInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationInfoLayout == null) {
        break missingId;
      }

      id = 2131363716;
      TextView locationDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDetailTextView == null) {
        break missingId;
      }

      id = 2131363719;
      // This cast, like every AppCompatTextView cast below, succeeds only if the view found is
      // that class or a subclass.
      AppCompatTextView shiftCardLocationTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardLocationTextView == null) {
        break missingId;
      }

      id = 2131363721;
      TextView shiftCardLocationTimezoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardLocationTimezoneTextView == null) {
        break missingId;
      }

      id = 2131363797;
      AppCompatTextView shiftCardMilesTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardMilesTextView == null) {
        break missingId;
      }

      id = 2131363800;
      LinearLayout shiftCardNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardNameLayout == null) {
        break missingId;
      }

      id = 2131363904;
      TextView shiftCardNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardNameTextView == null) {
        break missingId;
      }

      id = 2131363905;
      ImageView shiftCardProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardProfileImage == null) {
        break missingId;
      }

      id = 2131363906;
      TextView shiftCardRateTagTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardRateTagTextView == null) {
        break missingId;
      }

      id = 2131363907;
      LinearLayout shiftCardRateTagView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardRateTagView == null) {
        break missingId;
      }

      id = 2131364123;
      LinearLayout shiftCardSpecialityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardSpecialityLayout == null) {
        break missingId;
      }

      id = 2131364156;
      TextView shiftCardSpecialityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardSpecialityTextView == null) {
        break missingId;
      }

      id = 2131364157;
      AppCompatTextView shiftCardStartTimeImageTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardStartTimeImageTextView == null) {
        break missingId;
      }

      id = 2131364259;
      ImageView shiftCardStartTimeTimezoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardStartTimeTimezoneImage == null) {
        break missingId;
      }

      id = 2131364260;
      TextView shiftCardStartTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardStartTimeTextView == null) {
        break missingId;
      }

      id = 2131364267;
      AppCompatTextView shiftCardStartTimeTimezoneTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardStartTimeTimezoneTextView == null) {
        break missingId;
      }

      id = 2131364270;
      ImageView shiftCardTagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardTagImage == null) {
        break missingId;
      }

      id = 2131364272;
      AppCompatTextView shiftCardTagTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardTagTextView == null) {
        break missingId;
      }

      id = 2131364276;
      TextView shiftCardTotalHoursTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardTotalHoursTextView == null) {
        break missingId;
      }

      id = 2131364279;
      AppCompatTextView shiftCardUrgentTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardUrgentTextView == null) {
        break missingId;
      }

      id = 2131364288;
      AppCompatTextView shiftCardUrgentTimeTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftCardUrgentTimeTextView == null) {
        break missingId;
      }

      id = 2131364289;
      // This CardView lookup, and those for tagsView and urgentContainer, need CardView instances
      // in the layout at those ids.
      CardView shoCardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shoCardContainer == null) {
        break missingId;
      }

      id = 2131364290;
      ImageView specialityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specialityIcon == null) {
        break missingId;
      }

      id = 2131364291;
      AppCompatTextView specialityText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (specialityText == null) {
        break missingId;
      }

      id = 2131364301;
      AppCompatTextView tagsCardUrgentTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsCardUrgentTextView == null) {
        break missingId;
      }

      id = 2131364304;
      ImageView tagsProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagsProfileImage == null) {
        break missingId;
      }

      id = 2131364306;
      TextView tagsShiftCardUrgentTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsShiftCardUrgentTimeTextView == null) {
        break missingId;
      }

      id = 2131364307;
      AppCompatTextView tagsTextView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsTextView1 == null) {
        break missingId;
      }

      id = 2131364515;
      CardView tagsView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = 2131364516;
      CardView urgentContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (urgentContainer == null) {
        break missingId;
      }

      // Lookup order, not id order, decides which miss is reported: urgentIcon and urgentText are
      // searched after the two larger ids above.
      id = 2131364513;
      ImageView urgentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (urgentIcon == null) {
        break missingId;
      }

      id = 2131364514;
      AppCompatTextView urgentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (urgentText == null) {
        break missingId;
      }

      id = 2131364654;
      LinearLayout bottomSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = 2131364710;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364711;
      TextView bottomTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = 2131364721;
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = 2131364725;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131364729;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // From here on, ids come from R.id constants instead of literals; id is still set before
      // each lookup, so the error path works the same way.
      id = R.id.card_layout;
      LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.covid_banner_layout;
      LinearLayout covidBannerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (covidBannerLayout == null) {
        break missingId;
      }

      id = R.id.covid_banner_text;
      TextView covidBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (covidBannerText == null) {
        break missingId;
      }

      id = R.id.covid_banner_icon_layout;
      LinearLayout covidBannerIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (covidBannerIconLayout == null) {
        break missingId;
      }

      id = R.id.covid_banner_icon;
      ImageView covidBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (covidBannerIcon == null) {
        break missingId;
      }

      id = R.id.covid_banner_icon_text;
      TextView covidBannerIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (covidBannerIconText == null) {
        break missingId;
      }

      id = R.id.shift_time;
      TextView shiftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftTime == null) {
        break missingId;
      }

      id = R.id.shift_date;
      TextView shiftDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftDate == null) {
        break missingId;
      }

      id = R.id.shift_pay;
      TextView shiftPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftPay == null) {
        break missingId;
      }

      id = R.id.levels_lock_layout;
      LinearLayout levelsLockLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelsLockLayout == null) {
        break missingId;
      }

      id = R.id.levels_lock_text;
      TextView levelsLockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelsLockText == null) {
        break missingId;
      }

      id = R.id.documents_lock_layout;
      LinearLayout documentsLockLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentsLockLayout == null) {
        break missingId;
      }

      id = R.id.documents_lock_text;
      TextView documentsLockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentsLockText == null) {
        break missingId;
      }

      id = R.id.entry_layout;
      LinearLayout entryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.entry_icon;
      ImageView entryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
        break missingId;
      }

      id = R.id.entry_text;
      TextView entryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entryText == null) {
        break missingId;
      }

      id = R.id.shift_title;
      TextView shiftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftTitle == null) {
        break missingId;
      }

      id = R.id.shift_distance;
      TextView shiftDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftDistance == null) {
        break missingId;
      }

      id = R.id.shift_map_view;
      // A second MapView lookup, separate from mapView at 2131363374.
      MapView shiftMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (shiftMapView == null) {
        break missingId;
      }

      id = R.id.shift_map_image;
      ImageView shiftMapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftMapImage == null) {
        break missingId;
      }

      id = R.id.shift_location;
      TextView shiftLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftLocation == null) {
        break missingId;
      }

      id = R.id.shift_time_icon;
      ImageView shiftTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeIcon == null) {
        break missingId;
      }

      id = R.id.shift_details_layout;
      LinearLayout shiftDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftDetailsLayout == null) {
        break missingId;
      }

      id = R.id.on_call_time_label;
      TextView onCallTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onCallTimeLabel == null) {
        break missingId;
      }

      id = R.id.on_call_time_text;
      TextView onCallTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onCallTimeText == null) {
        break missingId;
      }

      id = R.id.travel_time_label;
      TextView travelTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (travelTimeLabel == null) {
        break missingId;
      }

      id = R.id.travel_time_text;
      TextView travelTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (travelTimeText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.old_pay_text;
      TextView oldPayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPayText == null) {
        break missingId;
      }

      id = R.id.bonus_title_text;
      TextView bonusTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusTitleText == null) {
        break missingId;
      }

      id = R.id.time_zone_text;
      TextView timeZoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeZoneText == null) {
        break missingId;
      }

      id = R.id.ppe_container;
      LinearLayout ppeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ppeContainer == null) {
        break missingId;
      }

      id = R.id.ppe_layout;
      LinearLayout ppeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ppeLayout == null) {
        break missingId;
      }

      id = R.id.ppe_icon;
      ImageView ppeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppeIcon == null) {
        break missingId;
      }

      id = R.id.ppe_description;
      TextView ppeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppeDescription == null) {
        break missingId;
      }

      id = R.id.ppe_divider;
      // ppeDivider, like divider, bottomDivider, locationDivider and dotBadge, stays a plain View
      // with no cast.
      View ppeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ppeDivider == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.pended_title;
      TextView pendedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendedTitle == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.location_divider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.dot_badge;
      View dotBadge = ViewBindings.findChildViewById(rootView, id);
      if (dotBadge == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.check_mark_icon;
      ImageView checkMarkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkMarkIcon == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_text;
      // Last lookup: reaching the return below means every lookup above found a view.
      TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // rootContainer is passed twice, as the first and fourth arguments, filling both rootView
      // and rootContainer; every other argument must stay in the same order as the constructor's
      // parameters.
      return new ShiftCardBinding(rootContainer, actionIcon, actionText, rootContainer,
          divider, loader, menuIcon, personInfoLayout, personInfoTextView, primaryInfoLayout,
          primaryInfoTextView, primaryIndicator, primaryIndicatorText, cardContentLayout,
          shiftCardEndTimeImage, shiftCardEndTimeTextView, infoTextView, mapView,
          shiftCardHourLayout, shiftCardHoursAlertImage, hoursInfoLayout, hoursInfoImage,
          shiftCardHoursAlertTextView, shiftCardHoursAlertTextViewLayout, shiftCardHoursTextView,
          shiftCardLocationImage, shiftCardLocationLayout, locationInfoTextView,
          locationInfoLayout, locationDetailTextView, shiftCardLocationTextView,
          shiftCardLocationTimezoneTextView, shiftCardMilesTextView, shiftCardNameLayout,
          shiftCardNameTextView, shiftCardProfileImage, shiftCardRateTagTextView,
          shiftCardRateTagView, shiftCardSpecialityLayout, shiftCardSpecialityTextView,
          shiftCardStartTimeImageTextView, shiftCardStartTimeTimezoneImage,
          shiftCardStartTimeTextView, shiftCardStartTimeTimezoneTextView, shiftCardTagImage,
          shiftCardTagTextView, shiftCardTotalHoursTextView, shiftCardUrgentTextView,
          shiftCardUrgentTimeTextView, shoCardContainer, specialityIcon, specialityText,
          tagsCardUrgentTextView, tagsProfileImage, tagsShiftCardUrgentTimeTextView, tagsTextView1,
          tagsView, urgentContainer, urgentIcon, urgentText, bottomSection, bottomDivider,
          bottomTextView, buttonsContainer, actionsLayout, statusLayout, cardLayout, covidBannerLayout, covidBannerText, covidBannerIconLayout, covidBannerIcon, covidBannerIconText, shiftTime, shiftDate, shiftPay, levelsLockLayout, levelsLockText, documentsLockLayout, documentsLockText, entryLayout, entryIcon, entryText, shiftTitle, shiftDistance, shiftMapView, shiftMapImage, shiftLocation, shiftTimeIcon, shiftDetailsLayout, onCallTimeLabel, onCallTimeText, travelTimeLabel, travelTimeText, statusIcon, statusText, oldPayText, bonusTitleText, timeZoneText, ppeContainer, ppeLayout, ppeIcon, ppeDescription, ppeDivider, infoLayout, pendedTitle, footerLayout, distanceLayout, locationDivider, badgeIcon, dotBadge, statusDescription, checkMarkIcon, commentLayout, commentIcon, commentText);
    }
    // id holds the value set just before the failing lookup. getResourceName turns it into
    // package:type/entry form, such as a name ending in id/comment_text when the final lookup
    // fails, and throws Resources.NotFoundException itself if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate get a NullPointerException, not a null field, when a required
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
