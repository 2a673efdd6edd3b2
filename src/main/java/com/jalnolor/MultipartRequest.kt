/*
 * Builds a multipart/form-data body in memory and sends it to url. addHeaderField, addFormField
 * and addFilePart only append to buffered state, and nothing reaches the network until finish
 * closes the body and posts it. Every part separator and the final Content-Type header use the one
 * boundary string fixed when the object is created.
 */
package com.jalnolor

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.nio.charset.Charset

/** Blocking multipart/form-data POST; finish() sends it and returns the reply's lines. */
class MultipartRequest(private val context: Context, private val url: String, private val charset: String) {

    /**
     * Fixed per instance, because the separators written by write and the Content-Type header set
     * in finish must carry the same value.
     */
    private val boundary = "----JalnolorBoundary" + System.currentTimeMillis()
    /**
     * Keeps insertion order; adding a name twice keeps its first position but takes the later
     * value.
     */
    private val headers = LinkedHashMap<String, String>()
    private val body = ByteArrayOutputStream()

    fun addHeaderField(name: String, value: String) {
        headers[name] = value
    }

    /**
     * A null value is sent as an empty part, not left out.
     */
    fun addFormField(name: String, value: String?) {
        write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n" +
                "Content-Type: text/plain; charset=$charset\r\n\r\n${value.orEmpty()}\r\n")
    }

    fun addFilePart(fieldName: String, uploadFile: File) {
        // Falls back to the generic binary type when the name's extension maps to no known type,
        // for example a file named "scan.xyz".
        val type = URLConnection.guessContentTypeFromName(uploadFile.name) ?: "application/octet-stream"
        write("--$boundary\r\nContent-Disposition: form-data; name=\"$fieldName\"; filename=\"${uploadFile.name}\"\r\n" +
                "Content-Type: $type\r\n\r\n")
        // The file's bytes go in raw, without the charset encoding that write applies to text.
        body.write(uploadFile.readBytes())
        write("\r\n")
    }

    fun finish(): List<String> {
        write("--$boundary--\r\n")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            context.withAuthorization(headers).forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // The boundary goes with the content type, whatever a caller set under that name.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val status = connection.responseCode
            // Any status outside 2xx, such as 302 or 500, ends here as an IOException before the
            // reply is read, and the finally block still disconnects.
            if (status !in 200..299) throw IOException("Server returned status $status")
            // Decodes with the same charset as the request; an empty 2xx reply gives an empty
            // list.
            return connection.inputStream.bufferedReader(Charset.forName(charset)).use { it.readLines() }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Charset.forName throws for an unknown name, so a bad charset fails at the first add call
     * rather than at finish.
     */
    private fun write(text: String) = body.write(text.toByteArray(Charset.forName(charset)))
}
