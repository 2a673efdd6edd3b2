// Stand-in for Anko (org.jetbrains.anko.sdk27.coroutines, not served): listener helpers; handlers run on the UI thread.
@file:JvmName("Sdk27CoroutinesListenersWithCoroutinesKt")
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import android.widget.CompoundButton

/**
 * Anko launches handlers as coroutines; this stub calls plain handlers directly.
 */
fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener { handler(it) }

fun View.onFocusChange(handler: (v: View, hasFocus: Boolean) -> Unit) = setOnFocusChangeListener { v, hasFocus -> handler(v, hasFocus) }

fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) =
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
