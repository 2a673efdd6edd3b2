/*
 * Lists the completed shifts from a bonus response, one row per shift. Each row shows the client,
 * the formatted care date, a shift time text from Tools.convertToShift, an optional hour label and
 * a pay status icon. The item count is zero when the response or its shift list is null, while
 * binding reads the list by position and expects it to exist. A care date that does not parse is
 * rethrown unchecked through rethrowUnchecked, so binding stops with the original ParseException.
 */
package com.jalnolor.m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardHolder> {
    public TotalRewardsEarned.BonusResponse bonus;
    public Context context;

    public static final class RewardHolder extends RecyclerView.ViewHolder {
        public TextView clientView;
        public TextView dateView;
        public TextView labelView;
        public ImageView payStatusIcon;
        public TextView timeView;

        public RewardHolder(View view) {
            super(view);
            this.clientView = view.findViewById(com.jalnolor.m.null_staging.R.id.clientView);
            this.dateView = view.findViewById(com.jalnolor.m.null_staging.R.id.dateView);
            this.timeView = view.findViewById(com.jalnolor.m.null_staging.R.id.timeView);
            this.labelView = view.findViewById(com.jalnolor.m.null_staging.R.id.labelView);
            this.payStatusIcon = view.findViewById(com.jalnolor.m.null_staging.R.id.payStatusIcon);
        }

        public final TextView getClientView() {
            return this.clientView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getLabelView() {
            return this.labelView;
        }

        public final ImageView getPayStatusIcon() {
            return this.payStatusIcon;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }

    public RewardsAdapter(Context context2, TotalRewardsEarned.BonusResponse bonusResponse) {
        this.bonus = bonusResponse;
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        TotalRewardsEarned.BonusResponse bonusResponse = this.bonus;
        // A null response and a null shift list both count as no rows, so the RecyclerView has
        // nothing to bind and onBindViewHolder is not called.
        if ((bonusResponse != null ? bonusResponse.getCompletedShifts() : null) == null) {
            return 0;
        }
        return this.bonus.getCompletedShifts().size();
    }

    @Override
    public RewardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.jalnolor.m.null_staging.R.layout.row_rewards, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new RewardHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RewardHolder rewardHolder, int i) {
        TotalRewardsEarned.CompletedShift completedShift = this.bonus.getCompletedShifts().get(i);
        rewardHolder.getClientView().setText(completedShift.getClient());
        Date parse;
        try {
            parse = new SimpleDateFormat("yyyy-MM-dd").parse(completedShift.getCaredate());
        } catch (ParseException e) {
            // ParseException is a checked exception, so it is passed through rethrowUnchecked,
            // which throws it without wrapping. This throw is never reached at run time, since the
            // helper always throws; it only ends the path so that parse counts as assigned.
            throw RewardsAdapter.<RuntimeException>rethrowUnchecked(e);
        }
        String format = new SimpleDateFormat("MMM d, yyyy").format(parse);
        rewardHolder.getDateView().setText(format);
        rewardHolder.getTimeView().setText(Tools.convertToShift(completedShift.getCaretime(), completedShift.getHours()));
        // The hour label is shown only when present and is set to GONE otherwise, so a recycled
        // row does not keep another shift's label.
        if (completedShift.getHourLabel() != null) {
            rewardHolder.getLabelView().setVisibility(View.VISIBLE);
            rewardHolder.getLabelView().setText(completedShift.getHourLabel());
        } else {
            rewardHolder.getLabelView().setVisibility(View.GONE);
        }
        // Pay icon rule: the icon is visible when the status is null, "wPaid" or "paid". Any other
        // status makes it INVISIBLE, which unlike GONE keeps its space in the layout.
        if (completedShift.getPayStatus() == null) {
            rewardHolder.getPayStatusIcon().setVisibility(View.VISIBLE);
        } else if (completedShift.getPayStatus() != null && (Intrinsics.areEqual((Object) completedShift.getPayStatus(), (Object) "wPaid") || Intrinsics.areEqual((Object) completedShift.getPayStatus(), (Object) "paid"))) {
            rewardHolder.getPayStatusIcon().setVisibility(View.VISIBLE);
        } else if (completedShift.getPayStatus() != null) {
            rewardHolder.getPayStatusIcon().setVisibility(View.INVISIBLE);
        }
    }

    // Rethrows a checked exception as is, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
