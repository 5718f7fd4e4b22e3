/*
 * Loads the detail of one design case for a view that supplies the case id, device id, user id and
 * version, and shows progress while the request runs. setIDesignCaseDetailView must be called
 * before getDesignCase, because getDesignCase does nothing without a view. The interactor reports
 * back through onApiSuccess or onApiFailure. Each of these hides progress and then gives the view
 * the case or a failure notice.
 */
package com.evvalio.jialetv.mvp.presenter;

import android.text.TextUtils;

import com.evvalio.jialetv.entity.DesignCase;
import com.evvalio.jialetv.mvp.interactor.DesignCaseDetailInteractor;
import com.evvalio.jialetv.network.OnApiListener;

public class DesignCaseDetailPresenter implements IDesignCaseDetailPresenter, OnApiListener {

    private IDesignCaseDetailView view;

    private DesignCaseDetailInteractor interactor = new DesignCaseDetailInteractor();
    {
        interactor.setApiListener(this);
    }

    @Override
    public void setIDesignCaseDetailView(IDesignCaseDetailView designCaseView) {
        view = designCaseView;
    }

    @Override
    public void getDesignCase() {
        if (view == null) return;
        String id = view.getDesignCaseId();
        // A null or empty id skips the request, so progress is never shown for it.
        if (!TextUtils.isEmpty(id)) {
            view.showProgress();
            String deviceId = view.getDeviceId_2();
            String userId = view.getUserId_2();

            if (interactor != null) {
                interactor.getDesignCaseDetail(id,userId,deviceId, view.getVersion(),null);
            }
        }
    }

    @Override
    public void onApiSuccess(String url, Object result) {
        if (view != null) {
            view.hideProgress();
            // The result is cast to DesignCase, so the interactor must deliver that type for this
            // call.
            view.onGetDesignCaseSuccess((DesignCase) result);
        }
    }

    @Override
    public void onApiFailure(String url, int errCode, Exception e) {
        if (view != null) {
            view.hideProgress();
            view.onGetDesignCaseFailure();
        }
    }
}
