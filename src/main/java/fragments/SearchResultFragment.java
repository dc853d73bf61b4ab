package fragments;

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

import adapter.BaseListAdapter;

import api.SearchApi;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.DividerLine;

import java.util.List;

import ui.ProductFragment;

/**
 * One result tab of the search page: search(keyword) asks the server for the first 50 results of the
 * keyword and lists them, or says that nothing was found; a keyword asked before the page is shown is
 * searched when its view is made.
 */
public abstract class SearchResultFragment<T> extends ProductFragment {
    public static final int PAGE_SIZE = 50;

    public SearchApi api = new SearchApi();
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView emptyText;
    public BaseListAdapter<T> adapter;
    /** The keyword last searched, null before any search. */
    public String searchedKeyword;

    public abstract BaseListAdapter<T> createAdapter();

    public abstract void request(String keyword, int requestCode);

    public abstract List<T> resultsOf(ResponseEvent event);

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_result, container, false);
        recyclerView = root.findViewById(R.id.search_recycler);
        emptyView = root.findViewById(R.id.search_empty);
        emptyText = root.findViewById(R.id.search_empty_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerLine divider = new DividerLine(DividerLine.VERTICAL);
        divider.setColor(getResources().getColor(R.color.bg_line));
        recyclerView.addItemDecoration(divider);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (searchedKeyword != null) {
            request(searchedKeyword, 1201);
        }
        return root;
    }

    public void search(String keyword) {
        searchedKeyword = keyword;
        if (recyclerView != null) {
            request(keyword, 1201);
        }
    }

    /** Whether the keyword now in the search box is the one this tab has searched. */
    public boolean isSearched() {
        TextView box = getActivity() == null ? null : getActivity().findViewById(R.id.search_text);
        return searchedKeyword != null && box != null && searchedKeyword.equals(box.getText().toString().trim());
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        List<T> results = resultsOf(event);
        adapter.setData(results);
        boolean empty = results == null || results.isEmpty();
        emptyText.setText(empty ? "没有找到“" + searchedKeyword + "”相关的结果" : "");
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

}
