/*
 * Fetches one design case's detail by POSTing a JSON body through the shared Volley queue and
 * reports the outcome to one optional OnApiListener. The request URL is passed along so the
 * listener can tell which call returned. Callbacks read the listener field only when the response
 * arrives, so whichever listener is set at that moment is the one notified, and none is notified
 * if it is null.
 */
package com.evvalio.jialetv.mvp.interactor;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvalio.jialetv.entity.DesignCase;
import com.evvalio.jialetv.network.JsonRequest;
import com.evvalio.jialetv.network.NetworkManager;
import com.evvalio.jialetv.network.OnApiListener;

public class DesignCaseDetailInteractor {

    private OnApiListener listener;

    public void setApiListener(OnApiListener listener) {
        this.listener = listener;
    }


    public void getDesignCaseDetail(String caseid, String userId, String deviceId, String version, String city) {
       String params ;
        // The city key is sent only when city is non-null and non-empty; otherwise the body
        // carries just the four other keys.
        if (city != null && city.length() > 0){
            params =String.format("{\"design_case_id\":\"%s\",\"user_id\":\"%s\",\"device_id\":\"%s\",\"app_version\":\"%s\",\"city\":\"%s\"}", caseid, userId, deviceId, version,city);
        }else{
            params =String.format("{\"design_case_id\":\"%s\",\"user_id\":\"%s\",\"device_id\":\"%s\",\"app_version\":\"%s\"}", caseid, userId, deviceId, version);
        }
        Log.d(getClass().getSimpleName(), params);
        final String url = String.format("%s/hybrid/design-case/find", "http://api.example/v1.2.4");
        // JsonRequest is given DesignCase.class, so the success callback receives a parsed
        // DesignCase rather than raw JSON.
        JsonRequest<DesignCase> request = new JsonRequest<DesignCase>(Request.Method.POST, url, DesignCase.class, params, //
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (listener != null) {
                            // timeouts and connection errors carry no response
                            int statusCode = volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : -1;
                            // The error body is never forwarded; the third argument is always
                            // null.
                            listener.onApiFailure(url, statusCode, null);
                        }
                    }
                }, new Response.Listener<DesignCase>() {
            @Override
            public void onResponse(DesignCase designCaseResponse) {
                if (listener != null) {
                    listener.onApiSuccess(url, designCaseResponse);
                }
            }
        });
        NetworkManager.getRequestQueue().add(request);
    }
}
