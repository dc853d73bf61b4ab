package af;

import android.view.View;

import hk.teltafen.education.activity.adapter.InformationAdapter;
import hk.teltafen.education.http.bean.Info;

/**
 * A tap on an information row: handed to the adapter's item listener with the row and its item.
 */
public class InformationClickListener implements View.OnClickListener {
    public final InformationAdapter adapter;
    public final int position;
    public final Info info;

    public InformationClickListener(InformationAdapter adapter, int position, Info info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        InformationAdapter.OnItemClickListener listener = InformationAdapter.listenerOf(adapter);
        if (listener != null) {
            listener.onItemClick(view, position, info);
        }
    }
}
