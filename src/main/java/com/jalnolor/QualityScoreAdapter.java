/*
 * Shows quality score history entries as rows built in code, each made of four stacked TextViews
 * for event name, date, score and shift. Event names are found in eventTypes by id. The shift line
 * is filled later by an asynchronous service call, which writes only if the row still carries that
 * entry's shift id. setItems and setEventTypes rebind every row, but setQualityScoreService does
 * not, so rows bound before it is set show no shift until they are rebound.
 */
package com.jalnolor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.m.data.ReqDetail;
import com.jalnolor.m.qualityScore.data.QualityScoreEventType;
import com.jalnolor.m.qualityScore.data.QualityScoreShiftsHistory;
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl;

import java.util.List;

import kotlin.Unit;

/**
 * Quality score history: per event its name (from the event types), date and the score after
 * it, with the shift it was about, loaded through the quality score service.
 */
public class QualityScoreAdapter extends RecyclerView.Adapter<QualityScoreAdapter.ViewHolder> {
    private List<QualityScoreShiftsHistory> items;
    /**
     * Elements that are not QualityScoreEventType are skipped by eventName, so a list of other
     * objects yields empty event names.
     */
    private List<?> eventTypes;
    private QualityScoreServiceImpl qualityScoreService;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView event, date, score, shift;

        ViewHolder(LinearLayout row, TextView event, TextView date, TextView score, TextView shift) {
            super(row);
            this.event = event;
            this.date = date;
            this.score = score;
            this.shift = shift;
        }
    }

    public List<QualityScoreShiftsHistory> getItems() {
        return items;
    }

    public void setItems(List<QualityScoreShiftsHistory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<?> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(List<?> eventTypes) {
        this.eventTypes = eventTypes;
        notifyDataSetChanged();
    }

    public void setQualityScoreService(QualityScoreServiceImpl service) {
        this.qualityScoreService = service;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = DisplayUtils.dpToPx(12);
        row.setPadding(pad, pad, pad, pad);
        TextView[] texts = new TextView[4];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = new TextView(parent.getContext());
            row.addView(texts[i]);
        }
        texts[0].setTypeface(null, Typeface.BOLD);
        return new ViewHolder(row, texts[0], texts[1], texts[2], texts[3]);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QualityScoreShiftsHistory entry = items.get(position);
        holder.event.setText(eventName(entry.getEvent_type_id()));
        String when = entry.getEvent_datetime();
        // A null datetime leaves the line empty; otherwise the server's yyyy-MM-dd HH:mm:ss text
        // is reformatted to the short month form.
        holder.date.setText(when == null ? "" : AppUtilsKt.convertDateFormat(when, "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
        // Boolean.TRUE.equals treats a null flag as false, so an entry with no score_increased
        // value shows the down arrow in red.
        boolean up = Boolean.TRUE.equals(entry.getScore_increased());
        holder.score.setText((up ? "\u25B2 " : "\u25BC ") + (entry.getScore_after_event() == null ? "" : entry.getScore_after_event()));
        holder.score.setTextColor(up ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
        // Holders are reused, so the old shift text and tag are cleared first. Without this, a
        // recycled row would show the previous entry's shift, and a late callback for that shift
        // could still pass the tag check.
        holder.shift.setText("");
        holder.shift.setTag(null);
        if (qualityScoreService != null && entry.getShift_id() != null) {
            holder.shift.setTag(entry.getShift_id());
            qualityScoreService.loadShiftDetails(String.valueOf(entry.getShift_id()), response -> {
                ReqDetail detail = response == null ? null : response.getData();
                // The row may have been rebound to another entry while the details loaded.
                if (detail != null && entry.getShift_id().equals(holder.shift.getTag())) {
                    // Builds client • caredate, with • shift appended only when a shift value
                    // exists.
                    holder.shift.setText(detail.getClient() + " \u2022 " + detail.getCaredate() + (detail.getShift() == null ? "" : " \u2022 " + detail.getShift()));
                }
                // The listener is a Kotlin function type, so from Java it must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    private String eventName(Integer eventTypeId) {
        if (eventTypes != null) {
            for (Object type : eventTypes) {
                // The first type whose id equals eventTypeId wins; a null eventTypeId matches
                // nothing and gives an empty name.
                if (type instanceof QualityScoreEventType && eventTypeId != null && eventTypeId.equals(((QualityScoreEventType) type).getEvent_type_id())) {
                    return ((QualityScoreEventType) type).getEvent_name();
                }
            }
        }
        return "";
    }
}
