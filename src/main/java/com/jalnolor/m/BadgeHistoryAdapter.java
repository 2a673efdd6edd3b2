/*
 * Feeds a RecyclerView with a badge order history split into an active section and a completed
 * section. The constructor flattens both lists into one items list, where a section title string
 * is followed by its orders, and onBindViewHolder checks each entry's type. Every row uses the
 * same layout, so a single OrderHolder shows either its header text or its order row, never both.
 * bindOrder fills the order fields and, for orders with an order number, makes a tap open the
 * lost-badge screen.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BadgeHistoryAdapter extends RecyclerView.Adapter<BadgeHistoryAdapter.BaseHolder> {
    /**
     * Maps each section title that was added to items to the order list behind it. Keys can only
     * be the two titles used in the constructor, and a section whose list is null or empty gets no
     * entry.
     */
    public HashMap<String, List<MyBadgeHistory.BadgeOrder>> badgesByHeader;
    public Context context;
    // Section header strings, each followed by the orders of that section.
    public ArrayList<Object> items;

    /**
     * Common holder type for the adapter. onCreateViewHolder only ever builds an OrderHolder,
     * which is why onBindViewHolder can cast to OrderHolder without checking.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }

    public static final class OrderHolder extends BaseHolder {
        public TextView descriptionView;
        public ImageView iconView;
        public TextView headerText;
        public ConstraintLayout rowLayout;
        public TextView priceView;
        public TextView subtitleView;
        public TextView titleView;
        public View dividerView;

        /**
         * Target of an order row's click listener. It starts MyBadgeLost and passes the order
         * number under the "orderNum" extra. The tapped view is handed in by the listener lambda
         * but is not read here.
         */
        public static final void openLostBadgeScreen(Context context, MyBadgeHistory.BadgeOrder badgeOrder, View view) {
            Intent intent = new Intent(context, MyBadgeLost.class);
            intent.putExtra("orderNum", badgeOrder.getOrderNum());
            context.startActivity(intent);
        }

        /**
         * Looks up every child view once per holder, so binding does not search the view tree
         * again. All ids come from row_badge_history, the only layout this adapter inflates.
         */
        public OrderHolder(View view) {
            super(view);
            this.headerText = view.findViewById(com.jalnolor.m.null_staging.R.id.headerText);
            this.rowLayout = view.findViewById(com.jalnolor.m.null_staging.R.id.rowLayout);
            this.iconView = view.findViewById(com.jalnolor.m.null_staging.R.id.subSectionIcon);
            this.priceView = view.findViewById(com.jalnolor.m.null_staging.R.id.priceView);
            this.titleView = view.findViewById(com.jalnolor.m.null_staging.R.id.titleView);
            this.subtitleView = view.findViewById(com.jalnolor.m.null_staging.R.id.subtitleView);
            this.descriptionView = view.findViewById(com.jalnolor.m.null_staging.R.id.descriptionView);
            this.dividerView = view.findViewById(com.jalnolor.m.null_staging.R.id.dividerView);
        }

        public final TextView getHeaderText() {
            return this.headerText;
        }

        public final ConstraintLayout getRowLayout() {
            return this.rowLayout;
        }

        /**
         * Fills one order row. Each text field follows the same rule: a null value counts as
         * empty, and an empty value hides its view with GONE so the row collapses, while a
         * non-empty value sets the text and shows the view. Any exception during binding is caught
         * and logged under the MyBadgeHistoryAdapter tag, which can leave the row partly filled
         * instead of crashing the list.
         */
        public final void bindOrder(int i, Context context, MyBadgeHistory.BadgeOrder badgeOrder) {
            try {
                // Set back to visible on every bind because holders are recycled between rows.
                this.dividerView.setVisibility(View.VISIBLE);
                String icon = badgeOrder.getIcon();
                // A null icon becomes empty, so both comparisons below fail and the icon is
                // hidden.
                if (icon == null) {
                    icon = "";
                }
                // Only two icon keys show an image: "activeBadgeOrder" gets the new-order badge
                // drawable and "inactiveBadgeOrder" gets the completed drawable. Any other value,
                // including null, hides the icon.
                if (Intrinsics.areEqual(icon, "activeBadgeOrder")) {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.iconView.setImageDrawable(ContextCompat.getDrawable(context, com.jalnolor.m.null_staging.R.drawable.ic_new_order_badgelost));
                } else if (Intrinsics.areEqual(icon, "inactiveBadgeOrder")) {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.iconView.setImageDrawable(ContextCompat.getDrawable(context, com.jalnolor.m.null_staging.R.drawable.ic_order_completed));
                } else {
                    this.iconView.setVisibility(View.GONE);
                }
                CharSequence title = badgeOrder.getTitle();
                if (title == null) {
                    title = "";
                }
                if (title.length() > 0) {
                    this.titleView.setText(title);
                    this.titleView.setVisibility(View.VISIBLE);
                } else {
                    this.titleView.setVisibility(View.GONE);
                }
                CharSequence subtitle = badgeOrder.getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
                if (subtitle.length() > 0) {
                    this.subtitleView.setVisibility(View.VISIBLE);
                    this.subtitleView.setText(subtitle);
                } else {
                    this.subtitleView.setVisibility(View.GONE);
                }
                CharSequence description = badgeOrder.getDescription();
                if (description == null) {
                    description = "";
                }
                if (description.length() > 0) {
                    this.descriptionView.setVisibility(View.VISIBLE);
                    this.descriptionView.setText(description);
                } else {
                    this.descriptionView.setVisibility(View.GONE);
                }
                CharSequence price = badgeOrder.getPrice();
                if (price == null) {
                    price = "";
                }
                if (price.length() > 0) {
                    this.priceView.setVisibility(View.VISIBLE);
                    this.priceView.setText(price);
                } else {
                    this.priceView.setVisibility(View.GONE);
                }
                // For rows without an order number the listener is cleared. Otherwise a recycled
                // holder would keep the lambda it captured for an earlier row and open that row's
                // order.
                if (badgeOrder.getOrderNum() != null) {
                    this.rowLayout.setOnClickListener(view -> openLostBadgeScreen(context, badgeOrder, view));
                } else {
                    this.rowLayout.setOnClickListener(null);
                }
            } catch (Exception e2) {
                // getMessage can return null, so a fallback text is logged in that case.
                String message = e2.getMessage();
                if (message == null) {
                    message = "Exception";
                }
                Log.e("MyBadgeHistoryAdapter", message);
            }
        }
    }

    /**
     * Builds items in a fixed order, active section first and then completed. A section is added
     * only when its list is non-null and non-empty. For example, 2 active orders and 0 completed
     * orders give items = ["ACTIVE ORDER", order1, order2], so getItemCount returns 3.
     */
    public BadgeHistoryAdapter(Context context, MyBadgeHistory.BadgeHistory badgeHistory) {
        this.badgesByHeader = new HashMap<>();
        this.items = new ArrayList<>();
        this.context = context;
        if (badgeHistory.getActiveOrders() != null) {
            List<MyBadgeHistory.BadgeOrder> activeOrders = badgeHistory.getActiveOrders();
            Intrinsics.checkNotNull(activeOrders);
            if (!activeOrders.isEmpty()) {
                HashMap hashMap = this.badgesByHeader;
                List<MyBadgeHistory.BadgeOrder> activeOrders2 = badgeHistory.getActiveOrders();
                Intrinsics.checkNotNull(activeOrders2);
                hashMap.put("ACTIVE ORDER", activeOrders2);
                this.items.add("ACTIVE ORDER");
                List<MyBadgeHistory.BadgeOrder> activeOrders3 = badgeHistory.getActiveOrders();
                Intrinsics.checkNotNull(activeOrders3);
                // Each order directly follows its header, so the order at list index k sits at the
                // header's position plus k plus one.
                for (MyBadgeHistory.BadgeOrder add : activeOrders3) {
                    this.items.add(add);
                }
            }
        }
        // Completed orders come after all active ones. Their header sits at position 1 plus the
        // active count when there are active orders, and at position 0 when there are none.
        if (badgeHistory.getCompletedOrders() != null) {
            List<MyBadgeHistory.BadgeOrder> completedOrders = badgeHistory.getCompletedOrders();
            Intrinsics.checkNotNull(completedOrders);
            if (!completedOrders.isEmpty()) {
                HashMap hashMap2 = this.badgesByHeader;
                List<MyBadgeHistory.BadgeOrder> completedOrders2 = badgeHistory.getCompletedOrders();
                Intrinsics.checkNotNull(completedOrders2);
                hashMap2.put("COMPLETED", completedOrders2);
                this.items.add("COMPLETED");
                List<MyBadgeHistory.BadgeOrder> completedOrders3 = badgeHistory.getCompletedOrders();
                Intrinsics.checkNotNull(completedOrders3);
                for (MyBadgeHistory.BadgeOrder add2 : completedOrders3) {
                    this.items.add(add2);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.jalnolor.m.null_staging.R.layout.row_badge_history, viewGroup, false);
        return new OrderHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int i) {
        // Strings in items are section titles, and every other entry is a BadgeOrder placed there
        // by the constructor.
        Object obj = this.items.get(i);
        // A header row shows only the title and hides the order row. Visibility is set both ways
        // in each branch because the holder may last have shown the other kind of row.
        if (obj instanceof String) {
            ((OrderHolder) baseHolder).getHeaderText().setText((String) obj);
            ((OrderHolder) baseHolder).getHeaderText().setVisibility(View.VISIBLE);
            ((OrderHolder) baseHolder).getRowLayout().setVisibility(View.GONE);
            return;
        }
        ((OrderHolder) baseHolder).getRowLayout().setVisibility(View.VISIBLE);
        ((OrderHolder) baseHolder).getHeaderText().setVisibility(View.GONE);
        ((OrderHolder) baseHolder).bindOrder(i, this.context, (MyBadgeHistory.BadgeOrder) obj);
    }
}
