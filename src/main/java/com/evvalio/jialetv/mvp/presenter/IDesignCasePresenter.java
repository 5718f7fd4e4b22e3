/*
 * Contract for the design case list screen. The presenter loads filter options and paged lists
 * that may be filtered, and the view receives the filter result and each page.
 */
package com.evvalio.jialetv.mvp.presenter;

import com.evvalio.jialetv.entity.AnliListResult;
import com.evvalio.jialetv.entity.FilterResult;
import com.evvalio.jialetv.mvp.IUiView;

public interface IDesignCasePresenter {

    void setView(IDesignCasePresenter.DesignCaseView view);

    void getFilterData();

    void getDesignCaseList(int page_index, String queryStr, boolean isFilter);

    interface DesignCaseView extends IUiView {

        void setFilterResult(FilterResult result);

        void setDesignCaseList(int page_index, AnliListResult result, boolean isFilter,boolean isAdd);
    }
}
