/*
 * RecyclerView adapter over a list of ExploreShiftDetailsData rows, where each row becomes a shift
 * row, a shift hold card or one of several header cards: rewards, app update, messages, flash
 * bonus, promotions, block booking, contracts, category picker, header, button, placeholder and
 * spacer. A row's view type is taken from the item or derived from its neighbours, so shifts are
 * grouped by care date. onCreateViewHolder picks a holder class per type, and bindItem fills it
 * from constructor data or stored preferences. Shift rows and the flash bonus pager share the
 * viewedShifts map, which records each shift id once. The setters only change fields, so their
 * values appear on the next bind.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.BaseViewHolder
import com.jalnolor.BlockBookingViewHolder
import com.jalnolor.BookMeBlockBookingViewHolder
import com.jalnolor.CarouselViewHolder
import com.jalnolor.ContractsViewHolder
import com.jalnolor.DefaultShiftCardViewHolder
import com.jalnolor.ExplorerShiftCardViewHolder
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonCallback
import com.jalnolor.PrefKey
import com.jalnolor.ShiftActionListener
import com.jalnolor.ShiftCardHelper
import com.jalnolor.ShiftViewHolder
import com.jalnolor.UsState
import com.jalnolor.buildGlideUrl
import com.jalnolor.fadeIn
import com.jalnolor.findEnumByName
import com.jalnolor.getStringValueOrNull
import com.jalnolor.logError
import com.jalnolor.setOnClickAction
import com.jalnolor.m.ServerDrivenUI.MessageCardDynamicView
import com.jalnolor.m.blockBooking.customViews.blockBookingHorizontalListView.BlockBookingHorizontalListView
import com.jalnolor.m.blockBooking.customViews.bookMeBlockBookingListView.BookMeBlockBookingListView
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerView
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftResponse
import com.jalnolor.m.contracts.customViews.contractsHorizontalListView.ContractsHorizontalListView
import com.jalnolor.m.contracts.data.ContractsResponse
import com.jalnolor.m.data.BackgroundHoldStatus
import com.jalnolor.m.exposureCustomView.ExposureCustomView
import com.jalnolor.m.fragments.ExploreFragment
import com.jalnolor.m.fragments.ExploreFragment.ExploreShiftDetailsData
import com.jalnolor.m.fragments.SlideUpDialogFragment
import com.jalnolor.m.helper.MyShiftDetailsData
import com.jalnolor.m.library.CustomHeightViewPager
import com.jalnolor.m.library.MessageObj
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Recycler adapter for shift lists and the cards shown above them.
 */
