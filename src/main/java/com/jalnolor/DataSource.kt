package com.jalnolor

import androidx.appcompat.app.AppCompatActivity

/** The explore feed's data source, made for the host activity when the view is created; nothing reads through it yet. */
class DataSource(activity: AppCompatActivity)
