package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalnolor.m.ApplicationDocuments
import com.jalnolor.m.R
import com.jalnolor.m.helper.TaskData
import com.jalnolor.m.helper.TasksListData

/**
 * Draws application steps as rows (title, subtitle, status); a tapped row opens the step's
 * documents screen for a result with requestCode, and the host finishes too when finishOnOpen.
 */
class StepsRenderer(
    private val activity: Activity,
    private val context: Context,
    private val requestCode: Int,
    private val finishOnOpen: Boolean
) {
    companion object {
        @JvmField
        val instance = Renderer()
    }

    /** Adds one row per step present in steps, in the server's step order; true if any was added. */
    fun renderSteps(area: ViewGroup, steps: TasksListData?): Boolean {
        if (steps == null) return false
        val named = listOf("Interview" to steps.Interview, "Account" to steps.Account, "Profile" to steps.Profile,
            "References" to steps.References, "Documents" to steps.Documents, "Payments" to steps.Payments,
            "WorkAuth" to steps.WorkAuth)
        var added = false
        for ((name, task) in named) {
            if (task == null) continue
            task.tag = name
            area.addView(createRow(task))
            added = true
        }
        return added
    }

    private fun createRow(task: TaskData): LinearLayout {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
            addView(TextView(context).apply { text = task.title; setTypeface(typeface, Typeface.BOLD) })
            if (!task.subtitle.isNullOrEmpty()) addView(TextView(context).apply { text = task.subtitle })
            addView(TextView(context).apply { text = task.status; instance.styleStatus(context, this, task.status) })
            setOnClickListener {
                activity.startActivityForResult(Intent(activity, ApplicationDocuments::class.java)
                    .putExtra("stepName", task.tag).putExtra("titleName", task.title), requestCode)
                if (finishOnOpen) activity.finish()
            }
        }
    }

    class Renderer {
        /** Green when done, orange while in review, red for anything still to do. */
        fun styleStatus(context: Context, view: TextView, status: String?) {
            val color = when (status) {
                "Completed", "Approved" -> R.color.status_green
                "Pending Review", "In Review" -> R.color.orange
                else -> R.color.red
            }
            view.setTextColor(ContextCompat.getColor(context, color))
        }

        fun getStepIcon(context: Context, name: String?): Drawable? {
            val icon = when (name) {
                "Interview" -> R.drawable.ic_gears
                "Account" -> R.drawable.profile
                "Profile" -> R.drawable.ic_experience
                "References" -> R.drawable.ic_add_reference
                "Documents" -> R.drawable.ic_inbox_document
                "Payments" -> R.drawable.icon_system
                "WorkAuth" -> R.drawable.icon_i9
                else -> R.drawable.placeholder_icon
            }
            return ContextCompat.getDrawable(context, icon)
        }
    }
}
