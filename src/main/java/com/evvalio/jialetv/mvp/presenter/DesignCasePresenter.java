/*
 * Drives a design case list view. getFilterData and getDesignCaseList pass their work to the
 * interactor, which calls back through the listener methods here. Filter options, or a failure
 * toast, go straight to the view. List pages show progress while they load. setView must come
 * first, because getDesignCaseList and the callbacks that use the view do so without a null check.
 */
package com.evvalio.jialetv.mvp.presenter;

import com.evvalio.jialetv.entity.AnliListResult;
import com.evvalio.jialetv.entity.FilterResult;
import com.evvalio.jialetv.mvp.interactor.DesignCaseInteractor;

public class DesignCasePresenter implements IDesignCasePresenter, DesignCaseInteractor.OnDesignCaseApiListener {

    private IDesignCasePresenter.DesignCaseView view;

    private DesignCaseInteractor interactor = new DesignCaseInteractor();
    {
        interactor.setApiListener(this);
    }

    @Override
    public void getFilterData() {
        interactor.getFilterData();
    }

    @Override
    public void getDesignCaseList(int page_index, String queryStr, boolean isFilter) {
        view.showProgress();
        interactor.getDesignCase(page_index, queryStr, isFilter);
    }

    @Override
    public void setView(DesignCaseView view) {
        this.view = view;
    }

    @Override
    public void onApiSuccess(String url, Object result) {
    }

    @Override
    public void onApiFailure(String url, int errCode, Exception e) {
        // A failed list or filter request only hides progress, and the view is given no error.
        view.hideProgress();
    }

    @Override
    public void onFilterDataSuccess(FilterResult result) {
        view.setFilterResult(result);
    }

    @Override
    public void onFilterDataFailed() {
        view.showFailedToast();
    }

    @Override
    public void onApiSuccess(int pageIndex, Object result, boolean isFilter) {
        // A result of any other type leaves progress showing and the list unchanged. A page that
        // matches is passed with isAdd set to false.
        if (result instanceof AnliListResult) {
            view.hideProgress();
            view.setDesignCaseList(pageIndex,(AnliListResult) result, isFilter,false);
        }
    }
}
