/*
 * Contract a view implements so callers can toggle progress, show a failure toast and get a
 * Context.
 */
package com.evvalio.jialetv.mvp;

import android.content.Context;

public interface IUiView {
    void showProgress();
    void hideProgress();
    void showFailedToast();
    Context getContext();
}
