/*
 * Tests the network layer against the Ext and request queue that the application set up. The first
 * test builds a JsonRequest directly and checks its UTF-8 JSON body, its content type, the
 * channel, sign, version and platform headers, and that parseNetworkResponse turns only a
 * parseable 2xx body into a result. The second sends ParseableJsonRequests through the real queue,
 * first against the ApiServer proxy and then with it stopped. It records each outcome from
 * ResponseListener and checks that success, HTTP error, parser error and connection error are each
 * tagged with the request url.
 */
package com.evvalio.jialetv.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.evvalio.jialetv.Host;
import com.evvalio.jialetv.entity.BaseResult;
import com.evvalio.jialetv.entity.FilterResult;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs after JiaApplication's start, which set Ext and NetworkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private static final String API = "http://api.example/v1.2.4";

    @Test
    public void jsonRequestSendsJsonWithTheAppHeadersAndParsesOnly2xxBodies() throws Exception {
        // Null listeners are enough, because the test calls getBody, getHeaders and
        // parseNetworkResponse itself and never queues this request.
        JsonRequest<BaseResult> request = new JsonRequest<>(Request.Method.POST, API + "/x", BaseResult.class, "{\"a\":\"风格\"}", null, null);
        // The non-ASCII text comes back unchanged when decoded as UTF-8, so the body is encoded as
        // UTF-8.
        assertEquals("{\"a\":\"风格\"}", new String(request.getBody(), StandardCharsets.UTF_8));
        assertEquals("application/json; charset=UTF-8", request.getBodyContentType());
        Map<String, String> headers = request.getHeaders();
        // The channel headers match the values JiaApplication's onCreate stores, and sign matches
        // the Ext sign token.
        assertEquals("letv", headers.get("channel"));
        assertEquals("letv_jia", headers.get("channelcode"));
        assertEquals(Ext.getInstance().getSignToken(), headers.get("sign"));
        assertEquals("1.0", headers.get("app-version"));
        assertEquals("android", headers.get("platform"));

        byte[] success = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        assertTrue(request.parseNetworkResponse(new NetworkResponse(200, success, false, 0, null)).result.isSuccess());
        // An empty 200 body cannot be parsed and yields a ParseError rather than a null result.
        assertTrue(request.parseNetworkResponse(new NetworkResponse(200, new byte[0], false, 0, null)).error instanceof ParseError);
        // A 500 is reported as a ServerError even when its body is valid JSON.
        assertTrue(request.parseNetworkResponse(new NetworkResponse(500, success, false, 0, null)).error instanceof ServerError);
    }

    /** Each outcome as "success url" or "failure url status error". */
    private final List<String> outcomes = Collections.synchronizedList(new ArrayList<String>());

    private void send(String url, Parser<FilterResult> parser) throws Exception {
        // Each send waits until the list grows past this size, so one outcome is recorded per call
        // and the outcomes stay in call order.
        int before = outcomes.size();
        // ResponseListener forwards to OnApiListener with the url as the tag, which each recorded
        // outcome starts with.
        NetworkManager.getRequestQueue().add(new ParseableJsonRequest<>(Request.Method.GET, url, null, parser,
                new ResponseListener<>(url, new OnApiListener<FilterResult>() {
                    @Override
                    public void onApiSuccess(String tag, FilterResult result) {
                        // Recording the first category's name shows that the parser's result
                        // reached the listener.
                        outcomes.add("success " + tag + " " + result.labelCategoryList.get(0).getName());
                    }

                    @Override
                    public void onApiFailure(String tag, int errCode, Exception e) {
                        // errCode is the response status, still 200 when parsing fails, and -1
                        // when no response came.
                        outcomes.add("failure " + tag + " " + errCode + " " + e.getClass().getSimpleName());
                    }
                })));
        Host.idleUntil(() -> outcomes.size() > before);
    }

    @Test
    public void parseableRequestTagsEachOutcomeWithItsUrl() throws Exception {
        // Decodes the bytes as UTF-8 and parses them with fastjson into a FilterResult.
        Parser<FilterResult> parser = response -> JSON.parseObject(new String(response, StandardCharsets.UTF_8), FilterResult.class);
        String labels = API + "/hybrid/label-ext/search?categoryNameList=%E6%88%B7%E5%9E%8B";
        ApiServer server = ApiServer.startAsProxy();
        send(labels, parser);
        // The stub answers an unknown path with 404, which arrives as a ClientError.
        send(API + "/unknown", parser);
        // A parser that throws a JSONException is reported as a ParseError carrying the 200
        // status.
        send(labels, response -> {
            throw new com.alibaba.fastjson.JSONException("bad");
        });
        // With the server stopped, the same url gets no connection, giving status -1.
        server.stop();
        send(labels, parser);
        // A success records the url and the first category name from the stub's answer.
        assertEquals("success " + labels + " 户型", outcomes.get(0));
        assertEquals("failure " + API + "/unknown 404 ClientError", outcomes.get(1));
        assertEquals("failure " + labels + " 200 ParseError", outcomes.get(2));
        assertEquals("failure " + labels + " -1 NoConnectionError", outcomes.get(3));
    }
}
