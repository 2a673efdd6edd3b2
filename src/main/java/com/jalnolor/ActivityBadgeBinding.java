/*
 * Gives typed access to the views of the activity_badge layout. inflate builds
 * R.layout.activity_badge and hands its root to bind. bind looks up twenty-seven child views by id
 * and passes them, with the root, to the constructor, which keeps each one in a public final
 * field. A screen can then read fields such as placeOrderButton instead of calling findViewById
 * itself. bind needs every id to be present and the root to be a LinearLayout; the first absent id
 * stops the lookups with a NullPointerException that names it.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the activity_badge layout. */
public final class ActivityBadgeBinding implements ViewBinding {
  /**
   * This is the same view that getRoot returns: the view bind was given, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * Here back_button is read as an ImageButton, while ActivityChangeEmailOrPasswordBinding reads
   * that id as a Button and ActivityBrowserBinding reads it as an ImageView, so each layout must
   * declare the class its own binding expects.
   */
  public final ImageButton backButton;

  public final TextView pageTitle;

  public final ConstraintLayout firstTwoBadgesFreeConstraint;

  public final TextView firstTwoBadgesFreeTitle;

  public final TextView firstTwoBadgesFreeDesc;

  public final LinearLayout badgeOrderLayout;

  public final ImageView badgeOrderIcon;

  public final TextView badgeOrderTitle;

  public final TextView badgeOrderSubtitle;

  public final TextView orderItemName;

  public final TextView orderItemQty;

  public final TextView orderItemPrice;

  public final ConstraintLayout orderSummaryConstraint;

  public final ImageView jalnoLorBadgeIcon;

  public final LinearLayout paymentMethodLayout;

  public final TextView paymentMethodTitle;

  public final TextView paymentMethodDescription;

  public final LinearLayout shippingAddressLayout;

  public final TextView shippingAddressText;

  public final TextView shippingAddressDescription;

  public final LinearLayout orderDeliveryLayout;

  public final TextView orderDeliveryTitle;

  public final TextView orderDeliveryDescription;

  public final LinearLayout acknowledgmentLayout;

  public final CheckBox acknowledgmentCheckBox;

  public final LinearLayout placeOrderLayout;

  public final Button placeOrderButton;

  /**
   * Stores every reference as given, with no null check. bind calls it only after all lookups have
   * succeeded, so a direct caller must supply valid views itself.
   */
  public ActivityBadgeBinding(LinearLayout rootView, ImageButton backButton, TextView pageTitle,
      ConstraintLayout firstTwoBadgesFreeConstraint, TextView firstTwoBadgesFreeTitle,
      TextView firstTwoBadgesFreeDesc, LinearLayout badgeOrderLayout, ImageView badgeOrderIcon,
      TextView badgeOrderTitle, TextView badgeOrderSubtitle, TextView orderItemName,
      TextView orderItemQty, TextView orderItemPrice, ConstraintLayout orderSummaryConstraint,
      ImageView jalnoLorBadgeIcon, LinearLayout paymentMethodLayout, TextView paymentMethodTitle,
      TextView paymentMethodDescription, LinearLayout shippingAddressLayout,
      TextView shippingAddressText, TextView shippingAddressDescription,
      LinearLayout orderDeliveryLayout, TextView orderDeliveryTitle,
      TextView orderDeliveryDescription, LinearLayout acknowledgmentLayout,
      CheckBox acknowledgmentCheckBox, LinearLayout placeOrderLayout, Button placeOrderButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.firstTwoBadgesFreeConstraint = firstTwoBadgesFreeConstraint;
    this.firstTwoBadgesFreeTitle = firstTwoBadgesFreeTitle;
    this.firstTwoBadgesFreeDesc = firstTwoBadgesFreeDesc;
    this.badgeOrderLayout = badgeOrderLayout;
    this.badgeOrderIcon = badgeOrderIcon;
    this.badgeOrderTitle = badgeOrderTitle;
    this.badgeOrderSubtitle = badgeOrderSubtitle;
    this.orderItemName = orderItemName;
    this.orderItemQty = orderItemQty;
    this.orderItemPrice = orderItemPrice;
    this.orderSummaryConstraint = orderSummaryConstraint;
    this.jalnoLorBadgeIcon = jalnoLorBadgeIcon;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethodDescription = paymentMethodDescription;
    this.shippingAddressLayout = shippingAddressLayout;
    this.shippingAddressText = shippingAddressText;
    this.shippingAddressDescription = shippingAddressDescription;
    this.orderDeliveryLayout = orderDeliveryLayout;
    this.orderDeliveryTitle = orderDeliveryTitle;
    this.orderDeliveryDescription = orderDeliveryDescription;
    this.acknowledgmentLayout = acknowledgmentLayout;
    this.acknowledgmentCheckBox = acknowledgmentCheckBox;
    this.placeOrderLayout = placeOrderLayout;
    this.placeOrderButton = placeOrderButton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from. It suits a root that a later call such as setContentView attaches.
   */
  public static ActivityBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still lets the inflater build the root's layout params from it. The inflater
   * is always told not to attach, so attaching happens only through addView below. A null parent
   * with attachToParent true throws a NullPointerException at addView.
   */
  public static ActivityBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes with root already
    // added to parent.
    return bind(root);
  }

