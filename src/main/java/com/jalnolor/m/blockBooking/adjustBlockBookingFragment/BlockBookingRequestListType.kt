/*
 * Gson type token that lets a JSON array decode as a list of BlockBookingRequest.
 */
package com.jalnolor.m.blockBooking.adjustBlockBookingFragment

import com.google.gson.reflect.TypeToken
import com.jalnolor.m.blockBooking.data.BlockBookingRequest

class BlockBookingRequestListType : TypeToken<List<BlockBookingRequest>>()
