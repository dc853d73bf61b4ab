package listener;

import android.view.View;

import hk.teltafen.education.activity.adapter.NoticeAnAdapter;

/**
 * A tap on a topic row of NoticeAnAdapter: hands the row's notice to the adapter's listener.
 */
public class NoticeClickListener implements View.OnClickListener {
    public final NoticeAnAdapter adapter;
    public final int position;

    public NoticeClickListener(NoticeAnAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NoticeAnAdapter.listenerOf(adapter) != null) {
            NoticeAnAdapter.listenerOf(adapter).onItemClick(position, v, NoticeAnAdapter.messagesOf(adapter).get(position));
        }
    }
}
