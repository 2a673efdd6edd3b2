/*
 * Turns each block-booking shift into a single text line. describeShiftRequest joins the date, the
 * time range and the length with bullets. The adapter shows one padded TextView per request.
 */
package com.jalnolor

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.blockBooking.data.BlockBookingRequest
import org.jetbrains.anko.dip
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One line for a booked shift, e.g. "Mon, Mar 3 • 07:00 - 15:00 • 8.0 hours". */
internal fun describeShiftRequest(request: BlockBookingRequest): String {
    // shiftDate must be an ISO yyyy-MM-dd string, or LocalDate.parse throws
    // DateTimeParseException.
    val date = request.shiftDate?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)) }
    val time = if (request.shiftStartTime != null) "${request.shiftStartTime} - ${request.shiftEndTime ?: ""}" else null
    // trim drops the trailing space when unit is null, so a duration of 8.0 alone gives "8.0".
    val length = request.duration?.let { "$it ${request.unit ?: ""}".trim() }
    return listOfNotNull(date, time, length).joinToString(" \u2022 ")
}

/** Read-only list of the shifts of a block booking, one line each. */
class ShiftRequestAdapter(private val shifts: List<BlockBookingRequest>?) : RecyclerView.Adapter<ShiftRequestAdapter.ViewHolder>() {
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A null list shows zero rows, so onBindViewHolder is not called and the !! below is not
     * reached for null.
     */
    override fun getItemCount() = shifts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context).apply { setPadding(dip(16), dip(12), dip(16), dip(12)) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = describeShiftRequest(shifts!![position])
    }
}
