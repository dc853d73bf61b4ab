/*
 * Shows a bottom popup with one labelled star bar per score type. On submit, it turns the bars
 * into StarScoreBean objects and hands them to the activity's submitScore by reflection. The bars
 * list is filled in the same order as scoreTypes, so index i of both describes the same type.
 * Opening first dismisses any popup still showing; the popupWindow field then holds the new one,
 * which is the popup closeScorePopupWindow acts on.
 */
package hk.teltafen.education.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.business.StarScoreBean;
import hk.teltafen.education.widget.rating.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The scoring popup: one star row per score type; "提交" hands the stars given to the screen's
 * public submitScore(List&lt;StarScoreBean&gt;), which sends them.
 */
public class StarScoreHelper {
    public PopupWindow popupWindow;

    public void openScorePopupWindow(final Activity activity, final List<Dictionary> scoreTypes) {
        closeScorePopupWindow();
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_star_score, null);
        LinearLayout rows = content.findViewById(R.id.ll_score_items);
        final List<XLHRatingBar> bars = new ArrayList<>();
        for (Dictionary type : scoreTypes) {
            View row = LayoutInflater.from(activity).inflate(R.layout.item_star_score, rows, false);
            ((TextView) row.findViewById(R.id.tv_score_name)).setText(type.getName());
            bars.add((XLHRatingBar) row.findViewById(R.id.rb_score));
            rows.addView(row);
        }
        content.findViewById(R.id.tv_score_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScorePopupWindow();
            }
        });
        content.findViewById(R.id.tv_score_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StarScoreBean> beans = new ArrayList<>();
                for (int i = 0; i < scoreTypes.size(); i++) {
                    // The rating is cast to int, which drops a half star: a rating of 3.5 is sent
                    // as 3.
                    beans.add(new StarScoreBean(scoreTypes.get(i).getCode(), scoreTypes.get(i).getName(),
                            (int) bars.get(i).getRating()));
                }
                try {
                    // getMethod finds only a public method whose one parameter is declared as
                    // List. A missing method, or an exception thrown inside submitScore, ends in
                    // the IllegalStateException below. This handler does not close the popup.
                    activity.getClass().getMethod("submitScore", List.class).invoke(activity, beans);
                } catch (Exception e) {
                    throw new IllegalStateException(activity.getClass().getName() + " cannot submit a score", e);
                }
            }
        });
        // The focusable popup spans the full width and is only as tall as its content.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void closeScorePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
