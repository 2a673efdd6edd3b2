package com.jalnolor.m.fragments

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.jalnolor.ActionDelegate
import com.jalnolor.CarouselListener
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.ShiftActionListener

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback, ShiftActionListener,
    FilterChangeListener {

    @Keep
    class ExploreShiftDetailsData(){
        private var itemViewType: Int? = null
        var sureShift : Boolean? = null
        private val reqdid    : String?  = null
        private val cid       : String?  = null
        private val caredate  : String?  = null
        private val caretime  : String?  = null
        private val hours     : String?  = null
        private val client    : String?  = null
        private val rate      : String?  = null
        private val prate     : String?  = null
        private val clat      : String?  = null
        private val clong     : String?  = null
        private val onCall    : String?  = null
        private val onCallTime  : String?  = null
        private val onCallHours : String?  = null
        private val onCallPay   : String?  = null
        private val status    : String?  = null
        private val address   : String?  = null
        private val city      : String?  = null
        private val state     : String?  = null
        private val zip       : String?  = null

        private val ppe       : String?  = null
        private val ppeIcon   : String?  = null

        private val lockvalue : String?  = null
        private val locktype  : String?  = null
        private val yesterday : String?  = null
        private val tomorrow  : String?  = null
        private val distance_in_miles  : Double?  = null
        private val day  : String?  = null
        private val bookme  : String?  = null

        private val specialForm : String? = null

        private val provStatus    : String?  = null
        private val shift : String? = null
        private val entries     : String?  = null
        private val hasOrientation : Boolean? = null
        private val baseRate     : String?  = null
        private val rateLabel      : String?  = null

        private val travelDistance     : String?  = null

        private val timeZoneId     : String?  = null
        val isFlash : String? = null
        private val flashEnd : String? = null
        private val gpId      : String? = null
        private val gpShiftVolume : String? = null
        private val shiftDateTime : String? = null
        private val gpForecastid : String? = null
        private val payHours     : String?  = null
        private val noAssignPay     : String?  = null
        private val toledoMessage     : String?  = null
        private val toledoEarn     : String?  = null
        private val docsArray: Any? = null
        private val reviewDocsArray : Any? = null

        private val lock : Any? = null
        var banner : CovidBanner? = null

        var requiredTrainingCourses: RequiredTraining? = null
        var isLmhPriority : Boolean? = null
        var onCallSwap:String? = null

        var formatedCaredate:String? = null

        private val distance: Double? = null
        var clon: String? = null
        var floor: String? = null
        var location: String? = null

        var rateBreakout: Any? = null

        /**
         * facilities is lateinit and is read without a null guard in both equals and hashCode, so
         * calling either before it is assigned throws UninitializedPropertyAccessException. Assign
         * it before an instance goes into a set, a map key or any list diffing that compares
         * items.
         */
        lateinit var facilities: ArrayList<Facilities>
        private val orientationStartTime: String? = null
        private val orientationEndTime: String? = null
        private val orientationHours: String? = null
        private val shiftStartTime: String? = null
        private val shiftEndTime: String? = null
        private val shiftHours : String? = null

        var checkInTime : String? = null
        var lastCheckOutTime : String? = null
        var nextCheckInTime : String? = null
        var ncnsBuffer : String? = null
        val isBreakScreen: String? = null
        private val checkInName : String? = null
        private val canProvReviseCheckin: Boolean? = null
        private val canProvReviseCheckout: Boolean? = null
        private val canProvReviseMealBreak: Boolean? = null

        private val oldCheckInTime : String? = null
        private val oldCheckOutTime : String? = null
        private val oldMealBreak : String? = null

        private val qualificationStateLabel: String? = null
        private val facilityInfo: Any? = null


        /**
         * Equality is by value over every declared field, not by identity, so two separately
         * parsed copies of the same shift compare equal. When a field is added, add it here and in
         * hashCode in the same way, or equal objects could hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class comparison rejects subclasses as well as unrelated types, which keeps
            // equals symmetric if this class is ever extended.
            if (javaClass != other?.javaClass) return false

            // This smart cast is safe only because the class check above already returned false
            // for null and for any other type.
            other as ExploreShiftDetailsData

            // itemViewType counts toward equality, so the same shift shown with two different view
            // types is treated as two different items.
            if (itemViewType != other.itemViewType) return false

            if (sureShift != other.sureShift) return false
            if (reqdid != other.reqdid) return false
            if (cid != other.cid) return false
            if (caredate != other.caredate) return false
            if (caretime != other.caretime) return false
            if (hours != other.hours) return false
            if (client != other.client) return false
            if (rate != other.rate) return false
            if (prate != other.prate) return false
            if (clat != other.clat) return false
            if (clong != other.clong) return false
            if (onCall != other.onCall) return false
            if (onCallTime != other.onCallTime) return false
            if (onCallHours != other.onCallHours) return false
            if (onCallPay != other.onCallPay) return false
            if (status != other.status) return false
            if (address != other.address) return false
            if (city != other.city) return false
            if (state != other.state) return false
            if (zip != other.zip) return false

            if (ppe != other.ppe) return false
            if (ppeIcon != other.ppeIcon) return false

            if (lockvalue != other.lockvalue) return false
            if (locktype != other.locktype) return false
            if (yesterday != other.yesterday) return false
            if (tomorrow != other.tomorrow) return false
            // distance_in_miles is a boxed Double, so this compares with equals rather than
            // primitive ==. NaN therefore equals NaN, and 0.0 does not equal -0.0, which keeps
            // this check consistent with Double.hashCode.
            if (distance_in_miles != other.distance_in_miles) return false
            if (day != other.day) return false
            if (bookme != other.bookme) return false

            if(specialForm != other.specialForm) return false

            if (provStatus != other.provStatus) return false
            if (shift != other.shift) return false
            if (entries != other.entries) return false
            if (hasOrientation != other.hasOrientation) return false
            if (baseRate != other.baseRate) return false
            if (rateLabel != other.rateLabel) return false

            if (travelDistance != other.travelDistance) return false

            if (timeZoneId != other.timeZoneId) return false
            if (isFlash != other.isFlash) return false
            if (flashEnd != other.flashEnd) return false
            if (gpId != other.gpId) return false
            if (gpShiftVolume != other.gpShiftVolume) return false
            if (shiftDateTime != other.shiftDateTime) return false
            if (gpForecastid != other.gpForecastid) return false
            if (payHours != other.payHours) return false
            if (noAssignPay != other.noAssignPay) return false
            if (toledoMessage != other.toledoMessage) return false
            if (toledoEarn != other.toledoEarn) return false
            // docsArray, reviewDocsArray, lock, rateBreakout and facilityInfo are typed Any?, so
            // their equality is whatever the runtime objects define. Parsed maps and lists compare
            // by content, but any other type falls back to identity.
            if (docsArray != other.docsArray) return false
            if (reviewDocsArray != other.reviewDocsArray) return false

            if(lock != other.lock) return false
            if(banner != other.banner) return false

            if (requiredTrainingCourses != other.requiredTrainingCourses) return false
            if (isLmhPriority != other.isLmhPriority) return false
            if (onCallSwap != other.onCallSwap) return false

            if(formatedCaredate != other.formatedCaredate) return false

            if(distance != other.distance) return false
            if(clon != other.clon) return false
            if(floor != other.floor) return false
            if(location != other.location) return false

            if(rateBreakout != other.rateBreakout) return false
            // ArrayList equality is element by element in order, so the same facilities in a
            // different order make the two objects unequal. It also relies on Facilities defining
            // its own equals.
            if(facilities != other.facilities) return false
            if(orientationStartTime != other.orientationStartTime) return false
            if(orientationEndTime != other.orientationEndTime) return false
            if(orientationHours != other.orientationHours) return false
            if(shiftStartTime != other.shiftStartTime) return false
            if(shiftEndTime != other.shiftEndTime) return false
            if(shiftHours != other.shiftHours) return false

            if(checkInTime != other.checkInTime) return false
            if(lastCheckOutTime != other.lastCheckOutTime)return false
            if(nextCheckInTime != other.nextCheckInTime)return false
            if(ncnsBuffer != other.ncnsBuffer)return false
            if(isBreakScreen != other.isBreakScreen)return false
            if(checkInName != other.checkInName)return false
            if(canProvReviseCheckin != other.canProvReviseCheckin)return false
            if(canProvReviseCheckout != other.canProvReviseCheckout)return false
            if(canProvReviseMealBreak != other.canProvReviseMealBreak)return false
            if(oldCheckInTime != other.oldCheckInTime)return false
            if(oldCheckOutTime != other.oldCheckOutTime)return false
            if(oldMealBreak != other.oldMealBreak)return false

            if(qualificationStateLabel != other.qualificationStateLabel)return false
            if(facilityInfo != other.facilityInfo)return false

            return true
        }

        /**
         * This is the usual 31-multiplier fold over the same fields that equals compares, in the
         * same order, with null contributing 0. Two objects that are equal therefore always
         * produce the same hash. Overflow simply wraps around in Int arithmetic, which is expected
         * and harmless.
         */
        override fun hashCode(): Int {
            // A null itemViewType seeds the fold with 0. For example, if every field were null and
            // facilities empty, the result would be 31 raised to the number of remaining terms
            // times 0, plus 1 from the empty ArrayList at its position, carried forward by the
            // later multiplications.
            var result = itemViewType?.hashCode() ?: 0
            result = 31 * result + (sureShift?.hashCode() ?: 0)
            result = 31 * result + (reqdid?.hashCode() ?: 0)
            result = 31 * result + (cid?.hashCode() ?: 0)
            result = 31 * result + (caredate?.hashCode() ?: 0)
            result = 31 * result + (caretime?.hashCode() ?: 0)
            result = 31 * result + (hours?.hashCode() ?: 0)
            result = 31 * result + (client?.hashCode() ?: 0)
            result = 31 * result + (rate?.hashCode() ?: 0)
            result = 31 * result + (prate?.hashCode() ?: 0)
            result = 31 * result + (clat?.hashCode() ?: 0)
            result = 31 * result + (clong?.hashCode() ?: 0)
            result = 31 * result + (onCall?.hashCode() ?: 0)
            result = 31 * result + (onCallTime?.hashCode() ?: 0)
            result = 31 * result + (onCallHours?.hashCode() ?: 0)
            result = 31 * result + (onCallPay?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (zip?.hashCode() ?: 0)

            result = 31 * result + (ppe?.hashCode() ?: 0)
            result = 31 * result + (ppeIcon?.hashCode() ?: 0)

            result = 31 * result + (lockvalue?.hashCode() ?: 0)
            result = 31 * result + (locktype?.hashCode() ?: 0)
            result = 31 * result + (yesterday?.hashCode() ?: 0)
            result = 31 * result + (tomorrow?.hashCode() ?: 0)
            result = 31 * result + (distance_in_miles?.hashCode() ?: 0)
            result = 31 * result + (day?.hashCode() ?: 0)
            result = 31 * result + (bookme?.hashCode() ?: 0)

            result = 31 * result + (specialForm?.hashCode() ?: 0)

            result = 31 * result + (provStatus?.hashCode() ?: 0)
            result = 31 * result + (shift?.hashCode() ?: 0)
            result = 31 * result + (entries?.hashCode() ?: 0)
            result = 31 * result + (hasOrientation?.hashCode() ?: 0)
            result = 31 * result + (baseRate?.hashCode() ?: 0)
            result = 31 * result + (rateLabel?.hashCode() ?: 0)

            result = 31 * result + (travelDistance?.hashCode() ?: 0)

            result = 31 * result + (timeZoneId?.hashCode() ?: 0)
            result = 31 * result + (isFlash?.hashCode() ?: 0)
            result = 31 * result + (flashEnd?.hashCode() ?: 0)
            result = 31 * result + (gpId?.hashCode() ?: 0)
            result = 31 * result + (gpShiftVolume?.hashCode() ?: 0)
            result = 31 * result + (shiftDateTime?.hashCode() ?: 0)
            result = 31 * result + (gpForecastid?.hashCode() ?: 0)
            result = 31 * result + (payHours?.hashCode() ?: 0)
            result = 31 * result + (noAssignPay?.hashCode() ?: 0)
            result = 31 * result + (toledoMessage?.hashCode() ?: 0)
            result = 31 * result + (toledoEarn?.hashCode() ?: 0)
            result = 31 * result + (docsArray?.hashCode() ?: 0)
            result = 31 * result + (reviewDocsArray?.hashCode() ?: 0)

            // The hash depends on mutable fields such as banner, checkInTime and the facilities
            // list. If any of them changes while the object sits in a HashSet or HashMap, it can
            // no longer be found there.
            result = 31 * result + (lock?.hashCode() ?: 0)
            result = 31 * result + (banner?.hashCode() ?: 0)

            result = 31 * result + (requiredTrainingCourses?.hashCode() ?: 0)
            result = 31 * result + (isLmhPriority?.hashCode() ?: 0)
            result = 31 * result + (onCallSwap?.hashCode() ?: 0)

            result = 31 * result + (formatedCaredate?.hashCode() ?: 0)

            result = 31 * result + (distance?.hashCode() ?: 0)
            result = 31 * result + (clon?.hashCode() ?: 0)
            result = 31 * result + (floor?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)

            result = 31 * result + (rateBreakout?.hashCode() ?: 0)
            // Unlike every other field this term has no null fallback to 0, because facilities is
            // not nullable; the cost is the uninitialized-access throw described at the
            // declaration.
            result = 31 * result + (facilities.hashCode())
            result = 31 * result + (orientationStartTime?.hashCode() ?: 0)
            result = 31 * result + (orientationEndTime?.hashCode() ?: 0)
            result = 31 * result + (orientationHours?.hashCode() ?: 0)
            result = 31 * result + (shiftStartTime?.hashCode() ?: 0)
            result = 31 * result + (shiftEndTime?.hashCode() ?: 0)
            result = 31 * result + (shiftHours?.hashCode() ?: 0)

            result = 31 * result + (checkInTime?.hashCode() ?: 0)
            result = 31 * result + (lastCheckOutTime?.hashCode() ?: 0)
            result = 31 * result + (nextCheckInTime?.hashCode() ?: 0)
            result = 31 * result + (ncnsBuffer?.hashCode() ?: 0)
            result = 31 * result + (isBreakScreen?.hashCode() ?: 0)
            result = 31 * result + (checkInName?.hashCode() ?: 0)

            result = 31 * result + (canProvReviseCheckin?.hashCode() ?: 0)
            result = 31 * result + (canProvReviseCheckout?.hashCode() ?: 0)
            result = 31 * result + (canProvReviseMealBreak?.hashCode() ?: 0)
            result = 31 * result + (oldCheckInTime?.hashCode() ?: 0)
            result = 31 * result + (oldCheckOutTime?.hashCode() ?: 0)
            result = 31 * result + (oldMealBreak?.hashCode() ?: 0)

            result = 31 * result + (qualificationStateLabel?.hashCode() ?: 0)
            result = 31 * result + (facilityInfo?.hashCode() ?: 0)

            return result
        }

        /**
         * These are written as explicit accessors rather than a public var, so the backing field
         * keeps the plain name itemViewType, which a field-based mapper reads and writes. Callers
         * still get a Java-style getter and setter.
         */
        fun getItemViewType(): Int? {
            return itemViewType
        }

        /**
         * Null is accepted here. Equality and hashing both treat null as its own distinct value,
         * so setting it changes equality against items that have a view type.
         */
        fun setItemViewType(itemViewType: Int?) {
            this.itemViewType = itemViewType
        }

    }
}
