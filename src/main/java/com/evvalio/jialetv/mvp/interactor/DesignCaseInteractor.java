/*
 * Issues two Volley requests for the design case listing: a GET for filter labels and a POST
 * search for one page of cases, both added to the shared request queue with the same retry policy.
 * Results go to a single OnDesignCaseApiListener, which extends OnApiListener with filter
 * callbacks and a paging-aware success callback. setApiListener must be called before any response
 * arrives, because the callbacks use the listener directly.
 */
package com.evvalio.jialetv.mvp.interactor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvalio.jialetv.entity.AnliListResult;
import com.evvalio.jialetv.entity.BaseResult;
import com.evvalio.jialetv.entity.FilterResult;
import com.evvalio.jialetv.network.JsonRequest;
import com.evvalio.jialetv.network.NetworkManager;
import com.evvalio.jialetv.network.OnApiListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DesignCaseInteractor {

    private OnDesignCaseApiListener listener;

    public void setApiListener(OnDesignCaseApiListener listener) {
        this.listener = listener;
    }

    public void getFilterData() {
        final String charset = "UTF-8";
        final String url = String.format("%s/hybrid/label-ext/search?moduleId=1&source=APP&appVersion=2.1.0", "http://api.example/v1.2.4");
        StringBuilder urlBuilder = new StringBuilder(url);
        // The category name filter is appended URL-encoded in UTF-8; if encoding throws, the
        // request falls back to the base URL with no category filter.
        try {
            String designStyle = "风格";
            urlBuilder.append("&categoryNameList=").append(URLEncoder.encode(designStyle, charset));
        } catch (UnsupportedEncodingException e) {
            urlBuilder = new StringBuilder(url);
        }
        JsonRequest<FilterResult> request = new JsonRequest<FilterResult>(Request.Method.GET, urlBuilder.toString(), FilterResult.class, "", //
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listener.onFilterDataFailed();
                    }
                }, new Response.Listener<FilterResult>() {
            @Override
            public void onResponse(FilterResult result) {
                // A parsed response still counts as a failure unless its status equals
                // BaseResult.SUCCESS_STATUS; both failure paths call the same no-argument
                // callback, so the listener cannot tell an HTTP error from a status error.
                if (BaseResult.SUCCESS_STATUS.equals(result.status)) {
                    listener.onFilterDataSuccess(result);
                } else {
                    listener.onFilterDataFailed();
                }
            }
        });
        // Initial timeout 10000 ms, one retry, backoff multiplier 1.0; Volley grows the timeout by
        // timeout × multiplier, so the retry waits 10000 + 10000 × 1.0 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        NetworkManager.getRequestQueue().add(request);
    }

    /**
     * pageIndex and hasFilterParams are not sent to the server; they are captured and echoed back
     * in onApiSuccess so the listener can place the page and know whether filters applied.
     * postData goes out unchanged as the request body.
     */
    public void getDesignCase(final int pageIndex, String postData, final boolean hasFilterParams) {
        final String url = "http://api.example/v1.2.4/hybrid/design-case/search";
        JsonRequest<AnliListResult> request = new JsonRequest<>(Request.Method.POST, url, AnliListResult.class, postData, //
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // timeouts and connection errors carry no response
                        int statusCode = volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : -1;
                        // Failure reports the URL and the status code but not pageIndex, so the
                        // listener cannot tell which page failed.
                        listener.onApiFailure(url, statusCode, null);
                    }
                }, new Response.Listener<AnliListResult>() {
            @Override
            public void onResponse(AnliListResult anliListResult) {
                listener.onApiSuccess(pageIndex, anliListResult, hasFilterParams);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        NetworkManager.getRequestQueue().add(request);
    }

    /**
     * The onApiSuccess overload here carries the page index and the filter flag for search
     * results, while search failures arrive through the inherited onApiFailure.
     */
    public interface OnDesignCaseApiListener extends OnApiListener {
        void onFilterDataSuccess(FilterResult result);
        void onFilterDataFailed();
        void onApiSuccess(int pageIndex, Object valueObject, boolean hasFilterParams);
    }
}
