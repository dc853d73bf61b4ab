/*
 * Shows a paged list of institutions filtered by area and by a white-list or black-list type, with
 * pull-to-refresh and a count of matching records. Picking an area, from the drop-down popup or
 * from an activity result, sets the shared query fields cityCode, countyCode, listType and
 * keyword. requestList sends those fields to the presenter with a page size of 20. Responses come
 * back through onSuccess, onError and onFailure, which branch on request code 921 for a fresh
 * first page and 922 for a further page that is appended. The query fields and filterPopup are
 * public, so the listener objects built with this activity can reach them.
 */
package hk.teltafen.education.activity;

import listener.ThirdFilterClickListener;
import listener.MoreFilterClickListener;
import listener.FilterDismissListener;
import listener.RefreshLoadListener;
import listener.FirstFilterClickListener;
import listener.SecondFilterClickListener;

import adapter.InstitutionListAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.InstitutionData;
import hk.teltafen.education.http.bean.WhiteAndBlackListResponse;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;
import hk.teltafen.education.widget.AreaChoosePopupWindow;
import hk.teltafen.education.widget.DividerLine;

import java.util.List;

import util.Logger;

/**
 * Implements View.OnClickListener itself, so the area and filter headers share one onClick that
 * switches on the view id.
 */
public class BlackAndWhiteListActivity extends BaseTitleActivity implements View.OnClickListener {
    public static final String TAG = BlackAndWhiteListActivity.class.getSimpleName();

    /**
     * 区域按钮
     */
    private RelativeLayout areaLayout;
    /**
     * 区域文本
     */
    private TextView areaText;
    /**
     * 区域图片
     */
    private ImageView areaIcon;
    /**
     * 筛选按钮
     */
    private RelativeLayout filterLayout;
    /**
     * 筛选文本
     */
    private TextView typeText;
    /**
     * 筛选图片
     */
    private ImageView typeIcon;
    /**
     * 总条数
     */
    private TextView countText;
    /**
     * 下拉刷新的control
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 内容列表
     */
    private RecyclerView recyclerView;
    /**
     * emptyLayout and contentLayout are shown in turn by showContent, never both at once.
     */
    private RelativeLayout emptyLayout;
    private LinearLayout contentLayout;
    /**
     * Drop-down anchor for the area popup; it is assigned in onCreate after initView, before any
     * click can use it.
     */
    private RelativeLayout anchorLayout;


    private WhiteAndBlackListPresenter presenter;
    /**
     * Last first-page response; onResume fetches only while this is null, so coming back from
     * another screen does not reload a list that already arrived.
     */
    private WhiteAndBlackListResponse responseData;
    /**
     * Holds the records of the latest first-page response; it is replaced on each 921 success,
     * while further pages go straight to the adapter.
     */
    private List<InstitutionData> institutionList;
    private InstitutionListAdapter institutionAdapter;
    /**
     * 排序字段
     */
    public String sortOrder = "综合";
    /**
     * 筛选模式，true:已点击 false:未点击
     */
    public boolean filterExpanded = false;
    /**
     * 页码，用于分页加载
     */
    public int pageNo = 1;
    /**
     * 城市
     */
    public String cityCode = "";
    /**
     * 区县
     */
    public String countyCode = "";
    /**
     * 帮助列表 0:白名单, 1:黑名单 -1全部
     */
    public int listType = -1;
    /**
     * 搜索关键字
     */
    public String keyword = "";
    /**
     * 筛选类型pop
     */
    public PopupWindow filterPopup;


    /**
     * Must run after setContentView, because every findViewById here and the style calls below
     * need the inflated layout.
     */
    private void initView() {

        areaLayout = findViewById(R.id.rl_school_list_area);
        areaText = findViewById(R.id.tv_school_list_area);
        areaIcon = findViewById(R.id.ic_school_list_area);
        filterLayout = findViewById(R.id.rl_school_list_type);
        typeText = findViewById(R.id.tv_school_list_type);
        typeIcon = findViewById(R.id.ic_school_list_type);
        countText = findViewById(R.id.tv_school_list_count);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.include_empty);
        contentLayout = findViewById(R.id.ll_content);

