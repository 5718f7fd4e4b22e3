/*
 * Shows a TV grid of design cases next to a label menu and loads pages of them through
 * DesignCasePresenter. Selecting a menu label, including the automatic first selection, calls
 * onSelectedChanged. That rebuilds the request parameters and asks the presenter for page 0, and
 * the results come back through setFilterResult and setDesignCaseList. onItemLoadMore and
 * hasMoreItems answer the grid's RecyclerLoadingScrollListener for later pages. currentParams,
 * pageIndex and hasMore are shared across these callbacks, and designCaseList is the same list
 * object the grid adapter displays.
 */
package com.evvalio.jialetv;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvalio.jialetv.adapter.GridItemAdapter;
import com.evvalio.jialetv.adapter.MenuItemAdapter;
import com.evvalio.jialetv.commons.Util;
import com.evvalio.jialetv.entity.AnliItem;
import com.evvalio.jialetv.entity.AnliListResult;
import com.evvalio.jialetv.entity.FilterReqParam;
import com.evvalio.jialetv.entity.FilterResult;
import com.evvalio.jialetv.mvp.presenter.DesignCasePresenter;
import com.evvalio.jialetv.mvp.presenter.IDesignCasePresenter;
import com.evvalio.jialetv.widget.JiaProgressBar;
import com.evvalio.jialetv.widget.TypefaceDrawable;
import com.evvalio.jialetv.widget.TypefaceIcon;
import com.evvalio.jialetv.widget.recycler.RecyclerLoadingScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements IDesignCasePresenter.DesignCaseView,
        MenuItemAdapter.OnSelectedChangeListener,
        RecyclerLoadingScrollListener.OnLoadItems {

    protected static final String KEY_PAGE_INDEX = "page_index";
    protected static final String KEY_PAGE_SIZE = "page_size";
    protected static final String KEY_DEVICE_ID = "device_id";
    protected static final String KEY_APP_VERSION = "app_version";
    protected static final String KEY_LABEL_INFO_LIST = "label_info_list";

    /**
     * Page size sent to the server. It also marks the last page (a shorter page) and gives the
     * insert positions in setDesignCaseList.
     */
    private static final int DEFAULT_PAGE_SIZE = 24;

    protected JiaProgressBar progressBar;
    private RecyclerView menuRecyclerView, gridRecyclerView;
    private View imageBtn1, imageBtn2, btnLay;
    private ImageView arrowUp, arrowDown;
    private MenuItemAdapter menuAdapter;
    private GridItemAdapter gridAdapter;
    private DesignCasePresenter presenter;

    /**
     * Index of the last page applied by setDesignCaseList, reset to 0 by fillData. Each load-more
     * request asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    /**
     * Created once by setCurrentParams. It keeps page size, device id and app version for good,
     * plus the current page index and, after a menu selection, the label filter list.
     */
    private HashMap<String, Object> currentParams; // 请求参数
    private List<AnliItem> designCaseList; // 装修案例列表
    protected RecyclerLoadingScrollListener scrollListener;
    private boolean hasMore; // 服务器中数据是否还有更多数据

    private int categoryId;
    private String title;

    boolean showButtons = true;// 判断是否显示下方按键

    /**
     * Set back to 0 by the handler message 8 seconds after the first press.
     */
    private int count = 0;// 返回键按下次数

    private Handler handler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progressBar = findViewById(R.id.progressbar);
        menuRecyclerView = findViewById(R.id.recycler_view1);
        gridRecyclerView = findViewById(R.id.recycler_view2);
        btnLay = findViewById(R.id.button_lay);
        imageBtn1 = findViewById(R.id.button1);
        imageBtn2 = findViewById(R.id.button2);

        ColorStateList color = getResources().getColorStateList(R.color.cC1C8E7);
        int textSize = (int) getResources().getDimension(R.dimen.textsize_42px);
        // 上下箭头图
        TypefaceDrawable up = new TypefaceDrawable(new TypefaceIcon(color, "\ue816", textSize));

        // Both arrows start hidden, and the menu's scroll listener below decides when to show
        // them.
        arrowUp = findViewById(R.id.arrow_up);
        arrowUp.setImageDrawable(up);
        arrowUp.setVisibility(View.GONE);
        TypefaceDrawable down = new TypefaceDrawable(new TypefaceIcon(color, "\ue818", textSize));

        arrowDown = findViewById(R.id.arrow_down);
        arrowDown.setImageDrawable(down);
        arrowDown.setVisibility(View.GONE);
        menuAdapter = new MenuItemAdapter();
        menuAdapter.setSelectedChangeListener(this);
        gridAdapter = new GridItemAdapter();
        // Stable ids come from GridItemAdapter.getItemId, which returns the position.
        gridAdapter.setHasStableIds(true);
        designCaseList = new ArrayList<>();
        // The adapter keeps this same list object, so the clear and addAll calls in
        // setDesignCaseList change what it shows, followed by explicit notify calls.
        gridAdapter.setList(designCaseList);
        menuRecyclerView.setAdapter(menuAdapter);
        gridRecyclerView.setAdapter(gridAdapter);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(linearManager);
        // Four cases per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        gridRecyclerView.setLayoutManager(layoutManager);
        gridRecyclerView.setHasFixedSize(true);
        scrollListener = new RecyclerLoadingScrollListener(this);
        gridRecyclerView.addOnScrollListener(scrollListener);
        // 增加间距ItemDecoration
        gridRecyclerView.addItemDecoration(new SpaceItemDecoration());
        //初始化并获取数据
        presenter = new DesignCasePresenter();
        // Registered before any request so the presenter has a view to deliver filter and case
        // results to.
        presenter.setView(this);

        presenter.getFilterData();
        // Creates currentParams with the fixed keys. It must exist before fillData or
        // onItemLoadMore write into it.
        setCurrentParams();

        menuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An extent larger than the range means every menu row fits on screen, so neither
                // arrow is needed.
                if (recyclerView.computeVerticalScrollExtent() > recyclerView.computeVerticalScrollRange()) {
                    arrowDown.setVisibility(View.GONE);
                    arrowUp.setVisibility(View.GONE);

                } else {

                    // The down arrow hides once the visible window reaches the end of the content
                    // (extent + offset >= range).
                    if (recyclerView != null && recyclerView.computeVerticalScrollExtent()
                            + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        arrowDown.setVisibility(View.GONE);
                    } else {
                        arrowDown.setVisibility(View.VISIBLE);
                    }

                    // The up arrow appears once the scroll offset exceeds 20: an offset of 35
                    // shows it, an offset of 10 hides it.
                    if (recyclerView.computeVerticalScrollOffset() > 20) {
                        arrowUp.setVisibility(View.VISIBLE);
                    } else {
                        arrowUp.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Row 0 may not be laid out yet at this point, hence the null check. MenuItemAdapter also
        // requests focus on row 0 when it first binds it.
        View view = linearManager.findViewByPosition(0);

        if (view != null) {
            view.requestFocus();
        }
        imageBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowImageActivity.entryActivity(MainActivity.this, 0);

            }
        });
        imageBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowImageActivity.entryActivity(MainActivity.this, 1);
            }
        });
    }

    /**
     * 判断是不是滚到了最底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void setFilterResult(FilterResult result) {
        // Nothing changes when the result or its category list is missing or empty, so the menu
        // stays empty.
        if (result == null || result.labelCategoryList == null || result.labelCategoryList.isEmpty()) {

            return;
        }

        // Only the first label category is used. Its id and name are stored for building the
        // FilterReqParam in getAnLiOrZhuangXiuParams.
        FilterResult.LableCategory data = result.labelCategoryList.get(0);
        if (data != null && data.getLabel_list() != null && !data.getLabel_list().isEmpty()) {
            categoryId = data.getId();
            title = data.getName();
            ArrayList<FilterResult.Label> list = data.getLabel_list();
            // A 全部 entry with id -1 is inserted at position 0 of the result's own list. Id -1
            // means no label filter, and position 0 is the row MenuItemAdapter selects on first
            // bind.
            FilterResult.Label all = new FilterResult.Label();
            all.setLabel_name("全部");
            all.setId(-1);
            list.add(0, all);
            menuAdapter.setList(list);
        }
    }

    @Override
    public void setDesignCaseList(int pageIndex, AnliListResult anliResult, boolean hasFilterParams, boolean loadFromCache) {
        // Clears the scroll listener's loading state first, so another page can be requested
        // whatever the outcome below.
        scrollListener.setDoneLoading();
        if (pageIndex == 0) {
            // Page 0 replaces the whole list because a new filter was chosen, while later pages
            // append.
            designCaseList.clear();
        }
        this.pageIndex = pageIndex;

        if (anliResult != null) {

            if (anliResult.getRecords() != null) {
                hasMore = true;
                // A page shorter than DEFAULT_PAGE_SIZE counts as the last one: 24 records keep
                // hasMore true, 10 records set it false.
                if (anliResult.getRecords().size() < DEFAULT_PAGE_SIZE) {
                    hasMore = false;
                }
                designCaseList.addAll(anliResult.getRecords());
                if (pageIndex == 0) {
                    gridAdapter.notifyDataSetChanged();
                } else {
                    // Later pages are inserted at pageIndex * DEFAULT_PAGE_SIZE, which holds
                    // because loading stops after a short page. For example, page 2 with 10
                    // records inserts 10 rows starting at 48.
                    gridAdapter.notifyItemRangeInserted(pageIndex * DEFAULT_PAGE_SIZE, anliResult.getRecords().size());
                }
                // The button bar follows showButtons from the latest menu selection and is only
                // updated when a page with records arrives.
                if (showButtons) {
                    btnLay.setVisibility(View.VISIBLE);
                } else {
                    btnLay.setVisibility(View.GONE);
                }
            } else {
                // A result without a record list ends paging, as does a null result below.
                hasMore = false;
            }

        } else {

            hasMore = false;
        }
    }

    @Override
    public Context getContext() {
        return this;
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

    /**
     * 填充要展示的列表
     */
    private void fillData(Map<String, List<FilterReqParam>> params) {
        // A null map resets to the unfiltered parameters. Otherwise the new entries overwrite keys
        // of the same name, replacing any earlier label filter.
        if (params == null) {
            setCurrentParams();
        } else {
            currentParams.putAll(params);
        }
        // Every filter change restarts at page 0, which setDesignCaseList treats as a full
        // replacement.
        pageIndex = 0;
        currentParams.put(KEY_PAGE_INDEX, pageIndex);

        // The last argument says whether the label filter key is present. getAnLiOrZhuangXiuParams
        // always adds that key, so it is true after any menu selection, even when the label list
        // is empty.
        presenter.getDesignCaseList(pageIndex, Util.objectToJson(currentParams),
                currentParams.containsKey(KEY_LABEL_INFO_LIST));
    }

    private void setCurrentParams() {
        // The first call builds the fixed parameters. Later calls only drop the label filter,
        // keeping page size, device id and app version.
        if (currentParams == null) {
            currentParams = new HashMap<>();
            currentParams.put(KEY_PAGE_SIZE, DEFAULT_PAGE_SIZE);
            currentParams.put(KEY_DEVICE_ID, "letv_jia");
            currentParams.put(KEY_APP_VERSION, "1.0");
        } else {
            if (currentParams.containsKey(KEY_LABEL_INFO_LIST)) {
                currentParams.remove(KEY_LABEL_INFO_LIST);
            }
        }
    }


    /**
     * Builds the label filter for the current menu selection: one FilterReqParam for a real label,
     * or an empty list for the 全部 entry (id -1) or no selection. The map always holds
     * KEY_LABEL_INFO_LIST, since list is never null.
     */
    public HashMap<String, List<FilterReqParam>> getAnLiOrZhuangXiuParams() {
        HashMap<String, List<FilterReqParam>> map = null;
        ArrayList<FilterReqParam> list = new ArrayList<>();
        FilterResult.Label label = menuAdapter.getCurrentLabel();
        if (label != null && label.getId() > -1) {
            list.add(new FilterReqParam(categoryId, label.getId(), title));
        }
        if (list != null) {
            map = new LinkedHashMap<>();
            map.put(KEY_LABEL_INFO_LIST, list);
        }
        return map;
    }

    @Override
    public void onSelectedChanged(int pos) {
        // The buttons stay visible only for position 0, the 全部 entry.
        showButtons = (pos == 0);
        fillData(getAnLiOrZhuangXiuParams());
    }

    @Override
    public void onItemLoadMore() {
        // The current filter parameters are reused; only the page number changes.
        currentParams.put(KEY_PAGE_INDEX, pageIndex + 1);
        // pageIndex itself advances only when setDesignCaseList receives the page, so until then
        // repeated calls ask for the same next page.
        presenter.getDesignCaseList(pageIndex + 1, Util.objectToJson(currentParams),
                currentParams.containsKey(KEY_LABEL_INFO_LIST));
    }

    @Override
    public boolean hasMoreItems() {
        // False before the first page arrives, because the field starts false, and after a short,
        // missing or null result.
        return hasMore;
    }


    /**
     * Puts half of each spacing dimension on every side. Two neighbouring cells are then separated
     * by the full size_42px horizontally and size_60px vertically, while edge cells get half.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = (int) getResources().getDimension(R.dimen.size_42px) / 2;
            outRect.right = (int) getResources().getDimension(R.dimen.size_42px) / 2;
            outRect.top = (int) getResources().getDimension(R.dimen.size_60px) / 2;
            outRect.bottom = (int) getResources().getDimension(R.dimen.size_60px) / 2;
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving takes two presses. The first shows a toast and arms an 8-second timer (8 * 1000
        // ms) that resets count, and a second press before it fires cancels the timer and finishes
        // through super.onBackPressed.
        if (count == 0) {
            count++;
            // A new Handler is made on each first press, on the UI thread where back presses are
            // delivered.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    count = 0;
                }
            };
            handler.sendEmptyMessageDelayed(1, 8 * 1000);
            showCustomToast();
        } else {
            if (handler != null) {
                handler.removeMessages(1);
            }
            super.onBackPressed();
        }
    }

    private void showCustomToast() {
        Toast toast = new Toast(this);
        // Inflated with no parent, because the toast shows the view rather than a layout
        // hierarchy.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
    }
}
