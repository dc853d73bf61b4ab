package listener;

import android.content.Intent;
import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.ChooseEnterpriseActivity;
import hk.teltafen.education.activity.ChooseTopicActivity;
import hk.teltafen.education.http.bean.TopicListData;

/** A tap on an institution's topic: it becomes the chosen topic and the institution is chosen next (444). */
public class EnterpriseTopicListener implements BaseListAdapter.OnItemClickListener {
    public final ChooseTopicActivity activity;

    public EnterpriseTopicListener(ChooseTopicActivity activity) {
        this.activity = activity;
    }

    /** The list whose rows this listener hears. */
    BaseListAdapter<TopicListData> adapter() {
        return activity.enterpriseTopicAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.setSelectedTopic(adapter().getItem(position));
        activity.startActivityForResult(new Intent(activity, ChooseEnterpriseActivity.class), 444);
    }
}
