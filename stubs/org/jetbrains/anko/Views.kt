// Stand-in for Anko (org.jetbrains.anko, not served): the SDK view and layout builders.
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/**
 * Only part of Anko's factories and builders is defined, while Anko also has theme-taking and
 * text-taking overloads, such as textView(text).
 */
object `$$Anko$Factories$Sdk27View` {
    val VIEW = { ctx: Context -> View(ctx) }
    val BUTTON = { ctx: Context -> Button(ctx) }
    val CHECK_BOX = { ctx: Context -> CheckBox(ctx) }
    val EDIT_TEXT = { ctx: Context -> EditText(ctx) }
    val IMAGE_BUTTON = { ctx: Context -> ImageButton(ctx) }
    val IMAGE_VIEW = { ctx: Context -> ImageView(ctx) }
    val PROGRESS_BAR = { ctx: Context -> ProgressBar(ctx) }
    val SPINNER = { ctx: Context -> Spinner(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
}

object `$$Anko$Factories$Sdk27ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
    val RELATIVE_LAYOUT = { ctx: Context -> _RelativeLayout(ctx) }
    val SCROLL_VIEW = { ctx: Context -> _ScrollView(ctx) }
}

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }
    val HORIZONTAL_PROGRESS_BAR_FACTORY = { ctx: Context -> ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal) }
}

inline fun ViewManager.view(): View = ankoView(`$$Anko$Factories$Sdk27View`.VIEW, 0) {}
inline fun ViewManager.view(init: View.() -> Unit): View = ankoView(`$$Anko$Factories$Sdk27View`.VIEW, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit): Button = ankoView(`$$Anko$Factories$Sdk27View`.BUTTON, 0, init)
inline fun ViewManager.button(text: CharSequence?, init: Button.() -> Unit): Button =
    ankoView(`$$Anko$Factories$Sdk27View`.BUTTON, 0) { setText(text); init() }

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit): CheckBox = ankoView(`$$Anko$Factories$Sdk27View`.CHECK_BOX, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit): ImageButton = ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_BUTTON, 0, init)
inline fun ViewManager.imageButton(imageResource: Int, init: ImageButton.() -> Unit): ImageButton =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_BUTTON, 0) { setImageResource(imageResource); init() }

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView = ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, 0, init)
inline fun ViewManager.imageView(imageResource: Int): ImageView = imageView(imageResource) {}
inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit): ImageView =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, 0) { setImageResource(imageResource); init() }

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar = ankoView(`$$Anko$Factories$Sdk27View`.PROGRESS_BAR, 0, init)
inline fun ViewManager.horizontalProgressBar(init: ProgressBar.() -> Unit): ProgressBar =
    ankoView(`$$Anko$Factories$CustomViews`.HORIZONTAL_PROGRESS_BAR_FACTORY, 0, init)

inline fun ViewManager.spinner(init: Spinner.() -> Unit): Spinner = ankoView(`$$Anko$Factories$Sdk27View`.SPINNER, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView = ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, 0, init)
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, 0, init)
inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = ankoView(`$$Anko$Factories$Sdk27ViewGroup`.RELATIVE_LAYOUT, 0, init)
inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit): ScrollView = ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, 0, init)
inline fun Activity.scrollView(init: _ScrollView.() -> Unit): ScrollView = ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)
inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)
