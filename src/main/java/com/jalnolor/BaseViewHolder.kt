package com.jalnolor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common base of the feed's view holders, so the feed adapter can bind and detach them by one type. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
