/*
 * Search screen with a course tab and an institution tab, each backed by a search fragment in a
 * TabViewPager. onCreate finds the views, fills the pager, selects tab 0 by calling onClick, and
 * shows stored history as tags in a flexbox, or the empty-history layout when there is none.
 * onClick switches tabs for any view in tabViews and also handles the cancel and clear-history
 * buttons. On a switch it may run the current text in the newly shown fragment, depending on
 * lastSearchedKeyword and whether that fragment has already searched.
 */
package hk.teltafen.education.activity;

import listener.SearchPageChangeListener;
import listener.SearchEditorActionListener;
import listener.SearchTextWatcher;
import listener.HistoryTagClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import fragments.CourseSearchFragment;
import fragments.InstitutionSearchFragment;
import ui.ProductFragment;

import com.google.android.flexbox.FlexboxLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import util.PrefsStore;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 搜索页面
 */
public class MainSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the course tab and 1 the institution tab, matching fragments and pager positions.
     * onClick derives the tab from indexOf on this list.
     */
    public final List<View> tabViews = new ArrayList<>();
    public List<String> searchHistory = new ArrayList<>();


    /**
     * Starting at -1 makes the first onClick for tab 0 in onCreate differ from the current value
     * and run the tab branch.
     */
    public int selectedTabIndex = -1;
    public SearchFragmentAdapter pagerAdapter;

    public List<ProductFragment> fragments;
    public CourseSearchFragment courseSearchFragment;
    public InstitutionSearchFragment institutionSearchFragment;
    public String keyword = "";
    /**
     * The keyword last sent to either fragment. onClick compares the edit text against it to
     * decide whether to search again.
     */
    public String lastSearchedKeyword = "";

    public TabViewPager viewPager;
    public TextView cancelButton;
    public EditText searchEditText;

    public LinearLayout emptyHistoryLayout;
    public LinearLayout historyLayout;
    public ImageView clearHistoryButton;
    public FlexboxLayout historyTagsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        initViews();
        viewPager = findViewById(R.id.view_pager);
        cancelButton = findViewById(R.id.cancel_this_searching);
        searchEditText = findViewById(R.id.search_text);
        emptyHistoryLayout = findViewById(R.id.empty_history_layout);
        historyLayout = findViewById(R.id.history_layout);
        clearHistoryButton = findViewById(R.id.clear_history_button);
        historyTagsLayout = findViewById(R.id.history_tags_layout);
        viewPager.setScrollAble(true);

        // The tab views must be added before the fragments and pager are set up, and before
        // onClick is called below, since onClick looks them up with indexOf.
        tabViews.add(findViewById(R.id.tab_course));
        tabViews.add(findViewById(R.id.tab_institution));

        courseSearchFragment = new CourseSearchFragment();
        institutionSearchFragment = new InstitutionSearchFragment();
        fragments = new ArrayList<>();
        fragments.add(courseSearchFragment);
        fragments.add(institutionSearchFragment);

        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        for (View tabView : tabViews)
            tabView.setOnClickListener(this);

        setupPager(2);
        // Must follow setupPager and the searchEditText lookup, because onClick calls
        // setCurrentItem and reads the text.
        onClick(tabViews.get(0));

        // This later call wins, so swiping stays off once onCreate returns.
        viewPager.setScrollAble(false);
        // Added after the initial tab selection, so that selection is not delivered to this
        // listener.
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        searchHistory = PrefsStore.getSearchHistory(this);

        // getSearchHistory may return null, which is treated like an empty list.
        if (searchHistory != null && searchHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            emptyHistoryLayout.setVisibility(View.INVISIBLE);
            showSearchHistory();
        } else {
            historyLayout.setVisibility(View.GONE);
            emptyHistoryLayout.setVisibility(View.VISIBLE);
        }

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Appends one tag per non-empty entry, in list order, without clearing historyTagsLayout
     * first. One LayoutParams object is shared by all tags, with right and bottom margins of dp15.
     * Each tag's click listener receives that tag's text.
     */
    private void showSearchHistory() {
        if (searchHistory == null || searchHistory.size() <= 0) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < searchHistory.size(); i++) {
            String tag = searchHistory.get(i);
            if (TextUtils.isEmpty(tag)) continue;
            // Inflating with a null parent drops the layout's root params, which is why params are
            // set explicitly below.
            View view = systemService.inflate(R.layout.layout_history_tag, null);
            TextView tv = view.findViewById(R.id.history_tag_text);
            tv.setText(tag);
            tv.setOnClickListener(new HistoryTagClickListener(this, tag));

            layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp15), getResources().getDimensionPixelOffset(R.dimen.dp15));
            view.setLayoutParams(layoutParams);
            historyTagsLayout.addView(view);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**tab选中状态 */
    private void highlightTab(View tab) {
        // The selected tab gets 15sp bold text with a 32x5 dp blue bar drawn beneath it. Every
        // other tab gets 13sp normal text with no bar, and all tabs share one colour. Each view in
        // tabViews is cast to TextView.
        for (View t : tabViews) {
            if (tab == t) {
                TextView tv = (TextView) t;
                tv.setTextColor(getResources().getColor(R.color.color_black_303030));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                Drawable drawable = getResources().getDrawable(R.mipmap.rectangle_blue);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set or the
                // bar will not show at its intended size.
                drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp32),
                        (int) getResources().getDimension(R.dimen.dp5));
                tv.setCompoundDrawables(null, null, null, drawable);
            } else {
                TextView tv = (TextView) t;
                tv.setTextColor(getResources().getColor(R.color.color_black_303030));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int tabIndex = tabViews.indexOf(v);
        if (selectedTabIndex != tabIndex) {
            selectedTabIndex = tabIndex;
            viewPager.setCurrentItem(selectedTabIndex);
            highlightTab(v);
            // If the text equals the last searched keyword, the search runs only in a fragment
            // that has not searched yet. Example: after "piano" is searched on the course tab,
            // switching to institutions searches "piano" there; switching back does nothing,
            // because the course fragment has already searched. If the text changed to "art", the
            // newly shown tab searches "art" and lastSearchedKeyword becomes "art".
            String keyword = searchEditText.getText().toString().trim();
            /**校验条件 */
            //1、两次搜索的关键字是否一致
            if (keyword.equals(lastSearchedKeyword)) {
                //2、keyword不为空时搜索
                if (!TextUtils.isEmpty(keyword)) {
                    lastSearchedKeyword = keyword;
                    //如果tab为课程 且isSearched为false
                    if (selectedTabIndex == 0 && !courseSearchFragment.isSearched()) {
                        courseSearchFragment.search(keyword);
                    } else if (selectedTabIndex == 1 && !institutionSearchFragment.isSearched()) {
                        institutionSearchFragment.search(keyword);
                    }
                }
            } else {

                //2、keyword不为空时搜索
                if (!TextUtils.isEmpty(keyword) && selectedTabIndex >= 0) {
                    lastSearchedKeyword = keyword;
                    if (selectedTabIndex == 0) {
                        courseSearchFragment.search(keyword);
                    } else if (selectedTabIndex == 1) {
                        institutionSearchFragment.search(keyword);
                    }
                }
            }
        }

        // Tab views have no case here, so for them only the tab-switch logic above applies.
        switch (v.getId()) {
            case R.id.cancel_this_searching:
                hideKeyboard(this);
                finish();
                break;
            case R.id.clear_history_button:
                // Removes the stored history before clearing the shown tags, so a restart also
                // shows no history.
                PrefsStore.remove(this, "KEY_SEARCH_HISTORY");
                historyTagsLayout.removeAllViews();
                // Runs the tab branch again for the course tab, returning the selection and
                // highlight to tab 0.
                onClick(tabViews.get(0));
                historyLayout.setVisibility(View.GONE);
                emptyHistoryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**Fragment适配器 */
    private class SearchFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Pages in add order. getItem and getCount read this list, so setupPager adds all
         * fragments before setAdapter.
         */
        public final List<ProductFragment> fragments = new ArrayList<>();

        public SearchFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(ProductFragment f) {
            fragments.add(f);
        }

        @Override
        public ProductFragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private void setupPager(int initialPosition) {
        pagerAdapter = new SearchFragmentAdapter(getSupportFragmentManager());
        for (ProductFragment f : fragments)
            pagerAdapter.add(f);
        // A limit of 2 keeps both search pages alive.
        viewPager.setOffscreenPageLimit(initialPosition);
        viewPager.setAdapter(pagerAdapter);
    }

    /**隐藏键盘 */
    public void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, since there is then no window token to pass to the
        // input method manager.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
