/*
 * Shows one of two lists of training JSON objects in a RecyclerView. setData splits the array into
 * required and optional lists by each item's isRequired flag, and showingRequired picks which list
 * is live. getItemCount, onBindViewHolder and ItemClickCallback all index that same list, so a
 * position maps to the item on screen. Loading data or switching lists runs the onDataChanged hook
 * when it is set, and each holder registers its click action when it is created.
 */
package com.jalnolor.app.fragments.trainings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.IntIterator;
import com.jalnolor.ItemBinding;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrainingsAdapter extends RecyclerView.Adapter {
  public final Function1 onItemClick;

  public boolean showingRequired;
  public List requiredItems;
  public List optionalItems;
  /**
   * Optional hook, run after every setData and whenever a switch selects an empty list.
   */
  public Function0 onDataChanged;
  public JSONArray data;

  public TrainingsAdapter(Function1 onClickCallback) {
    Intrinsics.checkNotNullParameter(onClickCallback, "onClickCallback");
    this.onItemClick = onClickCallback;
    this.showingRequired = true;
    this.requiredItems = new ArrayList();
    this.optionalItems = new ArrayList();
  }

  public final Function1 getOnItemClick() {
    return this.onItemClick;
  }

  public final List getOptionalItems() {
    return this.optionalItems;
  }

  public final List getRequiredItems() {
    return this.requiredItems;
  }

  public final boolean isShowingRequired() {
    return this.showingRequired;
  }

  public final void setData(JSONArray array) {
    this.data = array;
    // Both lists are rebuilt from scratch, so setData never keeps items from an earlier array. A
    // null array leaves both lists empty.
    this.requiredItems.clear();
    this.optionalItems.clear();
    for (Iterator iterator = RangesKt.until(0, this.data != null ? array.length() : 0)
            .iterator(); iterator.hasNext();) {
      int index = ((IntIterator)iterator).nextInt();
      JSONArray items = this.data;
      if (items != null) {
        JSONObject item;
        try {
          item = items.getJSONObject(index);
        } catch (JSONException e) {
          // An element that is not an object makes getJSONObject throw JSONException. It is
          // rethrown unchecked and ends the loop, so only the items before it are in the lists.
          throw sneakyThrow(e);
        }
        if (item == null) continue;
        Boolean isRequired = AppUtilsKt.getBooleanOrNull(item, "isRequired");
        // A missing isRequired counts as false. For example, {"isRequired":true} goes to the
        // required list, while {} and {"isRequired":false} go to the optional list.
        boolean requiredItem = isRequired != null ? isRequired : false;
        ((requiredItem ? this.requiredItems : this.optionalItems)).add(item);
      }
    }
    // The hook runs for every load, including an empty one, and before the redraw is requested.
    Function0 function0 = this.onDataChanged;
    if (function0 != null) {
      function0.invoke();
    }
    this.notifyDataSetChanged();
  }

  public int getItemCount() {
    return ((this.showingRequired ? this.requiredItems : this.optionalItems)).size();
  }

  public final void setShowingRequired(boolean showingRequired) {
    this.showingRequired = showingRequired;
    this.notifyDataSetChanged();
    // The hook fires only when the list just selected is empty, for example when switching to
    // optional while optionalItems has no entries.
    if (showingRequired && this.requiredItems.isEmpty()) {
      Function0 function0 = this.onDataChanged;
      if (function0 != null) {
        function0.invoke();
      }
    } else if (!showingRequired && this.optionalItems.isEmpty()) {
      Function0 function0 = this.onDataChanged;
      if (function0 != null) {
        function0.invoke();
      }
    }
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    this.onBindViewHolder((ItemViewHolder)viewHolder, i);
  }

  public void onBindViewHolder(ItemViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Uses the same list choice as getItemCount, so position falls within the list now shown.
    JSONObject item = (JSONObject)(this.showingRequired ? this.requiredItems : this.optionalItems).get(position);
    holder.getBinding().nameTextView.setText(AppUtilsKt.getStringOrNull(item, "name"));
    holder.getBinding().subtitleTextView.setText(AppUtilsKt.getStringOrNull(item, "subtitle"));
    TextView subtitleTextView = holder.getBinding().subtitleTextView;
    Intrinsics.checkNotNullExpressionValue(subtitleTextView, "subtitleTextView");
    // Visibility 0 shows a view and 8 hides it. The subtitle's visibility is set up to three times
    // in this method, and the last rule that applies wins.
    subtitleTextView.setVisibility(AppUtilsKt.getStringOrNull(item, "subtitle") != null ? 0 : 8);
    Boolean isExpiring = AppUtilsKt.getBooleanOrNull(item, "isExpiring");
    boolean expiring = isExpiring != null ? isExpiring : false;
    String subtitle = AppUtilsKt.getStringOrNull(item, "subtitle");
    // Hides a null or empty subtitle, overriding the null-only check above.
    subtitleTextView.setVisibility(subtitle != null && subtitle.length() != 0 ? 0 : 8);
    Boolean required = AppUtilsKt.getBooleanOrNull(item, "isRequired");
    // This rule applies only when both isRequired and a subtitle are present, and it then shows
    // the subtitle even if it is empty. Example: isRequired true with subtitle "REQUIRED soon"
    // hides it, because the match ignores case. isRequired false with the same text shows it.
    if (required != null) {
      boolean isRequired = required;
      String requiredSubtitle = AppUtilsKt.getStringOrNull(item, "subtitle");
      if (requiredSubtitle != null) {
        boolean startsWithRequired = StringsKt.startsWith(requiredSubtitle, "required", true);
        // A required item whose subtitle starts with "required" hides the subtitle
        subtitleTextView.setVisibility(isRequired && startsWithRequired ? 8 : 0);
      }
    }
    ImageView imageView = holder.getBinding().expireWarningImageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "expireWarningImageView");
    imageView.setVisibility(expiring ? 0 : 8);
    imageView = holder.getBinding().forwardImageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "forwardImageView");
    // The forward arrow appears only when TrainingType.Companion.fromJson returns non-null for the
    // item.
    imageView.setVisibility((TrainingType.Companion.fromJson(item) != null ? 1 : 0) != 0 ? 0 : 8);
    holder.getBinding().subtitleTextView.setTextColor(expiring ? Color.RED : Color.parseColor("#AAB6C4"));
  }

  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ItemBinding itemBinding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
    return new ItemViewHolder(itemBinding);
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final class ItemViewHolder
  extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      View view = this.itemView;
      Intrinsics.checkNotNullExpressionValue(view, "itemView");
      // Registered once per holder. The callback reads the position at click time, so a recycled
      // holder reports the item it currently shows.
      AppUtilsKt.setOnClickAction(view, new ItemClickCallback(TrainingsAdapter.this, this));
    }

    public final ItemBinding getBinding() {
      return this.binding;
    }
  }
}
