/*
 * Holds the settings for one image request as read-only constructor properties, each with a
 * default, so a caller passes only the values it wants to change. Equality and hashing are written
 * by hand over the same fifteen properties in the same order, so two instances built from equal
 * values compare equal and hash alike and can serve as map or set keys.
 */
package com.jalnolor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class ImageRequestOptions(
    val mainDispatcher: vs0 = wa1.c().F(),
    val fetcherDispatcher: vs0 = wa1.b(),
    val decoderDispatcher: vs0 = wa1.b(),
    val transformationDispatcher: vs0 = wa1.b(),
    val precision: rd6.a = rd6.a.b,
    val scale: ym4 = ym4.AUTOMATIC,
    val bitmapConfig: Bitmap.Config = BitmapDefaults.defaultConfig(),
    val allowConversionToBitmap: Boolean = true,
    val allowHardware: Boolean = false,
    val placeholder: Drawable? = null,
    val error: Drawable? = null,
    val fallback: Drawable? = null,
    val memoryCachePolicy: w40 = w40.ENABLED,
    val diskCachePolicy: w40 = w40.ENABLED,
    val networkCachePolicy: w40 = w40.ENABLED
) {

    /**
     * Compares every constructor property, including the three nullable drawables, which match
     * when both are null. A property added to the class must be added here and to hashCode as
     * well, or equal instances could produce different hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageRequestOptions) return false

        return mainDispatcher == other.mainDispatcher &&
            fetcherDispatcher == other.fetcherDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            precision == other.precision &&
            scale == other.scale &&
            bitmapConfig == other.bitmapConfig &&
            allowConversionToBitmap == other.allowConversionToBitmap &&
            allowHardware == other.allowHardware &&
            placeholder == other.placeholder &&
            error == other.error &&
            fallback == other.fallback &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds the properties into the usual 31-multiplier hash in the same order that equals
     * compares them. A null drawable adds 0, so when placeholder, error and fallback are all null,
     * each of those three steps only multiplies the running result by 31.
     */
    override fun hashCode(): Int {
        var result = mainDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowConversionToBitmap.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
