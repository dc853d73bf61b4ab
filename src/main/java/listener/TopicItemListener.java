package listener;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.ChooseTopicActivity;
import hk.teltafen.education.http.bean.TopicListData;

/** A tap on a topic of no institution: it becomes the chosen topic and the institution is chosen next (444). */
public class TopicItemListener extends EnterpriseTopicListener {

    public TopicItemListener(ChooseTopicActivity activity) {
        super(activity);
    }

    @Override
    BaseListAdapter<TopicListData> adapter() {
        return activity.topicAdapter;
    }
}
