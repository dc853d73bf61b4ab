package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;

import hk.teltafen.education.R;
import hk.teltafen.education.WithServer;
import hk.teltafen.education.activity.fragment.MainNewFragment;
import hk.teltafen.education.activity.fragment.TopicFragment;


import ui.RecommendFragment;

import util.PrefsStore;

/** The home page with its tabs, the topic tab. */
public class TopicScreensTest extends WithServer {

    @Test
    public void homePageOpensOnRecommendedAndSwitchesToTopics() throws Exception {
        AccountManager.getInstance().setLocation(30.66, 104.06, "成都市");
        final MainNewFragment home = FeedScreensTest.show(new MainNewFragment());
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(Typeface.BOLD, home.tvRecommend.getTypeface().getStyle());
        assertEquals("成都市", home.locationTitle.getText().toString());
        assertEquals(View.GONE, home.locationBtn.getVisibility());
        final RecommendFragment recommend = (RecommendFragment) home.recommendFragment;
        waitFor(() -> recommend.adapter != null && recommend.adapter.getItemCount() > 0);

        home.tvProject.performClick();
        assertEquals(3, home.viewPager.getCurrentItem());
        final TopicFragment topics = (TopicFragment) home.topicFragment;
        waitFor(() -> topics.response != null);
        assertEquals(3, topics.topAdapter.getItemCount());
        assertEquals(2, topics.gridAdapter.getItemCount());

        home.searchTv.performClick();
        assertEquals(MainSearchActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // A place chosen and stored shows on return, the county before the city.
        PrefsStore.putString(home.getActivity(), "KEY_CURRENT_CITY_NAME", "绵阳市");
        PrefsStore.putString(home.getActivity(), "KEY_CURRENT_COUNTY_NAME", "涪城区");
        home.onResume();
        assertEquals("涪城区", home.locationTitle.getText().toString());
    }

    @Test
    public void topicTabSplitsInstitutionTopicsRefreshesAndOpensATopic() throws Exception {
        final TopicFragment topics = FeedScreensTest.show(new TopicFragment());
        topics.setUserVisibleHint(true);
        waitFor(() -> topics.response != null);
        assertEquals("启明星小作家", topics.topAdapter.getItem(0).getTitle());
        assertEquals("亲子时光", topics.gridAdapter.getItem(0).getTitle());
        assertEquals(View.VISIBLE, topics.topicOthersTv.getVisibility());
        assertFalse(topics.refreshLayout.enableLoadMore);

        topics.refreshLayout.autoRefresh();
        waitFor(() -> topics.refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        assertEquals(3, topics.topAdapter.getItemCount());
        assertEquals(2, topics.gridAdapter.getItemCount());

        FeedScreensTest.row(topics.gridRecycler, 1).performClick();
        Intent opened = shadowOf(topics.getActivity()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("KEY_TOPIC_ID", 0));
        assertEquals("才艺展示", opened.getStringExtra("KEY_TOPIC_NAME"));

        FeedScreensTest.row(topics.topRecycler, 0).performClick();
        opened = shadowOf(topics.getActivity()).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("ENTER_ID", 0));
        assertEquals("成都启明星教育咨询有限公司", opened.getStringExtra("KEY_ENTER_NAME"));
    }

    @Test
    public void topicTabWithoutServerSaysSo() throws Exception {
        serverDown();
        final TopicFragment topics = FeedScreensTest.show(new TopicFragment());
        topics.setUserVisibleHint(true);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
