/*
 * Runs one list tab's life cycle. onCreateView reads the child id, builds the request object and
 * wires up the list and pull to refresh; load first runs when the page is shown and no response is
 * held yet. Answers are filtered by requestCode, so other requests of the same screen pass by. A
 * success stores the response, hands its items to the inner adapter and switches between the list
 * and the empty view; a failure or error ends the refresh and shows the empty view only if nothing
 * was loaded before.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import event.ResponseEvent;

import hk.teltafen.education.R;

import java.util.ArrayList;
import java.util.List;

import request.ChildRequest;

import ui.ProductFragment;

/**
 * A list tab of ChildInfoActivity: one child's records, whose id comes from the arguments under STUDENT_ID_KEY. Loads (the
 * subclass's request code) when the page is first shown and on pull to refresh; an empty list shows the empty view.
 * ArchiveFragment and ReportFragment say which request loads the list and how a row shows.
 */
public abstract class ChildRecordFragment<D, T> extends ProductFragment {
    public static final String STUDENT_ID_KEY = "STUDENT_ID";

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    public ItemAdapter adapter;
    /**
     * Null until the first success; a non-null value stops the first-show load and keeps the old
     * list on screen after a later failure.
     */
    public D response;
    public int studentId = 0;
    public ChildRequest presenter;
    public final int requestCode;

    protected ChildRecordFragment(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Posts the list's request (requestCode) for studentId. */
    protected abstract void load();

    protected abstract List<T> itemsOf(D response);

    protected abstract void bind(Holder holder, T item);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_records, container, false);
        // A missing key gives 0, which is Bundle.getInt's default.
        studentId = getArguments().getInt(STUDENT_ID_KEY);
        presenter = new ChildRequest();
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        emptyView = view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load();
            }
        });
        // Only pull to refresh is on, since load sends no page argument and there is no further
        // page to fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every visibility change, but response == null limits it to the first load;
        // later reloads come only from pull to refresh.
        if (canLoadData() && response == null) {
            load();
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.getRequestCode() == requestCode) {
            // The cast is unchecked, so the subclass's request must answer with type D for itemsOf
            // to work.
            response = (D) event.getData();
            refreshLayout.finishRefresh(true);
            List<T> items = itemsOf(response);
            boolean empty = items == null || items.isEmpty();
            // A non-empty list is used as it is, not copied; an empty or null one is replaced by a
            // new empty list, so getItemCount never meets null.
            adapter.items = empty ? new ArrayList<T>() : items;
            adapter.notifyDataSetChanged();
            // Exactly one of the empty view and the list is visible after this.
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (event.getRequestCode() == requestCode) {
            showFailed();
            // Answers for other request codes skip both steps, so a failure of another request
            // never ends this list's refresh.
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (event.getRequestCode() == requestCode) {
            showFailed();
            super.onError(event);
        }
    }

    private void showFailed() {
        refreshLayout.finishRefresh(false);
        // When data is already shown, a failed refresh keeps the old rows rather than blanking
        // them.
        if (response == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * It is an inner, non-static class so that onBindViewHolder can call the fragment's abstract
     * bind, which gives each subclass its own row format.
     */
    public class ItemAdapter extends RecyclerView.Adapter<Holder> {
        public List<T> items = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            bind(holder, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * It is static and shared by both subclasses: every record row has the same title, content and
     * time views from item_child_record.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            content = itemView.findViewById(R.id.record_content);
            time = itemView.findViewById(R.id.record_time);
        }
    }
}
