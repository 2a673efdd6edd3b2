/*
 * A Mapper that turns an OkHttp HttpUrl into its string form, ignoring options.
 */
package com.jalnolor;

import okhttp3.HttpUrl;

public final class HttpUrlConverter implements Mapper {
   @Override
   public Object map(Object data, Options options) {
      return this.urlToString((HttpUrl) data, options);
   }

   public String urlToString(HttpUrl url, Options options) {
      return url.toString();
   }
}
