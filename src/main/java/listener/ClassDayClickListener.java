/*
 * Handles a tap on a class in ClassDetailActivity's strip. It moves the selection and stores
 * position, class id and page 1 on the activity, then requests that class's detail (931) and its
 * first evaluation page (926).
 */
package listener;

import android.view.View;

import adapter.ClassDayAdapter;

import hk.teltafen.education.activity.ClassDetailActivity;

/**
 * A class in the class detail's strip: selects it and loads its detail (931) and first page of
 * evaluations (926).
 */
public class ClassDayClickListener implements ClassDayAdapter.OnItemClickListener {
    public final ClassDetailActivity activity;
    public final ClassDayAdapter adapter;

    public ClassDayClickListener(ClassDetailActivity activity, ClassDayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the class already selected returns at once, so neither request is sent again.
        if (position == adapter.getSelectedPosition()) {
            return;
        }
        adapter.setSelectedPosition(position);
        ClassDetailActivity.setPosition(activity, position);
        // setClassId returns an id, and both requests below use that returned value.
        int classId = ClassDetailActivity.setClassId(activity, activity.classDataList.get(position).getId());
        // The page goes back to 1 to match the first page requested below, so later paging starts
        // from there.
        ClassDetailActivity.setPageNo(activity, 1);
        ClassDetailActivity.getPresenter(activity).getClassDetail(classId, 931, activity.getRequestTag());
        // The call asks for page 1 with 20 per page. The values 2 and getInstSubId2 are passed as
        // they stand.
        ClassDetailActivity.getPresenter(activity).getEvaluationList(1, 20, classId, 2,
                ClassDetailActivity.getInstSubId2(activity), 926, activity.getRequestTag());
    }
}
