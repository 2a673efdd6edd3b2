/*
 * Holds typed references to the root LinearLayout and the back and agree buttons of one
 * fragment_terms_agreement view tree. inflate builds the tree and passes it to bind, and bind can
 * also wrap a tree that already exists. Either way, bind checks each required view before any
 * binding object is made.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the fragment_terms_agreement layout. */
public final class FragmentTermsAgreementBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final Button agreeButton;

  /**
   * Stores the views as given and checks nothing, so only bind guarantees they are non-null.
   */
  public FragmentTermsAgreementBinding(LinearLayout rootView, ImageButton backButton,
      Button agreeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.agreeButton = agreeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTermsAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTermsAgreementBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      return new FragmentTermsAgreementBinding((LinearLayout) rootView, backButton, agreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
