/*
 * Adapts an HttpURLConnection to the HttpRequest contract. Headers and timeouts go straight to the
 * connection. execute first sends any streaming content's headers and, for POST or PUT, writes its
 * body. It then connects and wraps the same connection in an HttpUrlResponse. Redirects are never
 * followed automatically.
 */
package com.jalnolor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Realiza una conexión a través de HttpUrlConnection.
 */
public final class HttpUrlRequest extends HttpRequest {
  public final HttpURLConnection connection;

  public HttpUrlRequest(HttpURLConnection connection) {
    this.connection = connection;
    // Redirect responses come back to the caller instead of being followed by the connection.
    connection.setInstanceFollowRedirects(false);
  }

  @Override
  public void addHeader(String name, String value) {
    connection.addRequestProperty(name, value);
  }

  @Override
  public HttpResponse execute() throws IOException {
    // Si hay contenido, se envían sus cabeceras y, en POST o PUT, el cuerpo.
    if (getStreamingContent() != null) {
      String contentType = getContentType();
      if (contentType != null) {
        addHeader("Content-Type", contentType);
      }

      String contentEncoding = getContentEncoding();
      if (contentEncoding != null) {
        addHeader("Content-Encoding", contentEncoding);
      }

      long contentLength = getContentLength();
      // A negative length means the size is unknown, so no Content-Length header is sent.
      if (contentLength >= 0) {
        addHeader("Content-Length", Long.toString(contentLength));
      }

      String requestMethod = connection.getRequestMethod();
      if ("POST".equals(requestMethod) || "PUT".equals(requestMethod)) {
        connection.setDoOutput(true);
        // A known length that fits an int uses fixed-length streaming. An unknown or larger length
        // uses chunked mode, where 0 asks for the default chunk size.
        if (contentLength >= 0 && contentLength <= Integer.MAX_VALUE) {
          connection.setFixedLengthStreamingMode((int) contentLength);
        } else {
          connection.setChunkedStreamingMode(0);
        }
        OutputStream out = connection.getOutputStream();
        try {
          getStreamingContent().writeTo(out);
        } finally {
          out.close();
        }
      } else {
        // Los demás métodos no admiten un cuerpo con contenido.
        Preconditions.checkArgument(
            contentLength == 0,
            "%s with non-zero content length is not supported",
            requestMethod);
      }
    }
    try {
      connection.connect();
      return new HttpUrlResponse(connection);
    } catch (Throwable e) {
      // Releases the connection when connecting or building the response fails, then rethrows the
      // original error unchanged.
      connection.disconnect();
      throw e;
    }
  }

  @Override
  public void setTimeouts(int connectTimeout, int readTimeout) {
    connection.setReadTimeout(readTimeout);
    connection.setConnectTimeout(connectTimeout);
  }
}
