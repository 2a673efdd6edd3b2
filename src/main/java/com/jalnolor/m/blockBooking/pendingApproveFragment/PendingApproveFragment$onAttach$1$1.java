/*
 * Gives Gson the List of BlockBookingRequest type for decoding the shifts argument.
 */
package com.jalnolor.m.blockBooking.pendingApproveFragment;

import com.google.gson.reflect.TypeToken;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;

import java.util.List;

public final class PendingApproveFragment$onAttach$1$1 extends TypeToken<List<BlockBookingRequest>>{
}
