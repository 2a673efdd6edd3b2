package com.jalnolor

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Builds a card row: the title on the left, and on the right a column with amount, detail and an
 * optional button, then styles it from data.
 */
fun _LinearLayout.buildCardContent(
    title: String?,
    amount: String?,
    detail: String?,
    buttonText: String?,
    onButtonClick: () -> Unit,
    data: JSONObject?
) {
    // Layout de contenido
    val contentLayout = linearLayout {
        textView {
            val args = Tools.fromHtml(title)
            setText(args, TextView.BufferType.SPANNABLE)
            textSize = 18f
            textColor =ContextCompat.getColor(context,R.color.black)
            typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
        }.lparams{

            marginStart = dip(16)
            topMargin = dip(8)



        }

        // Takes the width left after the title through weight 1 with match_parent, so the right
        // column is pushed to the end.
        linearLayout {
            gravity = Gravity.END

            // Contenedor de textos
            verticalLayout {
                textView {
                    val args = Tools.fromHtml(amount)
                    // The fixed numeric ids let code elsewhere find the amount and detail views by
                    // id, so they must stay unique within the card.
                    id = 2131364684
                    setText(args, TextView.BufferType.SPANNABLE)
                    textSize = 18f
                    textColor =ContextCompat.getColor(context,R.color.black)
                    typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.START
                    marginEnd = dip(16)
                    topMargin = dip(8)
                }


                textView {
                    val args = Tools.fromHtml(detail)
                    id = 2131363657
                    setText(args, TextView.BufferType.SPANNABLE)
                    textSize = 14f
                    textColor =ContextCompat.getColor(context,R.color.gray4)
                    typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.START
                    marginEnd = dip(16)
                }

                // The button is created only when buttonText is non-null; with null, the column
                // holds just the amount and detail.
                if (buttonText!=null){
                    val btn = button {
                            text = buttonText
                             textColor =ContextCompat.getColor(context,R.color.red)
                            typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)

                            textSize = 14f
                            isAllCaps = false
                            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_background_red)
                            // Removing the state list animator drops the default elevation and
                            // press shadow so the flat rounded red background shows as drawn.
                            stateListAnimator = null


                            // Clicks go through Tools.ActionClickListener, which calls onAction,
                            // so onButtonClick is run from there rather than from a plain
                            // listener.
                            setOnClickListener(object : Tools.ActionClickListener(context) {
                                override fun onAction(v: View) {
                                    onButtonClick()
                                }
                            })
                        }
                        btn.lparams(
                            width = wrapContent,
                            height = dip(35) // Altura del botón
                        ) {
                            gravity = Gravity.START
                            topMargin = dip(8)  // Margen superior
                            marginEnd = dip(16) // Margen derecho de 16dp
                        }
                    // Padding is set after lparams, giving a 35dp high button with 16dp on each
                    // side and no vertical padding.
                    btn.setPadding(dip(16), 0, dip(16), 0) // Padding horizontal de 16dp, sin padding vertical
                }
            }.lparams(width = wrapContent, height = wrapContent)
        }.lparams(width = matchParent, height = wrapContent) {
            gravity = Gravity.END
            weight = 1f
            marginStart = dip(16)
        }


    }.lparams(width = matchParent, height = wrapContent) {
        bottomMargin = dip( 8)

    }


    // Estilo tarjeta
    applyPaddingStyle(context, contentLayout, data)
}
