package com.jalnolor

import android.view.View

/** Shift row of the non-explorer lists: the shared shift binding of ShiftViewHolder as it is. */
class DefaultShiftCardViewHolder(itemView: View) : ShiftViewHolder(itemView)
