/*
 * Builds a level-statistics card from a JSON object and adds it to layoutArea. The "details"
 * object is parsed with Gson into LevelDetails, and an optional "bonusPay" string is read with a
 * default of "0.00". The card then fills in the level name, start date and medal, and three
 * progress bars for shifts, punctuality and rating, each animated on a 0–1000 scale. For Platinum,
 * star markers are laid over the shifts bar, one per five shifts, and each opens a bonus popup.
 * bindLevelView and bindLevelViewWithLog share the helpers, the ratingStarViews field and the same
 * steps, and differ in clearing, divider handling and error reporting.
 */
package com.jalnolor

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.IntelyLevelFragment
import com.jalnolor.m.fragments.PopupDialogFragment
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * context supplies colors and drawables, activity supplies the inflater, strings and fragment
 * manager, and layoutArea receives the finished card.
 */
class IntelyLevelBinder(private val context: Context, private val activity: FragmentActivity, private val layoutArea: LinearLayout) {

   /**
    * The five rating star images in order, so index i is star i+1; each bind call reassigns it
    * from its freshly inflated view before reading it.
    */
   private lateinit var ratingStarViews: Array<ImageView>
   /**
    * While this is false, getShiftsProgressText returns only the count text, even for Platinum.
    */
   private var isShowDaysLeftText = false

   /**
    * Only the separators change: every hyphen becomes a slash and the order of the fields is kept.
    */
   fun formatDate(dateStr: String): String {
      return dateStr.replace("-", "/")
   }

   fun getActivity(): FragmentActivity {
      return this.activity
   }

   /**
    * Returns e.g. "6 of 20"; the optional second line carries HTML tags because the caller passes
    * the result through Tools.fromHtml.
    */
   private fun getShiftsProgressText(lvlDetails: IntelyLevelFragment.LevelDetails): String {
      var s = lvlDetails.shiftsCmplt + " of " + lvlDetails.shiftsGoal
      val daysLeft = lvlDetails.daysLeft
      val cyclePeriod = lvlDetails.cyclePeriod
      val shiftsGoal = lvlDetails.shiftsGoal
      // The days-left line is added only when both the level is exactly "Platinum" and the flag is
      // set.
      return if (lvlDetails.level != "Platinum" || !isShowDaysLeftText) {
         s
      } else {
         "$s<br><i><b>$daysLeft/$cyclePeriod</b> days left to complete $shiftsGoal shifts</i>"
      }
   }

   fun getStringRes(i: Int): String {
      return activity.applicationContext.getString(i)
   }


   /**
    * Clears layoutArea first, so calling it again replaces the previous card instead of stacking a
    * second one.
    */
   fun bindLevelView(jsonObj: JSONObject) {
      layoutArea.removeAllViews()
      val inflater = activity.baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val rootView = inflater.inflate(R.layout.intely_level_stats_item, null)
      val mainLayout = rootView.findViewById<LinearLayout>(R.id.main_layout)
      val tvLevelName = rootView.findViewById<TextView>(R.id.tv_level_name)
      val tvDate = rootView.findViewById<TextView>(R.id.tv_date)
      val bronzeMedal = rootView.findViewById<ImageView>(R.id.bronze_medal)
      val silverMedal = rootView.findViewById<ImageView>(R.id.silver_medal)
      val goldMedal = rootView.findViewById<ImageView>(R.id.gold_medal)
      val platinumMedal = rootView.findViewById<ImageView>(R.id.platinum_medal)
      val shiftProgressBar = rootView.findViewById<ProgressBar>(R.id.shifts_progress_bar)
      val shiftProgressText = rootView.findViewById<TextView>(R.id.shifts_progress_text)
      val tvProgress = rootView.findViewById<TextView>(R.id.tv_progress)
      val starLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintLayout)
      val progressBar1 = rootView.findViewById<ProgressBar>(R.id.progress_bar)
      val tvGoal = rootView.findViewById<TextView>(R.id.tv_goal)
      val imgStar = rootView.findViewById<ImageView>(R.id.img_star)
      val progressBar2 = rootView.findViewById<ProgressBar>(R.id.progress_bar2)
      val tvGoal2 = rootView.findViewById<TextView>(R.id.tv_goal2)
      val imgStar2 = rootView.findViewById<ImageView>(R.id.img_star2)
      // Hides the divider and gives the star area the divider background instead.
      rootView.findViewById<LinearLayout>(R.id.ll_divider).visibility = View.GONE
      starLayout.setBackgroundResource(R.drawable.divider_shape)
      ratingStarViews = arrayOf<ImageView>(
         rootView.findViewById(R.id.rating_star1),
         rootView.findViewById(R.id.rating_star2),
         rootView.findViewById(R.id.rating_star3),
         rootView.findViewById(R.id.rating_star4),
         rootView.findViewById(R.id.rating_star5)
      )
      val intelyLevelStatsLayout = mainLayout
      // getJSONObject throws JSONException when "details" is missing, and that exception leaves
      // this method before anything is added to layoutArea.
      val detailsJson = jsonObj.getJSONObject("details")
      val levelDetails = Gson().fromJson(detailsJson.toString(), IntelyLevelFragment.LevelDetails::class.java)
      // Holds the bonus text for every star's click listener; a missing or JSON-null "bonusPay"
      // leaves "0.00".
      val bonusPay = Ref.ObjectRef<String?>()
      bonusPay.element = "0.00"
      if (jsonObj.has("bonusPay") && !jsonObj.isNull("bonusPay")) {
         bonusPay.element = jsonObj.getString("bonusPay")
      }
      BadgeRenderer(activity, intelyLevelStatsLayout, levelDetails.level, levelDetails.levelStars).render()
      tvLevelName.setText(java.lang.String.format(getStringRes(R.string.intely_care_level_str), levelDetails.level))
      tvDate.setText("Starting from " + formatDate(levelDetails.achievementDate))
      val data = levelDetails.level

