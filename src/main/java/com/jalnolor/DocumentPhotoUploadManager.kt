/*
 * Uploads a document's photos and then its attributes on an AsyncTask, reporting the outcome
 * through two callbacks on the main thread. upload starts an UploadTask with every photo path. In
 * doInBackground the task collects attributes from the post's JSON, uploads each photo as a JPEG
 * and appends its stored path as a photo attribute, then posts the full attribute list. Any
 * failure, including a rejected photo, stops the remaining uploads and skips the document post.
 * onPostExecute hides the progress indicator and picks the success or failure callback from the
 * reply.
 */
package com.jalnolor

import android.app.Activity
import android.os.AsyncTask
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.DocumentUploadService
import com.jalnolor.m.api.services.retrofit.data.DocumentDataAttribute
import com.jalnolor.m.api.services.retrofit.data.DocumentDataRequestBody
import com.jalnolor.m.helper.DocumentUploadData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException

/** Saves a document: its photos go up first, then its attributes, with each photo's stored path as a photo attribute. */
class DocumentPhotoUploadManager(private val activity: Activity) {

    fun upload(data: DocumentUploadData, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        // The path list is spread into the task's varargs, and startIndex 0 means no photo is
        // skipped.
        UploadTask(data, 0, onSuccess, onFailure).execute(*data.photoPath.toTypedArray())
    }

    /** Uploads the photos at paths[startIndex..] and then the document; onSuccess gets the server's reply. */
    inner class UploadTask(
        private val data: DocumentUploadData,
        private val startIndex: Int,
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (Any?) -> Unit
    ) : AsyncTask<String, Void, JSONObject?>() {
        /**
         * This is set only in the catch branch. A null reply therefore always comes with an error,
         * which is why onPostExecute can use error!! there.
         */
        private var error: Exception? = null

        override fun doInBackground(vararg paths: String?): JSONObject? = try {
            val service = ApiClient.getRetrofit(activity).create(DocumentUploadService::class.java)
            val attributes = ArrayList<DocumentDataAttribute>()
            val fields = data.jsonPost.optJSONArray("attributes")
            // When jsonPost has no "attributes" array the loop runs zero times, and only the photo
            // attributes are sent.
            for (i in 0 until (fields?.length() ?: 0)) {
                val field = fields!!.getJSONObject(i)
                // An entry whose attributetypeid is not an integer is dropped: "12" is kept as 12,
                // while "" (the value for a missing key) or "abc" is skipped.
                val id = field.optString("attributetypeid").toIntOrNull() ?: continue
                attributes.add(DocumentDataAttribute(id, field.optString("value")))
            }
            // Paths before startIndex are skipped, and so are null entries.
            for (path in paths.drop(startIndex).filterNotNull()) {
                val stored = service.uploadFile(File(path).asRequestBody("image/jpeg".toMediaType())).execute().body()
                // A missing body, any code other than 200, or a null path throws. That aborts the
                // later photos and the document post, and the server's message, if any, becomes
                // the error text.
                if (stored?.code != 200 || stored.path == null) throw IOException(stored?.message ?: "Upload failed")
                attributes.add(DocumentDataAttribute(DocumentAttributeIds.photoAttributeId().toInt(), stored.path!!))
            }
            // The stored user id, or 0 when none is saved, is used for both user fields of the
            // body.
            val uid = Tools.getIntPref(activity, PrefKey.UID.key, 0)
            // A documentTypeId that isn't numeric is sent as null.
            val body = DocumentDataRequestBody(uid, data.documentTypeId.toIntOrNull(), data.schema, false, uid, attributes)
            val reply = service.setDocumentData(body).execute()
            // The error body is parsed too, so a server's JSON error still reaches onPostExecute,
            // where its code and message decide the outcome. Only an absent body is treated as an
            // exception.
            JSONObject((if (reply.isSuccessful) reply.body() else reply.errorBody())?.string() ?: throw IOException("Empty reply"))
        } catch (e: Exception) {
            error = e
            null
        }

        override fun onPostExecute(reply: JSONObject?) {
            // The progress indicator is hidden on every outcome, before either callback runs.
            Tools.hideProgress()
            when {
                // A null reply means an exception was caught in the background, so its message
                // goes to onFailure.
                reply == null -> onFailure(activity.getErrorMessage(error!!, false))
                // A parsed reply counts as success only when its own "code" field is 200. Any
                // other code, or a missing one (read as 0), sends the reply's message to
                // onFailure.
                reply.optInt("code") == 200 -> onSuccess(reply)
                else -> onFailure(reply.optString("message"))
            }
        }
    }
}