  /**
   * The lookups run in field order, and each runs only if all earlier ones succeeded. Even when
   * several views are absent, only the first missing id is reported.
   */
  public static ActivityBadgeBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // This is a labeled block. break missingId jumps past the return to the exception code with id
    // still set to the failed lookup; the only normal exit from the block is the return.
    missingId: {
      id = R.id.back_button;
      // If a view with this id exists but is not an ImageButton, the assignment throws
      // ClassCastException instead, because only absence is tested.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.first_two_badges_free_constraint;
      // The first two_badges_free views and order_summary_constraint are found as
      // ConstraintLayout, so those ids must be ConstraintLayouts in the layout.
      ConstraintLayout firstTwoBadgesFreeConstraint = ViewBindings.findChildViewById(rootView, id);
      if (firstTwoBadgesFreeConstraint == null) {
        break missingId;
      }

      id = R.id.first_two_badges_free_title;
      TextView firstTwoBadgesFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTwoBadgesFreeTitle == null) {
        break missingId;
      }

      id = R.id.first_two_badges_free_desc;
      TextView firstTwoBadgesFreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstTwoBadgesFreeDesc == null) {
        break missingId;
      }

      id = R.id.badge_order_layout;
      LinearLayout badgeOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeOrderLayout == null) {
        break missingId;
      }

      id = R.id.badge_order_icon;
      ImageView badgeOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeOrderIcon == null) {
        break missingId;
      }

      id = R.id.badge_order_title;
      TextView badgeOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeOrderTitle == null) {
        break missingId;
      }

      id = R.id.badge_order_subtitle;
      TextView badgeOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.order_item_name;
      TextView orderItemName = ViewBindings.findChildViewById(rootView, id);
      if (orderItemName == null) {
        break missingId;
      }

      id = R.id.order_item_qty;
      TextView orderItemQty = ViewBindings.findChildViewById(rootView, id);
      if (orderItemQty == null) {
        break missingId;
      }

      id = R.id.order_item_price;
      TextView orderItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderItemPrice == null) {
        break missingId;
      }

      id = R.id.order_summary_constraint;
      ConstraintLayout orderSummaryConstraint = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryConstraint == null) {
        break missingId;
      }

      id = R.id.jalno_lor_badge_icon;
      ImageView jalnoLorBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (jalnoLorBadgeIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_method_description;
      TextView paymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.shipping_address_layout;
      LinearLayout shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.shipping_address_text;
      TextView shippingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressText == null) {
        break missingId;
      }

      id = R.id.shipping_address_description;
      TextView shippingAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressDescription == null) {
        break missingId;
      }

      id = R.id.order_delivery_layout;
      LinearLayout orderDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.order_delivery_title;
      TextView orderDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.order_delivery_description;
      TextView orderDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.acknowledgment_layout;
      LinearLayout acknowledgmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgmentLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgment_check_box;
      // The lookup only finds the CheckBox; its checked state is whatever the inflated layout
      // gives it.
      CheckBox acknowledgmentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgmentCheckBox == null) {
        break missingId;
      }

      id = R.id.place_order_layout;
      LinearLayout placeOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderLayout == null) {
        break missingId;
      }

      id = R.id.place_order_button;
      // This is the last of the 27 lookups. Passing it is the only way to reach the constructor
      // below.
      Button placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityBadgeBinding((LinearLayout) rootView, backButton, pageTitle,
          firstTwoBadgesFreeConstraint, firstTwoBadgesFreeTitle, firstTwoBadgesFreeDesc,
          badgeOrderLayout, badgeOrderIcon, badgeOrderTitle, badgeOrderSubtitle, orderItemName,
          orderItemQty, orderItemPrice, orderSummaryConstraint, jalnoLorBadgeIcon,
          paymentMethodLayout, paymentMethodTitle, paymentMethodDescription, shippingAddressLayout,
          shippingAddressText, shippingAddressDescription, orderDeliveryLayout, orderDeliveryTitle,
          orderDeliveryDescription, acknowledgmentLayout, acknowledgmentCheckBox, placeOrderLayout,
          placeOrderButton);
    }
    // Example: if order_item_qty is absent, the lookups stop there and id holds
    // R.id.order_item_qty. getResourceName then yields the package-qualified name, which ends in
    // id/order_item_qty.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gives this same exception type; only the appended name tells the cases
    // apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
