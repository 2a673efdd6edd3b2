package com.jalnolor.m.reusableComponents

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The upload-form layout's image section; its layout inflates it by class name. */
class UploadImageFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
