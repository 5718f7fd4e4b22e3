/*
 * Pages through the effect pictures of one DesignCase, giving each picture its own
 * CaseBrowseFragment. FragmentStatePagerAdapter may destroy off-screen fragments and call getItem
 * again to rebuild them.
 */
package com.evvalio.jialetv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evvalio.jialetv.CaseBrowseFragment;
import com.evvalio.jialetv.entity.DesignCase;

public class BrowseCasePagerAdapter extends FragmentStatePagerAdapter {


    private final DesignCase designCase;

    public BrowseCasePagerAdapter(FragmentManager fm,DesignCase designCase) {
        super(fm);
        this.designCase = designCase;
    }

    @Override
    public Fragment getItem(int i) {

        CaseBrowseFragment fragment = new CaseBrowseFragment();
        fragment.setPageInfo(designCase.getEffectPics().get(i));

        return fragment;
    }

    @Override
    public int getCount() {
        // Zero pages when the picture list is null or empty.
        return designCase.getEffectPics()==null||designCase.getEffectPics().size()<=0?0:designCase.getEffectPics().size();
    }


}
