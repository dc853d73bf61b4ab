/*
 * Shows one student's training records as a single list with pull-to-refresh and no load more. The
 * student id is read from the fragment arguments under STUDENT_ID_KEY in onCreateView.
 * setUserVisibleHint requests the records (code 516) until a response is stored. onSuccess fills
 * the adapter or shows the empty view, while onError and onFailure show the empty view and end the
 * refresh as failed.
 */
package hk.teltafen.education.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.TrainingRecordsItemClickListener;
import support.TrainingRecordsRefreshListener;
import ui.ProductFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import recycler.TrainingRecordsAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import request.ChildRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TrainingRecordsResponse;

public class TrainingRecordsFragment extends ProductFragment {

    public static final String STUDENT_ID_KEY = "STUDENT_ID";
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.refresh)
    public SmartRefreshLayout refreshLayout;


    public TrainingRecordsAdapter adapter;
    public TrainingRecordsResponse response;
    /**
     * The id stays 0 until onCreateView reads it from the arguments.
     */
    public int studentId = 0;
    public ChildRequest presenter;
    public LinearLayout emptyView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_records, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        // Bundle.getInt returns 0 when the key is absent.
        studentId = getArguments().getInt(STUDENT_ID_KEY);
        presenter = new ChildRequest();
        ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrainingRecordsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TrainingRecordsItemClickListener(TrainingRecordsFragment.this));
        refreshLayout.setOnRefreshListener(new TrainingRecordsRefreshListener(TrainingRecordsFragment.this));
        // All records arrive in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The response stays null after an error, a failure, or a success with null data, so the
        // request is sent again the next time this check passes.
        if(canLoadData() && response == null){
            presenter.loadTrainingRecords(studentId, 516, getRequestTag());
        }
    }
    @Override
    public void onError(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        // Only code 516 is handled here. It shows the empty view, hides the list and passes false
        // to finishRefresh before the base class runs.
        if(event.getRequestCode() == 516){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            super.onError(event);
        }

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        if(event.getRequestCode() == 516){
            // A response with an empty list is still stored, so it stops setUserVisibleHint from
            // requesting again.
            response = (TrainingRecordsResponse) event.getData();
            // This runs before the data check, so empty results also pass true to finishRefresh.
            refreshLayout.finishRefresh(true);
            if(response != null && response.getData() != null && response.getData().size() > 0){
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setData(response.getData());
                adapter.notifyDataSetChanged();
            }
            else{
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        // This handles a failure the same way onError handles an error: the empty view is shown,
        // the list is hidden, the refresh ends as failed, and then the base class runs.
        if(event.getRequestCode() == 516){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
        }
    }
}
