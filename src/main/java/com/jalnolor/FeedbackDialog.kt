/*
 * Shows a dialog with a multi-line text field. On submit it builds a mailto URI with the app
 * version in the subject and the trimmed text as the body, and opens it with ACTION_SENDTO.
 */
package com.jalnolor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.jalnolor.m.Tools

/** Asks what the user thinks of the app and hands the text to the mail app, addressed to support. */
class FeedbackDialog {
    fun show(activity: Activity) {
        val input = EditText(activity).apply { minLines = 3; gravity = Gravity.TOP }
        val dialog = AlertDialog.Builder(activity)
            .setTitle("Feedback")
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.button_submit_feedback, null)
            .show()
        // Set after show so that an empty text keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Trimming means text made only of spaces or newlines counts as empty.
            val text = input.text.toString().trim()
            if (text.isEmpty()) {
                input.error = activity.getString(R.string.feedback_required)
                return@setOnClickListener
            }
            // Subject and body are both percent-encoded, so spaces, ampersands and newlines in
            // them cannot break the query.
            val subject = Uri.encode("App Feedback / " + Tools.getVersionText())
            val mail = Uri.parse("mailto:" + activity.getString(R.string.support_email) + "?subject=" + subject + "&body=" + Uri.encode(text))
            try {
                activity.startActivity(Intent(Intent.ACTION_SENDTO, mail))
                // The dialog is dismissed only after a mail app accepts the intent, so the text
                // survives if no mail app is installed.
                dialog.dismiss()
            } catch (e: ActivityNotFoundException) {
                // With no app for mailto, the support address is shown so the user still learns
                // where to write.
                Toast.makeText(activity, activity.getString(R.string.support_email), Toast.LENGTH_LONG).show()
            }
        }
    }
}
