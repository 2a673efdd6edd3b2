/*
 * Binds the back button and history list of the my_badge_history layout to fields once, at bind
 * time. inflate creates the view tree and hands it to bind. bind checks back_button and then
 * history_list, and throws naming whichever is absent first; only a complete set gives a binding.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the my_badge_history layout. */
public final class MyBadgeHistoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final RecyclerView historyList;

  public MyBadgeHistoryBinding(LinearLayout rootView, ImageButton backButton,
      RecyclerView historyList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.historyList = historyList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyBadgeHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyBadgeHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent stays false here even when attaching, so the layout root, not parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.my_badge_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyBadgeHistoryBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new MyBadgeHistoryBinding((LinearLayout) rootView, backButton, historyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
