/*
 * Owns the single Volley request queue. It also copies the application's channel and channel code
 * into the static header fields of both request classes. init must run before getRequestQueue,
 * which throws IllegalStateException until then. Calling init a second time replaces the queue.
 */
package com.evvalio.jialetv.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvalio.jialetv.JiaApplication;

public class NetworkManager {

	private static RequestQueue mRequestQueue;

	private NetworkManager() {

	}

	public static void init(Context application) {
		// Builds the queue on the application context, so the queue does not keep an activity
		// alive.
		mRequestQueue = Volley.newRequestQueue(application.getApplicationContext());

		String channel = JiaApplication.getInstance().channel;
		String channelCode = JiaApplication.getInstance().channelCode;
		JsonRequest.channel = channel;
		JsonRequest.channelCode = channelCode;
		ParseableJsonRequest.channel = channel;
		ParseableJsonRequest.channelCode = channelCode;
	}

	public static RequestQueue getRequestQueue() {
    if (mRequestQueue == null) {
      throw new IllegalStateException("Not initialized");
    }
		return mRequestQueue;
  }
}
