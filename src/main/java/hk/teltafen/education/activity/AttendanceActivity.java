/*
 * Lists attendance records merged from one or more children. onCreate reads the ids from the
 * intent and takes the state names from the cached dictionary or requests them. It then loads page
 * 1. load sends one request per child and sets pending to their count. Each answer, failed or not,
 * passes through answered, which adds the records and counts down. Only the last answer sorts,
 * redraws and ends the refresh indicators. more notes whether any child filled a whole page, which
 * keeps load more on.
 */
package hk.teltafen.education.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import account.AccountManager;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Attendance;
import hk.teltafen.education.http.bean.AttendanceResponse;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.DictionaryList;
import hk.teltafen.education.http.bean.DictionaryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import request.MessageRequest;

/**
 * A child's attendance records, 20 a page, newest first. Opened from an attendance message
 * (STUDENT_ID and CLASS_ID as ints) or from an attendance push (STUDENT_ID and CLASS_ID as String
 * arrays, one class per child; each child's records are asked for and shown together).
 */
public class AttendanceActivity extends BaseTitleActivity implements OnRefreshLoadMoreListener {
    public static final String EXTRA_STUDENT_ID = "STUDENT_ID";
    public static final String EXTRA_CLASS_ID = "CLASS_ID";
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public MessageRequest request;
    public List<Attendance> records = new ArrayList<>();
    /**
     * The attendance state entries used by stateName; null until the dictionary is known.
     */
    public List<Dictionary> states;
    public int[] studentIds;
    /**
     * classIds[i] belongs to studentIds[i]; when a class id is missing, 0 is sent.
     */
    public int[] classIds;
    public int page = 1;
    /** Answers still awaited for the page asked for, and whether any child has more. */
    public int pending;
    public boolean more;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setTitleText(getString(R.string.attendance_title));
        refreshLayout = findViewById(R.id.attendance_refresh);
        recyclerView = findViewById(R.id.attendance_rv);
        emptyView = findViewById(R.id.attendance_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AttendanceAdapter());
        refreshLayout.setOnRefreshLoadMoreListener(this);

        studentIds = ids(EXTRA_STUDENT_ID);
        classIds = ids(EXTRA_CLASS_ID);
        request = new MessageRequest();
        DictionaryList dictionary = AccountManager.getInstance().getDictionaryList();
        if (dictionary != null) {
            states = dictionary.getAttendance_state();
        } else {
            request.requestDictionary(1132, getRequestTag());
        }
        // With no children no request is sent, so the empty view shows at once.
        if (studentIds.length == 0) {
            showEmpty(true);
        } else {
            showLoading();
            load(1);
        }
    }

    /** The extra as ids: an int (0 = none) or a String array. */
    private int[] ids(String key) {
        String[] array = getIntent().getStringArrayExtra(key);
        if (array == null) {
            int id = getIntent().getIntExtra(key, 0);
            // A missing int extra reads as 0, and an id of zero or less gives an empty array,
            // which onCreate treats as no children.
            return id > 0 ? new int[]{id} : new int[0];
        }
        int[] ids = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // Entries are trimmed before parsing; a non-numeric entry throws
            // NumberFormatException.
            ids[i] = Integer.parseInt(array[i].trim());
        }
        return ids;
    }

    /** Asks every child's page; the first page replaces the records when all have answered. */
    public void load(int page) {
        this.page = page;
        // Every child's request counts toward pending, and more is reset so that only this page's
        // answers decide load more.
        pending = studentIds.length;
        more = false;
        // Page 1 empties the list at once, before any answer arrives, so a refresh briefly shows
        // no rows.
        if (page == 1) {
            records = new ArrayList<>();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        for (int i = 0; i < studentIds.length; i++) {
            // Page 1 uses code 1130 and later pages use 1131; onSuccess handles both the same way.
            request.requestAttendance(studentIds[i], i < classIds.length ? classIds[i] : 0, page, PAGE_SIZE,
                    page == 1 ? 1130 : 1131, getRequestTag());
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        load(1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        load(page + 1);
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** One child's page arrived (data null when it failed); after the last one the list shows. */
    private void answered(List<Attendance> data) {
        if (data != null) {
            records.addAll(data);
            // A child with a full page may have more: with PAGE_SIZE 20, answers of 20 and 7 turn
            // load more on, while 19 and 7 do not.
            more |= data.size() >= PAGE_SIZE;
        }
        // Earlier answers only add records: with two children pending starts at 2, and the first
        // answer leaves 1 and returns here.
        if (--pending > 0) return;
        hideLoading();
        // Sorts all children's records together, comparing the time strings in descending order.
        Collections.sort(records, new Comparator<Attendance>() {
            @Override
            public int compare(Attendance a, Attendance b) {
                return b.getTime().compareTo(a.getTime());
            }
        });
        recyclerView.getAdapter().notifyDataSetChanged();
        // Both indicators are finished because this method ends refresh and load more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(more);
        showEmpty(records.isEmpty());
    }

    /**
     * Returns the name of the dictionary entry with this id, or an empty string when the names are
     * not loaded or no entry matches.
     */
    public String stateName(int state) {
        if (states != null) {
            for (Dictionary d : states) {
                if (d.getId() == state) return d.getName();
            }
        }
        return "";
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Ignores events carrying another screen's tag.
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130 || event.getRequestCode() == 1131) {
            List<Attendance> data = ((AttendanceResponse) event.getData()).getData();
            // A null list counts as an empty answer, so pending still drops and more stays
            // unchanged.
            answered(data == null ? new ArrayList<Attendance>() : data);
        } else if (event.getRequestCode() == 1132) {
            DictionaryList dictionary = ((DictionaryResponse) event.getData()).getData();
            states = dictionary == null ? null : dictionary.getAttendance_state();
            // Rows already shown get their state names once the dictionary arrives.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130 || event.getRequestCode() == 1131) {
            // A failed child still counts as answered, so the list finishes. Only attendance
            // failures reach the base class; a failed dictionary request is dropped.
            answered(null);
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130 || event.getRequestCode() == 1131) {
            answered(null);
            super.onError(event);
        }
    }

    /** One row per record: class, time and state. */
    public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Attendance record = records.get(position);
            holder.className.setText(record.getClassName());
            holder.time.setText(record.getTime());
            holder.state.setText(stateName(record.getState()));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView className;
            public TextView time;
            public TextView state;

            public Holder(@NonNull View itemView) {
                super(itemView);
                className = itemView.findViewById(R.id.tv_class_name);
                time = itemView.findViewById(R.id.tv_attendance_time);
                state = itemView.findViewById(R.id.tv_attendance_state);
            }
        }
    }
}
