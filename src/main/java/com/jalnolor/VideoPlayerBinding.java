/*
 * Binds the video player screen's back button, the player container and the PlayerView in the
 * layout. inflate creates the root and passes it to bind, which finds the three views by id and
 * builds the binding, or stops with an exception when one is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

/** View binding of the video_player layout. */
public final class VideoPlayerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final FrameLayout playerContainer;

  public final PlayerView playerView;

  public VideoPlayerBinding(LinearLayout rootView, ImageButton backButton,
      FrameLayout playerContainer, PlayerView playerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A null lookup breaks out before the constructor call; the search covers the root's
    // descendants, not the root itself.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VideoPlayerBinding((LinearLayout) rootView, backButton, playerContainer,
          playerView);
    }
    // getResourceName turns the id into package:id/entry, ending in id/player_view when the player
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
