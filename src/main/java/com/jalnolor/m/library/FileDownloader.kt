/*
 * Downloads a URL into a file under the app's filesDir. Files fetched this way are tracked in a
 * JSON array of FileProvider URI paths, stored in the savedFilesUrisKey preference.
 * downloadInBackground creates a temp file, fills it through downloadFile on the IO dispatcher,
 * records its URI path with saveUriLocally and passes the file to a main-thread callback.
 * clearInternalStorage reads that array, deletes each file through deleteFile and then clears the
 * preference.
 */
package com.jalnolor.m.library

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import com.jalnolor.PrefKey
import com.jalnolor.logError
import com.jalnolor.m.Tools
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileDownloader {
    /**
     * Writes the HTTP response body to the File passed as directory. That file is opened before
     * connecting, so it exists even if the request fails. Failure is signalled only by deleting
     * that file; nothing is returned or thrown.
     */
    fun downloadFile(
            mCtx: Context,
            fileURL: String,
            directory: File,
            requiresAuth: Boolean = false,
            cookie: String? = null
    ) {
        var inputStream: InputStream? = null

        var outputStream: FileOutputStream? = null

        try {
            val buffer = ByteArray(1024)
            val url = URL(fileURL)

            outputStream = FileOutputStream(directory)

            // Errors here are only logged, including the IOException HttpURLConnection raises for
            // an error status. inputStream then stays null, the !! below throws, and the outer
            // catch deletes the file.
            try {
                val urlConnection = url.openConnection() as HttpURLConnection
                if (requiresAuth)
                    urlConnection.setRequestProperty(
                            "Authorization",
                            Tools.getStringPref(mCtx, PrefKey.AUTH_TOKEN.getKey(), "")
                    )

                if (cookie != null && !cookie.isBlank()
                ) urlConnection.setRequestProperty("Cookie", cookie)

                inputStream = urlConnection.inputStream
            } catch (e: Exception) {
                logError(e)
            }

            var bufferLength = 0
            // The loop ends when read returns -1; with the 1024-byte buffer a 2500-byte body is
            // written as 1024, 1024 and 452 bytes.
            while (inputStream!!.read(buffer).also { bufferLength = it } > 0) {
                outputStream.write(buffer, 0, bufferLength)
            }
        } catch (e: Exception) {
            logError(e)
            directory.delete()
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                logError(e)
            }
        }
    }

    /**
     * Appends path to the stored array and writes the whole array back. A missing or unparsable
     * value starts a new list, and duplicate paths are kept.
     */
    private fun saveUriLocally(context: Context, path: String) {
        var paths: MutableList<String?> = ArrayList()

        val filePaths =
                Tools.getStringPref(
                        context,
                        "savedFilesUrisKey",
                        null
                )

        if (filePaths != null) {
            try {
                val type = object : TypeToken<List<String?>?>() {}.type
                paths = Gson().fromJson(filePaths, type)
            } catch (e: JsonSyntaxException) {
                logError(e)
            }
        }

        paths.add(path)
        Tools.putStringPref(
                context,
                "savedFilesUrisKey",
                Gson().toJson(paths)
        )
    }

    /**
     * Clears the preference only after the delete loop. A failed delete is ignored, while
     * unparsable JSON deletes nothing and leaves the preference in place.
     */
    fun clearInternalStorage(context: Context) {
        val filePaths =
                Tools.getStringPref(
                        context,
                        "savedFilesUrisKey",
                        null
                )

        if (filePaths != null) {
            try {
                val type = object : TypeToken<List<String?>?>() {}.type
                val paths: List<String> = Gson().fromJson(filePaths, type)
                for (str in paths) {
                    deleteFile(
                            context,
                            Uri.parse(str)
                    )
                }

                Tools.putStringPref(context, "savedFilesUrisKey", null)
            } catch (e: JsonSyntaxException) {
                logError(e)
            }
        }
    }

    /**
     * Returns false without touching disk when the uri or its path is null; a path
     * /docs/report42.pdf deletes filesDir/report42.pdf.
     */
    private fun deleteFile(context: Context, uri: Uri?): Boolean {
        // The stored file lives in filesDir under the last segment of the uri path
        return File(context.filesDir, uri?.path?.split('/')
                ?.lastOrNull() ?: return false).delete()
    }

    fun downloadInBackground(
            act: AppCompatActivity,
            fileName: String,
            fileSuffix: String,
            fileLink: String,
            requiresAuth: Boolean,
            postDownload: (File?) -> Unit
    ) {
        var outputFile: File? = null

        // Tied to the activity's lifecycleScope, so the work and the callback are dropped if the
        // activity is destroyed first.
        act.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Throws when fileName is shorter than three characters, leaving outputFile null.
                // Otherwise a generated number placed between fileName and fileSuffix keeps the
                // name unique in filesDir.
                outputFile =
                        File.createTempFile(
                                fileName,
                                fileSuffix,
                                act.filesDir
                        )
                downloadFile(
                        act,
                        fileLink,
                        outputFile!!,
                        requiresAuth
                )
                if (!outputFile!!.exists()) {
                    outputFile = null
                    throw IOException("Download did not complete")
                }

                // Throws unless this authority matches a declared FileProvider whose paths cover
                // filesDir. In that case the file still reaches the callback but is not recorded
                // for cleanup.
                val uri = FileProvider.getUriForFile(
                    act,
                    "com.jalnolor.m.fileprovider",
                    outputFile!!
                )
                // Only the path is stored; deleteFile later uses just its last segment, the temp
                // file's name.
                saveUriLocally(act, uri.path.toString())
            } catch (e: Exception) {
                logError(e)
            }

            // The callback always runs on the main thread. It gets null if the temp file could not
            // be created or the download itself failed, because downloadFile removes the target
            // file when the download fails.
            withContext(Dispatchers.Main) {
                postDownload(outputFile)
            }
        }
    }
}
