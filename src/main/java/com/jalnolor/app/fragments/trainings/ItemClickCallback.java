/*
 * Click action for one row of the trainings list. It holds the adapter and that row's holder. When
 * it is invoked as a no-argument function, it looks up the row's current item and passes it to the
 * adapter's item-click function.
 */
package com.jalnolor.app.fragments.trainings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

public final class ItemClickCallback
extends Lambda
implements Function0 {
  public final TrainingsAdapter adapter;
  public final TrainingsAdapter.ItemViewHolder holder;

  public ItemClickCallback(TrainingsAdapter trainingsAdapter, TrainingsAdapter.ItemViewHolder itemViewHolder) {
    super(0);
    this.adapter = trainingsAdapter;
    this.holder = itemViewHolder;
  }

  // Passes the clicked item of the visible list to the adapter's click callback
  public final void handleClick() {
    int position = this.holder.getAbsoluteAdapterPosition();
    // -1 means the holder has no adapter position right now, so nothing is reported.
    if (position == -1) {
      return;
    }
    JSONObject item = (JSONObject)(this.adapter.isShowingRequired() ? this.adapter.getRequiredItems() : this.adapter.getOptionalItems()).get(position);
    this.adapter.getOnItemClick().invoke(item);
  }

  public Object invoke() {
    this.handleClick();
    return Unit.INSTANCE;
  }
}
