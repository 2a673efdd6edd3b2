package com.jalnolor.m.fragments

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.jalnolor.ActionDelegate
import com.jalnolor.CarouselListener
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.ShiftActionListener
import java.util.ArrayList

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback,
    ShiftActionListener, FilterChangeListener {

    companion object {

        /**
         * Returns a new instance on every call with no arguments. The system recreates fragments
         * through the no-arg constructor, so any setup must not depend on constructor parameters.
         */
        fun create(): ExploreFragment {
            return ExploreFragment()
        }
    }

    @Keep
    data class ExploreShiftDetailsData(
        var itemViewType: Int?,
        var sureShift: Boolean?,
        val reqdid: String?,
        val cid: String?,
        val caredate: String?,
        val caretime: String?,
        val hours: String?,
        val client: String?,
        val rate: String?,
        val prate: String?,
        val clat: String?,
        val clong: String?,
        val onCall: String?,
        val onCallTime: String?,
        val onCallHours: String?,
        val onCallPay: String?,
        val status: String?,
        val address: String?,
        val city: String?,
        val state: String?,
        val zip: String?,
        val ppe: String?,
        val ppeIcon: String?,
        val lockvalue: String?,
        val locktype: String?,
        val yesterday: String?,
        val tomorrow: String?,
        val distance_in_miles: Double?,
        val day: String?,
        val bookme: String?,
        val specialForm: String?,
        val provStatus: String?,
        val shift: String?,
        val entries: String?,
        val hasOrientation: Boolean?,
        val baseRate: String?,
        val rateLabel: String?,
        val travelDistance: String?,
        val timeZoneId: String?,
        val isFlash: String?,
        val flashEnd: String?,
        val gpId: String?,
        val gpShiftVolume: String?,
        val shiftDateTime: String?,
        val gpForecastid: String?,
        val payHours: String?,
        val noAssignPay: String?,
        val toledoMessage: String?,
        val toledoEarn: String?,
        val docsArray: Any?,
        val reviewDocsArray: Any?,
        val lock: Any?,
        var banner: CovidBanner?,
        var requiredTrainingCourses: RequiredTraining?,
        var isLmhPriority: Boolean?,
        var onCallSwap: String?,
        var formatedCaredate: String?,
        val distance: Double?,
        var clon: String?,
        var floor: String?,
        var location: String?,
        var rateBreakout: Any?,
        var facilities: ArrayList<Facilities>,
        val orientationStartTime: String?,
        val orientationEndTime: String?,
        val orientationHours: String?,
        val shiftStartTime: String?,
        val shiftEndTime: String?,
        val shiftHours: String?,
        var checkInTime: String?,
        var lastCheckOutTime: String?,
        var nextCheckInTime: String?,
        var ncnsBuffer: String?,
        val isBreakScreen: String?,
        val checkInName: String?,
        val canProvReviseCheckin: Boolean?,
        val canProvReviseCheckout: Boolean?,
        val canProvReviseMealBreak: Boolean?,
        val oldCheckInTime: String?,
        val oldCheckOutTime: String?,
        val oldMealBreak: String?,
        val qualificationStateLabel: String?,
        val facilityInfo: Any?
    )

}
