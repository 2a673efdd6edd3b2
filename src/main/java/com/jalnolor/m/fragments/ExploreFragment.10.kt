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
import java.util.ArrayList

class ExploreFragment : Fragment(), CarouselListener,
    ActionDelegate, FilterChangeListener, ShiftActionListener, JsonCallback {

    /**
     * Starts empty rather than null, so code that reads it before any data arrives sees zero
     * regions instead of failing.
     */
    private var regionLists: ArrayList<RegionsList> = ArrayList()
    /**
     * Starts at 1 until a value is set. ExploreDashBoardData carries its own viewType as a String,
     * so setting this field from it needs a conversion.
     */
    private var viewType = 1
    /**
     * Weak so that this fragment never keeps its host alive after the host is destroyed. It may be
     * null, or its referent may have been collected, so check both before use.
     */
    var activityRef: WeakReference<*>? = null
    var isExpanded: Boolean = false

    /**
     * Kept from shrinking and renaming, because instances are built or read by field name (for
     * example by a JSON mapper), so renaming a property breaks that mapping. Every field is
     * private and nullable even though the constructor takes non-null values, so a reflective
     * parser may leave any of them null.
     */
    @Keep
    class ExploreDashBoardData constructor(sureShift: ArrayList<SureShift>,
                                           besideThat: MutableList<ExploreShiftDetailsData>,
                                           pullCount: String,
                                           shiftCount: String,
                                           gpCount: String,
                                           viewType: String,
                                           provFirstName: String,
                                           provLastName: String,
                                           certName: String, filterButtons: List<FilterButtons>,
                                           regions: List<RegionsList>) {
        /**
         * Copies only the reference, so later changes to the caller's list show through here.
         */
        private val sureShift: ArrayList<SureShift>? = sureShift
        private val besideThat: MutableList<ExploreShiftDetailsData>? = besideThat
        private val pullCount: String? = pullCount
        private val shiftCount: String? = shiftCount
        private val gpCount: String? = gpCount
        private val viewType: String? = viewType
        private val provFirstName: String? = provFirstName
        private val provLastName: String? = provLastName
        private val certName: String? = certName
        private val filterButtons: List<FilterButtons>? = filterButtons
        private val regions: List<RegionsList>? = regions
    }
    /**
     * Field names double as payload keys and must keep their exact spelling, including snake_case
     * ones like distance_in_miles. Nearly all numbers, flags and times arrive as String? and are
     * stored unparsed, so callers must handle null and non-numeric text themselves.
     */
    @Keep
    data class ExploreShiftDetailsData(
                                private var itemViewType: Int?,
                                private var sureShift: Boolean?,
                                private val reqdid: String?,
                                private val cid: String?,
                                private val caredate: String?,
                                private val caretime: String?,
                                private val hours: String?,
                                private val client: String?,
                                private val rate: String?,
                                private val prate: String?,
                                private val clat: String?,
                                private val clong: String?,
                                private val onCall: String?,
                                private val onCallTime: String?,
                                private val onCallHours: String?,
                                private val onCallPay: String?,
                                private val status: String?,
                                private val address: String?,
                                private val city: String?,
                                private val state: String?,
                                private val zip: String?,
                                private val ppe: String?,
                                private val ppeIcon: String?,
                                private val lockvalue: String?,
                                private val locktype: String?,
                                private val yesterday: String?,
                                private val tomorrow: String?,
                                private val distance_in_miles: Double?,
                                private val day: String?, private val bookme: String?,
                                private val specialForm: String?,
                                private val provStatus: String?,
                                private val shift: String?,
                                private val entries: String?,
                                private val hasOrientation: Boolean?,
                                private val baseRate:String?,
                                private val rateLabel:String?,
                                private val travelDistance: String?,
                                private val timeZoneId: String?,
                                private val isFlash: String?,
                                private val flashEnd: String?,
                                private val gpId: String?,
                                private val gpShiftVolume: String?,
                                private val shiftDateTime: String?,
                                 private val gpForecastid: String?,
                                 private val payHours: String?,
                                 private val noAssignPay: String?,
                                 private val toledoMessage: String?,
                                 private val toledoEarn: String?,
                                 private val docsArray: Any,
                                 private val reviewDocsArray: Any,
                                 private val lock: Any,
                                 private var banner: CovidBanner?,
                                 private var requiredTrainingCourses: RequiredTraining?,
                                 private var isLmhPriority: Boolean?,
                                 private var onCallSwap: String?,
                                 private var formatedCaredate: String?,
                                 private val distance: Double?,
                                 private var clon: String?,
                                 private var floor: String?,
                                 private var location: String?,
                                 private var rateBreakout: Any?,
                                 private var facilities: ArrayList<Facilities>?,
                                 private val orientationStartTime: String?,
                                 private val orientationEndTime: String?,
                                 private val orientationHours: String?,

                                 private val shiftStartTime: String?,
                                 private val shiftEndTime: String?,
                                 private val shiftHours: String?,
                                 private var checkInTime: String?,
                                 private var lastCheckOutTime: String?,
                                 private var nextCheckInTime: String?,
                                 private var ncnsBuffer: String?,
                                 private val isBreakScreen: String?,
                                 private val checkInName: String?,
                                 private val canProvReviseCheckin : Boolean?,
                                 private val canProvReviseCheckout : Boolean?,
                                 private val canProvReviseMealBreak : Boolean?,
                                 private val oldCheckInTime: String?,
                                 private val oldCheckOutTime: String?,
                                 private val oldMealBreak: String?,
                                 private val qualificationStateLabel: String?,
                                  private val facilityInfo: Any
    )
    /**
     * Serializable so it can be put in a Bundle or Intent. Every property must stay Serializable
     * too, and all of them here are String? or Double?.
     */
    @Keep
    data class Facilities constructor(var microMarketId: String?,
                                var cid: String?,
                                var city: String?,
                                var state: String?,
                                var facName: String?,
                                var distance_in_miles: Double?): Serializable
    /**
     * trainingCoursesCount is nullable, so treat null separately from zero courses.
     */
    @Keep
    data class RequiredTraining constructor(
                                var trainingCoursesCount: Int?,
                                var toolTipMessage: String?
    ): Serializable
    /**
     * Serializable for the same reason as Facilities. The rate is kept as text, the same way as in
     * ExploreShiftDetailsData.
     */
    @Keep
    data class RateBreakout constructor(
        var rate: String?,
        var label: String?
    ): Serializable

}
