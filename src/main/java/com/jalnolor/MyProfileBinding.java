package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jalnolor.m.qualityScore.QualityScoreView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and one reference per looked-up view of the inflated my_profile layout. bind
 * never returns an instance with a lookup that came back null, so code reading these fields needs
 * no null checks.
 */
public final class MyProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabContentLayout;

  @NonNull
  public final QualityScoreView qualityScoreView;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageView scoreImage;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView trendImage;

  @NonNull
  public final TextView trendText;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView historyIconImage;

  @NonNull
  public final ImageView historyArrowImage;

  @NonNull
  public final ImageView historyBadgeImage;

  @NonNull
  public final ImageView historyStarImage;

  @NonNull
  public final ImageView historyCheckImage;

  @NonNull
  public final TextView historyDateText;

  @NonNull
  public final TextView historyValueText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View bottomSpacerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomText;

  public MyProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull LinearLayout headerLayout, @NonNull ImageView iconImage,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull ImageView arrowImage,
      @NonNull TextView valueText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView detailsText, @NonNull LinearLayout actionsLayout,
      @NonNull Button primaryButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView chevronImage, @NonNull LinearLayout summaryLayout,
      @NonNull TextView summaryText, @NonNull LinearLayout footerLayout,
      @NonNull Button secondaryButton, @NonNull LinearLayout bannerLayout,
      @NonNull View dividerView, @NonNull LinearLayout listLayout, @NonNull TextView countText,
      @NonNull ImageView statusImage, @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView badgeImage, @NonNull TextView badgeText, @NonNull LinearLayout tagsLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout sortLayout,
      @NonNull TextView sortText, @NonNull ImageView sortImage, @NonNull TextView dateText,
      @NonNull Button retryButton, @NonNull TextView errorText, @NonNull TextView emptyText,
      @NonNull ImageView logoImage, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressText, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView closeImage, @NonNull ImageView shareImage, @NonNull ImageView infoImage,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tabContentLayout,
      @NonNull QualityScoreView qualityScoreView, @NonNull LinearLayout scoreLayout,
      @NonNull TextView scoreText, @NonNull ImageView scoreImage, @NonNull LinearLayout gradeLayout,
      @NonNull ScrollView scrollView, @NonNull View separatorView, @NonNull ImageView trendImage,
      @NonNull TextView trendText, @NonNull LinearLayout historyLayout,
      @NonNull ImageView historyIconImage, @NonNull ImageView historyArrowImage,
      @NonNull ImageView historyBadgeImage, @NonNull ImageView historyStarImage,
      @NonNull ImageView historyCheckImage, @NonNull TextView historyDateText,
      @NonNull TextView historyValueText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View bottomSpacerView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView bottomText) {
    // Plain field stores only. Nothing is looked up or checked in the constructor; all checking
    // happens in bind.
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.actionsLayout = actionsLayout;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.chevronImage = chevronImage;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.footerLayout = footerLayout;
    this.secondaryButton = secondaryButton;
    this.bannerLayout = bannerLayout;
    this.dividerView = dividerView;
    this.listLayout = listLayout;
    this.countText = countText;
    this.statusImage = statusImage;
    this.cardLayout = cardLayout;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.tagsLayout = tagsLayout;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.sortText = sortText;
    this.sortImage = sortImage;
    this.dateText = dateText;
    this.retryButton = retryButton;
    this.errorText = errorText;
    this.emptyText = emptyText;
    this.logoImage = logoImage;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.overlayFrame = overlayFrame;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.infoImage = infoImage;
    this.tabLayout = tabLayout;
    this.tabContentLayout = tabContentLayout;
    this.qualityScoreView = qualityScoreView;
    this.scoreLayout = scoreLayout;
    this.scoreText = scoreText;
    this.scoreImage = scoreImage;
    this.gradeLayout = gradeLayout;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.trendImage = trendImage;
    this.trendText = trendText;
    this.historyLayout = historyLayout;
    this.historyIconImage = historyIconImage;
    this.historyArrowImage = historyArrowImage;
    this.historyBadgeImage = historyBadgeImage;
    this.historyStarImage = historyStarImage;
    this.historyCheckImage = historyCheckImage;
    this.historyDateText = historyDateText;
    this.historyValueText = historyValueText;
    this.refreshLayout = refreshLayout;
    this.bottomSpacerView = bottomSpacerView;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast. When built through inflate,
   * that is the top view of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates my_profile and binds it. When attachToParent is true, parent must be non-null, or the
   * addView call below throws a NullPointerException.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which bind needs to cast to ConstraintLayout. Passing parent still gives the
    // root layout parameters that suit it.
    View root = inflater.inflate(R.layout.my_profile, parent, false);
    // Attaching by hand gives the same view tree as inflating attached, while root keeps pointing
    // at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds the binding. rootView
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException. If a lookup
   * yields null, no binding is built and a NullPointerException names that id. Lookups after the
   * first missing one are not run, so only one missing id is ever reported.
   */
  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup leaves this labeled block by break, skipping the return and falling through
    // to the throw. A pass with every view found always returns from inside the block.
    missingId: {
      // Lookups run in field order. Reordering them only changes which id is reported when several
      // are missing.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.chevron_image;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this id passes the lookup.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_content_layout;
      LinearLayout tabContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContentLayout == null) {
        break missingId;
      }

      id = R.id.quality_score_view;
      QualityScoreView qualityScoreView = ViewBindings.findChildViewById(rootView, id);
      if (qualityScoreView == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_image;
      ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreImage == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      LinearLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.trend_image;
      ImageView trendImage = ViewBindings.findChildViewById(rootView, id);
      if (trendImage == null) {
        break missingId;
      }

      id = R.id.trend_text;
      TextView trendText = ViewBindings.findChildViewById(rootView, id);
      if (trendText == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_icon_image;
      ImageView historyIconImage = ViewBindings.findChildViewById(rootView, id);
      if (historyIconImage == null) {
        break missingId;
      }

      id = R.id.history_arrow_image;
      ImageView historyArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (historyArrowImage == null) {
        break missingId;
      }

      id = R.id.history_badge_image;
      ImageView historyBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (historyBadgeImage == null) {
        break missingId;
      }

      id = R.id.history_star_image;
      ImageView historyStarImage = ViewBindings.findChildViewById(rootView, id);
      if (historyStarImage == null) {
        break missingId;
      }

      id = R.id.history_check_image;
      ImageView historyCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (historyCheckImage == null) {
        break missingId;
      }

      id = R.id.history_date_text;
      TextView historyDateText = ViewBindings.findChildViewById(rootView, id);
      if (historyDateText == null) {
        break missingId;
      }

      id = R.id.history_value_text;
      TextView historyValueText = ViewBindings.findChildViewById(rootView, id);
      if (historyValueText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.bottom_spacer_view;
      View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The cast relies on the root of the bound tree being a ConstraintLayout. Arguments follow
      // the constructor's parameter order exactly.
      return new MyProfileBinding((ConstraintLayout) rootView, titleText, headerLayout, iconImage,
          avatarImage, nameText, arrowImage, valueText, detailsLayout, detailsText, actionsLayout,
          primaryButton, contentLayout, chevronImage, summaryLayout, summaryText, footerLayout,
          secondaryButton, bannerLayout, dividerView, listLayout, countText, statusImage,
          cardLayout, badgeImage, badgeText, tagsLayout, filterLayout, sortLayout, sortText,
          sortImage, dateText, retryButton, errorText, emptyText, logoImage, progressLayout,
          progressText, overlayFrame, closeImage, shareImage, infoImage, tabLayout, tabContentLayout,
          qualityScoreView, scoreLayout, scoreText, scoreImage, gradeLayout, scrollView,
          separatorView, trendImage, trendText, historyLayout, historyIconImage, historyArrowImage,
          historyBadgeImage, historyStarImage, historyCheckImage, historyDateText, historyValueText,
          refreshLayout, bottomSpacerView, bottomLayout, bottomText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause. A layout lacking a required
    // view fails here, before any field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
