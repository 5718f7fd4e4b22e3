/*
 * Shows the effect pictures of one design case in a ViewPager. onCreate builds a
 * DesignCaseDetailPresenter, registers this activity as its view and starts the fetch. The
 * presenter then calls back through the view methods here: it reads the case id, device id, user
 * id and version, toggles the progress bar, and reports success or failure. The case id travels
 * only as an intent extra that getStartIntent puts in.
 */
package com.evvalio.jialetv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.evvalio.jialetv.adapter.BrowseCasePagerAdapter;
import com.evvalio.jialetv.entity.DesignCase;
import com.evvalio.jialetv.mvp.presenter.DesignCaseDetailPresenter;
import com.evvalio.jialetv.mvp.presenter.IDesignCaseDetailPresenter;
import com.evvalio.jialetv.widget.JiaProgressBar;

/**
 * Pages through the effect pictures of one design case, fetched by its id.
 */
public class DetailsActivity extends FragmentActivity implements IDesignCaseDetailPresenter.IDesignCaseDetailView {

    /**
     * Extra key shared by getStartIntent and getDesignCaseId; if one changes without the other,
     * the id arrives as null.
     */
    private static final String KEY_DESIGN_CASE_ID = "design_case_id";

    private JiaProgressBar progressBar;
    private ViewPager viewPager;

    public static Intent getStartIntent(Context context, String designCaseId) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(KEY_DESIGN_CASE_ID, designCaseId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and both views found before the presenter starts, because its
        // callbacks touch progressBar and viewPager.
        setContentView(R.layout.activity_details);
        progressBar = findViewById(R.id.progressbar);
        viewPager = findViewById(R.id.view_pager);
        DesignCaseDetailPresenter presenter = new DesignCaseDetailPresenter();
        // The view must be attached before getDesignCase, which reads the id and the other request
        // values through it.
        presenter.setIDesignCaseDetailView(this);
        presenter.getDesignCase();
    }

    @Override
    public String getDesignCaseId() {
        // Null when the intent has no extra, as when getStartIntent is given a null id; the test
        // for that case expects the spinner to end hidden.
        return getIntent().getStringExtra(KEY_DESIGN_CASE_ID);
    }

    @Override
    public String getDeviceId_2() {
        return "letv_jia";
    }

    /**
     * No one signs in on this app, so there is no user id.
     */
    @Override
    public String getUserId_2() {
        return "";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public void onGetDesignCaseSuccess(DesignCase designCase) {
        // Each success builds a new adapter from the fetched case, which replaces any earlier one.
        viewPager.setAdapter(new BrowseCasePagerAdapter(getSupportFragmentManager(), designCase));
    }

    @Override
    public void onGetDesignCaseFailure() {
        // Failure only shows the toast and sets no adapter, so the pager stays empty, as the
        // failure test checks.
        showFailedToast();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailedToast() {
        Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
