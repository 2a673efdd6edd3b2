/*
 * Binds the views of the activity_explore layout to typed final fields so callers reach them
 * without their own lookups. inflate builds the tree from that layout without attaching it, adds
 * it to the parent if asked and hands the root to bind. bind looks up each required id in a fixed
 * order, casts the root to DrawerLayout and passes the found views to the constructor, which only
 * stores them. The first id that cannot be found stops the lookups and raises a
 * NullPointerException naming that id, so bind either returns a complete binding or throws.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorderia.R;
import androidx.viewbinding.ViewBindings;

public final class ExploreBinding implements androidx.viewbinding.ViewBinding {
   /**
    * Root of the bound tree and the value of getRoot; bind passes the root view here, so it is the
    * same object as navigationDrawer.
    */
   public final DrawerLayout rootDrawer;

   /**
    * Each field from here on is assigned once in the constructor; when the binding comes from
    * bind, each holds the view found for its id and none is null.
    */
   public final TextView actionText;

   public final ImageView actionImage;

   /**
    * Filled from the id anim_loading, while animationView below comes from animation_view; bind
    * requires both ids to exist.
    */
   public final LottieAnimationView animLoading;

   public final LottieAnimationView animationView;

   public final LinearLayout barLayout;

   public final RelativeLayout bottomLayout;

   public final TextView bottomText;

   public final TextView dateTextPersian;

   public final LinearLayout fieldsLayout;

   /**
    * Typed as Button, so bind's cast rejects a view with this id that is only a TextView.
    */
   public final Button btnNegative;

   public final CardView bubbleLayout;

   public final TextView countdownText;

   public final TextView descriptionText;

   public final LinearLayout detailsLayout;

   public final LinearLayout disclaimerLayout;

   public final LinearLayout extraLayout;

   public final ImageView icDocument;

   public final ConstraintLayout headerLayout;

   public final TextView headlineText;

   public final Button btnPositive;

   public final ImageView ivAvatar;

   /**
    * Not looked up by id: bind fills it with the root view itself, so it and rootDrawer point to
    * one DrawerLayout, and a change made through either affects that single view.
    */
   public final DrawerLayout navigationDrawer;

   public final TextView hintText;

   public final TextView secondaryText;

   public final LinearLayout informationLayout;

   public final TextView titleText;

   /**
    * One of three RecyclerView fields, with recyclerView and shiftList, each bound to its own id.
    */
   public final RecyclerView recyclerContainer;

   public final ImageView searchIcon;

   public final TextView detailText;

   public final ImageView avatarImage;

   public final LinearLayout buttonsLayout;

   public final AppCompatTextView appCompatTextView;

   public final LinearLayout searchLayout;

   /**
    * One of two SwipeRefreshLayout fields; swipeRefresh comes from a separate id, swipe_refresh.
    */
   public final SwipeRefreshLayout refreshLayout;

   public final LinearLayout loadingLayout;

   /**
    * From here many fields are typed only as View or ViewGroup, so bind proves only that the id
    * exists, and callers must cast before using widget-specific methods.
    */
   public final View separatorView;

   public final TextView errorText;

   public final TextView smallText;

   public final ViewGroup container;

   public final View progressBar;

   public final SwipeRefreshLayout swipeRefresh;

   public final View onCallLayout;

   public final TextView onCallText;

   public final ViewGroup cardArea;

   /**
    * Not the binding root: this is a child found by the id root_layout inside the DrawerLayout,
    * whereas getRoot returns rootDrawer.
    */
   public final ViewGroup rootLayout;

   public final View anchorView;

   public final TextView sweepstakesText;

   public final TextView acceptLimitLabel;

   /**
    * The status_* views are held as plain View, so any view class with those ids satisfies bind.
    */
   public final View statusLayout;

   public final View statusImage;

   public final View statusTitle;

   public final View statusMessage;

   public final View statusButton;

   public final View loadingView;

   public final RecyclerView shiftList;

   public final View appliedFiltersBadge;

   public final TextView appliedFiltersCount;

   public final View searchBar;

   public final View loadMoreView;

   public final View bottomBanner;

   public final TextView bottomBannerMessage;

   public final View bottomBannerArrow;

   public final View errorLayout;

   public final View emptyLayout;

   public final View contentLayout;

   public final View homeButton;

   public final ViewGroup overlayContainer;

   public final TextView subtitleText;

   public final TextView filterLabel;

   public final ViewGroup filterChips;

   /**
    * Typed TextView rather than Button, so bind accepts any TextView subclass with this id; the
    * same holds for applyButton, confirmButton and retryButton.
    */
   public final TextView clearButton;

   public final TextView applyButton;

   public final TextView confirmButton;

   public final View filterActions;

   public final View filterSummary;

   public final RecyclerView recyclerView;

   public final View statusIcon;

   public final TextView retryButton;

   public final View retryLayout;

   public final View loadMoreProgress;

   public final View loadMoreLayout;

   /**
    * Left and right sparkle animations come from the ids sparkles_left and sparkles_right and must
    * both be present.
    */
   public final LottieAnimationView sparklesLeft;

   public final LottieAnimationView sparklesRight;

   public final TextView searchText;

   /**
    * Stores each argument unchanged and checks nothing, so a caller that skips bind must supply
    * non-null views itself. Arguments must stay in the same order as the call in bind, because
    * many neighbouring parameters share a type and a swapped pair would still compile.
    */
   public ExploreBinding(DrawerLayout rootView,
        TextView actionText,
        ImageView actionImage,
        LottieAnimationView animLoading,
        LottieAnimationView animationView,
        LinearLayout barLayout,
        RelativeLayout bottomLayout,
        TextView bottomText,
        TextView dateTextPersian,
        LinearLayout fieldsLayout,
        Button btnNegative,
        CardView bubbleLayout,
        TextView countdownText,
        TextView descriptionText,
        LinearLayout detailsLayout,
        LinearLayout disclaimerLayout,
        LinearLayout extraLayout,
        ImageView icDocument,
        ConstraintLayout headerLayout,
        TextView headlineText,
        Button btnPositive,
        ImageView ivAvatar,
        DrawerLayout navigationDrawer,
        TextView hintText, TextView secondaryText,
        LinearLayout informationLayout,
        TextView titleText,
        RecyclerView recyclerContainer,
        ImageView searchIcon,
        TextView detailText,
        ImageView avatarImage,
        LinearLayout buttonsLayout,
        AppCompatTextView appCompatTextView,
        LinearLayout searchLayout,
        SwipeRefreshLayout refreshLayout,
        LinearLayout loadingLayout, View separatorView, TextView errorText, TextView smallText, ViewGroup container, View progressBar, SwipeRefreshLayout swipeRefresh, View onCallLayout, TextView onCallText, ViewGroup cardArea, ViewGroup rootLayout, View anchorView, TextView sweepstakesText, TextView acceptLimitLabel, View statusLayout, View statusImage, View statusTitle, View statusMessage, View statusButton, View loadingView, RecyclerView shiftList, View appliedFiltersBadge, TextView appliedFiltersCount, View searchBar, View loadMoreView, View bottomBanner, TextView bottomBannerMessage, View bottomBannerArrow, View errorLayout, View emptyLayout, View contentLayout, View homeButton, ViewGroup overlayContainer, TextView subtitleText, TextView filterLabel, ViewGroup filterChips, TextView clearButton, TextView applyButton, TextView confirmButton, View filterActions, View filterSummary, RecyclerView recyclerView, View statusIcon, TextView retryButton, View retryLayout, View loadMoreProgress, View loadMoreLayout, LottieAnimationView sparklesLeft, LottieAnimationView sparklesRight, TextView searchText) {
      // rootView becomes rootDrawer; bind passes the same object again as navigationDrawer.
      this.rootDrawer = rootView;
      this.actionText = actionText;
      this.actionImage = actionImage;
      this.animLoading = animLoading;
      this.animationView = animationView;
      this.barLayout = barLayout;
      this.bottomLayout = bottomLayout;
      this.bottomText = bottomText;
      this.dateTextPersian = dateTextPersian;
      this.fieldsLayout = fieldsLayout;
      this.btnNegative = btnNegative;
      this.bubbleLayout = bubbleLayout;
      this.countdownText = countdownText;
      this.descriptionText = descriptionText;
      this.detailsLayout = detailsLayout;
      this.disclaimerLayout = disclaimerLayout;
      this.extraLayout = extraLayout;
      this.icDocument = icDocument;
      this.headerLayout = headerLayout;
      this.headlineText = headlineText;
      this.btnPositive = btnPositive;
      this.ivAvatar = ivAvatar;
      this.navigationDrawer = navigationDrawer;
      this.hintText = hintText;
      this.secondaryText = secondaryText;
      this.informationLayout = informationLayout;
      this.titleText = titleText;
      this.recyclerContainer = recyclerContainer;
      this.searchIcon = searchIcon;
      this.detailText = detailText;
      this.avatarImage = avatarImage;
      this.buttonsLayout = buttonsLayout;
      this.appCompatTextView = appCompatTextView;
      this.searchLayout = searchLayout;
      this.refreshLayout = refreshLayout;
      this.loadingLayout = loadingLayout;
      this.separatorView = separatorView;
      this.errorText = errorText;
      this.smallText = smallText;
      this.container = container;
      this.progressBar = progressBar;
      this.swipeRefresh = swipeRefresh;
      this.onCallLayout = onCallLayout;
      this.onCallText = onCallText;
      this.cardArea = cardArea;
      this.rootLayout = rootLayout;
      this.anchorView = anchorView;
      this.sweepstakesText = sweepstakesText;
      this.acceptLimitLabel = acceptLimitLabel;
      this.statusLayout = statusLayout;
      this.statusImage = statusImage;
      this.statusTitle = statusTitle;
      this.statusMessage = statusMessage;
      this.statusButton = statusButton;
      this.loadingView = loadingView;
      this.shiftList = shiftList;
      this.appliedFiltersBadge = appliedFiltersBadge;
      this.appliedFiltersCount = appliedFiltersCount;
      this.searchBar = searchBar;
      this.loadMoreView = loadMoreView;
      this.bottomBanner = bottomBanner;
      this.bottomBannerMessage = bottomBannerMessage;
      this.bottomBannerArrow = bottomBannerArrow;
      this.errorLayout = errorLayout;
      this.emptyLayout = emptyLayout;
      this.contentLayout = contentLayout;
      this.homeButton = homeButton;
      this.overlayContainer = overlayContainer;
      this.subtitleText = subtitleText;
      this.filterLabel = filterLabel;
      this.filterChips = filterChips;
      this.clearButton = clearButton;
      this.applyButton = applyButton;
      this.confirmButton = confirmButton;
      this.filterActions = filterActions;
      this.filterSummary = filterSummary;
      this.recyclerView = recyclerView;
      this.statusIcon = statusIcon;
      this.retryButton = retryButton;
      this.retryLayout = retryLayout;
      this.loadMoreProgress = loadMoreProgress;
      this.loadMoreLayout = loadMoreLayout;
      this.sparklesLeft = sparklesLeft;
      this.sparklesRight = sparklesRight;
      this.searchText = searchText;
   }

   /**
    * Satisfies ViewBinding with a covariant return, so callers get the DrawerLayout without
    * casting.
    */
   @Override
   public DrawerLayout getRoot() {
      return rootDrawer;
   }

   /**
    * Inflates with attachToRoot false, so a non-null parent only supplies layout params and the
    * tree stays detached. When attachToParent is true, the root is added afterwards with addView,
    * so parent must then be non-null. Either way the result comes from bind and fails the way bind
    * fails.
    */
   public static ExploreBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_explore, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Resolves every required view before building the binding, so callers get either a complete
    * binding or an exception.
    */
   public static ExploreBinding bind(View rootView) {
      // id is reassigned before every lookup so that after a break it still holds the id that
      // failed, for the error message.
      int id;
      // Labelled block: each failed lookup breaks out to the code after it, while full success
      // returns from inside, so the code after the block runs only on failure.
      missingId: {
         id = R.id.actionText;
         // findChildViewById searches inside rootView for the id, and the result is cast to the
         // declared type, so a view with this id but another class throws ClassCastException
         // instead of the missing-view error.
         TextView actionText = ViewBindings.findChildViewById(rootView, id);
         if (actionText == null) {
           break missingId;
         }

         id = R.id.actionImage;
         ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
         if (actionImage == null) {
           break missingId;
         }

         // Worked case: if actionText and actionImage were found but anim_loading is absent, this
         // check breaks with id equal to R.id.anim_loading, and the throw reports that resource's
         // name.
         id = R.id.anim_loading;
         LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
         if (animLoading == null) {
           break missingId;
         }

         id = R.id.animation_view;
         LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
         if (animationView == null) {
           break missingId;
         }

         id = R.id.barLayout;
         LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
         if (barLayout == null) {
           break missingId;
         }

         id = R.id.bottomLayout;
         RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
         if (bottomLayout == null) {
           break missingId;
         }

         id = R.id.bottomText;
         TextView bottomText = ViewBindings.findChildViewById(rootView, id);
         if (bottomText == null) {
           break missingId;
         }

         id = R.id.dateTextPersian;
         TextView dateTextPersian = ViewBindings.findChildViewById(rootView, id);
         if (dateTextPersian == null) {
           break missingId;
         }

         id = R.id.fieldsLayout;
         LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
         if (fieldsLayout == null) {
           break missingId;
         }

         id = R.id.btnNegative;
         Button btnNegative = ViewBindings.findChildViewById(rootView, id);
         if (btnNegative == null) {
           break missingId;
         }

         id = R.id.bubbleLayout;
         // Declared as CardView, so the view with this id must be a CardView or a subclass of it
         // for the cast to pass.
         CardView bubbleLayout = ViewBindings.findChildViewById(rootView, id);
         if (bubbleLayout == null) {
           break missingId;
         }

         id = R.id.countdownText;
         TextView countdownText = ViewBindings.findChildViewById(rootView, id);
         if (countdownText == null) {
           break missingId;
         }

         id = R.id.descriptionText;
         TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
         if (descriptionText == null) {
           break missingId;
         }

         id = R.id.detailsLayout;
         LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
         if (detailsLayout == null) {
           break missingId;
         }

         id = R.id.disclaimerLayout;
         LinearLayout disclaimerLayout = ViewBindings.findChildViewById(rootView, id);
         if (disclaimerLayout == null) {
           break missingId;
         }

         id = R.id.extraLayout;
         LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
         if (extraLayout == null) {
           break missingId;
         }

         id = R.id.ic_document;
         ImageView icDocument = ViewBindings.findChildViewById(rootView, id);
         if (icDocument == null) {
           break missingId;
         }

         id = R.id.headerLayout;
         // Must be a ConstraintLayout; any other layout class with this id fails the cast rather
         // than the null check.
         ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
         if (headerLayout == null) {
           break missingId;
         }

         id = R.id.headlineText;
         TextView headlineText = ViewBindings.findChildViewById(rootView, id);
         if (headlineText == null) {
           break missingId;
         }

         id = R.id.btnPositive;
         Button btnPositive = ViewBindings.findChildViewById(rootView, id);
         if (btnPositive == null) {
           break missingId;
         }

         id = R.id.iv_avatar;
         ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
         if (ivAvatar == null) {
           break missingId;
         }

         // The root is cast instead of looked up. This runs only after the 21 lookups above
         // succeed, and a root that is not a DrawerLayout throws ClassCastException here.
         DrawerLayout navigationDrawer = (DrawerLayout) rootView;

         id = R.id.hintText;
         TextView hintText = ViewBindings.findChildViewById(rootView, id);
         if (hintText == null) {
           break missingId;
         }

         id = R.id.secondaryText;
         TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
         if (secondaryText == null) {
           break missingId;
         }

         id = R.id.informationLayout;
         LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
         if (informationLayout == null) {
           break missingId;
         }

         id = R.id.titleText;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
           break missingId;
         }

         id = R.id.recyclerContainer;
         RecyclerView recyclerContainer = ViewBindings.findChildViewById(rootView, id);
         if (recyclerContainer == null) {
           break missingId;
         }

         id = R.id.searchIcon;
         ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
         if (searchIcon == null) {
           break missingId;
         }

         id = R.id.detailText;
         TextView detailText = ViewBindings.findChildViewById(rootView, id);
         if (detailText == null) {
           break missingId;
         }

         // This lookup uses R.id.right_icon but fills avatarImage, so renaming either side means
         // keeping the layout id and this line in step.
         id = R.id.right_icon;
         ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
         if (avatarImage == null) {
           break missingId;
         }

         id = R.id.buttonsLayout;
         LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
         if (buttonsLayout == null) {
           break missingId;
         }

         id = R.id.appCompatTextView;
         // Declared as AppCompatTextView, so a plain TextView carrying this id fails the cast.
         AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
         if (appCompatTextView == null) {
           break missingId;
         }

         id = R.id.searchLayout;
         LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
         if (searchLayout == null) {
           break missingId;
         }

         id = R.id.refreshLayout;
         SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
         if (refreshLayout == null) {
           break missingId;
         }

         id = R.id.loadingLayout;
         LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
         if (loadingLayout == null) {
           break missingId;
         }

         id = R.id.separatorView;
         View separatorView = ViewBindings.findChildViewById(rootView, id);
         if (separatorView == null) {
           break missingId;
         }

         id = R.id.errorText;
         TextView errorText = ViewBindings.findChildViewById(rootView, id);
         if (errorText == null) {
           break missingId;
         }

         id = R.id.smallText;
         TextView smallText = ViewBindings.findChildViewById(rootView, id);
         if (smallText == null) {
           break missingId;
         }

         id = R.id.container;
         // Assigned to ViewGroup, so a leaf view with this id fails the cast; the other ViewGroup
         // fields follow the same rule.
         ViewGroup container = ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
           break missingId;
         }

         // From here the ids use underscore names, mapped explicitly to camelCase fields in this
         // method.
         id = R.id.progress_bar;
         View progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
           break missingId;
         }

         id = R.id.swipe_refresh;
         SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
         if (swipeRefresh == null) {
           break missingId;
         }

         id = R.id.on_call_layout;
         View onCallLayout = ViewBindings.findChildViewById(rootView, id);
         if (onCallLayout == null) {
           break missingId;
         }

         id = R.id.on_call_text;
         TextView onCallText = ViewBindings.findChildViewById(rootView, id);
         if (onCallText == null) {
           break missingId;
         }

         id = R.id.card_area;
         ViewGroup cardArea = ViewBindings.findChildViewById(rootView, id);
         if (cardArea == null) {
           break missingId;
         }

         id = R.id.root_layout;
         // This finds a descendant named root_layout; it is a different view from the DrawerLayout
         // cast above.
         ViewGroup rootLayout = ViewBindings.findChildViewById(rootView, id);
         if (rootLayout == null) {
           break missingId;
         }

         id = R.id.anchor_view;
         View anchorView = ViewBindings.findChildViewById(rootView, id);
         if (anchorView == null) {
           break missingId;
         }

         id = R.id.sweepstakes_text;
         TextView sweepstakesText = ViewBindings.findChildViewById(rootView, id);
         if (sweepstakesText == null) {
           break missingId;
         }

         id = R.id.accept_limit_label;
         TextView acceptLimitLabel = ViewBindings.findChildViewById(rootView, id);
         if (acceptLimitLabel == null) {
           break missingId;
         }

         id = R.id.status_layout;
         View statusLayout = ViewBindings.findChildViewById(rootView, id);
         if (statusLayout == null) {
           break missingId;
         }

         id = R.id.status_image;
         View statusImage = ViewBindings.findChildViewById(rootView, id);
         if (statusImage == null) {
           break missingId;
         }

         id = R.id.status_title;
         View statusTitle = ViewBindings.findChildViewById(rootView, id);
         if (statusTitle == null) {
           break missingId;
         }

         id = R.id.status_message;
         View statusMessage = ViewBindings.findChildViewById(rootView, id);
         if (statusMessage == null) {
           break missingId;
         }

         id = R.id.status_button;
         View statusButton = ViewBindings.findChildViewById(rootView, id);
         if (statusButton == null) {
           break missingId;
         }

         id = R.id.loading_view;
         View loadingView = ViewBindings.findChildViewById(rootView, id);
         if (loadingView == null) {
           break missingId;
         }

         id = R.id.shift_list;
         // shift_list is one of three RecyclerView lookups, with recyclerContainer and
         // recycler_view; each must resolve to a RecyclerView.
         RecyclerView shiftList = ViewBindings.findChildViewById(rootView, id);
         if (shiftList == null) {
           break missingId;
         }

         id = R.id.applied_filters_badge;
         View appliedFiltersBadge = ViewBindings.findChildViewById(rootView, id);
         if (appliedFiltersBadge == null) {
           break missingId;
         }

         id = R.id.applied_filters_count;
         TextView appliedFiltersCount = ViewBindings.findChildViewById(rootView, id);
         if (appliedFiltersCount == null) {
           break missingId;
         }

         id = R.id.search_bar;
         View searchBar = ViewBindings.findChildViewById(rootView, id);
         if (searchBar == null) {
           break missingId;
         }

         id = R.id.load_more_view;
         View loadMoreView = ViewBindings.findChildViewById(rootView, id);
         if (loadMoreView == null) {
           break missingId;
         }

         id = R.id.bottom_banner;
         View bottomBanner = ViewBindings.findChildViewById(rootView, id);
         if (bottomBanner == null) {
           break missingId;
         }

         id = R.id.bottom_banner_message;
         TextView bottomBannerMessage = ViewBindings.findChildViewById(rootView, id);
         if (bottomBannerMessage == null) {
           break missingId;
         }

         id = R.id.bottom_banner_arrow;
         View bottomBannerArrow = ViewBindings.findChildViewById(rootView, id);
         if (bottomBannerArrow == null) {
           break missingId;
         }

         id = R.id.error_layout;
         View errorLayout = ViewBindings.findChildViewById(rootView, id);
         if (errorLayout == null) {
           break missingId;
         }

         id = R.id.empty_layout;
         View emptyLayout = ViewBindings.findChildViewById(rootView, id);
         if (emptyLayout == null) {
           break missingId;
         }

         id = R.id.content_layout;
         View contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
           break missingId;
         }

         id = R.id.home_button;
         View homeButton = ViewBindings.findChildViewById(rootView, id);
         if (homeButton == null) {
           break missingId;
         }

         id = R.id.overlay_container;
         ViewGroup overlayContainer = ViewBindings.findChildViewById(rootView, id);
         if (overlayContainer == null) {
           break missingId;
         }

         id = R.id.subtitle_text;
         TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (subtitleText == null) {
           break missingId;
         }

         id = R.id.filter_label;
         TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
         if (filterLabel == null) {
           break missingId;
         }

         id = R.id.filter_chips;
         ViewGroup filterChips = ViewBindings.findChildViewById(rootView, id);
         if (filterChips == null) {
           break missingId;
         }

         id = R.id.clear_button;
         TextView clearButton = ViewBindings.findChildViewById(rootView, id);
         if (clearButton == null) {
           break missingId;
         }

         id = R.id.apply_button;
         TextView applyButton = ViewBindings.findChildViewById(rootView, id);
         if (applyButton == null) {
           break missingId;
         }

         id = R.id.confirm_button;
         TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
         if (confirmButton == null) {
           break missingId;
         }

         id = R.id.filter_actions;
         View filterActions = ViewBindings.findChildViewById(rootView, id);
         if (filterActions == null) {
           break missingId;
         }

         id = R.id.filter_summary;
         View filterSummary = ViewBindings.findChildViewById(rootView, id);
         if (filterSummary == null) {
           break missingId;
         }

         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
           break missingId;
         }

         id = R.id.status_icon;
         View statusIcon = ViewBindings.findChildViewById(rootView, id);
         if (statusIcon == null) {
           break missingId;
         }

         id = R.id.retry_button;
         TextView retryButton = ViewBindings.findChildViewById(rootView, id);
         if (retryButton == null) {
           break missingId;
         }

         id = R.id.retry_layout;
         View retryLayout = ViewBindings.findChildViewById(rootView, id);
         if (retryLayout == null) {
           break missingId;
         }

         id = R.id.load_more_progress;
         View loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
         if (loadMoreProgress == null) {
           break missingId;
         }

         id = R.id.load_more_layout;
         View loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
         if (loadMoreLayout == null) {
           break missingId;
         }

         id = R.id.sparkles_left;
         LottieAnimationView sparklesLeft = ViewBindings.findChildViewById(rootView, id);
         if (sparklesLeft == null) {
           break missingId;
         }

         id = R.id.sparkles_right;
         LottieAnimationView sparklesRight = ViewBindings.findChildViewById(rootView, id);
         if (sparklesRight == null) {
           break missingId;
         }

         // Last required lookup; getting past it means every id resolved.
         id = R.id.search_text;
         TextView searchText = ViewBindings.findChildViewById(rootView, id);
         if (searchText == null) {
           break missingId;
         }

         // Arguments follow the constructor's parameter order. Casting rootView again for
         // rootDrawer cannot fail here, because the same cast for navigationDrawer already passed.
         return new ExploreBinding((DrawerLayout) rootView, actionText, actionImage, animLoading,
             animationView, barLayout, bottomLayout, bottomText, dateTextPersian, fieldsLayout,
             btnNegative, bubbleLayout, countdownText, descriptionText, detailsLayout,
             disclaimerLayout, extraLayout, icDocument, headerLayout, headlineText, btnPositive,
             ivAvatar, navigationDrawer, hintText, secondaryText, informationLayout, titleText,
             recyclerContainer, searchIcon, detailText, avatarImage, buttonsLayout,
             appCompatTextView, searchLayout, refreshLayout, loadingLayout, separatorView, errorText, smallText, container, progressBar, swipeRefresh, onCallLayout, onCallText, cardArea, rootLayout, anchorView, sweepstakesText, acceptLimitLabel, statusLayout, statusImage, statusTitle, statusMessage, statusButton, loadingView, shiftList, appliedFiltersBadge, appliedFiltersCount, searchBar, loadMoreView, bottomBanner, bottomBannerMessage, bottomBannerArrow, errorLayout, emptyLayout, contentLayout, homeButton, overlayContainer, subtitleText, filterLabel, filterChips, clearButton, applyButton, confirmButton, filterActions, filterSummary, recyclerView, statusIcon, retryButton, retryLayout, loadMoreProgress, loadMoreLayout, sparklesLeft, sparklesRight, searchText);
      }
      // Reached only through a break. getResourceName turns the failing numeric id into a name of
      // the form package:id/entry; for example, a missing search_text yields a name ending in
      // id/search_text.
      String missingId = rootView.getResources().getResourceName(id);
      // bind catches nothing, so this exception also reaches callers of inflate.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
