/*
 * Volley request that sends a JSON string body and parses a 2xx response into the given class with
 * fastjson, then hands the object to the listener. Every request carries the channel headers set
 * by NetworkManager.init, plus a sign token and version name from Ext. Both must therefore be
 * initialized before any request is built.
 */
package com.evvalio.jialetv.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends Request<T> {

    private static final String TAG = JsonRequest.class.getName();
    private final Response.Listener<T> mListener;

    private String json;
    private Class<T> mClass;

    /**
     * Makes a request with a JSON body and returns an object parsed from the JSON response.
     *
     * @param url   URL of the request to make
     * @param clazz class the response JSON is parsed into
     */
    public JsonRequest(int method, String url, Class<T> clazz, String json, Response.ErrorListener errorListener,
                       Response.Listener<T> listener) {
        super(method, url, errorListener);
        this.json = json;
        this.mListener = listener;
        this.mClass = clazz;
        // The first attempt times out after 30 seconds. One retry is allowed, and with a backoff
        // multiplier of 1 the timeout grows by its own length, so the retry waits 60 seconds.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> realResponse;

        try {
            // Decodes the body with the charset in the Content-Type header. HttpHeaderParser falls
            // back to ISO-8859-1 when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            Log.v(TAG, "jsonString = " + jsonString);

            if (response.statusCode >= 200 && response.statusCode < 300) {
                T t = null;
                // An empty body leaves t null, and that case is reported as a ParseError rather
                // than as a success with no value.
                if (jsonString.length() > 0) {
                    t = JSON.parseObject(jsonString, mClass);
                }

                if (t != null) {
                    Log.v(TAG, "parse success");
                    realResponse = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    Log.v(TAG, "parse failed");
                    realResponse = Response.error(new ParseError(response));
                }
            } else {
                Log.e(TAG, "response.statusCode = " + response.statusCode);
                // Any status outside 200 to 299 that reaches this method becomes a ServerError
                // that carries the raw response.
                realResponse = Response.error(new ServerError(response));
            }
        } catch (Exception e) {
            // Any failure while decoding or parsing, such as malformed JSON or an unknown charset,
            // becomes a ParseError and goes to the error listener.
            Log.e(TAG, "parse failed", e);
            realResponse = Response.error(new ParseError(response));
        }

        return realResponse;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The JSON string is encoded with the platform default charset.
        return json.getBytes();
    }

    @Override
    public String getBodyContentType() {
        super.getBodyContentType();
        return "application/json; charset=" + getParamsEncoding();
    }

    /**
     * NetworkManager.init fills these fields, and every JsonRequest shares them. Until then the
     * channel headers carry null values.
     */
    static String channel;
    static String channelCode;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(super.getHeaders());
        headers.put("channel", channel);
        headers.put("channelcode", channelCode);
        // Ext.getInstance throws a RuntimeException if Ext.init has not run, so headers cannot be
        // built before app setup.
        headers.put("sign", Ext.getInstance().getSignToken());
        headers.put("app-version", Ext.getInstance().getVersionName());
        headers.put("platform", "android");

        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener a successful result is dropped. Errors still go to the error listener
        // given to the constructor.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }
}
