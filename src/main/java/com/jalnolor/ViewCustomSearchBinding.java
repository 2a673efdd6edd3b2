/*
 * Binds a search row made of an EditText and a cancel button under a LinearLayout root. Instances
 * come from inflate or from bind on an existing root, and bind yields a binding only when both
 * views are found, throwing otherwise.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the view_custom_search layout. */
public final class ViewCustomSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText searchBar;

  public final Button cancelButton;

  public ViewCustomSearchBinding(LinearLayout rootView, EditText searchBar, Button cancelButton) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, so callers pass a parent or null; with attachToParent true, a null
   * parent fails at addView.
   */
  public static ViewCustomSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCustomSearchBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // search_bar is looked up first, so if both views are absent the error names search_bar.
    missingId: {
      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast fails.
      return new ViewCustomSearchBinding((LinearLayout) rootView, searchBar, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
