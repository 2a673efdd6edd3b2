/*
 * Binds the provider_suspended_or_hold layout to typed fields: level icon and text, status text, a
 * section title and paragraph, a requirements section with its container, and course and skip
 * controls. bind checks nine ids in a fixed order and throws for the first one it cannot find. No
 * binding is returned with a missing view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the provider_suspended_or_hold layout. */
public final class ProviderSuspendedOrHoldBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be one.
   */
  public final LinearLayout rootView;

  public final ImageView levelIcon;

  public final TextView levelText;

  public final TextView statusText;

  public final TextView sectionTitle;

  public final TextView sectionParagraph;

  /**
   * Both requirements views are looked up from the root, not from each other; the subtree search
   * finds the container wherever it sits below the root.
   */
  public final LinearLayout requirementsSection;

  public final LinearLayout requirementsContainer;

  /**
   * courseButton is a TextView and skipButton a Button; the lookup casts to these types, so
   * changing a view's class in the layout without changing it here throws ClassCastException in
   * bind.
   */
  public final TextView courseButton;

  public final Button skipButton;

  public ProviderSuspendedOrHoldBinding(LinearLayout rootView, ImageView levelIcon,
      TextView levelText, TextView statusText, TextView sectionTitle, TextView sectionParagraph,
      LinearLayout requirementsSection, LinearLayout requirementsContainer, TextView courseButton,
      Button skipButton) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
    this.statusText = statusText;
    this.sectionTitle = sectionTitle;
    this.sectionParagraph = sectionParagraph;
    this.requirementsSection = requirementsSection;
    this.requirementsContainer = requirementsContainer;
    this.courseButton = courseButton;
    this.skipButton = skipButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * are dropped.
   */
  public static ProviderSuspendedOrHoldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProviderSuspendedOrHoldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root; when attachToParent is true
    // the root is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.provider_suspended_or_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProviderSuspendedOrHoldBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.level_icon;
      // Searches the root's descendants only, never the root itself.
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_paragraph;
      TextView sectionParagraph = ViewBindings.findChildViewById(rootView, id);
      if (sectionParagraph == null) {
        break missingId;
      }

      id = R.id.requirements_section;
      LinearLayout requirementsSection = ViewBindings.findChildViewById(rootView, id);
      if (requirementsSection == null) {
        break missingId;
      }

      id = R.id.requirements_container;
      LinearLayout requirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (requirementsContainer == null) {
        break missingId;
      }

      id = R.id.course_button;
      TextView courseButton = ViewBindings.findChildViewById(rootView, id);
      if (courseButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every field of the result is non-null.
      return new ProviderSuspendedOrHoldBinding((LinearLayout) rootView, levelIcon, levelText,
          statusText, sectionTitle, sectionParagraph, requirementsSection, requirementsContainer,
          courseButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with skip_button absent every earlier check passes, and the message ends with
    // the resource name id/skip_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
