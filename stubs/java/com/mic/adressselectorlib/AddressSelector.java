/*
 * Stand-in for AddressSelector (com.mic.adressselectorlib, a JitPack library no registry here serves):
 * a row of tabs (province, city, county …) over the list of the current tab. Tapping an entry names its
 * tab after it, clears the tabs after it, moves on to the next tab and tells the item listener, which
 * then sets the next list with setCities. Tapping a tab already reached goes back to it and tells the tab
 * listener. Only the members the app calls.
 */
package com.mic.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /** One tab: its index and the name of the entry picked on it ("请选择" until then). */
    public static class Tab {
        final int index;
        public final TextView view;

        Tab(int index, TextView view) {
            this.index = index;
            this.view = view;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return view.getText().toString();
        }
    }

    private final LinearLayout tabRow;
    private final ListView list;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<CityInterface> cities = new ArrayList<>();
    private int current;
    private OnItemClickListener itemClickListener;
    private OnTabSelectedListener tabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new ListView(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setOnItemClickListener((parent, view, position, id) -> pick(position));
        setTabAmount(3);
    }

    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 24, 24, 24);
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(v -> selectTab(tab));
            tabs.add(tab);
            tabRow.addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        current = 0;
        showTabs();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /** The entries of the current tab. */
    public void setCities(ArrayList cities) {
        this.cities.clear();
        List<String> names = new ArrayList<>();
        for (Object o : cities) {
            this.cities.add((CityInterface) o);
            names.add(((CityInterface) o).getCityName());
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public ListView getListView() {
        return list;
    }

    private void pick(int position) {
        CityInterface city = cities.get(position);
        int tabPosition = current;
        tabs.get(tabPosition).view.setText(city.getCityName());
        for (int i = tabPosition + 1; i < tabs.size(); i++) tabs.get(i).view.setText("");
        if (tabPosition + 1 < tabs.size()) {
            current = tabPosition + 1;
            cities.clear();
            list.setAdapter(null);
        }
        showTabs();
        if (itemClickListener != null) itemClickListener.itemClick(this, city, tabPosition);
    }

    private void selectTab(Tab tab) {
        // Only a tab whose earlier tabs are all picked can be gone back to.
        for (int i = 0; i < tab.index; i++) if (tabs.get(i).view.getText().length() == 0) return;
        boolean again = tab.index == current;
        current = tab.index;
        showTabs();
        if (tabSelectedListener == null) return;
        if (again) {
            tabSelectedListener.onTabReselected(this, tab);
        } else {
            tabSelectedListener.onTabSelected(this, tab);
        }
    }

    private void showTabs() {
        for (Tab t : tabs) {
            if (t.index == current && t.view.getText().length() == 0) t.view.setText("请选择");
            t.view.setTextColor(t.index == current ? Color.parseColor("#1E88E5") : Color.parseColor("#231F20"));
            t.view.setVisibility(t.view.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