        // Starts the area header in its unselected look and the type header in the state given by
        // filterExpanded and sortOrder.
        updateAreaStyle(false);
        setTypeLabel(filterExpanded, sortOrder);

        areaLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        presenter = new WhiteAndBlackListPresenter();

        setTitleText("黑白名单");
        setRightIcon(R.mipmap.ic_search);

        // initView runs before the adapter and refresh setup below, which use recyclerView and
        // refreshLayout found there.
        initView();

        DividerLine itemDecoration = new DividerLine(LinearLayout.VERTICAL);//这里选择竖直排列
        itemDecoration.setSize(1); //线的粗细
        itemDecoration.setColor(getResources().getColor(R.color.color_ddd)); //线的颜色
        //RecyclerView设置为线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        institutionAdapter = new InstitutionListAdapter(this);

        recyclerView.setAdapter(institutionAdapter);


        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener(this));// 刷新功能
        // Load-more stays off until a first-page response reports more records than the pages
        // loaded so far.
        refreshLayout.setEnableLoadMore(false); // 加载更多
        refreshLayout.setEnableRefresh(true);
        anchorLayout = findViewById(R.id.rl_school_list_content);


    }

    @Override
    public void onResume() {
        super.onResume();

        // The first visit, and any return after a failed or empty-bodied load, triggers a
        // first-page request with the current filters.
        if (responseData == null) {
            requestList(cityCode, countyCode, pageNo, keyword, listType, 921);
        }
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Opens SearchActivity from the title bar's right-hand action; the search icon is set in
        // onCreate.
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 更新区域样式
     *
     * @param expanded
     */
    private void updateAreaStyle(boolean expanded) {
        // Expanded uses the theme color and the up-arrow icon; otherwise the default black color
        // and the down arrow.
        if (expanded) {
            areaText.setTextColor(getResources().getColor(R.color.theme_color));
            areaIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down_up_arrow));
        } else {
            areaText.setTextColor(getResources().getColor(R.color.color_black2));
            areaIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down_arrow2));
        }
    }

    /**
     * hasContent false shows the empty layout and hides the content. True does the reverse.
     */
    private void showContent(boolean hasContent) {
        if (!hasContent) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 20 with RESULT_OK and a "KEY_BACK_DATA" extra; any other
        // result goes straight to super.
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            if (data.getSerializableExtra("KEY_BACK_DATA") != null) {
                AddressSelectedBean bean = (AddressSelectedBean) data.getSerializableExtra("KEY_BACK_DATA");
                if (bean != null) {
                    StringBuilder addressText = new StringBuilder();

                    // Joins the non-empty names, each followed by a space except the county; for
                    // example province "A" and city "B" with no county give "A B ".
                    if (!TextUtils.isEmpty(bean.getProvinceName())) {
                        addressText.append(bean.getProvinceName()).append(" ");
                    }
                    if (!TextUtils.isEmpty(bean.getCityName())) {
                        addressText.append(bean.getCityName()).append(" ");
                    }
                    if (!TextUtils.isEmpty(bean.getCountyName())) {
                        addressText.append(bean.getCountyName());
                    }

                    areaText.setText(addressText.toString());
                    cityCode = bean.getCityCode();
                    countyCode = bean.getCountyCode();
                    updateAreaStyle(true);

                    // 重新加载数据
                    pageNo = 1;
                    keyword = "";
                    // The page goes back to 1 and the keyword is cleared, so the new area query
                    // starts from the first page with no search term.
                    requestList(cityCode, countyCode, pageNo, keyword, listType, 921);
                }

            }
        }

        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.rl_school_list_area:
                // A new popup is built on each click; the listener is set after showAsDropDown and
                // before any choice can be made.
                AreaChoosePopupWindow popupWindow = new AreaChoosePopupWindow(this);
                popupWindow.initView();
                popupWindow.showAsDropDown(anchorLayout);

                // 地区选择回调
                popupWindow.setOnAreaChooseListener(data -> {
                    // Uses the same steps as onActivityResult: build the label, store the codes,
                    // mark the area as chosen, and reload from page 1 with no keyword.
                    if (data != null) {
                        StringBuilder addressText = new StringBuilder();

                        if (!TextUtils.isEmpty(data.getProvinceName())) {
                            addressText.append(data.getProvinceName()).append(" ");
                        }
                        if (!TextUtils.isEmpty(data.getCityName())) {
                            addressText.append(data.getCityName()).append(" ");
                        }
                        if (!TextUtils.isEmpty(data.getCountyName())) {
                            addressText.append(data.getCountyName());
                        }

                        areaText.setText(addressText.toString());
                        cityCode = data.getCityCode();
                        countyCode = data.getCountyCode();
                        updateAreaStyle(true);

                        // 重新加载数据
                        pageNo = 1;
                        keyword = "";
                        requestList(cityCode, countyCode, pageNo, keyword, listType, 921);
                    }
                });
                break;
            case R.id.rl_school_list_type:
                // Each click flips filterExpanded and opens a new filter popup, whatever the new
                // value.
                filterExpanded = !filterExpanded;
                // 更新顶部的文本和样式
                setTypeLabel(filterExpanded, sortOrder);
                // 展开组装关闭筛选框
                showFilterPopup();
                break;
        }
    }

    /**
     * 更新顶部的文本和样式
     *
     * @param expanded
     * @param sortOrder
     */
    public void setTypeLabel(boolean expanded, String sortOrder) {
        // 文字标签, 样式和颜色的改变
        typeText.setText(sortOrder);

        // Only the bold weight depends on expanded; both branches set the same color and
        // down-arrow icon.
        if (expanded) {
            typeText.setTextColor(getResources().getColor(R.color.color_333));
            typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down_arrow2));
            setBold(typeText, true);
        } else {
            typeText.setTextColor(getResources().getColor(R.color.color_333));
            typeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_down_arrow2));
            setBold(typeText, false);
        }
    }

    /**
     * 显示筛选框
     */
    private void showFilterPopup() {
        // A fresh full-screen popup is inflated on every call and stored in filterPopup, replacing
        // the previous reference.
        View contentView = View.inflate(this, R.layout.pop_school_list_filter, null);
        filterPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //需要设置一下此参数，点击外边可消失
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        filterPopup.setFocusable(true);
         /**
         * rl_school_list_content 父控件
         */
        filterPopup.showAtLocation((View) findViewById(R.id.rl_school_list_content), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 顶部列表
        TextView typeDefault = contentView.findViewById(R.id.tv_type_default);
        // 是否已选择，改变样式
        if (listType == -1) {
            // The item that matches listType is drawn bold: -1 for the default item, 0 for the
            // first sort item and 1 for the second.
            setBold(typeDefault, true);
        } else {
            setBold(typeDefault, false);

        }
        // Each of the three items gets its own listener class, built with this activity.
        typeDefault.setOnClickListener(new FirstFilterClickListener(this));

        TextView typeSort1 = contentView.findViewById(R.id.tv_type_sort1);
        if (listType == 0) {
            setBold(typeSort1, true);
        } else {
            setBold(typeSort1, false);
        }
        typeSort1.setOnClickListener(new SecondFilterClickListener(this));


        TextView typeSort2 = contentView.findViewById(R.id.tv_type_sort2);
        if (listType == 1) {
            setBold(typeSort2, true);
        } else {
            setBold(typeSort2, false);
        }
        typeSort2.setOnClickListener(new ThirdFilterClickListener(this));

        View mask = contentView.findViewById(R.id.mask_view);
        // The mask behind the items gets its own listener, and dismissal is handled by
        // FilterDismissListener.
        mask.setOnClickListener(new MoreFilterClickListener(this));

        filterPopup.setOnDismissListener(new FilterDismissListener(this));
    }

    /**
     * Changes the typeface on the view's Paint directly, as sans-serif bold or normal; a null
     * Paint is skipped.
     */
    private void setBold(TextView view, boolean isBold) {
        Paint tp = view.getPaint();
        if (tp != null) {
            tp.setTypeface(Typeface.create(Typeface.SANS_SERIF, isBold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * The caller passes taskFlag 921 for first-page loads here, and the response callbacks branch
     * on the same codes.
     */
    public void requestList(String cityCode, String countyCode, int pageNo, String keyword, int listType, int taskFlag) {
        showLoading();
        Logger.log(TAG, "requestData=" + cityCode + " " + countyCode + " " + pageNo + " " + keyword);
        // Page size is fixed at 20 with "asc" order; the onSuccess checks against pageNo * 20 rely
        // on that size.
        presenter.requestWhiteAndBlackList(cityCode, countyCode, pageNo, 20, keyword, listType, "asc", taskFlag, getRequestTag());

    }

    @Override
    public void onError(ResponseEvent event) {
        // Events whose tag fails isOwnRequest are ignored, since requests here carry
        // getRequestTag().
        if (!isOwnRequest(event.getTag())) return;
        // A failed first page ends the refresh as unsuccessful and shows the empty layout.
        if (event.getRequestCode() == 921) {
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onError(event);
            showContent(false);
        } else if (event.getRequestCode() == 922) {
            // A failed further page lowers pageNo by one and ends the load-more as unsuccessful,
            // leaving the shown list as it is.
            pageNo--;
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Handles failures the same way onError handles errors.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 921) {
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
            showContent(false);
        } else if (event.getRequestCode() == 922) {
            pageNo--;
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 921) {
            hideLoading();
            // Stored before the null checks, so a null response leaves responseData null and the
            // next onResume asks again.
            responseData = (WhiteAndBlackListResponse) event.getData();

            refreshLayout.finishRefresh();

            // A missing body or data part counts as empty: the empty layout is shown and load-more
            // keeps its previous state.
            if (responseData == null || responseData.getData() == null) {
                Logger.log(TAG, "WhiteAndBlackListResponse is null");
                showContent(false);
                return;
            }

            // More pages are enabled while the total is more than pageNo * 20. For example, a total
            // of 45 on page 1 gives 45 > 20, so more is enabled; a total of 15 disables it.
            if (responseData.getData().getTotalX() > pageNo * 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

            countText.setText(String.format("共%d条数据", responseData.getData().getTotalX()));
            // Empties the previous records list before the reference is replaced with the new
            // records.
            if (institutionList != null) {
                institutionList.clear();
            }
            institutionList = responseData.getData().getRecords();

            if (institutionList != null && institutionList.size() > 0) {
                showContent(true);
                institutionAdapter.setData(institutionList);
                // The adapter is set again after setData, and a full notifyDataSetChanged redraws
                // the list.
                recyclerView.setAdapter(institutionAdapter);
                institutionAdapter.notifyDataSetChanged();
            } else {
                showContent(false);
            }
        } else if (event.getRequestCode() == 922) {// 加载更多
            // Further-page results are appended and the count text is left alone; a missing body
            // turns load-more off.
            refreshLayout.finishLoadMore();
            hideLoading();
            WhiteAndBlackListResponse moreData = (WhiteAndBlackListResponse) event.getData();
            if (moreData == null || moreData.getData() == null) {
                refreshLayout.setEnableLoadMore(false);
                return;
            }

            // The same rule as a first page, using the current pageNo; for example, a total of 45
            // on page 2 gives 45 > 40 and stays on, while page 3 gives 45 > 60 and turns off.
            if (moreData.getData().getTotalX() > pageNo * 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            List<InstitutionData> records = moreData.getData().getRecords();
            institutionAdapter.appendData(records);

        }
    }
}
