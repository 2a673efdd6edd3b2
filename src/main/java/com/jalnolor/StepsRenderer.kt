/*
 * Builds one clickable row per application step into a given container. renderSteps walks the
 * seven steps of a TasksListData in a fixed order, skipping absent ones. stepRow assembles each
 * row from an icon, a column with a title and an optional subtitle, and a coloured status. The
 * shared Renderer instance maps step names to icons and statuses to colours. A tap starts a screen
 * for a result, so the hosting activity receives it under requestCode.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalnolor.m.ApplicationDocuments
import com.jalnolor.m.Global
import com.jalnolor.m.helper.TaskData
import com.jalnolor.m.helper.TasksListData
import org.jetbrains.anko.dip

/**
 * The applicant's steps as rows (icon, title, subtitle, status); a tap opens the step's screen
 * (its route, or its ApplicationDocuments tasks) for a result under [requestCode].
 */
class StepsRenderer(private val context: Context, private val activity: Activity, private val requestCode: Int, animated: Boolean) {

    /** Adds a row for each step the list holds; false when it holds none. */
    fun renderSteps(area: ViewGroup, list: TasksListData?): Boolean {
        if (list == null) return false
        // The first value of each pair is the step key used for the icon, the title fallback and
        // the stepName extra, so it must match the cases in getStepIcon. The list order is the
        // on-screen order.
        val steps = listOf("Interview" to list.Interview, "Account" to list.Account, "Profile" to list.Profile,
            "References" to list.References, "Documents" to list.Documents, "Payments" to list.Payments, "WorkAuth" to list.WorkAuth)
        var added = false
        for ((name, task) in steps) {
            if (task == null) continue
            area.addView(stepRow(name, task))
            added = true
        }
        // true once any step was added; a list with all seven null returns false and leaves area
        // unchanged.
        return added
    }

    private fun stepRow(name: String, task: TaskData) = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dip(16), dip(12), dip(16), dip(12))
        // A fixed 32dp square; a name that getStepIcon does not know gets its default check icon.
        addView(ImageView(context).apply { setImageDrawable(instance.getStepIcon(context, name)) }, LinearLayout.LayoutParams(dip(32), dip(32)))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(16), 0, dip(8), 0)
            // A null title falls back to the step key, for example Payments.
            addView(TextView(context).apply { text = task.title ?: name; textSize = 16F; setTypeface(typeface, Typeface.BOLD) })
            task.subtitle?.let { addView(TextView(context).apply { text = it; textSize = 13F }) }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F))
        addView(TextView(context).apply { text = task.status; textSize = 13F; instance.styleStatus(context, this, task.status) })
        setOnClickAction {
            // A step whose tag is a step key of Global.activityRoutes opens that screen; any other lists its tasks.
            val route = Global.activityRoutes[task.tag] as Class<*>?
            activity.startActivityForResult(route?.let { Intent(activity, it) }
                ?: Intent(activity, ApplicationDocuments::class.java).putExtra("stepName", name), requestCode)
        }
    }

    class Renderer {
        /** Green once approved or completed, orange while in review, grey otherwise. */
        fun styleStatus(ctx: Context, view: TextView, status: String?) {
            // Matching is exact and case-sensitive, so null or approved in lower case gets grey1.
            view.setTextColor(ContextCompat.getColor(ctx, when (status) {
                "Approved", "Completed" -> R.color.green
                "In Review", "Pending" -> R.color.orange
                else -> R.color.grey1
            }))
        }

        fun getStepIcon(ctx: Context, name: String?): Drawable? = ContextCompat.getDrawable(ctx, when (name) {
            "Interview" -> R.drawable.ic_status_comment
            "Account" -> R.drawable.empty_profile
            "Profile" -> R.drawable.grey_profile_image
            "References" -> R.drawable.ic_add_reference
            "Documents" -> R.drawable.document_new
            "Payments" -> R.drawable.ic_accepted_shifts_pending_payments
            "WorkAuth" -> R.drawable.grey_legal_documents
            else -> R.drawable.ic_check_default
        })
    }

    companion object {
        /**
         * JvmField exposes instance as a static field, so Java reads StepsRenderer.instance with
         * no Companion or getter.
         */
        @JvmField
        val instance = Renderer()
    }
}
