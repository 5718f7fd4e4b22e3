/*
 * Builds a single full-page image view for one design-case page. The pager adapter sets the page
 * through setPageInfo before the view is created. When the page or its image is null, onCreateView
 * returns an empty drawee view instead of failing.
 */
package com.evvalio.jialetv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvalio.jialetv.entity.DesignCasePage;
import com.evvalio.jialetv.widget.fresco.JiaSimpleDraweeView;

/**
 * Shows one picture of a design case, filling the page.
 */
public class CaseBrowseFragment extends Fragment {

    private DesignCasePage pageInfo;

    public void setPageInfo(DesignCasePage pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JiaSimpleDraweeView draweeView = new JiaSimpleDraweeView(getContext());
        if (pageInfo != null && pageInfo.getImage() != null) {
            // Only the url is passed on; the picture's width and height are not used here.
            draweeView.setImageUrl(pageInfo.getImage().getUrl());
        }
        return draweeView;
    }
}
