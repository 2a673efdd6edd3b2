/*
 * Binds a promotion card. The message's contextType JSON is parsed with Gson into Promotion, and a
 * click handler is attached only for the guaranteedPay type. The title, subtitle, button and promo
 * texts then fill the card's text views.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.jalnolor.ModelViewBinder
import com.jalnolor.m.helper.Promotion
import com.jalnolor.m.library.MessageObj

class PromotionViewBinder(
    private val ctx: Context,
    list: ArrayList<MessageObj>
) : ModelViewBinder<MessageObj>(ctx, list) {

    override fun bindView(modelObject: MessageObj, layout: ViewGroup, i: Int) {
        // Other layouts are skipped so this binder can serve a mixed message list.
        if (modelObject.layout != R.layout.promotion_item) {
            return
        }
        // Any exception, from malformed JSON or a missing view, is swallowed and leaves the card
        // with whatever was set before it.
        try{
            val promotion = Gson().fromJson(modelObject.contextType, Promotion::class.java)

            // Other promotion types get no click listener from this binder.
            if (promotion.type != null && promotion.type == "guaranteedPay") {
                layout.findViewById<View>(R.id.layoutPromotion)
                    .setOnClickListener(OpenGuaranteedPayListener(ctx))
            }

            if (promotion.title != null){
                layout.findViewById<TextView>(R.id.promoTitle).text = promotion.title
            }
            if (promotion.title != null){
                layout.findViewById<TextView>(R.id.promoSubtitle).text = promotion.subtitle
            }
            if (promotion.title != null){
                layout.findViewById<TextView>(R.id.promoReadMore).text = promotion.button
            }
            if (promotion.title != null){
                layout.findViewById<TextView>(R.id.promoText).text = promotion.promoText
            }

        } catch (e: Exception){
        }
    }
}
