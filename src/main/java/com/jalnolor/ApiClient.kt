/*
 * Builds a Retrofit for the app's services. Every request carries the stored token, read fresh per
 * request through withAuthorization, and callbacks are delivered on the main thread.
 */
package com.jalnolor

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalnolor.m.Global
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the app's service interfaces, on the app's base URL, sending the stored token. */
class ApiClient {
    companion object {
        fun getRetrofit(context: Context): Retrofit {
            val appContext = context.applicationContext ?: context
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // header() replaces any Authorization the call already set. With no token stored,
                // the request goes out unchanged.
                appContext.withAuthorization(emptyMap()).forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }.build()
            return Retrofit.Builder()
                .baseUrl(Global.getBaseUrl())
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(appContext))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}

/** The headers plus Authorization with the stored token (raw, no scheme) once the user has one. */
internal fun Context.withAuthorization(headers: Map<String, String>): MutableMap<String, String> {
    val token = getSharedPreferences(PrefKey.FILE.key, 0).getString(PrefKey.AUTH_TOKEN.key, null)
    // The input is copied, so it is never modified. For {Accept=x} and token abc the result is
    // {Accept=x, Authorization=abc}, and any existing Authorization is overwritten.
    return HashMap(headers).apply { if (!token.isNullOrEmpty()) put("Authorization", token) }
}
