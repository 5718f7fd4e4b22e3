/*
 * Volley request that sends an optional query string as a JSON body and turns a 2xx response into
 * T through a caller-supplied Parser. One ResponseListener acts as both the error listener and the
 * success listener, so results and failures reach the same OnApiListener, keyed by that listener's
 * url. It sends the same channel, sign, version and platform headers as JsonRequest.
 */
package com.evvalio.jialetv.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class ParseableJsonRequest<T> extends Request<T> {

  @NonNull
  private final Parser<T> parser;
  private final ResponseListener<T> listener;
  @Nullable
  private final String query;

  public ParseableJsonRequest(int method,
                              @NonNull String url,
                              @Nullable String query,
                              @NonNull Parser<T> parser,
                              @NonNull ResponseListener<T> listener) {
    // The listener is passed to the superclass as the error listener, and deliverResponse also
    // uses it for successes.
    super(method, url, listener);

    this.query = query;
    this.listener = listener;
    this.parser = parser;
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    // A null query sends an empty body. The string is encoded with the platform default charset.
    return query != null ? query.getBytes() : "".getBytes();
  }

  @Override
  public String getBodyContentType() {
    super.getBodyContentType();
    return "application/json";
  }

  /**
   * NetworkManager.init sets these fields for every instance. Before that they are null.
   */
  static String channel;
  static String channelCode;

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> headers = new HashMap<>();
    headers.putAll(super.getHeaders());
    headers.put("channel", channel);
    headers.put("channelcode", channelCode);
    headers.put("sign", Ext.getInstance().getSignToken());
    headers.put("app-version", Ext.getInstance().getVersionName());
    headers.put("platform", "android");

    return headers;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
    Response response;

    try {
      int statusCode = networkResponse.statusCode;

      if (statusCode >= 200 && statusCode < 300) {
        // Any exception from parser.parse is caught below and reported as a ParseError. A parser
        // that returns null is still reported as a success.
        response = Response.success(
            parser.parse(networkResponse.data), HttpHeaderParser.parseCacheHeaders(networkResponse));
      } else {
        response = Response.error(new ServerError(networkResponse));
      }
    } catch (Exception e) {
      response = Response.error(new ParseError(networkResponse));
    }

    return response;
  }

  @Override
  protected void deliverResponse(T response) {
    listener.onResponse(response);
  }
}
