/*
 * Wires the views of message banners shown inside a shift list's messages row, choosing the work
 * by each MessageObj's layout resource. The snooze, dismiss and open-screen banners only get click
 * listeners. Snooze and dismiss also get the enclosing MessagesViewHolder, the position and this
 * adapter. message_card_banner builds a MessageCardDynamicView from the model's contextType JSON,
 * and radio_button_toggle_view fills its title, description, button, link and icon from that same
 * JSON.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalnolor.ActionDelegate
import com.jalnolor.IntentExtraKey
import com.jalnolor.ModelViewBinder
import com.jalnolor.m.ServerDrivenUI.MessageCardDynamicView
import com.jalnolor.m.library.MessageObj
import java.util.ArrayList
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import com.jalnolor.buildGlideUrl

/**
 * actionDelegate may be null, but a message_card_banner model with a non-null contextType
 * force-unwraps it, so it must be set whenever such models are present.
 */
class MessageCardAdapter(private val ctx: Context, private val actionDelegate: ActionDelegate?, private val activity: androidx.fragment.app.FragmentActivity, val holder: ShiftListAdapter.MessagesViewHolder, models: ArrayList<MessageObj>): ModelViewBinder<MessageObj>(ctx, models) {

    override fun bindView(modelObject: MessageObj, layout: ViewGroup, position: Int) {
        // Models whose layout is not listed here are left untouched.
        when (modelObject.layout) {
            R.layout.expiring_docs_banner -> {
                layout.findViewById<ImageView>(R.id.snoozeDocumentIcon)
                        .setOnClickListener(SnoozeDocumentListener(ctx, holder, position, this))

                layout.findViewById<TextView>(R.id.viewMyDocumentsBtn)
                        .setOnClickListener(OpenMyDocumentsListener(ctx))
            }
            R.layout.shift_request_attention -> {
                layout.findViewById<ImageView>(R.id.dismissDocumentIcon)
                        .setOnClickListener(DismissDocumentListener(ctx, holder, position, this))

                layout.findViewById<Button>(R.id.viewShiftsBtn)
                        .setOnClickListener({ openShiftsAffectingPay(ctx, it) })
            }
            R.layout.message_card_banner -> {
                // The dynamic view is added to messageLayout even when contextType is null; it is
                // rendered only when contextType is set, and a null model index is rendered as 0.
                val messageCardDynamicView = MessageCardDynamicView(ctx)
                val messageLayout = layout.findViewById<LinearLayout>(R.id.messageLayout)
                messageLayout.addView(messageCardDynamicView)

                if (modelObject.contextType != null) {
                    val jsonObj = JSONObject(modelObject.contextType)
                    messageCardDynamicView.render(jsonObj, actionDelegate!!, activity, modelObject.index ?: 0)
                }
            }
            R.layout.radio_button_toggle_view -> {
                val iconImage = layout.findViewById<ImageView>(R.id.iconImage)
                val title = layout.findViewById<TextView>(R.id.title)
                val description = layout.findViewById<TextView>(R.id.description)
                val button = layout.findViewById<TextView>(R.id.button)

                // With no contextType, jsonObj is null and every check below yields null, so none
                // of them passes. When JSON is present, getString throws for a missing key, so
                // title, description, button, url and icon must all exist. An empty value keeps
                // the layout's own text or image.
                val jsonObj = if (modelObject.contextType != null) JSONObject(modelObject.contextType) else null

                if (jsonObj?.getString("title")?.isNotEmpty() == true) {
                    title.text = "${jsonObj?.getString("title")}"
                }

                if (jsonObj?.getString("description")?.isNotEmpty() == true) {
                    description.text = "${jsonObj?.getString("description")}"
                }

                if (jsonObj?.getString("button")?.isNotEmpty() == true) {
                    button.text = "${jsonObj?.getString("button")}"
                }

                if (jsonObj?.getString("url")?.isNotEmpty() == true) {
                    val url = jsonObj!!.getString("url")
                    // The url captured here is passed to WebBrowser as the SIGN_DOC_URL extra.
                    button.setOnClickListener({ openWebBrowser(ctx, url, it) })
                }

                if (jsonObj?.getString("icon")?.isNotEmpty() == true) {
                    val icon = jsonObj!!.getString("icon")
                    // The icon path goes through buildGlideUrl, and the same default profile
                    // drawable is used while loading and on error.
                    Glide.with(ctx)
                            .load(ctx.buildGlideUrl(icon!!))
                            .apply(RequestOptions().placeholder(R.drawable.jalnolor_default_profile_white_72px).error(R.drawable.jalnolor_default_profile_white_72px))
                            .into(iconImage)
                }

            }
            R.layout.missing_docs_banner -> {
                val simpleButton = layout.findViewById<Button>(R.id.buttonSimple)
                // The button opens the screen chosen by OpenPostActivationBannerListener.
                simpleButton.setOnClickListener(OpenPostActivationBannerListener(ctx))
            }
        }
    }

    companion object {
        fun openShiftsAffectingPay(ctx: Context, view: View?) {
            // Starts ShiftsAffectingPay with no extras.
            AnkoInternals.internalStartActivity(ctx, ShiftsAffectingPay::class.java, arrayOf())
        }

        fun openWebBrowser(ctx: Context, url: String?, view: View?) {
            // The url, which may be null, is sent under the same extra key that
            // DocumentListAdapter uses for its web view.
            AnkoInternals.internalStartActivity(ctx, WebBrowser::class.java,
                    arrayOf(IntentExtraKey.SIGN_DOC_URL.key to url))
        }
    }
}
