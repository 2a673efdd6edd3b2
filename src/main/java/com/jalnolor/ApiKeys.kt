/*
 * Both getters read one manifest meta-data entry, so they always return the same value. They
 * return null when the entry or the whole meta-data bundle is absent.
 */
package com.jalnolor

import android.content.Context
import android.content.pm.PackageManager

/** Google Maps and Places keys, from the manifest's com.google.android.geo.API_KEY meta-data. */
object ApiKeys {
    @JvmStatic
    fun getMapsApiKey(context: Context): String? = geoApiKey(context)

    @JvmStatic
    fun getPlacesApiKey(context: Context): String? = geoApiKey(context)

    private fun geoApiKey(context: Context): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("com.google.android.geo.API_KEY")
}
