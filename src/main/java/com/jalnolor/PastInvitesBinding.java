/*
 * Binds the past_invites layout's root and back button to typed fields, and fails loudly when the
 * button is missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the past_invites layout. */
public final class PastInvitesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public PastInvitesBinding(LinearLayout rootView, ImageButton backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against and are dropped.
   */
  public static PastInvitesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PastInvitesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the returned view stays the layout's own root; inflating
    // attached would return the parent instead.
    View root = inflater.inflate(R.layout.past_invites, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PastInvitesBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new PastInvitesBinding((LinearLayout) rootView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
