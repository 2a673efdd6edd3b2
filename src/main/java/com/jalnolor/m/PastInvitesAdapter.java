/*
 * Shows past invites in a RecyclerView, using one row layout for both section headers and invite
 * entries. An invite whose name is one of two fixed strings marks a header row, which shows the
 * section text and hides the detail fields. Every other invite shows its date, its name or email,
 * and its status. Each row's background is chosen from its section: one section value gives
 * #f5f5f5 and any other gives #ffffff.
 */
package com.jalnolor.m;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PastInvitesAdapter extends RecyclerView.Adapter<PastInvitesAdapter.PastInviteHolder> {
    /**
     * The list passed in is kept and read directly on every bind, so its size and order decide
     * what is shown.
     */
    public List<PastInvitesActivity.PastInvite> invites;

    public static final class PastInviteHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView headerView;
        public TextView nameView;
        public TextView statusView;

        public PastInviteHolder(View view) {
            super(view);
            this.headerView = view.findViewById(com.jalnolor.m.null_staging.R.id.textViewHeader);
            this.nameView = view.findViewById(com.jalnolor.m.null_staging.R.id.textViewName);
            this.statusView = view.findViewById(com.jalnolor.m.null_staging.R.id.textViewStatus);
            this.dateView = view.findViewById(com.jalnolor.m.null_staging.R.id.textViewDate);
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getHeaderView() {
            return this.headerView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }
    }

    public PastInvitesAdapter(ArrayList<PastInvitesActivity.PastInvite> arrayList) {
        this.invites = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.invites.size();
    }

    @Override
    public PastInviteHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.jalnolor.m.null_staging.R.layout.row_past_invite, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new PastInviteHolder(inflate);
    }

    @Override
    public void onBindViewHolder(PastInviteHolder pastInviteHolder, int i) {
        View view;
        int i2;
        int i3;
        // Wraps the single item at position i in a one-element list, so the loop body runs exactly
        // once.
        for (PastInvitesActivity.PastInvite pastInvite : CollectionsKt.listOf(this.invites.get(i))) {
            // A name of "first header" or "second header" marks a header placeholder rather than a
            // real invite, and that name is never displayed.
            if (Intrinsics.areEqual((Object) pastInvite.getName(), (Object) "first header") || Intrinsics.areEqual((Object) pastInvite.getName(), (Object) "second header")) {
                // Concatenating with an empty string shows a null section as the text "null"
                // instead of throwing.
                pastInviteHolder.getHeaderView().setText("" + pastInvite.getSection());
                pastInviteHolder.getHeaderView().setVisibility(View.VISIBLE);
                // Header rows are tinted only when the section is exactly "Pending Invites". Both
                // branches set a color, so a recycled row never keeps its previous background.
                if (Intrinsics.areEqual((Object) pastInvite.getSection(), (Object) "Pending Invites")) {
                    view = pastInviteHolder.itemView;
                    i2 = Color.parseColor("#f5f5f5");
                } else {
                    view = pastInviteHolder.itemView;
                    i2 = Color.parseColor("#ffffff");
                }

                view.setBackgroundColor(i2);
                // The detail views are hidden here and shown again in the other branch, because a
                // holder can be reused for either kind of row.
                pastInviteHolder.getDateView().setVisibility(View.GONE);
                pastInviteHolder.getNameView().setVisibility(View.GONE);
                pastInviteHolder.getStatusView().setVisibility(View.GONE);
            } else {
                pastInviteHolder.getHeaderView().setVisibility(View.GONE);
                pastInviteHolder.getDateView().setVisibility(View.VISIBLE);
                pastInviteHolder.getNameView().setVisibility(View.VISIBLE);
                pastInviteHolder.getStatusView().setVisibility(View.VISIBLE);
                pastInviteHolder.getDateView().setText("" + pastInvite.getDate());
                // Invites without a name fall back to showing their email address.
                if (pastInvite.getName() == null) {
                    pastInviteHolder.getNameView().setText(pastInvite.getEmail());
                } else {
                    pastInviteHolder.getNameView().setText("" + pastInvite.getName());
                }
                pastInviteHolder.getStatusView().setText("" + pastInvite.getStatus());
                // Entry rows are tinted only when the section is exactly "pending".
                if (Intrinsics.areEqual((Object) pastInvite.getSection(), (Object) "pending")) {
                    view = pastInviteHolder.itemView;
                    i3 = Color.parseColor("#f5f5f5");
                } else {
                    view = pastInviteHolder.itemView;
                    i3 = Color.parseColor("#ffffff");
                }

                view.setBackgroundColor(i3);
            }
        }
    }
}
