/*
 * Holds typed references to the three image buttons and the web view of the cookie_web_view
 * layout, looked up once by bind. Both inflate forms inflate the layout and then call bind, which
 * either returns a complete binding or throws, so no binding is ever partly filled. The root must
 * be a LinearLayout, since bind casts it.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the cookie_web_view layout. */
public final class CookieWebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backArrowButton;

  public final ImageButton backButton;

  public final ImageButton forwardButton;

  public final WebView webView;

  public CookieWebViewBinding(LinearLayout rootView, ImageButton backArrowButton,
      ImageButton backButton, ImageButton forwardButton, WebView webView) {
    this.rootView = rootView;
    this.backArrowButton = backArrowButton;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CookieWebViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static CookieWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root. Attaching is left to addView below, so bind always gets the layout's own root. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.cookie_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CookieWebViewBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_arrow_button;
      ImageButton backArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CookieWebViewBinding((LinearLayout) rootView, backArrowButton, backButton,
          forwardButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