class ShiftListAdapter(private val shiftToLoad:String, private val context: Context, private val shiftDetailsList: ArrayList<ExploreShiftDetailsData>, private var flashBonusArray:JSONArray? = null, private val activity: FragmentActivity, private val sourceLabel:String? = null, private val promotionsResponse:String? = null, private val bannerJson: JSONObject? = null, private val shiftListener: ActionDelegate?, private val rewardsHidden:Boolean = false, private val messagesHidden: Boolean = false, private val isDetailsExpanded:Boolean = false, private val categoryLabel: String? = null, private var categoryDescription: String? = null, private val viewedShifts: HashMap<String, Any>, private val shiftFilter : String?= null, private var sortOrder : Int = 0 ,val myJobJson : JSONObject?=null, private val myJobListener: JsonCallback? = null, private val shiftActionListener: ShiftActionListener? = null, private val requestType: Int = 0, private var blockBookingData: BlockBookingData? = null, private var contractsData: ContractsResponse? = null, private var categoryShiftData: CategoryShiftResponse? = null, private var categoryCallback: ((Any?) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * bindItem. RecyclerView pools and reuses holders by this number, so every value must stay
     * distinct. The three shift-row ids are private: only getViewTypeForPosition produces them
     * inside the adapter.
     */
    companion object {
        //ViewTypes
        const val VIEW_TYPE_JOB_REWARD = 0
        const val VIEW_TYPE_CONTRACTS = 34
        const val VIEW_TYPE_CATEGORY_PICKER = 65
        const val VIEW_TYPE_BLOCK_BOOKING = 45
        const val VIEW_TYPE_BOOK_ME_BLOCK_BOOKING = 46
        const val VIEW_TYPE_APP_UPDATE = 1
        const val VIEW_TYPE_MESSAGES = 2
        const val VIEW_TYPE_FLASH_BONUS = 3
        const val VIEW_TYPE_PROMOTIONS = 4
        const val VIEW_TYPE_PLACEHOLDER = 5
        /**
         * The three shift-row types all inflate shift_row_new. They differ only in which of
         * detailsLayout and timeView onCreateViewHolder leaves visible.
         */
        private const val VIEW_TYPE_SHIFT_FIRST = 6
        private const val VIEW_TYPE_SHIFT_DATE_START = 7
        private const val VIEW_TYPE_SHIFT_CONTINUED = 8
        const val VIEW_TYPE_EMPTY = 9
        const val VIEW_TYPE_BUTTON = 10
        const val VIEW_TYPE_SPACER = 11
        const val VIEW_TYPE_HEADER = 12

        /**
         * Row type for the hold status card that ShiftCardViewHolder builds from the item's
         * docsArray.
         */
        const val VIEW_TYPE_SHIFT_CARD = 20

        //Request Codes
        const val REQUEST_CODE_SHIFT_DETAIL = 4303
        /**
         * Taken by JobRewardViewHolder as its request code when the course link opens WebBrowser
         * through startActivityForResult, so the host activity can match the result.
         */
        const val REQUEST_CODE_WEB_BROWSER = 4735
    }
    /**
     * Stays null until setResultLauncher is called. It is read only when a contracts holder is
     * constructed, so contracts holders created before the setter run keep a null launcher.
     */
    private var resultLauncher : ActivityResultLauncher<Intent>?= null
    /**
     * Set in onAttachedToRecyclerView and null before that. findViewHolderByViewType scans it, and
     * the reward card binding receives it.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The last MessagesViewHolder that bindItem bound. It is stored even when messages are hidden,
     * so getMessagesHolder can return a collapsed holder.
     */
    private var messagesHolder: MessagesViewHolder? = null

    init {
        // Set in init because RecyclerView.Adapter refuses to change this once observers are
        // registered. The ids themselves come from getItemId.
        setHasStableIds(true)
    }

    /**
     * An explicit itemViewType on the item wins over the derived one. For example, an item
     * carrying VIEW_TYPE_HEADER (12) always binds as a header, while an item with a null type at
     * position 0 becomes VIEW_TYPE_SHIFT_FIRST.
     */
    override fun getItemViewType(position: Int): Int {
        return shiftDetailsList[position].itemViewType
            ?: getViewTypeForPosition(position)
             //Use the provided view type, else derive it from the position
    }
    override fun getItemCount():Int {
        return shiftDetailsList.size
    }
    /**
     * The id is the adapter position, so with stable ids enabled an id names a slot in the list
     * rather than a particular shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Keeps the attached RecyclerView so later lookups can scan its visible children.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    /**
     * Builds one holder per view type. XML rows are inflated against the parent without attaching.
     * The block booking, category picker and contracts views are built in code, so they receive
     * explicit MATCH_PARENT by WRAP_CONTENT layout params, because nothing is inflated into the
     * parent. Any type not listed, including the three shift-row ids, falls through to the shift
     * row branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SHIFT_CARD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_dynamic_card, parent, false)
                ShiftCardViewHolder(view)
            }
            VIEW_TYPE_JOB_REWARD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.job_reward_view, parent, false)
                JobRewardViewHolder(view)
            }
            VIEW_TYPE_APP_UPDATE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_update_view, parent, false)
                AppUpdateViewHolder(view)
            }
            VIEW_TYPE_MESSAGES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.messages_row, parent, false)
                MessagesViewHolder(view)
            }
            VIEW_TYPE_FLASH_BONUS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.explorer_flash_bonus_row, parent, false)
                FlashBonusViewHolder(view)
            }
            VIEW_TYPE_PROMOTIONS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.promotions_row, parent, false)
                PromotionsViewHolder(view)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_loading_row, parent, false)
                PlaceholderViewHolder(view)
            }
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_BUTTON -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_layout_button, parent, false)
                ActionButtonViewHolder(view)
            }
            VIEW_TYPE_SPACER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_layout_spacer, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shift_layout_header, parent, false)
                 HeaderViewHolder(view)
            }
            VIEW_TYPE_BOOK_ME_BLOCK_BOOKING -> {
                // Built with the adapter's context rather than parent.context, with 16dp of
                // padding on every side, converted to pixels by dip.
                val view = BookMeBlockBookingListView(context)
                view.setPadding(context.dip(16), context.dip(16), context.dip(16), context.dip(16))
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                BookMeBlockBookingViewHolder(view)
            }
            VIEW_TYPE_CATEGORY_PICKER -> {
                // The category picker view is wrapped in a CarouselViewHolder, which bindItem
                // later gives the category data and callback.
                val view = CategoryShiftPickerView(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                CarouselViewHolder(view)
            }
            VIEW_TYPE_CONTRACTS -> {
                // The result launcher is handed over at construction, so it must be set before the
                // first contracts row is created.
                val view = ContractsHorizontalListView(context,null,resultLauncher)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ContractsViewHolder(view)
            }
            VIEW_TYPE_BLOCK_BOOKING -> {
                val view = BlockBookingHorizontalListView(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                BlockBookingViewHolder(view)
            }
            else -> {
                // The shift row holder class depends on shiftToLoad. "explorer" gets
                // ExplorerShiftCardViewHolder and any other value gets DefaultShiftCardViewHolder,
                // both inflating the same layout.
                val view: View
                val holder: ShiftViewHolder

                when (shiftToLoad) {
                    "explorer" -> {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.shift_row_new, parent, false)
                        holder = ExplorerShiftCardViewHolder(view)
                    }
                    else -> {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.shift_row_new, parent, false)
                        holder = DefaultShiftCardViewHolder(view)
                    }
                }
                // Visibility is fixed once, at creation. RecyclerView only recycles a holder into
                // rows of the same view type, so a FIRST holder keeps details and time visible
                // across rebinds. Types other than these three keep the layout's own visibility.
                when (viewType) {
                    VIEW_TYPE_SHIFT_FIRST -> {
                        holder.detailsLayout.visibility = View.VISIBLE
                        holder.timeView.visibility = View.VISIBLE
                    }
                    VIEW_TYPE_SHIFT_DATE_START -> {
                        holder.detailsLayout.visibility = View.GONE
                        holder.timeView.visibility = View.VISIBLE
                    }
                    VIEW_TYPE_SHIFT_CONTINUED -> {
                        holder.detailsLayout.visibility = View.GONE
                        holder.timeView.visibility = View.GONE
                    }
                }
                holder
            }
        }
    }

    /**
     * Delegates to onDetachHolder, which runs the superclass hook and stops app-update install
     * listening for update holders.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onDetachHolder(holder as BaseViewHolder)
    }

    fun findViewHolderByViewType(targetViewType: Int): RecyclerView.ViewHolder? {
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                // Only children currently attached to the RecyclerView are checked, not cached or
                // off-screen holders. The first match in child order is returned, and null comes
                // back when nothing matches or the adapter is not attached.
                val holder = rv.getChildViewHolder(rv.getChildAt(i))
                if (holder.itemViewType == targetViewType) {
                    return holder
                }
            }
        }
        return null
    }

    /**
     * Exposes the messages holder captured during binding. It is null until a messages row has
     * been bound.
     */
    fun getMessagesHolder(): MessagesViewHolder? {
        return messagesHolder
    }
    /**
     * The checks run in order, and the position 0 test comes before any read of position - 1,
     * which keeps the index in range. Example: [header(12), shift on date A, shift on date A,
     * shift on date B] gives positions 1, 2 and 3 the types FIRST, CONTINUED and DATE_START. A
     * previous row with a null itemViewType counts as a shift row.
     */
    fun getViewTypeForPosition(position: Int): Int {
        return when {
            // The "forYou" filter is tested first, so every derived row, position 0 included,
            // becomes CONTINUED and hides both date and details.
            shiftFilter == "forYou" -> VIEW_TYPE_SHIFT_CONTINUED
            position == 0 -> VIEW_TYPE_SHIFT_FIRST
            // A shift following a non-shift row starts a new group
            shiftDetailsList[position - 1].itemViewType.let { it != null && it !in listOf(VIEW_TYPE_SHIFT_FIRST, VIEW_TYPE_SHIFT_DATE_START, VIEW_TYPE_SHIFT_CONTINUED) } ->
                VIEW_TYPE_SHIFT_FIRST
            // Adjacent shifts are compared by caredate equality, so two null dates count as the
            // same date and give CONTINUED.
            shiftDetailsList[position].caredate != shiftDetailsList[position - 1].caredate ->
                VIEW_TYPE_SHIFT_DATE_START
            else -> VIEW_TYPE_SHIFT_CONTINUED
        }
    }
    fun getShiftActionListener(): ShiftActionListener? {
        return shiftActionListener
    }
    /**
     * Every non-shift type binds and returns early. Placeholder, empty and spacer rows need no
     * data. Any type reaching the end of the when, including the three shift-row ids and unknown
     * ids, is bound as a shift row below.
     */
    fun bindItem(baseViewHolder: BaseViewHolder, position: Int) {
        when (baseViewHolder.itemViewType) {
            VIEW_TYPE_SHIFT_CARD -> {
                val viewHolder = baseViewHolder as ShiftCardViewHolder
                val details = shiftDetailsList[position]
                viewHolder.bindShiftCard(context, details)
                return
            }
            VIEW_TYPE_JOB_REWARD -> {
                val viewHolder = baseViewHolder as JobRewardViewHolder
                // rewardsHidden collapses the card instead of removing the row, so adapter
                // positions stay unchanged.
                if(!rewardsHidden){
                    viewHolder.bindFromStorage(position, context, activity,recyclerView,myJobListener)
                }else{
                    // Besides GONE, the card's layout height is forced to 0 so it takes no space.
                    // The same pattern is used for messages, promotions and header rows.
                    viewHolder.cardLayout.visibility = View.GONE
                    val rewardCardParams = viewHolder.cardLayout.layoutParams
                    rewardCardParams.height = 0
                    viewHolder.cardLayout.layoutParams = rewardCardParams
                }
                return
            }
            VIEW_TYPE_APP_UPDATE -> {
                val viewHolder = baseViewHolder as AppUpdateViewHolder
                // bindUpdate must run first: checkForUpdate creates the holder's appUpdateManager,
                // and registerInstallListener registers on that field, which does nothing while
                // the field is still null.
                viewHolder.bindUpdate(context,activity)
                viewHolder.registerInstallListener()
                return
            }
            VIEW_TYPE_BOOK_ME_BLOCK_BOOKING -> {
                val viewHolder = baseViewHolder as BookMeBlockBookingViewHolder
                // Both block booking row types bind the same blockBookingData, each through its
                // own view class.
                viewHolder.bind(blockBookingData)
                return
            }
            VIEW_TYPE_CONTRACTS -> {
                val viewHolder = baseViewHolder as ContractsViewHolder
                viewHolder.bind(contractsData)
                return
            }

            VIEW_TYPE_CATEGORY_PICKER -> {
                val viewHolder = baseViewHolder as CarouselViewHolder
                viewHolder.bind(categoryShiftData,categoryCallback)
                return
            }
            VIEW_TYPE_BLOCK_BOOKING -> {
                val viewHolder = baseViewHolder as BlockBookingViewHolder
                viewHolder.bind(blockBookingData)
                return
            }
            VIEW_TYPE_MESSAGES -> {
                val viewHolder = baseViewHolder as MessagesViewHolder
                // Stored before the hidden check, so getMessagesHolder returns this holder whether
                // or not it shows content.
                messagesHolder = viewHolder
                if(!messagesHidden){
                    viewHolder.bindMessages(context,activity,sourceLabel,bannerJson,shiftListener)
                }else{
                    val messagesContainerLayout = viewHolder.messagesContainer
                    messagesContainerLayout.visibility = View.GONE
                    val messagesContainerParams = messagesContainerLayout.layoutParams
                    messagesContainerParams.height = 0
                    messagesContainerLayout.layoutParams = messagesContainerParams
                }
                return
            }
            VIEW_TYPE_FLASH_BONUS -> {
                val viewHolder = baseViewHolder as FlashBonusViewHolder
                // An absent or empty array hides both the pager container and the pager.
                // bindFlashBonus is called only with at least one item.
                if(flashBonusArray!=null && flashBonusArray!!.length() > 0){
                    viewHolder.bindFlashBonus(flashBonusArray!!,context,activity,viewedShifts)
                    viewHolder.pagerContainer.visibility = View.VISIBLE
                    viewHolder.bonusPager.visibility = View.VISIBLE
                    // Records pages that are visible as soon as binding ends. The pager's scroll
                    // listener records pages reached later.
                    viewHolder.recordViewedShifts(viewedShifts)
                }else{
                    viewHolder.pagerContainer.visibility = View.GONE
                    viewHolder.bonusPager.visibility = View.GONE
                }
                return
            }
            VIEW_TYPE_PROMOTIONS -> {
                val viewHolder = baseViewHolder as PromotionsViewHolder
                // A null response collapses the promotions container. Otherwise bindPromotions
                // parses the string and decides visibility itself.
                if(promotionsResponse!=null){
                    viewHolder.bindPromotions(promotionsResponse,context)
                }else{
                    viewHolder.indicatorLayout.visibility = View.GONE
                    val promotionLayoutParams = viewHolder.indicatorLayout.layoutParams
                    promotionLayoutParams.height = 0
                    viewHolder.indicatorLayout.layoutParams = promotionLayoutParams
                }
                return
            }
            VIEW_TYPE_PLACEHOLDER -> return
            VIEW_TYPE_EMPTY -> return
            VIEW_TYPE_BUTTON -> {
                val viewHolder = baseViewHolder as ActionButtonViewHolder
                val actionButton = viewHolder.actionButton
                // The click is forwarded to shiftActionListener.onAction, and nothing happens when
                // the adapter was given no listener.
                actionButton.setOnClickAction {
                    getShiftActionListener()?.onAction()
                }
                return
            }
            VIEW_TYPE_SPACER -> return
            VIEW_TYPE_HEADER -> {
                // The header row is filled from myJobJson. Without it, the header layout is
                // collapsed to zero height.
                val headerDataJsonObj = myJobJson
                headerDataJsonObj?.let {
                    val viewHolder = baseViewHolder as HeaderViewHolder
                    viewHolder.bindHeader(headerDataJsonObj)
                } ?: run {
                    val viewHolder = baseViewHolder as HeaderViewHolder
                    viewHolder.headerLayout.visibility = View.GONE
                    val htParams = viewHolder.headerLayout.layoutParams
                    htParams.height = 0
                    viewHolder.headerLayout.layoutParams = htParams
                }
                return
            }
            else -> {}
        }
        val details = shiftDetailsList[position]
        // Shift rows are cast with as?, so a holder of another class gets the null-safe calls
        // below and no binding happens.
        val viewHolder = baseViewHolder as? ShiftViewHolder

        // Only sureShift == true shows the container. Both false and null hide it, which also
        // resets a recycled holder.
        if (details.sureShift == true) {
            viewHolder?.container?.visibility = View.VISIBLE
        } else {
            viewHolder?.container?.visibility = View.GONE
        }

        // Tools.mediumDate formats caredate. A null caredate gives an empty date string.
        val date = details.caredate?.let { Tools.mediumDate(it) } ?: ""
        // When day is set it is prefixed with a comma and a space, so day "Mon" gives "Mon, "
        // followed by the formatted date. A null day leaves the date alone.
        val finalCareDate: String = if (details.day == null) date else details.day+", $date"

        //Use the Category Label if present
        categoryLabel?.let {
            // The "categoryPicker" label hides the title but is still written as its text. Any
            // other non-null label is shown.
            viewHolder?.titleView?.visibility = if (categoryLabel == "categoryPicker") View.GONE else View.VISIBLE
            viewHolder?.titleView?.text = categoryLabel
        }
        // Same rule as the label: "categoryPicker" hides the subtitle, and a null description
        // leaves the subtitle as it was.
        if (categoryDescription != null){
            viewHolder?.subtitleTextOne?.visibility = if (categoryDescription == "categoryPicker") View.GONE else View.VISIBLE
            viewHolder?.subtitleTextOne?.text = categoryDescription
        }
        // The time view's font is set before its text. The holder then gets the expanded flag and
        // the shared viewedShifts map before bindShift runs.
        Tools.setFont(activity, viewHolder?.timeView, context.getString(R.string.regular_font))
        viewHolder?.timeView?.text = finalCareDate
        viewHolder?.highlighted = isDetailsExpanded
        // The holder receives the same map instance that shift rows and flash bonus pages write
        // into, not a copy.
        viewHolder?.lockMap = viewedShifts
        // The full date string and shiftFilter go to the holder, which fills the rest of the row.
        viewHolder?.bindShift(shiftDetailsList[position], context, activity, finalCareDate, shiftFilter)
        val details1 = shiftDetailsList[position]
        viewHolder?.bindCovidBanner(details1.banner, viewHolder, context, activity)
        // A shift is recorded only the first time its reqdid is bound. viewedShiftRecord gets the
        // sort order, request type and whether blockBookingData has entries, and a null return
        // records nothing.
        if(!viewedShifts.contains(details1.reqdid)){
            viewHolder?.viewedShiftRecord(details1, position, requestType, shiftFilter, sortOrder, blockBookingData?.data?.isNotEmpty() == true)?.let { banner ->
                viewedShifts[details1.reqdid ?: ""] = banner
            }
        }

    }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        bindItem(viewHolder as BaseViewHolder, position)
    }
    /**
     * Public so that callers other than onViewDetachedFromWindow can run the same cleanup. Only
     * AppUpdateViewHolder has anything to release.
     */
    fun onDetachHolder(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? AppUpdateViewHolder)?.unregisterInstallListener()
    }
    /**
     * Only updates the field. The new order reaches viewedShiftRecord when rows are next bound.
     */
    fun setSortOrder(order: Int){
        sortOrder = order
    }
    /**
     * Affects only contracts holders created after this call, because the launcher is passed into
     * their constructor.
     */
    fun setResultLauncher(resultLauncher: ActivityResultLauncher<Intent>){
        this.resultLauncher = resultLauncher
    }
    /**
     * No notify call is made. The flash bonus row shows the new array when it is next bound.
     */
    fun setFlashBonusArray(array:JSONArray?){
        flashBonusArray = array
    }
    /**
     * Read at each shift row bind, so the new description appears on the next rebind.
     */
    fun setCategoryDescription(description: String?){
        categoryDescription = description
    }

    /**
     * Shows which states hold the user's account, built from the item's docsArray, and opens
     * MyDocuments when the container is tapped.
     */
    class ShiftCardViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.holdLayout)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.flashTitle)
        val statusText: AppCompatTextView = itemView.findViewById(R.id.itemLocation)
        fun bindShiftCard(context : Context, details : ExploreShiftDetailsData?) {
            // Parsing failures are logged under "ShiftCardAdapter". The click listener is attached
            // at the end of bindHoldStatus, so after a failure the card keeps its old text and
            // gets no new listener.
            try {
                bindHoldStatus(context, details)
            } catch (e: Exception) {
                Log.e("ShiftCardAdapter", e.message ?: "Exception")
            }

        }
        private fun bindHoldStatus(context: Context, details: ExploreShiftDetailsData?) {
            val gSonHold = Gson()
            // docsArray is serialized to a Gson tree and parsed back as BackgroundHoldStatus.
            // asJsonObject throws when the tree is not an object, for example when docsArray is
            // null, and bindShiftCard catches that.
            val docsJson = gSonHold.toJsonTree(details?.docsArray).asJsonObject.toString()
            val holdStatus:BackgroundHoldStatus = gSonHold.fromJson(docsJson, BackgroundHoldStatus::class.java)

            // Keeps the state of every result whose status equals "hold", ignoring case.
            // mapNotNull drops results with a null state, and missing data or results give an
            // empty list.
            val holdStatuses = holdStatus.data?.results?.mapNotNull { result ->
                if (result.status?.lowercase() == "hold") result.state else null
            } ?: emptyList()

            // With an empty list neither branch runs, so both texts keep their previous values.
            if (holdStatuses.size == 1) {
                val state = holdStatuses[0]
                // A single state is looked up in UsState by name, and its displayName is shown. An
                // unmatched name is shown as received.
                val enumValue = findEnumByName(UsState.values(), state)

                val displayValue = enumValue?.displayName ?: state
                val text = String.format(context.getString(R.string.shift_card_hold_for_state), displayValue)
                titleText.text = text
                statusText.text = context.getString(R.string.shift_card_on_hold)
            } else if (holdStatuses.size > 1) {
                // Several states are joined as "A, B and C": all but the last are separated by
                // commas, then " and " adds the last one. These raw names skip the UsState lookup.
                val states: List<String> = holdStatuses.dropLast(1)
                val statesText = states.joinToString(", ")
                val combinedStates = "$statesText and ${holdStatuses.last()}"
                val text = String.format(context.getString(R.string.shift_card_hold_for_multiple_states), combinedStates)
                titleText.text = text
                statusText.text = context.getString(R.string.shift_card_hold_states_multiple)
            }

            //Handle click
            container.setOnClickListener {
                // The click starts MyDocuments with the context that was passed in.
                openMyDocuments(context,it)
            }
        }
        fun openMyDocuments(context: Context, view: View){
            val myDocumentIntent = Intent(context, MyDocuments::class.java)
            context.startActivity(myDocumentIntent)
        }
    }

    /**
     * Renders the job/rewards card from stored job JSON in one of five modes, chosen in
     * bindJobData: hold suspension, toledo suspension, account hold, rewards progress or intro.
     * Its var fields outlive a single bind, and a key missing from a later JSON leaves the earlier
     * value in place.
     */
    class JobRewardViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        /**
         * Request code used by openCourseLink.
         */
        val requestCode = REQUEST_CODE_WEB_BROWSER
        val cardLayout: LinearLayout = itemView.findViewById(R.id.rewardsCardLayout)
        val rewardsLayout: ConstraintLayout = itemView.findViewById(R.id.rewardsCardTypeIntroLayout)
        val footerLayout: ConstraintLayout = itemView.findViewById(R.id.rewardFooterLayout)
        val providerNameText: TextView = itemView.findViewById(R.id.rewardsCardTitleIntro)
        val profileImage: ImageView = itemView.findViewById(R.id.profilePic)
        val heroIcon: ImageView = itemView.findViewById(R.id.heroIcon)
        val providerTypeText: TextView = itemView.findViewById(R.id.rewardsCardSubtitleIntro)
        val levelContainer: LinearLayout = itemView.findViewById(R.id.levelIntelyContainer)
        val levelIcon: ImageView = itemView.findViewById(R.id.levelIntelyIcon)
        val levelText: TextView = itemView.findViewById(R.id.levelIntely)
        val holdLayout: ConstraintLayout = itemView.findViewById(R.id.rewardHoldSuspensionLayout)
        val holdTitleText: TextView = itemView.findViewById(R.id.rewardHoldSuspensionTitle)
        val holdSubtitleText: TextView = itemView.findViewById(R.id.rewardHoldSuspensionSubtitle)
        val holdDescText: TextView = itemView.findViewById(R.id.rewardHoldSuspensionDetails)
        val holdActionText: TextView = itemView.findViewById(R.id.rewardHoldSuspensionClose)
        val courseLayout: ConstraintLayout = itemView.findViewById(R.id.rewardsCourseMainLayout)
        val courseText: TextView = itemView.findViewById(R.id.rewardsCourseHeaderLayout)
        val courseTitleText: TextView = itemView.findViewById(R.id.rewardsCourseTitle)
        val courseDescText: TextView = itemView.findViewById(R.id.rewardsCourseSubtitle)
        val courseStatusText: TextView = itemView.findViewById(R.id.rewardsCourseStatus)
        val courseNoteTitleText: TextView = itemView.findViewById(R.id.rewardsCourseNoteTitle)
        val courseNoteText: TextView = itemView.findViewById(R.id.itemLocation)
        val courseFooterLayout: ConstraintLayout = itemView.findViewById(R.id.rewardCourseHoldFooterLayout)

        fun bindFromStorage(position: Int, context: Context, activity: FragmentActivity, recyclerView: RecyclerView?, myJobListener: JsonCallback?) {
            try{
                // A missing preference passes null to JSONObject, which throws. That and any
                // malformed JSON are caught and logged, and the card stays as inflated.
                val myJobData =  Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
                val jsonObject = JSONObject(myJobData)
                bindJobData(jsonObject, context, activity, recyclerView, myJobListener)
            }catch (e:Exception){
                Log.e("ShiftCardAdapter", e.message ?: "Exception")
            }
        }
        /**
         * Reward values parsed from job JSON, shared between bindJobData and bindRewards. Each is
         * overwritten only when its key is present and non-null.
         */
        private var rewardsCompletedVar : Int? = null
        private var rewardsGoalVar : Int? = null
        private var rewardsAmountVar : Int? = null
        private var rewardsTitleVar : String? = null
        private var rewardsDescVar : String? = null
        private var isToledoVar : Boolean = false
        private var rewardsAmountLabelVar : String? = null
        private var isToledoSuspensionVar : Boolean = false
        private var isHoldSuspensionVar : Boolean = false
        private var isAccountHoldVar : Boolean = false
        /**
         * Limits the delayed retry in bindJobData to one per holder. It is never reset, so later
         * binds with no first name stored go straight to rendering.
         */
        private var retryPostedVar : Boolean = false
        /**
         * Fills the progress footer: provider name and picture, goal, completed count, amount text
         * and progress bar. It also re-reads the reward keys from the same JSON bindJobData
         * already used.
         */
        private fun bindRewards(itemView: View, rewardsJson: JSONObject, context: Context,activity: FragmentActivity) {
            footerLayout.visibility = View.VISIBLE
            val rewardsCardTitle: TextView = itemView.findViewById(R.id.rewardsCardTitle)
            val rewardsProfileImage: ImageView = itemView.findViewById(R.id.profilePicRewards)
            val rewardsAmountText: TextView = itemView.findViewById(R.id.rewardsCardBarSubtitle)
            val rewardsCardTitleNote: TextView = itemView.findViewById(R.id.rewardsCardTitleNote)
            val rewardsGoalText: TextView = itemView.findViewById(R.id.rewardsGoal)
            val rewardsCompletedText: TextView = itemView.findViewById(R.id.rewardsCompleted)
            val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
            val rewardsCardSubtitle: TextView = itemView.findViewById(R.id.rewardsCardSubtitle)
            val leftDivider: View = itemView.findViewById(R.id.leftDivider)
            val toledoRewardsText: TextView = itemView.findViewById(R.id.rewardsCardSubtitleMultiple)
            val rewardCampaignLayout: Group = itemView.findViewById(R.id.rewardsCampaignLayout)
            val rewardCampaignLayoutMultiple: Group = itemView.findViewById(R.id.rewardsCampaignLayoutMultiple)
            val mobileEntryText: TextView = itemView.findViewById(R.id.mobileEntryText)
            val rewardsHeroIcon: ImageView = itemView.findViewById(R.id.heroIconRewards)

            Tools.setFont(activity, rewardsCardTitle, context.getString(R.string.regular_font))
            Tools.setFont(activity, rewardsCardTitleNote, context.getString(R.string.regular_font))
            Tools.setFont(activity, rewardsAmountText, context.getString(R.string.regular_font))
            Tools.setFont(activity, rewardsGoalText, context.getString(R.string.regular_font))
            Tools.setFont(activity, rewardsCardSubtitle, context.getString(R.string.regular_font))
            Tools.setFont(activity, rewardsCompletedText, context.getString(R.string.regular_font))
            val providerName = Tools.getStringPref(context, PrefKey.PROVIDER_NAME.key, "")
            rewardsCardTitle.text = providerName
            mobileEntryText.visibility = View.GONE
            // Any suspension or account hold flag switches to the multiple-campaign group.
            // bindJobData only calls this method when none is set, so here the single campaign
            // group shows.
            if(isToledoSuspensionVar || isHoldSuspensionVar || isAccountHoldVar){
                rewardCampaignLayout.visibility = View.GONE
                rewardCampaignLayoutMultiple.visibility = View.VISIBLE
            } else {
                rewardCampaignLayout.visibility = View.VISIBLE
                rewardCampaignLayoutMultiple.visibility = View.GONE
            }
            // getInt throws when a present value is not numeric. The exception reaches
            // bindFromStorage's catch.
            if(rewardsJson.has("rewardsGoal") && !rewardsJson.isNull("rewardsGoal")){
                rewardsGoalVar = rewardsJson.getInt("rewardsGoal")
            }
            if(rewardsJson.has("rewardsAmount") && !rewardsJson.isNull("rewardsAmount")){
                rewardsAmountVar = rewardsJson.getInt("rewardsAmount")
            }
            if(rewardsJson.has("rewardsCompleted") && !rewardsJson.isNull("rewardsCompleted")){
                rewardsCompletedVar = rewardsJson.getInt("rewardsCompleted")
            }
            if(rewardsJson.has("rewardsTitle") && !rewardsJson.isNull("rewardsTitle")){
                rewardsTitleVar = rewardsJson.getString("rewardsTitle")
            }
            if(rewardsJson.has("rewardsDesc") && !rewardsJson.isNull("rewardsDesc")){
                rewardsDescVar = rewardsJson.getString("rewardsDesc")
            }
            // isToledo is true only when the value is exactly the string "Yes". It is reset to
            // false whenever the key is absent.
            isToledoVar = if(rewardsJson.has("isToledo") && !rewardsJson.isNull("isToledo")){
                rewardsJson.getString("isToledo").equals("Yes")
            } else false
            if(rewardsJson.has("rewardsAmountLabel") && !rewardsJson.isNull("rewardsAmountLabel")){
                rewardsAmountLabelVar = rewardsJson.getString("rewardsAmountLabel")
            }
            leftDivider.visibility = View.INVISIBLE
            toledoRewardsText.visibility = View.GONE
            // The toledo layout needs a non-zero goal, a completed count and an amount label. The
            // dollar layout needs an amount instead. A goal of 0 matches neither branch and leaves
            // the bar untouched.
            if(isToledoVar && rewardsGoalVar!=null && rewardsGoalVar !=0 && rewardsCompletedVar !=null && rewardsAmountLabelVar !=null){
                rewardsGoalText.text = rewardsGoalVar.toString()
                rewardsCompletedText.text = rewardsCompletedVar.toString()
                rewardsAmountText.text = rewardsAmountLabelVar
                progressBar.max = rewardsGoalVar!!
                // The progress is clamped to the goal. Completed 12 with goal 10 gives max 10 and
                // progress 10, so the bar reads full.
                progressBar.progress = if(rewardsCompletedVar!!>rewardsGoalVar!!) rewardsGoalVar!! else rewardsCompletedVar!!
            }else if(rewardsGoalVar!=null && rewardsGoalVar !=0 && rewardsCompletedVar !=null && rewardsAmountVar !=null){
                rewardsGoalText.text = rewardsGoalVar.toString()
                rewardsCompletedText.text = rewardsCompletedVar.toString()
                // The amount is printed with two decimals in the default locale. 25 becomes
                // "$25.00 Reward", and the decimal separator follows the locale.
                val dollar = "$"+ String.format(Locale.getDefault(), "%.2f", rewardsAmountVar!!.toDouble())
                rewardsAmountText.text = String.format("%s Reward", dollar)
                progressBar.max = rewardsGoalVar!!
                progressBar.progress = if(rewardsCompletedVar!!>rewardsGoalVar!!) rewardsGoalVar!! else rewardsCompletedVar!!
            }

            // Without a stored profile image the view is left as is. Otherwise Glide loads it,
            // with empty_profile shown while loading and on error.
            val providerPicture = Tools.getStringPref(context, PrefKey.PROFILE_IMAGE.key, null)
            providerPicture?.let {
                Glide.with(context).load(context.buildGlideUrl(it))
                    .apply(RequestOptions().placeholder(R.drawable.empty_profile).error(R.drawable.empty_profile))
                    .into(rewardsProfileImage)
            }
            bindHeroIcon(rewardsJson,rewardsHeroIcon)
        }
        /**
         * Shows the hold panel. Subtitle and description are written only when their keys are
         * present, so absent keys keep whatever text is already there.
         */
        private fun bindHoldStatus(holdSuspensionJson: JSONObject, activity: FragmentActivity) {
            holdLayout.visibility = View.VISIBLE
            // The title is wrapped in bold HTML and defaults to "ACCOUNT ON HOLD" when statusTitle
            // is missing.
            var holdEnterTitle = if(holdSuspensionJson.has("statusTitle") && !holdSuspensionJson.isNull("statusTitle")) "<b>" + holdSuspensionJson.getString("statusTitle") + "</b>" else "<b>ACCOUNT ON HOLD</b>"
            val statusReason = if(holdSuspensionJson.has("statusReason") && !holdSuspensionJson.isNull("statusReason")) holdSuspensionJson.getString("statusReason") else null
            // A reason follows the bold title after two tabs. Title "T" with reason "R" renders as
            // bold T, then the tabs, then R.
            holdEnterTitle = if(statusReason!=null) "$holdEnterTitle\t\t$statusReason" else holdEnterTitle
            holdTitleText.setText(Tools.fromHtml(holdEnterTitle),TextView.BufferType.SPANNABLE)
            if(holdSuspensionJson.has("statusSubTitle") && !holdSuspensionJson.isNull("statusSubTitle")){
                holdSubtitleText.text = holdSuspensionJson.getString("statusSubTitle")
            }
            if(holdSuspensionJson.has("statusDesc") && !holdSuspensionJson.isNull("statusDesc")){
                holdDescText.text = holdSuspensionJson.getString("statusDesc")
            }
            // The close text switches the host's bottom navigation to the profile tab.
            holdActionText.setOnClickListener {
                selectHomeTab(activity,it)
            }
        }
        /**
         * Works only when the activity is a Home. In any other activity the click does nothing.
         */
        private fun selectHomeTab(activity: FragmentActivity, view: View){
            val bottomNavigation = (activity as? Home)?.bottomNavigation
            bottomNavigation?.selectedItemId = R.id.menu_profile
        }
        /**
         * The link goes into the SIGN_DOC_URL extra of a WebBrowser intent, started for a result
         * with REQUEST_CODE_WEB_BROWSER.
         */
        private fun openCourseLink(activity: FragmentActivity, courseLink: String?) {
            val intent = Intent(activity, WebBrowser::class.java)
            intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, courseLink)
            activity.startActivityForResult(intent, requestCode)
        }
        /**
         * Fills the course section shown under a hold or toledo suspension. Each text is written
         * only when its key is present and non-null.
         */
        private fun bindCourse(suspensionJson: JSONObject, context: Context,activity: FragmentActivity) {
            Tools.setFont(context, courseText, context.getString(R.string.shift_and_assignment))
            Tools.setFont(context, courseTitleText, context.getString(R.string.regular_font))
            Tools.setFont(context, courseDescText, context.getString(R.string.shift_and_assignment))
            Tools.setFont(context, courseStatusText, context.getString(R.string.shift_and_assignment))
            Tools.setFont(context, courseNoteTitleText, context.getString(R.string.regular_font))
            Tools.setFont(context, courseNoteText, context.getString(R.string.shift_and_assignment))
            // Only a hold suspension gets white course-header text on the toledo course
            // background.
            if(isHoldSuspensionVar){
                courseText.textColorResource = R.color.white
                courseText.backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toledo_course_container_background)
            }
            if(suspensionJson.has("course") && !suspensionJson.isNull("course")){
                courseText.text = suspensionJson.getString("course")
            }
            if(suspensionJson.has("courseTitle") && !suspensionJson.isNull("courseTitle")){
                courseTitleText.text = suspensionJson.getString("courseTitle")
            }
            if(suspensionJson.has("courseDesc") && !suspensionJson.isNull("courseDesc")){
                courseDescText.text = suspensionJson.getString("courseDesc")
            }
            if(suspensionJson.has("courseNoteTitle") && !suspensionJson.isNull("courseNoteTitle")){
                courseNoteTitleText.text = suspensionJson.getString("courseNoteTitle")
            } else {
                // INVISIBLE rather than GONE keeps the note title's space in the layout.
                courseNoteTitleText.visibility = View.INVISIBLE
            }
            if(suspensionJson.has("courseNote") && !suspensionJson.isNull("courseNote")){
                courseNoteText.text = suspensionJson.getString("courseNote")
            }
            // "Start" makes the status clickable when a courseLink exists. Any other status is
            // shown as done, with green text, no background and a check icon.
            if(suspensionJson.has("courseStatus") && !suspensionJson.isNull("courseStatus")){
                val courseStatusTextVar = suspensionJson.getString("courseStatus")
                courseStatusText.text = courseStatusTextVar
                if(courseStatusTextVar.equals("Start")) {
                    if (suspensionJson.has("courseLink") && !suspensionJson.isNull("courseLink")) {
                        val courseLink = suspensionJson.getString("courseLink")
                        courseStatusText.setOnClickListener {
                            openCourseLink(activity, courseLink)
                        }
                    }
                } else {
                    courseStatusText.background = null
                    courseStatusText.textColorResource = R.color.status_green
                    courseStatusText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_check_circle, 0)
                }
            }
            // The course section is shown only when both title and description exist. This method
            // never hides it again.
            if((suspensionJson.has("courseTitle") && !suspensionJson.isNull("courseTitle")) &&
                (suspensionJson.has("courseDesc") && !suspensionJson.isNull("courseDesc"))
            ){
                courseLayout.visibility = View.VISIBLE
            }
        }

        /**
         * Entry point of the reward card. When no first name is stored, it retries once after 1500
         * ms with the same arguments. Otherwise it reads the flags and picks one layout, in
         * priority order: hold suspension, toledo suspension, account hold, rewards progress, then
         * the intro.
         */
        fun bindJobData(jobData: JSONObject, context: Context, activity: FragmentActivity, recyclerView: RecyclerView?, myJobListener: JsonCallback?) {
            val providerFirstName = Tools.getStringPref(context, PrefKey.PROVIDER_FIRST_NAME.key, null)
            // The retry runs at most once per holder because retryPostedVar is set before posting.
            // The second attempt renders even if the name is still missing.
            if(providerFirstName==null && !retryPostedVar){
                retryPostedVar = true
                // Provider data may not be stored yet; retry once after a delay
                Handler(Looper.getMainLooper()).postDelayed({
                    bindJobData(jobData, context, activity, recyclerView, myJobListener)
                }, 1500)
            } else {
                // Each flag is true when its key exists with a non-null value. These flags also
                // steer bindRewards' campaign layout.
                isHoldSuspensionVar = jobData.has("holdSuspension") && !jobData.isNull("holdSuspension")
                isToledoSuspensionVar = jobData.has("toledoSuspension") && !jobData.isNull("toledoSuspension")
                isAccountHoldVar = jobData.has("accountHold") && !jobData.isNull("accountHold")

                // Goal, amount and completed are read here as well, so the rewards branch below
                // can test them before bindRewards runs.
                if(jobData.has("rewardsGoal") && !jobData.isNull("rewardsGoal")){
                    rewardsGoalVar = jobData.getInt("rewardsGoal")
                }
                if(jobData.has("rewardsAmount") && !jobData.isNull("rewardsAmount")){
                    rewardsAmountVar = jobData.getInt("rewardsAmount")
                }
                if(jobData.has("rewardsCompleted") && !jobData.isNull("rewardsCompleted")){
                    rewardsCompletedVar = jobData.getInt("rewardsCompleted")
                }

                if(isHoldSuspensionVar){
                    rewardsLayout.visibility = View.GONE
                    val holdSuspensionJson = if(jobData.has("holdSuspension") && !jobData.isNull("holdSuspension")) jobData.getJSONObject("holdSuspension") else JSONObject()
                    bindHoldStatus(holdSuspensionJson, activity)
                    bindCourse(holdSuspensionJson, context, activity)
                }else if(isToledoSuspensionVar){
                    rewardsLayout.visibility = View.GONE
                    val toledoSuspensionJson = if(jobData.has("toledoSuspension") && !jobData.isNull("toledoSuspension")) jobData.getJSONObject("toledoSuspension") else JSONObject()
                    bindHoldStatus(toledoSuspensionJson, activity)
                    bindCourse(toledoSuspensionJson, context, activity)
                } else if (isAccountHoldVar) {
                    // An account hold shows the hold panel only, with no course section.
                    rewardsLayout.visibility = View.GONE
                    val accountHoldSuspensionJson = if(jobData.has("accountHold") && !jobData.isNull("accountHold")) jobData.getJSONObject("accountHold") else JSONObject()
                    bindHoldStatus(accountHoldSuspensionJson, activity)
                } else if (rewardsGoalVar != null && rewardsCompletedVar != null){
                    // Reached only with no suspension or hold and with both goal and completed
                    // known, possibly from an earlier bind. The intro layout is hidden and
                    // bindRewards fills the footer.
                    rewardsLayout.visibility = View.GONE
                    val itemView = itemView
                    bindRewards(itemView, jobData, context, activity)
                    val rewardsCardLayout = itemView.findViewById<CardView>(R.id.rewardsCard)
                    val leftDivider = itemView.findViewById<View>(R.id.leftDivider)
                    val toledoRewardsText: TextView = itemView.findViewById(R.id.rewardsCardSubtitleMultiple)
                    val rewardCampaignLayoutMultiple: Group = itemView.findViewById(R.id.rewardsCampaignLayoutMultiple)
                    rewardCampaignLayoutMultiple.visibility = View.GONE
                    // For toledo rewards, the divider and an extra link to ToledoRewardsIntro
                    // appear. In both variants, tapping the card sends jobData to myJobListener.
                    if(isToledoVar){
                        leftDivider.visibility = View.VISIBLE
                        rewardsCardLayout.setOnClickListener {
                            myJobListener?.onResult(jobData)
                        }
                        toledoRewardsText.visibility = View.VISIBLE
                        toledoRewardsText.setOnClickListener {
                            context.startActivity<ToledoRewardsIntro>()
                        }
                    }else {
                        leftDivider.visibility = View.INVISIBLE
                        toledoRewardsText.visibility = View.GONE
                        rewardsCardLayout.setOnClickListener {
                            myJobListener?.onResult(jobData)
                        }
                    }
                    val rewardsViewedKey = PrefKey.SHIFT_COMP_REWARD_VIEWED
                    val shiftCompRewardViewed = Tools.getIntPref(context, rewardsViewedKey.key, 0)
                    // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. With March stored
                    // as 3, a bind in April compares 4 with 3, calls onResult once and stores 4.
                    val additionalShiftJobLastMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                    //Call callback if not viewed this month
                    if(additionalShiftJobLastMonth!=shiftCompRewardViewed){
                        myJobListener?.onResult(jobData)
                        Tools.saveInt(context, rewardsViewedKey.key, additionalShiftJobLastMonth)
                    }
                } else {
                    // Intro mode, used when no rewards, suspension or hold data exists: greeting,
                    // provider type, picture, level badge and hero icon.
                    rewardsLayout.visibility = View.VISIBLE
                    //Intro section
                    val providerName = Tools.getStringPref(context, PrefKey.PROVIDER_NAME.key, "")
                    val providerType = Tools.getStringPref(context, PrefKey.PROVIDER_TYPE_LABEL.key, "")

                    // A stored full name wins. Otherwise the greeting uses the first name, or
                    // "Clinician" when none is stored, for example "Welcome, Clinician!".
                    if (providerName != "") {
                        providerNameText.text = providerName
                    } else {
                        val finalGreeting = "Welcome, %s!"
                        val greetingName = providerFirstName ?: "Clinician"
                        providerNameText.text = String.format(finalGreeting, greetingName)
                    }

                    if (providerType != "") {
                        providerTypeText.text = providerType
                    } else {
                        providerTypeText.visibility =
                            View.GONE
                    }

                    val providerPicture = Tools.getStringPref(context, PrefKey.PROFILE_IMAGE.key, null)
                    providerPicture?.let {
                        Glide.with(context).load(context.buildGlideUrl(it))
                            .apply(
                                RequestOptions().placeholder(R.drawable.empty_profile).error(
                                    R.drawable.empty_profile
                                )
                            ).into(profileImage)
                    }

                    // Tapping the level badge goes to HomeTabClickListener.
                    levelContainer.setOnClickListener(
                        HomeTabClickListener(
                            context,
                            activity
                        )
                    )

                    // An empty stored level hides the level container. Any other value picks a
                    // medal and a card background.
                    val provLevel = Tools.getStringPref(context, PrefKey.INTELY_LEVEL.key, "")

                    if (provLevel != "") {
                        // Known levels map to their own medal. An unrecognised value such as
                        // "Diamond" gets the gold medal but, below, the default card background.
                        val levelIconResId = when (provLevel) {
                            "Bronze" -> R.drawable.bronze_medal
                            "Silver" -> R.drawable.silver_medal
                            "Gold" -> R.drawable.gold_medal
                            "Platinum" -> R.drawable.platinum_medal
                            else -> R.drawable.gold_medal
                        }
                        val levelIconDrawable = ContextCompat.getDrawable(context, levelIconResId)
                        levelIcon.setImageDrawable(levelIconDrawable)

                        val levelBackgroundResId = when (provLevel) {
                            "Bronze" -> R.drawable.bronze_card_background
                            "Silver" -> R.drawable.silver_card_background
                            "Gold" -> R.drawable.gold_card_background
                            "Platinum" -> R.drawable.platinum_card_background
                            else -> R.drawable.default_card_background
                        }
                        val levelBackground = ContextCompat.getDrawable(context, levelBackgroundResId)
                        rewardsLayout.backgroundDrawable = levelBackground

                        // The level is shown in upper case using the root locale, so "Silver"
                        // reads "SILVER" in any device language.
                        levelText.text = provLevel!!.uppercase(Locale.ROOT)
                    } else {
                        levelContainer.visibility = View.GONE
                    }

                    bindHeroIcon(jobData, heroIcon)
                }
            }
        }

        /**
         * Sets the last-minute hero icon from lastMinuteHero.status. A missing object or status
         * leaves the icon as it was, and any parse error hides it.
         */
        private fun bindHeroIcon(jobData: JSONObject, heroIcon: ImageView) {
            try{
                if(jobData.has("lastMinuteHero") && !jobData.isNull("lastMinuteHero")){
                    val lastMinuteHero = jobData.getJSONObject("lastMinuteHero")
                    if(lastMinuteHero.has("status") && !lastMinuteHero.isNull("status")){
                        val status = lastMinuteHero.getString("status")
                        // Only "Inactive" and "Active" show an icon, each with its own drawable.
                        // Any other status hides it but keeps its space.
                        if(status == "Inactive"){
                            heroIcon.visibility = View.VISIBLE
                            heroIcon.setImageResource(R.drawable.last_minute_inactive)
                        } else if(status == "Active"){
                            heroIcon.visibility = View.VISIBLE
                            heroIcon.setImageResource(R.drawable.last_minute_active)
                        } else {
                            heroIcon.visibility = View.INVISIBLE
                        }
                    }
                }
            } catch (e: Exception){
                heroIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hosts the horizontal flash bonus pager. Each page comes from one JSON object, and the shifts
     * visible on screen are recorded in viewedShifts.
     */
    class FlashBonusViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        /**
         * Replaced with a new empty list on every bindFlashBonus call.
         */
        var bonusItems: ArrayList<Any>?= null
        /**
         * Request code used by startShiftDetailActivity. It stays 0 unless a caller changes it.
         */
        var requestCode = 0
        val bonusPager: CustomHeightViewPager = itemView.findViewById(R.id.bonusPager)
        val pagerContainer: LinearLayout = itemView.findViewById(R.id.bonusPagerContainer)
        val bonusContainer: LinearLayout = itemView.findViewById(R.id.bonusContainer)
        /**
         * While this is 1, every bind adds the array's length to the stored LOADED_SHIFTS count.
         */
        var loadFlag = 1
        /**
         * Records each visible pager page whose card_id tag is non-blank and not yet in
         * viewedShifts. Pages already recorded keep their first entry and timestamp. Errors are
         * printed and the remaining pages are skipped.
         */
        fun recordViewedShifts(viewedShifts: HashMap<String, Any>) {
            try {
                val hitRect = Rect()
                //Record viewed shifts
                bonusPager.getHitRect(hitRect)
                // Only pages the pager currently keeps as children are inspected. Pages it has not
                // created cannot be recorded yet.
                val viewCount = bonusPager.childCount
                for (i in 0 until viewCount) {
                    // getLocalVisibleRect overwrites the rectangle and returns true when any part
                    // of the page is on screen.
                    if (bonusPager.getChildAt(i).getLocalVisibleRect(hitRect)) {
                        val reqdid = bonusPager.getChildAt(i).getTag(R.id.card_id) as? String
                        reqdid?.let {
                            if (!reqdid.isBlank() && !viewedShifts.contains(reqdid)) {
                                // The locked flag comes from the card_can_apply tag and the rate
                                // from card_score. They fall back to false and 0.0 when a tag is
                                // missing or of another type.
                                val locked = bonusPager.getChildAt(i).getTag(R.id.card_can_apply) as? Boolean ?: false
                                val rate = bonusPager.getChildAt(i).getTag(R.id.card_score) as? Double ?: 0.0
                                val reasonsJson = bonusPager.getChildAt(i).getTag(R.id.card_locks_list) as? String
                                // The locks-list tag holds a JSON string that Gson parses into a
                                // list. A missing tag gives an empty list.
                                val reasons = reasonsJson?.let{ Gson().fromJson(it, ArrayList::class.java) } ?: ArrayList<Any?>()

                                // The view time uses the device's default locale. The record marks
                                // the shift as a "flash" view with no detail opened.
                                val currentTimestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                                val obj = hashMapOf("reqdid" to reqdid, "viewOn" to currentTimestamp, "viewDetail" to false, "shiftType" to "flash", "locked" to locked, "lockedReason" to reasons, "rate" to rate)
                                viewedShifts[reqdid] = obj
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fun startShiftDetailActivity(shiftId: String?, shiftStatus: String?, shiftJson: String?, activity: FragmentActivity) {
            val shiftDetailAc = Intent(activity, ShiftDetailActivity::class.java)
            shiftDetailAc.putExtra(IntentExtraKey.SHIFT_ID.key, shiftId)
            shiftDetailAc.putExtra(IntentExtraKey.SHIFT_STATUS.key, shiftStatus)
            shiftDetailAc.putExtra(IntentExtraKey.SHIFT_JSON.key, shiftJson)
            // The calling activity extra carries ExploreFragment's simple class name. The result
            // comes back under this holder's requestCode.
            shiftDetailAc.putExtra("callingactivity", ExploreFragment::class.java.simpleName)
            activity.startActivityForResult(shiftDetailAc,requestCode)
        }
        /**
         * Turns each JSON object into a MessageObj for explorer_flash_bonus_item and gives them to
         * an ExploreShiftBinder. Exceptions are printed and passed to logError, leaving the pager
         * as it was.
         */
        fun bindFlashBonus(jsonArrFlashBonus: JSONArray, context: Context, activity: FragmentActivity, viewedShifts: HashMap<String, Any> ) {
            try {
                bonusItems = ArrayList<Any>()
                // Example: stored count 4 and a 3-item array save 7. Every rebind while loadFlag
                // is 1 adds the length again.
                if(loadFlag==1){
                    val loadedShiftsKey = PrefKey.LOADED_SHIFTS
                    val loadedShifts = Tools.getIntPref(context, loadedShiftsKey.key, 0) + jsonArrFlashBonus.length()
                    Tools.saveInt(context, loadedShiftsKey.key, loadedShifts)
                }
                // An empty array collapses the whole bonus container to height 0.
                if (jsonArrFlashBonus.length() > 0) {
                    val promotionsArray = ArrayList<MessageObj>()
                    for (i in 0 until jsonArrFlashBonus.length()) {
                        val jsonObj = jsonArrFlashBonus.getJSONObject(i)
                        val message = MessageObj(R.layout.explorer_flash_bonus_item, jsonObj.toString())
                        promotionsArray.add(message)
                    }
                    // Padding does not clip, so neighbouring pages peek in. A lone page gets equal
                    // side padding and sits centred, while several pages leave 50dp on the right
                    // to show the next one.
                    bonusPager.clipToPadding = false
                    //If single item then center it
                    if (promotionsArray.size == 1) {
                        bonusPager.setPadding(context.dip(20), context.dip(10), context.dip(20), context.dip(10))
                    } else {
                        bonusPager.setPadding(context.dip(20), context.dip(10), context.dip(50), context.dip(10))
                    }
                    bonusPager.pageMargin = context.dip(8)
                    bonusPager.setHeightOffset(context.dip(36))
                    // Keeps up to 15 pages on each side of the current one alive as pager
                    // children.
                    bonusPager.offscreenPageLimit = 15

                    // viewedShifts is cast to a map of maps. Generics are erased, so nothing is
                    // checked at runtime. The binder also gets this holder.
                    val adapter = ExploreShiftBinder(context, promotionsArray, activity, viewedShifts as HashMap<String, HashMap<String, Any>>, this@FlashBonusViewHolder)
                    bonusPager.adapter = adapter

                    // Each scroll step re-runs recordViewedShifts, so pages become recorded as
                    // soon as any part of them shows.
                    bonusPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            //Record viewed shifts when user scrolls
                            recordViewedShifts(viewedShifts)
                        }
                        override fun onPageSelected(position: Int) {
                            //Padding logic
                            if (position == 0) {
                                // The first page gets 20dp left and 50dp right padding, the last
                                // page the mirror image, and middle pages 35dp on both sides. With
                                // 3 pages, positions 0, 1 and 2 get 20/50, 35/35 and 50/20.
                                bonusPager.setPadding(context.dip(20), context.dip(10), context.dip(50), context.dip(10))
                            } else {
                                if (position == promotionsArray.size - 1) {
                                    bonusPager.setPadding(context.dip(50), context.dip(10), context.dip(20), context.dip(10))
                                } else {
                                    bonusPager.setPadding(context.dip(35), context.dip(10), context.dip(35), context.dip(10))
                                }
                            }
                        }
                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                } else {
                    bonusPager.visibility = View.GONE
                    pagerContainer.visibility = View.GONE
                    val bonusContainerParams = bonusContainer.layoutParams
                    bonusContainerParams.height = 0
                    bonusContainer.layoutParams = bonusContainerParams
                }
            } catch (ex: Exception) {
                // Exceptions are printed and also passed to logError.
                ex.printStackTrace()
                logError(ex)
            }
        }
    }

    /**
     * Shows the title and subtitle taken from the adapter's myJobJson.
     */
    class HeaderViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        val headerLayout: ConstraintLayout = itemView.findViewById(R.id.headerLayout)
        val headerIcon: ImageView = itemView.findViewById(R.id.headerIcon)
        val titleText: TextView = itemView.findViewById(R.id.headerTitle)
        val subtitleText: TextView = itemView.findViewById(R.id.headerSubtitle)
        /**
         * A missing title or subtitle becomes an empty string. The layout is made visible because
         * the same holder may have been collapsed by an earlier bind.
         */
        fun bindHeader(headerDataJsonObj: JSONObject) {
            val headerTitle = getStringValueOrNull(headerDataJsonObj, "title").takeIf { it != null } ?: ""
            val headerSubtitle = getStringValueOrNull(headerDataJsonObj, "subtitle").takeIf { it != null } ?: ""
            headerLayout.visibility = View.VISIBLE
            titleText.text = headerTitle
            subtitleText.text = headerSubtitle
        }
    }
    /**
     * The loading row needs no fields. bindItem returns immediately for it.
     */
    class PlaceholderViewHolder constructor( itemView: View) : BaseViewHolder(itemView)
    class ActionButtonViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        /**
         * bindItem wires this button to the adapter's ShiftActionListener.
         */
        val actionButton: Button = itemView.findViewById(R.id.actionButton)
    }
    /**
     * Shared by the empty row and the spacer row, since neither binds any data.
     */
    class EmptyViewHolder constructor( itemView: View) : BaseViewHolder(itemView)
    /**
     * Shows promotions from the raw response string in a paged carousel.
     */
    class PromotionsViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        var promotionsArray: JSONArray? = null
        var promotionItems: ArrayList<MessageObj> = ArrayList()
        val promotionsHeaderLayout: LinearLayout = itemView.findViewById(R.id.promotionsHeaderLayout)
        val promotionsPager: CustomHeightViewPager = itemView.findViewById(R.id.promotionsPager)
        val indicatorLayout: LinearLayout = itemView.findViewById(R.id.promotionsContainer)

        fun bindPromotions(promotionsResponse: String, context: Context) {
            try {
                // Cleared first so a rebind does not stack the same promotions twice.
                promotionItems.clear()
                val promotionsJson = JSONObject(promotionsResponse)
                // A missing or null "promotions" key hides the header only. The pager still
                // receives an adapter over the empty list.
                if (promotionsJson.has("promotions") && !promotionsJson.isNull("promotions")) {
                    try {
                        // A malformed entry ends the loop silently. Items added before it stay in
                        // the list, and the visibility updates below are skipped.
                        val jsonArray = promotionsJson.getJSONArray("promotions")
                        promotionsArray = jsonArray
                        for (i in 0 until jsonArray.length()) {
                            val jsonObj = promotionsArray!!.getJSONObject(i)
                            promotionItems.add(MessageObj(R.layout.promotion_item, jsonObj.toString()))
                        }
                        // Header and pager fade in only when the array has at least one element.
                        if (promotionsArray!!.length() > 0) {
                            promotionsHeaderLayout.visibility = View.VISIBLE
                            promotionsPager.visibility = View.VISIBLE
                            promotionsHeaderLayout.fadeIn()
                            promotionsPager.fadeIn()
                        } else {
                            promotionsHeaderLayout.visibility = View.GONE
                            promotionsPager.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // Malformed promotions are skipped
                    }
                } else {
                    promotionsHeaderLayout.visibility = View.GONE
                }
                // Same peek padding rules as the flash bonus pager: one item is centred, and
                // several items leave room for the next page.
                promotionsPager.clipToPadding = false
                //If single item then center it
                if (promotionItems.size == 1) {
                    promotionsPager.setPadding(context.dip(20), context.dip(10), context.dip(20), context.dip(10))
                } else {
                    promotionsPager.setPadding(context.dip(20), context.dip(10), context.dip(50), context.dip(10))
                }
                promotionsPager.pageMargin = context.dip(8)
                promotionsPager.setHeightOffset(context.dip(36))
                // Keeps up to 3 pages on each side of the current one alive.
                promotionsPager.offscreenPageLimit = 3
                val adapter = PromotionViewBinder(context, promotionItems)
                promotionsPager.adapter = adapter
                promotionsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    // The padding follows the selected page: first 20/50, last 50/20, middle 35/35
                    // dp.
                    override fun onPageSelected(position: Int) {
                        if (position == 0) {
                            promotionsPager.setPadding(context.dip(20), context.dip(10), context.dip(50), context.dip(10))
                        } else {
                            if (position == promotionItems.size - 1) {
                                promotionsPager.setPadding(context.dip(50), context.dip(10), context.dip(20), context.dip(10))
                            } else {
                                promotionsPager.setPadding(context.dip(35), context.dip(10), context.dip(35), context.dip(10))
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Shows an in-app update banner through Play Core's flexible update flow. It listens for the
     * download to finish and then offers to install.
     */
    class AppUpdateViewHolder constructor( itemView: View) : BaseViewHolder(itemView) {
        /**
         * The manager that registerInstallListener attaches to and that the install listener's
         * button completes. checkForUpdate creates it.
         */
        var appUpdateManager : AppUpdateManager?=null
        private var installStateListener : InstallStateUpdatedListener?=null
        val updateLayout: ConstraintLayout = itemView.findViewById(R.id.updateLayout)
        val updateMessageText: TextView = itemView.findViewById(R.id.updateMessage)
        val installButton: Button = itemView.findViewById(R.id.installButton)
        val requestCode = 8989
        /**
         * Queries update info and sets the banner: available with flexible allowed shows it,
         * already downloaded shows an Install action, and anything else hides it.
         */
        fun checkForUpdate(context: Context, activity: FragmentActivity)
        {
            // The field instance is used later by registerInstallListener. The local instance
            // below serves this method's info query and button actions.
            appUpdateManager  = AppUpdateManagerFactory.create(context.applicationContext)

            val appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Checks that the platform will allow the specified type of update.
            appUpdateInfoTask.addOnSuccessListener {
                // The flexible type must be allowed, not just an update available, before the
                // banner is shown.
                if ( (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) && (it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))){
                    updateLayout.visibility = View.VISIBLE
                } else  if (it.installStatus() == InstallStatus.DOWNLOADED) {
                    // An update downloaded earlier changes the banner to an Install button that
                    // finishes the install through completeUpdate.
                    updateMessageText.text = "An update has just been downloaded."
                    installButton.text = "Install"
                    installButton.setOnClickListener {
                        appUpdateManager.completeUpdate()
                    }
                    updateLayout.visibility = View.VISIBLE
                } else {
                    // With no update and nothing downloaded, the banner is hidden.
                    updateLayout.visibility = View.GONE
                }
            }
            // This click handler is set right away, while the info task finishes later. When that
            // task reports a downloaded update, its branch replaces this handler with
            // completeUpdate.
            installButton.setOnClickListener {
                // Start the flexible update flow once the update info is available
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        requestCode)
                }
            }
        }

        /**
         * Reacts only to the DOWNLOADED state, switching the banner to Install. The listener is
         * kept so it can be unregistered when the view detaches.
         */
        fun registerInstallListener() {
            val listener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    updateMessageText.text = "An update has just been downloaded."
                    installButton.text = "Install"
                    installButton.setOnClickListener {
                        appUpdateManager?.completeUpdate()
                    }
                    updateLayout.visibility = View.VISIBLE
                }
            }
            installStateListener = listener
            // Does nothing before checkForUpdate has set the field, which is why bindItem calls
            // bindUpdate first.
            appUpdateManager?.registerListener(listener)
        }
        /**
         * Called from onDetachHolder. Nothing happens when no listener was registered.
         */
        fun unregisterInstallListener() {
            installStateListener?.let {
                appUpdateManager?.unregisterListener(it)
            }
        }
        fun bindUpdate(context: Context, activity: FragmentActivity)
        {
            checkForUpdate(context,activity)
        }
    }
    /**
     * Builds the messages pager and its dots from the stored job JSON and the server-driven
     * sourceLabel. It also updates the home inbox badge and may show the toledo intro sheet or an
     * inline suspension card.
     */
    class MessagesViewHolder constructor(
        itemView: View) : BaseViewHolder(itemView) {
        /**
         * Set by showSuspensionDialog: true once card content is being shown, false when the
         * helper has none.
         */
        var suspensionShown = false
        val requestCode = 3497
        /**
         * One list, refilled on each bind and handed to MessageCardAdapter. updateIndicators
         * counts it to draw dots.
         */
        var messageItems: ArrayList<MessageObj> = ArrayList()
        val messagesContainer: LinearLayout = itemView.findViewById(R.id.messagesContainer)
        val messagesPager: CustomHeightViewPager = itemView.findViewById(R.id.messagesPager)
        val indicatorLayout: LinearLayout = itemView.findViewById(R.id.indicatorLayout)
        val suspensionLayout: LinearLayout = itemView.findViewById(R.id.suspensionLayout)
        val exposureView: ExposureCustomView = itemView.findViewById(R.id.exposureView)

        fun isWithinOnCallWindow(onCallDate: String?, onCallTime: String?, onCallHrs: String?): Boolean {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            var onCallStartDate: Date? = null
            try {
                onCallStartDate = sdf.parse(onCallTime!!)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val onCallStartTime = Date(onCallStartDate!!.time)
            val now = Date()
            val calcTime = onCallHrs!!.toDouble() * 60 * 60 * 1000
            val onCallEndTime = Date(onCallStartTime.time + calcTime.toLong())
            return false
        }
        fun checkOnCallShifts(context: Context) {
            try {
                val shiftsString = Tools.getStringPref(context, PrefKey.MY_SHIFTS_JSON.key, null)
                shiftsString?.let {
                    if (it != "") {
                        val jsonObject = JSONObject(it)
                        val code = jsonObject.getInt("code")
                        if(code == 200){
                            val data =  jsonObject.getJSONObject("data")
                            val shiftsArray = data.getJSONArray("accepted")
                            for(i in 0 until shiftsArray.length()){
                                val shiftObj = shiftsArray.getJSONObject(i)
                                val shiftData = Gson().fromJson(shiftObj.toString(), MyShiftDetailsData::class.java)
                                if(shiftData.gpId != null && shiftData.onCallTime != null && shiftData.onCallHours != null){
                                    if(isWithinOnCallWindow(shiftData.gpId, shiftData.onCallTime, shiftData.onCallHours)){
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
        /**
         * Everything runs only when stored job JSON exists and is not blank. Otherwise the holder
         * keeps its previous content. The stored JSON must parse and carry a "code" key, because
         * parse errors here are not caught.
         */
        fun bindMessages(context: Context, activity: FragmentActivity, sourceLabel: String?, bannerJson: JSONObject?, shiftListener: ActionDelegate?) {
            var bannerCount = 0
            val myJobData = Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
            if(myJobData!=null && !myJobData.isBlank()) {
                val jsonObject = JSONObject(myJobData)
                // Inbox count badge
                if(jsonObject.getInt("code")==200) {
                    // The badge and the Home call need code 200 and a "data" object. A missing
                    // totalInboxShifts gives a badge of 0.
                    if(jsonObject.has("data")){
                        val data = jsonObject.getJSONObject("data")
                        bannerCount = if(data.has("totalInboxShifts") && !data.isNull("totalInboxShifts")) {
                            val totalShiftCount = data.getInt("totalInboxShifts")
                            // The badge is the total minus each doc whose docListID is in the
                            // hidden list for its docSchema, IP or Universal. Example: total 5
                            // with one hidden IP doc gives 4. Docs missing either key are skipped.
                            if(data.has("docs") && !data.isNull("docs") && data.getJSONArray("docs").length()>0){
                                var inboxCount = totalShiftCount
                                val docsArray = data.getJSONArray("docs")
                                for(i in 0 until docsArray.length()){
                                    val docObject = docsArray.getJSONObject(i)
                                    try {
                                        val docID = docObject.getString("docListID")
                                        val docSchema = docObject.getString("docSchema")
                                        // Only IP and Universal schemas are checked. Docs with any
                                        // other schema never reduce the count.
                                        if ((docSchema == "IP" && docID in Global.hiddenIpDocIds) || (docSchema == "Universal" && (docID in Global.hiddenUniversalDocIds))) {
                                            inboxCount -= 1
                                        }
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }
                                inboxCount
                            }else{
                                totalShiftCount
                            }
                        } else 0
                        (context as? Home)?.setInboxCount(bannerCount)
                    }
                }


                // The intro sheet needs showToledoIntro to be exactly "Yes" and the viewed flag to
                // be unset.
                if ((jsonObject.has("showToledoIntro") && !jsonObject.isNull("showToledoIntro"))) {
                    val toledoIntroKey = PrefKey.TOLEDO_INTRO_VIEWED
                    val toledoIntroViewed = Tools.getBooleanPref(context, toledoIntroKey.key, false)
                    val showToledoIntro = jsonObject.getString("showToledoIntro").equals("Yes")
                    if (showToledoIntro && !toledoIntroViewed) {
                        //Show toledo intro modal
                        //Set popup viewed
                        Tools.setBooleanPreference(context, toledoIntroKey.key, true)
                        // The viewed flag is stored before the sheet is shown, so it appears at
                        // most once, even if it is dismissed at once.
                        val myBottomSheetDialog = SlideUpDialogFragment.newInstance().apply {
                            layoutId = R.layout.toledo_rewards_intro
                            hostActivity = activity
                            callback = ToledoRewardsIntroCallback(context,activity)
                        }
                        myBottomSheetDialog.show(activity.supportFragmentManager, "PopupDialogFragment")
                    }
                }

                // JobRewardViewHolder renders these two suspensions from the same stored JSON. The
                // inline suspension card is tried only when neither is present.
                val isTolSuspension = jsonObject.has("toledoSuspension") && !jsonObject.isNull("toledoSuspension")
                val isHoldSuspension = jsonObject.has("holdSuspension") && !jsonObject.isNull("holdSuspension")

                if(!isTolSuspension && !isHoldSuspension) {
                    showSuspensionDialog(jsonObject, bannerJson, activity)
                }


                // The old adapter is dropped because the list it was given is the one being
                // refilled here.
                messageItems.clear()
                messagesPager.adapter = null
                // Each region from splitRegions becomes a message_card_banner item carrying its
                // index. A parse failure is printed and leaves only the banners added below.
                if (sourceLabel != "") {
                    try {
                        // Server driven message cards
                        MessageCardDynamicView.splitRegions(JSONObject(sourceLabel ?: "")).forEachIndexed { messageIndex, datum ->
                            val message =
                                MessageObj(R.layout.message_card_banner, datum.toString(), messageIndex)
                            messageItems.add(message)

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //Add shift requiring attention banner
                val shiftRequiringAttention = (jsonObject.optJSONObject("data")?.optJSONObject("shiftsRequireAttention")?.optJSONArray("data")?.length() ?: 0) > 0
                // The optJSONObject and optJSONArray chain turns any missing level into a count of
                // 0, so the attention banner needs a non-empty array.
                if(shiftRequiringAttention){
                    val message = MessageObj(R.layout.shift_request_attention, null)
                    messageItems.add(message)
                }
                //Add expiring doc message
                var bannerSnoozed = Tools.isExpired(Tools.getLongPref(context, PrefKey.EXPIRING_DOCUMENTS_SNOOZE.key, 0L), 1440)
                // Both the expiring and missing document banners require bannerSnoozed, which
                // Tools.isExpired computes from the stored snooze time. The expiring banner also
                // needs expiringDocFlag to be "Yes".
                if(jsonObject.has("expiringDocFlag") && !jsonObject.isNull("expiringDocFlag") && (jsonObject.getString("expiringDocFlag").equals("Yes")) && bannerSnoozed){
                    val message = MessageObj(R.layout.expiring_docs_banner, null)
                    messageItems.add(message)
                }
                //Add missing documents banner
                var missing = jsonObject.has("bannerData") && !jsonObject.isNull("bannerData") && jsonObject.getJSONObject("bannerData").has("missing") && jsonObject.getJSONObject("bannerData").getString("missing")=="Yes" && bannerSnoozed
                // Shown when bannerData.missing is "Yes", subject to the same snooze check. Pages
                // appear in the order added: server cards, attention, expiring, missing, then
                // message cards.
                if(missing){
                    val message = MessageObj(R.layout.missing_docs_banner, null)
                    messageItems.add(message)
                }
                //Add message cards
                if(jsonObject.has("messageCard") && !jsonObject.isNull("messageCard") ){
                    // Each messageCard entry becomes its own radio_button_toggle_view page
                    // carrying that entry's JSON.
                    val cards = jsonObject.getJSONArray("messageCard")
                    for(i in 0 until cards.length()){
                        val message = MessageObj(R.layout.radio_button_toggle_view, cards.getJSONObject(i).toString())
                        messageItems.add(message)
                    }
                }
                // Unlike the other pagers, the padding here is symmetric, so pages stay centred at
                // any position.
                messagesPager.clipToPadding = false
                messagesPager.setPadding(context.dip(20), context.dip(10), context.dip(20), context.dip(10))
                messagesPager.pageMargin = context.dip(8)
                messagesPager.setHeightOffset(context.dip(36))
                messagesPager.offscreenPageLimit = 3
                // The adapter receives this holder as well as the listener and the item list.
                val adapter = MessageCardAdapter(context, shiftListener, activity, this@MessagesViewHolder, messageItems)
                messagesPager.adapter = adapter
                messagesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        //Update the indicator dots to follow the position
                        for (step in 0 until indicatorLayout.childCount) {
                            // Only the dot at the selected index gets the selected drawable, and
                            // every other dot is reset to unselected.
                            val currentDot = indicatorLayout.getChildAt(step) as ImageView
                            currentDot.setImageDrawable(ContextCompat.getDrawable(context, if (step == position) R.drawable.page_indicator_selected else R.drawable.page_indicator_unselected))
                        }
                    }
                })
                messagesPager.visibility = View.VISIBLE


                // The dots are redrawn with the first page selected.
                updateIndicators(0,context)
                checkOnCallShifts(context)
            }
        }

        /**
         * Fills suspensionLayout in place through ShiftCardHelper in "card" mode, with no dialog
         * involved. When the helper reports no content, the layout's visibility is left unchanged.
         */
        fun showSuspensionDialog(jsonObject: JSONObject, suspensionJson: JSONObject?, activity: FragmentActivity) {
            val cardHelper = ShiftCardHelper(activity, suspensionLayout, jsonObject, suspensionJson,"card")
            if(!cardHelper.hasCardContent()) {
                suspensionShown = false
            } else {
                try{
                    suspensionShown = true
                    exposureView.visibility = View.GONE
                    // Only one card is shown, in priority order: primary card, exposure details,
                    // secondary card. The exposure view is hidden first so it can show only
                    // through bindExposure.
                    if(cardHelper.hasPrimaryCard()) {
                        cardHelper.showPrimaryCard()
                    } else if(cardHelper.hasExposure()) {
                        //Bind exposure details
                        cardHelper.bindExposure(exposureView)
                    } else if(cardHelper.hasSecondaryCard()) {
                        cardHelper.showSecondaryCard()
                    }
                    // Made visible only after a card has been chosen. An exception before this
                    // line leaves it unchanged while suspensionShown stays true.
                    suspensionLayout.visibility = View.VISIBLE
                } catch (e: Exception){
                    // Failures are printed and sent to Crashlytics rather than thrown to the
                    // adapter.
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        /**
         * Rebuilds one dot per message item, with the dot at currentPosition selected.
         */
        fun updateIndicators(currentPosition: Int,context: Context) {
            indicatorLayout.removeAllViews()
            // Zero or one item hides the dot row. Dots are still created for a single item, just
            // not shown.
            if (messageItems.size<=1) {
                indicatorLayout.visibility = View.GONE
            } else {
                indicatorLayout.visibility = View.VISIBLE
                indicatorLayout.fadeIn()
            }
            for (i in messageItems.indices) {
                // Setting image for all indicators
                val imageView = ImageView(context)
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(context,
                        if (i == currentPosition)
                            R.drawable.page_indicator_selected
                        else
                            R.drawable.page_indicator_unselected
                    )
                )
                // addView with no params lets LinearLayout create its own
                // LinearLayout.LayoutParams, which makes the cast below valid. Each dot then gets
                // 5dp margins on both sides.
                indicatorLayout.addView(imageView)
                val params = imageView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(context.dip(5), 0, context.dip(5), 0)
                // Space the indicator dots
                imageView.layoutParams = params
            }
        }
    }
}
