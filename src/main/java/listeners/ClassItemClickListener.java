package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adapter.ClassAdapter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ClassDetailActivity;
import hk.teltafen.education.activity.ClassListActivity;
import hk.teltafen.education.http.bean.ClassData;

import java.io.Serializable;

/**
 * A class row of the class list: its like count likes the class (915), the rest of the row opens
 * the class detail with the listed classes and the tapped position.
 */
public class ClassItemClickListener implements ClassAdapter.OnItemClickListener {
    public final ClassListActivity activity;

    public ClassItemClickListener(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ClassData classData = activity.adapter.getData().get(position);
        if (view.getId() == R.id.tv_item_vote) {
            activity.voteCountView = (TextView) view;
            activity.presenter.vote(classData.getInstSubId(), classData.getId(), 2, 915, activity.getRequestTag());
            return;
        }
        Intent intent = new Intent(activity, ClassDetailActivity.class);
        intent.putExtra(ClassDetailActivity.EXTRA_CLASS_DATA_LIST, (Serializable) activity.adapter.getData());
        intent.putExtra(ClassDetailActivity.EXTRA_CLASS_DATA_POSITION, position);
        activity.startActivity(intent);
    }
}
