/*
 * Gives typed access to the settings button and notice banner of the fragment_inbox layout.
 * inflate creates the tree and calls bind. bind checks both ids in turn and either returns the
 * binding or throws a NullPointerException naming the missing view's resource name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the fragment_inbox layout. */
public final class FragmentInboxBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView settingsButton;

  public final TextView noticeBanner;

  public FragmentInboxBinding(LinearLayout rootView, ImageView settingsButton,
      TextView noticeBanner) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.noticeBanner = noticeBanner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params of the parent's kind.
    // attachToRoot stays false so the returned view is the layout root, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInboxBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.notice_banner;
      TextView noticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (noticeBanner == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new FragmentInboxBinding((LinearLayout) rootView, settingsButton, noticeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
