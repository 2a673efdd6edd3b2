/*
 * Binds the total rewards earned screen. It is a LinearLayout root with navigation buttons, reward
 * texts, a scheduled button, paired labels and values for amount and shifts, an earn rate, and a
 * RecyclerView list. Both inflate methods end in bind. bind looks up fifteen children in order and
 * throws a NullPointerException naming the first absent id. Every child is required, so removing
 * any of them from the layout, decorative images included, makes binding fail.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the total_rewards_earned layout. */
public final class TotalRewardsEarnedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final ImageButton closeButton;

  /**
   * imageView11 and ic are required like every other field; removing either from the layout makes
   * bind throw.
   */
  public final ImageView imageView11;

  public final TextView txtCredited;

  public final TextView rewardsTitle;

  public final TextView rewardsDesc;

  public final LinearLayout textLayout;

  public final Button scheduledButton;

  /**
   * Labels and values are separate required TextViews, so amount_txt_label and amount_txt must
   * both exist, and likewise total_shifts_label and total_shifts.
   */
  public final TextView amountTxtLabel;

  public final TextView amountTxt;

  public final TextView totalShiftsLabel;

  public final TextView totalShifts;

  public final ImageView ic;

  public final TextView earnRate;

  /**
   * The field name differs from its id: it is looked up as rewards_listview, and that id is what
   * appears in the error message if it is absent.
   */
  public final RecyclerView mRecyclerView;

  public TotalRewardsEarnedBinding(LinearLayout rootView, ImageButton backButton,
      ImageButton closeButton, ImageView imageView11, TextView txtCredited, TextView rewardsTitle,
      TextView rewardsDesc, LinearLayout textLayout, Button scheduledButton,
      TextView amountTxtLabel, TextView amountTxt, TextView totalShiftsLabel, TextView totalShifts,
      ImageView ic, TextView earnRate, RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.imageView11 = imageView11;
    this.txtCredited = txtCredited;
    this.rewardsTitle = rewardsTitle;
    this.rewardsDesc = rewardsDesc;
    this.textLayout = textLayout;
    this.scheduledButton = scheduledButton;
    this.amountTxtLabel = amountTxtLabel;
    this.amountTxt = amountTxt;
    this.totalShiftsLabel = totalShiftsLabel;
    this.totalShifts = totalShifts;
    this.ic = ic;
    this.earnRate = earnRate;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TotalRewardsEarnedBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static TotalRewardsEarnedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view separately keeps the return value the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.total_rewards_earned, parent, false);
    // attachToParent true with a null parent throws at addView, because nothing checks parent
    // first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TotalRewardsEarnedBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Lookups run in declaration order and the first failure ends the block. If both back_button
      // and earn_rate are absent, only back_button is reported; earn_rate surfaces after
      // back_button is restored.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // image_view11 is required, and a view of a class other than ImageView under this id throws
      // a ClassCastException rather than the NullPointerException below.
      id = R.id.image_view11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.txt_credited;
      TextView txtCredited = ViewBindings.findChildViewById(rootView, id);
      if (txtCredited == null) {
        break missingId;
      }

      id = R.id.rewards_title;
      TextView rewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTitle == null) {
        break missingId;
      }

      id = R.id.rewards_desc;
      TextView rewardsDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDesc == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.scheduled_button;
      Button scheduledButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledButton == null) {
        break missingId;
      }

      id = R.id.amount_txt_label;
      TextView amountTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountTxtLabel == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.total_shifts_label;
      TextView totalShiftsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalShiftsLabel == null) {
        break missingId;
      }

      id = R.id.total_shifts;
      TextView totalShifts = ViewBindings.findChildViewById(rootView, id);
      if (totalShifts == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.earn_rate;
      TextView earnRate = ViewBindings.findChildViewById(rootView, id);
      if (earnRate == null) {
        break missingId;
      }

      // The lookup uses rewards_listview; any RecyclerView subclass under that id satisfies it.
      id = R.id.rewards_listview;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown after all fifteen lookups succeed.
      return new TotalRewardsEarnedBinding((LinearLayout) rootView, backButton, closeButton,
          imageView11, txtCredited, rewardsTitle, rewardsDesc, textLayout, scheduledButton,
          amountTxtLabel, amountTxt, totalShiftsLabel, totalShifts, ic, earnRate, mRecyclerView);
    }
    // The message names the id, not the field. An absent list reports package:id/rewards_listview,
    // not mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
