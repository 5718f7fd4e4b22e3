/*
 * Drives MainActivity under Robolectric in a 960 by 540 dp landscape configuration, against an
 * ApiServer proxy that is started before and stopped after each test. open() launches the activity
 * and waits until the grid holds items. Assertions then read the recorded requests through Host
 * and parse search bodies with fastjson. The tests cover the label menu, grid paging, label
 * filtering, the menu arrows, the failure toast, focus scaling and opening a case, the two bar
 * buttons and the press-back-twice exit.
 */
package com.evvalio.jialetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apistub.ApiServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvalio.jialetv.widget.fresco.JiaSimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The qualifiers fix the window size, so layouts and scroll distances are the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainActivityTest {

    /**
     * Path of the case search request; Host counts and reads requests by substring match on it.
     */
    private static final String SEARCH = "/hybrid/design-case/search";

    private ApiServer server;
    private MainActivity activity;
    private RecyclerView menu, grid;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test means requests.get(0) is this test's first request.
        server = ApiServer.startAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        menu = (RecyclerView) activity.findViewById(R.id.recycler_view1);
        grid = (RecyclerView) activity.findViewById(R.id.recycler_view2);
        // Waits, up to Host's 20 second limit, until the first page of cases is in the grid; tests
        // that need no data call setupActivity directly instead.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
    }

    private JSONObject lastSearch() {
        // The text after the search path in the latest matching request is the JSON body, parsed
        // here into an object.
        return JSON.parseObject(Host.lastBody(server, SEARCH));
    }

    private String menuText(int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only rows on
        // screen can be read this way.
        return ((TextView) menu.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void labelMenuShowsAllThenTheStyleLabels() throws Exception {
        open();
        // The first request is the label lookup, sent as a GET with the category name
        // percent-encoded in the query.
        assertTrue(server.requests.get(0).startsWith("GET http://api.example/v1.2.4/hybrid/label-ext/search?"));
        assertTrue(server.requests.get(0).contains("categoryNameList=%E9%A3%8E%E6%A0%BC"));
        // A leading "all" entry comes before the labels, so 6 items means five labels from the
        // stub.
        assertEquals(6, menu.getAdapter().getItemCount());
        assertEquals("全部", menuText(0));
        assertEquals("现代简约", menuText(1));
        // Before any click the first entry, the unfiltered one, is the selected one.
        assertTrue(menu.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void firstPageFillsTheGridWithCoverImages() throws Exception {
        open();
        JSONObject request = lastSearch();
        // The unfiltered first page asks for page 0 with 24 per page and sends an empty
        // label_info_list.
        assertEquals(0, request.getIntValue("page_index"));
        assertEquals(24, request.getIntValue("page_size"));
        assertEquals("letv_jia", request.getString("device_id"));
        assertEquals("1.0", request.getString("app_version"));
        assertTrue(request.getJSONArray("label_info_list").isEmpty());
        assertEquals(24, grid.getAdapter().getItemCount());
        JiaSimpleDraweeView cover = (JiaSimpleDraweeView) grid.findViewHolderForAdapterPosition(0).itemView;
        // The cover's aspect ratio comes from the case image's size; the stub's first cover is
        // expected to give 600/800 = 0.75.
        assertEquals(600f / 800f, cover.getAspectRatio(), 0.001f);
        // Images are fetched through the proxy too, so the image loader's request appears among
        // the recorded requests.
        Host.idleUntil(() -> Host.count(server, "http://img.example/case01/cover.jpg") > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_lay).getVisibility());
    }

    @Test
    public void clickingALabelFiltersAndClickingItAgainAsksNothing() throws Exception {
        open();
        View modern = menu.findViewHolderForAdapterPosition(1).itemView;
        modern.performClick();
        // The spinner shows at the moment of the click, before any response.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        // The filtered answer holds 10 cases, fewer than the 24 of a full page.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() == 10);
        // The filter is sent as one entry carrying the category id, the label id and the category
        // name.
        JSONObject label = lastSearch().getJSONArray("label_info_list").getJSONObject(0);
        assertEquals(1, label.getIntValue("category_id"));
        assertEquals(11, label.getIntValue("label_ids"));
        assertEquals("风格", label.getString("category_name"));
        assertEquals(View.GONE, activity.findViewById(R.id.button_lay).getVisibility());
        assertTrue(modern.isSelected());
        assertFalse(menu.findViewHolderForAdapterPosition(0).itemView.isSelected());

        int searches = Host.count(server, SEARCH);
        // Clicking the label already selected must send nothing; the click on position 2 must then
        // send exactly one search, for label 12.
        modern.performClick();
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.idleUntil(() -> Host.count(server, SEARCH) == searches + 1 && grid.getAdapter().getItemCount() == 10
                && lastSearch().getJSONArray("label_info_list").getJSONObject(0).getIntValue("label_ids") == 12);
        // One more idle runs any queued work, so a late duplicate search would be counted before
        // the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(searches + 1, Host.count(server, SEARCH));
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAShortPage() throws Exception {
        open();
        // The end is reached twice before the next page arrives, yet only one load must start; the
        // count of 2 below is the first page plus page index 1.
        grid.scrollBy(0, 100000);
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 100000);
        // 48 is two full pages of 24.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() == 48);
        assertEquals(1, lastSearch().getIntValue("page_index"));
        assertEquals(2, Host.count(server, SEARCH));
        grid.scrollBy(0, 100000);
        // Page 2 adds only 2 cases (48 + 2 = 50), fewer than 24, which ends the paging.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() == 50);
        assertEquals(2, lastSearch().getIntValue("page_index"));
        int searches = Host.count(server, SEARCH);
        grid.scrollBy(0, 100000);
        // After that short page, another scroll to the end must ask for nothing; the sleep and
        // idle give a stray request time to appear.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(searches, Host.count(server, SEARCH));
    }

    @Test
    public void menuArrowsFollowTheMenuScroll() throws Exception {
        open();
        View up = activity.findViewById(R.id.arrow_up), down = activity.findViewById(R.id.arrow_down);
        // At the top only the down arrow shows; scrolling the menu to its end swaps them, and
        // isSlideToBottom also returns false for a null view.
        assertEquals(View.GONE, up.getVisibility());
        assertEquals(View.VISIBLE, down.getVisibility());
        assertFalse(MainActivity.isSlideToBottom(menu));
        menu.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
        assertTrue(MainActivity.isSlideToBottom(menu));
        assertFalse(MainActivity.isSlideToBottom(null));
    }

    @Test
    public void failedLabelRequestShowsTheFailureToast() throws Exception {
        // Stopping the server before launch makes the label request fail to connect, which must
        // end in the load_failed toast.
        server.stop();
        activity = Robolectric.setupActivity(MainActivity.class);
        String failed = RuntimeEnvironment.getApplication().getString(R.string.load_failed);
        Host.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridItemGrowsWhileFocusedAndClickOpensItsCase() throws Exception {
        open();
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        // requestFocusFromTouch gives the item focus even in touch mode, which is what starts the
        // growth.
        assertTrue(item.requestFocusFromTouch());
        // Idling one second lets the focus scaling finish before its scale is compared within
        // 0.001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.1125402f, item.getScaleX(), 0.001f);
        item.performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // DetailsActivity from that intent itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) details.findViewById(R.id.view_pager);
        Host.idleUntil(() -> pager.getAdapter() != null);
        // The find request carries the clicked item's case id in design_case_id.
        assertTrue(Host.lastBody(server, "/hybrid/design-case/find").contains("\"design_case_id\":\"case01\""));
        // The stub case has three pictures; moving to the third makes the pager load its image.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        Host.idleUntil(() -> Host.count(server, "http://img.example/case01/3.jpg") > 0);
    }

    @Test
    public void barButtonsOpenTheTwoImageScreens() throws Exception {
        open();
        activity.findViewById(R.id.button1).performClick();
        // Each getNextStartedActivity call takes one intent off the record, so first belongs to
        // button1 and second to button2.
        Intent first = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.button2).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.drawable.image0, shownImage(first));
        assertEquals(R.drawable.image1, shownImage(second));
    }

    private static int shownImage(Intent intent) {
        assertEquals(ShowImageActivity.class.getName(), intent.getComponent().getClassName());
        ShowImageActivity screen = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        // ShowImageActivity sets its ImageView as the whole content, so it is the only child of
        // android.R.id.content.
        ImageView image = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // getCreatedFromResId tells which drawable resource the shown image was loaded from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backTwiceLeavesAndTheCountResetsAfterEightSeconds() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The first back press only shows the exit hint toast and leaves the activity open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_hint), ((TextView) ShadowToast.getLatestToast().getView()).getText());
        assertFalse(activity.isFinishing());
        // After eight seconds the press count resets, so the next press is again a first press;
        // only the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
