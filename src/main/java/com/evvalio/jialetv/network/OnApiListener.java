/*
 * Receives the result or failure of each API call, tagged with the request's tag.
 */
package com.evvalio.jialetv.network;

public interface OnApiListener<T> {
  void onApiSuccess(String tag, T result);

  void onApiFailure(String tag, int errCode, Exception e);
}
