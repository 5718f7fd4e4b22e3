/*
 * Contract between a design case detail screen and its presenter. The view provides the request
 * parameters and receives either the loaded case or a failure notice.
 */
package com.evvalio.jialetv.mvp.presenter;

import com.evvalio.jialetv.entity.DesignCase;
import com.evvalio.jialetv.mvp.IUiView;

public interface IDesignCaseDetailPresenter {
    void setIDesignCaseDetailView(IDesignCaseDetailView view);

    void getDesignCase();

    interface IDesignCaseDetailView extends IUiView {
        String getDesignCaseId();

        String getDeviceId_2();

        String getUserId_2();

        String getVersion();

        void onGetDesignCaseSuccess(DesignCase designCase);

        void onGetDesignCaseFailure();
    }
}
