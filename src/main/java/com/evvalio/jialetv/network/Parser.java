/*
 * Turns raw response bytes into T. ParseableJsonRequest reports any exception thrown here as a
 * ParseError.
 */
package com.evvalio.jialetv.network;

import com.alibaba.fastjson.JSONException;

public interface Parser<T> {
  T parse(byte[] response) throws JSONException;
}