      // Only the medal matching the level gets full opacity; an unrecognised level leaves every
      // medal at its layout alpha.
      if (data != null) {
         when (data) {
            "Silver" -> {
               silverMedal.setAlpha(1f)
            }

            "Gold" -> {
               goldMedal.setAlpha(1f)
            }

            "Platinum" -> {
               platinumMedal.setAlpha(1f)
            }

            "Bronze" -> {
               bronzeMedal.setAlpha(1f)
            }
         }
      }
      // A max of 1000 gives tenths of a percent, e.g. shiftPercent 45.5 becomes 455.
      shiftProgressBar.setMax(1000)
      animateProgress(shiftProgressBar, "secondaryProgress", (levelDetails.shiftPercent * 10).toInt())
      shiftProgressText.setText(Tools.fromHtml(getShiftsProgressText(levelDetails)), TextView.BufferType.SPANNABLE)
      val punctualityScore = levelDetails.pnctltyScore.toDouble()
      // Maps a 0–100 score onto the 0–1000 bar, e.g. 87.5 becomes 875.
      val progress = (punctualityScore / 100 * 1000).toInt()
      tvProgress.setText("$punctualityScore%")
      //moves the score label to the end of the filled part of the bar and shows it in white
      if (punctualityScore > 30) {
         // The listener runs once, before the next draw, when the bar's width is known; at 30 or
         // below the label keeps its layout position and color.
         progressBar1.getViewTreeObserver().addOnPreDrawListener(StarGoalPreDrawListener(progressBar1, punctualityScore, this, tvProgress))
         tvProgress.textColor = ContextCompat.getColor(context, R.color.white)
      }
      progressBar1.setMax(1000)
      animateProgress(progressBar1, "progress", progress)
      // The bar turns green once the score reaches the goal; otherwise it keeps the layout's tint.
      if (punctualityScore >= levelDetails.pnctltyGoal) {
         progressBar1.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.valid_green)))
      }
      // The goal marker sits at goal/100 across the bar, e.g. a goal of 90 gives bias 0.9.
      setStarBias(imgStar, levelDetails.pnctltyGoal.toFloat() / 100)
      tvGoal.setText(levelDetails.pnctltyGoal.toString() + "% Goal")
      // Any exception here skips the rest of the rating setup, including the goal marker and goal
      // text.
      try {
         val rateScore = levelDetails.rateScore.toDouble()
         // E.g. 3.7 gives 3 whole stars and roundedScore 3.5, so the bar animates to 700, stars
         // 1–3 are solid and star 4 is half; 4.0 gives 800 and no half star.
         val wholeStars = rateScore.toInt()
         var roundedScore = wholeStars.toDouble()
         val wholeScore = roundedScore
         //a fractional rating is shown as an extra half star
         if (wholeScore != rateScore) {
            roundedScore += 0.5
         }
         progressBar2.setMax(1000)
         animateProgress(progressBar2, "progress", (roundedScore / 5 * 1000).toInt())
         for (i in 0 until wholeStars) {
            ratingStarViews[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_solid_24dp))
         }
         if (wholeScore != rateScore) {
            ratingStarViews[wholeStars].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half_solid_24dp))
         }
         if (rateScore >= levelDetails.rateGoal) {
            progressBar2.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.valid_green)))
         }
         // The rating goal is on a five-star scale, so a goal of 4 gives bias 0.8.
         setStarBias(imgStar2, levelDetails.rateGoal.toFloat() / 5)
         tvGoal2.setText(levelDetails.rateGoal.toString() + " Star Goal")
      } catch (e: Exception) {
      }

      // E.g. shiftsGoal 20 gives 4 stars at biases 0.25, 0.5, 0.75 and 1.0, and with 12 shifts
      // completed the first two are solid.
      if (levelDetails.level == "Platinum") {
         val starCount = levelDetails.shiftsGoal.toInt() / 5
         var i2 = 0
         while (i2 < starCount) {
            val starView = ImageView(context)
            starView.setId(View.generateViewId())
            val isChecked = levelDetails.shiftsCmplt.toInt() >= (i2 + 1) * 5
            starView.setImageDrawable(
               if (isChecked) ContextCompat.getDrawable(
                  context,
                  R.drawable.ic_star_solid_ondark_18dp
               ) else ContextCompat.getDrawable(context, R.drawable.ic_star_outline_ondark_18dp)
            )
            val constraintSet = ConstraintSet()
            // The star must be in starLayout before clone, so that the cloned set includes it when
            // applyTo rewrites the constraints.
            starLayout.addView(starView)
            constraintSet.clone(starLayout)
            // 3, 4, 6 and 7 are ConstraintSet's TOP, BOTTOM, START and END, so each star spans the
            // shifts bar and its horizontal bias places it along the bar.
            constraintSet.connect(starView.getId(), 3, shiftProgressBar.getId(), 3)
            constraintSet.connect(starView.getId(), 4, shiftProgressBar.getId(), 4)
            constraintSet.connect(starView.getId(), 6, shiftProgressBar.getId(), 6)
            constraintSet.connect(starView.getId(), 7, shiftProgressBar.getId(), 7)
            constraintSet.setHorizontalBias(starView.getId(), (i2 + 1) * 5 / levelDetails.shiftsGoal.toFloat())
            constraintSet.applyTo(starLayout)
            // Copies the loop index into a fresh val, so each listener keeps its own star's index.
            val starIndex = i2
            starView.setOnClickListener { showBonusPopup(this, bonusPay, levelDetails, starIndex, 5, it) }

            i2 += 1
         }
      }
      layoutArea.addView(rootView)
   }

   /**
    * Needs ConstraintLayout params, or the cast throws; the bias runs from 0 at the start to 1 at
    * the end.
    */
   private fun setStarBias(imageView: ImageView, f: Float) {
      val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.horizontalBias = f
      imageView.layoutParams = layoutParams
   }

   /**
    * The property name picks the bar's setter, e.g. setProgress or setSecondaryProgress; with one
    * value the animation starts from the current value, 0 on a fresh view, and lasts 750 ms with
    * deceleration.
    */
   private fun animateProgress(progressBar: ProgressBar, property: String, value: Int) {
      ObjectAnimator.ofInt(progressBar, property, *intArrayOf(value)).apply {
         duration = 750L
         interpolator = DecelerateInterpolator()
         start()
      }
   }


   /**
    * Follows bindLevelView but does not clear layoutArea, so each call appends another card. It
    * keeps the divider, uses the Alt pre-draw listener and the FromLog popup, and reports caught
    * exceptions to the stack trace and Crashlytics.
    */
   fun bindLevelViewWithLog(jsonObj: JSONObject) {
      val inflater = activity.baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val rootView = inflater.inflate(R.layout.intely_level_stats_item, null)
      val mainLayout = rootView.findViewById<LinearLayout>(R.id.main_layout)
      val tvLevelName = rootView.findViewById<TextView>(R.id.tv_level_name)
      val tvDate = rootView.findViewById<TextView>(R.id.tv_date)
      val bronzeMedal = rootView.findViewById<ImageView>(R.id.bronze_medal)
      val silverMedal = rootView.findViewById<ImageView>(R.id.silver_medal)
      val goldMedal = rootView.findViewById<ImageView>(R.id.gold_medal)
      val platinumMedal = rootView.findViewById<ImageView>(R.id.platinum_medal)
      val shiftProgressBar = rootView.findViewById<ProgressBar>(R.id.shifts_progress_bar)
      val shiftProgressText = rootView.findViewById<TextView>(R.id.shifts_progress_text)
      val tvProgress = rootView.findViewById<TextView>(R.id.tv_progress)
      val starLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintLayout)
      val progressBar1 = rootView.findViewById<ProgressBar>(R.id.progress_bar)
      val tvGoal = rootView.findViewById<TextView>(R.id.tv_goal)
      val imgStar = rootView.findViewById<ImageView>(R.id.img_star)
      val progressBar2 = rootView.findViewById<ProgressBar>(R.id.progress_bar2)
      val tvGoal2 = rootView.findViewById<TextView>(R.id.tv_goal2)
      val imgStar2 = rootView.findViewById<ImageView>(R.id.img_star2)
      ratingStarViews = arrayOf<ImageView>(
         rootView.findViewById(R.id.rating_star1),
         rootView.findViewById(R.id.rating_star2),
         rootView.findViewById(R.id.rating_star3),
         rootView.findViewById(R.id.rating_star4),
         rootView.findViewById(R.id.rating_star5)
      )
      val intelyLevelStatsLayout = mainLayout
      val detailsJson = jsonObj.getJSONObject("details")
      val levelDetails = Gson().fromJson(detailsJson.toString(), IntelyLevelFragment.LevelDetails::class.java)
      val bonusPay = Ref.ObjectRef<String?>()
      bonusPay.element = "0.00"
      if (jsonObj.has("bonusPay") && !jsonObj.isNull("bonusPay")) {
         bonusPay.element = jsonObj.getString("bonusPay")
      }
      BadgeRenderer(activity, intelyLevelStatsLayout, levelDetails.level, levelDetails.levelStars).render()
      tvLevelName.setText(java.lang.String.format(getStringRes(R.string.intely_care_level_str), levelDetails.level))
      tvDate.setText("Starting from " + formatDate(levelDetails.achievementDate))
      val data = levelDetails.level

      if (data != null) {
         when (data) {
            "Silver" -> {
               silverMedal.setAlpha(1f)
            }

            "Gold" -> {
               goldMedal.setAlpha(1f)
            }

            "Platinum" -> {
               platinumMedal.setAlpha(1f)
            }

            "Bronze" -> {
               bronzeMedal.setAlpha(1f)
            }
         }
      }
      shiftProgressBar.setMax(1000)
      animateProgress(shiftProgressBar, "secondaryProgress", (levelDetails.shiftPercent * 10).toInt())
      shiftProgressText.setText(Tools.fromHtml(getShiftsProgressText(levelDetails)), TextView.BufferType.SPANNABLE)
      val punctualityScore = levelDetails.pnctltyScore.toDouble()
      val progress = (punctualityScore / 100 * 1000).toInt()
      tvProgress.setText("$punctualityScore%")
      //moves the score label to the end of the filled part of the bar and shows it in white
      if (punctualityScore > 30) {
         progressBar1.getViewTreeObserver().addOnPreDrawListener(
            StarGoalPreDrawListenerAlt(progressBar1, punctualityScore, this, tvProgress))
         tvProgress.textColor = ContextCompat.getColor(context, R.color.white)
      }
      progressBar1.setMax(1000)
      animateProgress(progressBar1, "progress", progress)
      if (punctualityScore >= levelDetails.pnctltyGoal) {
         progressBar1.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.valid_green)))
      }
      setStarBias(imgStar, levelDetails.pnctltyGoal.toFloat() / 100)
      tvGoal.setText(levelDetails.pnctltyGoal.toString() + "% Goal")
      // Failures here are printed and recorded with Crashlytics, and the card is still added.
      try {
         val rateScore = levelDetails.rateScore.toDouble()
         val wholeStars = rateScore.toInt()
         var roundedScore = wholeStars.toDouble()
         val wholeScore = roundedScore
         //a fractional rating is shown as an extra half star
         if (wholeScore != rateScore) {
            roundedScore += 0.5
         }
         progressBar2.setMax(1000)
         animateProgress(progressBar2, "progress", (roundedScore / 5 * 1000).toInt())
         for (i in 0 until wholeStars) {
            ratingStarViews[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_solid_24dp))
         }
         if (wholeScore != rateScore) {
            ratingStarViews[wholeStars].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half_solid_24dp))
         }
         if (rateScore >= levelDetails.rateGoal) {
            progressBar2.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.valid_green)))
         }
         setStarBias(imgStar2, levelDetails.rateGoal.toFloat() / 5)
         tvGoal2.setText(levelDetails.rateGoal.toString() + " Star Goal")
      } catch (e: Exception) {
         e.printStackTrace()
         FirebaseCrashlytics.getInstance().recordException(e)
      }

      if (levelDetails.level == "Platinum") {
         // An exception stops further stars from being added, while stars already placed stay in
         // starLayout.
         try {
            val starCount = levelDetails.shiftsGoal.toInt() / 5
            var i2 = 0
            while (i2 < starCount) {
               val starView = ImageView(context)
               starView.setId(View.generateViewId())
               val isChecked = levelDetails.shiftsCmplt.toInt() >= (i2 + 1) * 5

               starView.setImageDrawable(
                  if (isChecked) ContextCompat.getDrawable(
                     context, R.drawable.ic_star_solid_ondark_18dp
                  ) else ContextCompat.getDrawable(context, R.drawable.ic_star_outline_ondark_18dp)
               )
               val constraintSet = ConstraintSet()
               starLayout.addView(starView)
               constraintSet.clone(starLayout)
               constraintSet.connect(starView.getId(), 3, shiftProgressBar.getId(), 3)
               constraintSet.connect(starView.getId(), 4, shiftProgressBar.getId(), 4)
               constraintSet.connect(starView.getId(), 6, shiftProgressBar.getId(), 6)
               constraintSet.connect(starView.getId(), 7, shiftProgressBar.getId(), 7)
               constraintSet.setHorizontalBias(starView.getId(), (i2 + 1) * 5 / levelDetails.shiftsGoal.toFloat())
               constraintSet.applyTo(starLayout)
               val starIndex = i2
               starView.setOnClickListener { showBonusPopupFromLog(this, bonusPay, levelDetails, starIndex, 5, it) }

               i2 += 1
            }
         } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
         }
      }
      layoutArea.addView(rootView)
   }

   /**
    * The message is the same bonus for every star. The popup's flag is on once completed shifts
    * reach this star's threshold: e.g. lastStarIdx 1 with intervals 5 needs at least 10.
    */
   fun showBonusPopup(bC: IntelyLevelBinder, bonusPay: Ref.ObjectRef<String?>, _level: IntelyLevelFragment.LevelDetails, lastStarIdx: Int, intervals: Int, image: View?) {
      PopupDialogFragment().apply {
         layoutId = R.layout.fragment_popup_dialog
         activity =  bC.activity
         message = "$" + bonusPay.element
         flagEnabled = _level.shiftsCmplt.toInt() >= (lastStarIdx + 1) * intervals
         show(bC.activity.supportFragmentManager, "PopupDialogFragment")
      }
   }


   /**
    * Same popup and threshold rule as showBonusPopup, and the listeners built in
    * bindLevelViewWithLog call it.
    */
   fun showBonusPopupFromLog(bC: IntelyLevelBinder, bonusPay: Ref.ObjectRef<String?>, _level: IntelyLevelFragment.LevelDetails, lastStarIdx: Int, intervals: Int, image: View?) {
      PopupDialogFragment().apply {
         layoutId = R.layout.fragment_popup_dialog
         activity =  bC.activity
         message = "$" + bonusPay.element
         flagEnabled = _level.shiftsCmplt.toInt() >= (lastStarIdx + 1) * intervals
         show(bC.activity.supportFragmentManager, "PopupDialogFragment")
      }
   }

}
