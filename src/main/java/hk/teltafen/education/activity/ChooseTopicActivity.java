/*
 * Lists topics the user can join, split by entrId into general topics (0 or below) in a
 * three-column grid and institution topics (above 0) in a vertical list. onResume asks for the
 * first batch with code 523 while no response is stored. Results for code 524 are appended to both
 * adapters, and load-more on the SmartRefreshLayout is enabled only when the reported total
 * exceeds 50. The chosen topic is kept through setSelectedTopic. When a RESULT_OK result with
 * request code 444 arrives, the topic and the returned institution id and name are packed into one
 * result for the caller, and the screen finishes.
 */
package hk.teltafen.education.activity;

import listener.TopicItemListener;
import listener.EnterpriseTopicListener;
import listener.RegisterPresenter;

import adapter.TopicAdapter;
import adapter.EnterpriseTopicAdapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.TopicPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TopListResponse;
import hk.teltafen.education.http.bean.TopicListData;
import hk.teltafen.education.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicActivity extends BaseTitleActivity {
    /**
     * Extra keys shared with ChooseEnterpriseActivity, which fills them in its result intent.
     */
    public static String ENTER_ID_EXTRA = "ENTER_ID";
    public static String ENTER_NAME_EXTRA = "KEY_ENTER_NAME";

    public TopicPresenter requestSender;
    public RecyclerView gridView;
    public RecyclerView listView;
    public SmartRefreshLayout refreshLayout;

    public TopicAdapter topicAdapter;
    public EnterpriseTopicAdapter enterpriseTopicAdapter;
    public TopListResponse topListResponse;

    // 普通专题
    public List<TopicListData> generalTopics = new ArrayList<>();
    // 机构专题
    public List<TopicListData> enterpriseTopics = new ArrayList<>();
    // 所有专题
    public List<TopicListData> allTopics = new ArrayList<>();

    /**
     * Must be set before a request 444 result arrives, because onActivityResult reads its id and
     * title.
     */
    public TopicListData selectedTopic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        setTitleText("参与专题");
        requestSender = new TopicPresenter();
        gridView = findViewById(R.id.grid_view);
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Three columns for the general topics; institution topics use the linear list below.
        GridLayoutManager midLayoutManager = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(midLayoutManager);
        gridView.addItemDecoration(new SpaceItemDecoration(9, 15));
        topicAdapter = new TopicAdapter(this);
        gridView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new TopicItemListener(this));

        // 管理RecyclerView中Item的位置和Scroll行为
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);
        enterpriseTopicAdapter = new EnterpriseTopicAdapter(this);
        listView.setAdapter(enterpriseTopicAdapter);
        enterpriseTopicAdapter.setOnItemClickListener(new EnterpriseTopicListener(this));
        // Load-more on the refresh layout is handled by a RegisterPresenter built with this
        // activity, and onSuccess turns it on only when a first response reports more than 50
        // topics.
        refreshLayout.setOnLoadMoreListener(new RegisterPresenter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topListResponse == null) {
            showLoading();
            // The 50 here matches the 50 that onSuccess compares against getTotalX.
            requestSender.loadTopicList(1, 50, 523, getRequestTag());
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 523) {
            hideLoading();
            // finishRefresh runs on every 523 success, even when the payload is null or empty.
            refreshLayout.finishRefresh();
            topListResponse = (TopListResponse) event.getData();
            if (topListResponse != null && topListResponse.getData() != null) {
                // For example, a total of 120 enables load-more, while a total of exactly 50
                // leaves it off.
                if (topListResponse.getData().getTotalX() > 50) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // allTopics is replaced by the response's record list, while the two split lists
                // are only appended to and never cleared here.
                allTopics = topListResponse.getData().getRecords();
                if (allTopics != null && allTopics.size() > 0) {
                    for (TopicListData topicListData: allTopics) {
                        // 机构专题
                        if (topicListData.getEntrId() > 0) {
                            enterpriseTopics.add(topicListData);
                        } else { // 普通专题
                            generalTopics.add(topicListData);
                        }
                    }
                    // The adapters are refreshed only when at least one record came back.
                    topicAdapter.setData(generalTopics);
                    topicAdapter.notifyDataSetChanged();
                    enterpriseTopicAdapter.setData(enterpriseTopics);
                    enterpriseTopicAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.getRequestCode() == 524) {
            // A 524 result is an extra batch: it is appended to allTopics and split by the same
            // entrId rule into fresh lists, which are appended to the adapters rather than
            // replacing their data.
            refreshLayout.finishLoadMore();
            TopListResponse listResponse = (TopListResponse) event.getData();
            if (listResponse != null && listResponse.getData() != null) {
                List<TopicListData> list = listResponse.getData().getRecords();
                List<TopicListData> general = new ArrayList<>();
                List<TopicListData> enterprise = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    allTopics.addAll(list);
                    for (TopicListData topicListData: list) {
                        // 机构专题
                        if (topicListData.getEntrId() > 0) {
                            enterprise.add(topicListData);
                        } else { // 普通专题
                            general.add(topicListData);
                        }
                    }
                    topicAdapter.appendData(general);
                    enterpriseTopicAdapter.appendData(enterprise);
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 523) {
            hideLoading();
            // finishRefresh(false) and finishLoadMore(false) end the spinner marked as failed;
            // hideLoading applies only to 523, the request preceded by showLoading in onResume;
            // onFailure mirrors this.
            refreshLayout.finishRefresh(false);
            super.onError(event);
        } else if (event.getRequestCode() == 524) {
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 523) {
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
        } else if (event.getRequestCode() == 524) {
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing id extra defaults to 0, and the name is null when absent;
        // ChooseEnterpriseActivity returns id 0 with an empty name for its no-institution entry.
        if (resultCode == RESULT_OK && requestCode == 444) {
            int entrId = data.getIntExtra(ENTER_ID_EXTRA, 0);
            String entrName = data.getStringExtra(ENTER_NAME_EXTRA);
            Intent intent = new Intent(this, SpecialIssueActivity.class);
            // The result copies an intent addressed to SpecialIssueActivity and carries the topic
            // id and title plus the institution id and name.
            Intent i = new Intent(intent);
            i.putExtra(SpecialIssueActivity.EXTRA_TOPIC_ID, selectedTopic.getId());
            i.putExtra(SpecialIssueActivity.EXTRA_TOPIC_NAME, selectedTopic.getTitle());
            i.putExtra(SpecialIssueActivity.EXTRA_ENTER_ID, entrId);
            i.putExtra(SpecialIssueActivity.EXTRA_ENTER_NAME, entrName);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    public TopicListData getSelectedTopic() {
        return selectedTopic;
    }

    public void setSelectedTopic(TopicListData selectedTopic) {
        this.selectedTopic = selectedTopic;
    }
}
