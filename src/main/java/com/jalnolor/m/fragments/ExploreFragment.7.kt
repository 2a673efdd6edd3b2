package com.jalnolor.m.fragments

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.jalnolor.ActionDelegate
import com.jalnolor.CarouselListener
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.ShiftActionListener
import java.io.Serializable
import java.lang.ref.WeakReference

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback,
    ShiftActionListener, FilterChangeListener {

    /**
     * View-type code for a header row. It must stay different from ITEM_VIEW, or headers and shift
     * items would share one layout.
     */
    private val HEADER_VIEW = 0
    /**
     * View-type code for a shift item row; ExploreShiftDetailsData.itemViewType is a nullable Int,
     * so a null there matches neither code.
     */
    private val ITEM_VIEW = 1
    /**
     * Both parameters start as null and stay null until something assigns them, so readers must
     * handle null.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Weak, so this fragment does not keep the referenced object alive. get() returns null once
     * that object is collected, and the star projection means callers must cast before use.
     */
    var activityRef: WeakReference<*>? = null
    /**
     * Starts collapsed on every new fragment instance; this plain field is not saved across
     * recreation.
     */
    private var isExpanded: Boolean = false


    /**
     * Bean class for Shift details
     */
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

        // Check in & Out Shift
        val isBreakScreen: String?,
        val checkInName: String?,

        // Revise checkin/checout
        val canProvReviseCheckin: Boolean?,
        val canProvReviseCheckout: Boolean?,
        val canProvReviseMealBreak: Boolean?,
        val oldCheckInTime: String?,
        val oldCheckOutTime: String?,
        val oldMealBreak: String?,
        val qualificationStateLabel: String?,
        val facilityInfo: Any?,

        )

    /**
     * Bean Fro Required training
     */
    data class RequiredTraining(
        val version: Int,
        val message1: String,
        val message2: String,
        val message3: String,
        val message4: String
    ) : Serializable


    /**
     * Bean for banner region
     */
    data class BannerRegion(
        var name: String?,
        var type: String?
    ) : Serializable

    /**
     *  Bean for Covid Banner text
     */
    @Keep
    data class CovidBanner(
        var borderColor: String?,
        var bgColor: String?,
        var region: ArrayList<BannerRegion>?
    ) : Serializable

    /**
     * Bean for Facilities
     */
    @Keep
    data class Facilities(
        var name: String?,
        var doctor: String?,
        var phone: String?,
        var tollFreeNumber: String?,
        var code: String?,
        var email: String?
    ) : Serializable

}
