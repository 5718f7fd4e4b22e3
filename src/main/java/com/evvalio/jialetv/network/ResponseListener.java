/*
 * Adapts Volley's success and error callbacks to a single OnApiListener and tags both with the url
 * given at construction. If the listener is null, both callbacks do nothing.
 */
package com.evvalio.jialetv.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private final String url;
    private final OnApiListener<T> listener;

    public ResponseListener(String url, OnApiListener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onResponse(T result) {
        notifySuccess(result);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // When the server answered, the HTTP status becomes the error code, so a 404 gives errCode
        // 404. Timeouts, connection failures and a null error report -1.
        if (error != null && error.networkResponse != null) {
            notifyFailed(url, error.networkResponse.statusCode, error);
        } else {
            notifyFailed(url, -1, error);
        }
    }

    private void notifySuccess(T result) {
        if (listener != null) {
            listener.onApiSuccess(url, result);
        }
    }

    private void notifyFailed(String url, int errCode, Exception e) {
        if (listener != null) {
            listener.onApiFailure(url, errCode, e);
        }
    }
}
