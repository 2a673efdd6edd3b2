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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.appsflyer.R;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView rowDetail;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineMiddle;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView rowValue;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final TextView valueFirst;

  @NonNull
  public final TextView valueSecond;

  @NonNull
  public final TextView valueThird;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView noteText;

  public DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton,
      @NonNull Group contentGroup, @NonNull View divider, @NonNull TextView caption,
      @NonNull View separator, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull TextView footerText, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull TextView messageText, @NonNull TextView rowDetail, @NonNull TextView rowSubtitle,
      @NonNull TextView rowTitle, @NonNull View lineTop, @NonNull View lineMiddle,
      @NonNull View lineBottom, @NonNull TextView rowValue, @NonNull TextView subtitle,
      @NonNull TextView badgeText, @NonNull Button primaryButton, @NonNull Group secondaryGroup,
      @NonNull View sectionDivider, @NonNull TextView valueFirst, @NonNull TextView valueSecond,
      @NonNull TextView valueThird, @NonNull TextView detailText, @NonNull Button secondaryButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView labelText,
      @NonNull ScrollView scrollContainer, @NonNull AppCompatTextView heading,
      @NonNull ImageView statusIcon, @NonNull View bottomDivider, @NonNull TextView title,
      @NonNull TextView noteText) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.caption = caption;
    this.separator = separator;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.footerText = footerText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.messageText = messageText;
    this.rowDetail = rowDetail;
    this.rowSubtitle = rowSubtitle;
    this.rowTitle = rowTitle;
    this.lineTop = lineTop;
    this.lineMiddle = lineMiddle;
    this.lineBottom = lineBottom;
    this.rowValue = rowValue;
    this.subtitle = subtitle;
    this.badgeText = badgeText;
    this.primaryButton = primaryButton;
    this.secondaryGroup = secondaryGroup;
    this.sectionDivider = sectionDivider;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
    this.valueThird = valueThird;
    this.detailText = detailText;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.scrollContainer = scrollContainer;
    this.heading = heading;
    this.statusIcon = statusIcon;
    this.bottomDivider = bottomDivider;
    this.title = title;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131361939;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362013;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362014;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362111;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131362182;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362385;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131362389;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131362705;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362766;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362937;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362941;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363142;
      TextView rowDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDetail == null) {
        break missingId;
      }

      id = 2131363188;
      TextView rowSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = 2131363199;
      TextView rowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = 2131363355;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = 2131363356;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = 2131363357;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = 2131363484;
      TextView rowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      id = 2131363569;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363594;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131363639;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363659;
      Group secondaryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = 2131363660;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = 2131363669;
      TextView valueFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueFirst == null) {
        break missingId;
      }

      id = 2131363716;
      TextView valueSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueSecond == null) {
        break missingId;
      }

      id = 2131363720;
      TextView valueThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueThird == null) {
        break missingId;
      }

      id = 2131363798;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363900;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131363976;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364061;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131364267;
      AppCompatTextView heading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = 2131364270;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131364395;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364666;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364733;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new DetailScreenBinding((ConstraintLayout) rootView, actionButton, contentGroup,
          divider, caption, separator, iconLeft, iconRight, footerText, imageFirst, imageSecond,
          messageText, rowDetail, rowSubtitle, rowTitle, lineTop, lineMiddle, lineBottom, rowValue,
          subtitle, badgeText, primaryButton, secondaryGroup, sectionDivider, valueFirst,
          valueSecond, valueThird, detailText, secondaryButton, contentLayout, labelText,
          scrollContainer, heading, statusIcon, bottomDivider, title, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
