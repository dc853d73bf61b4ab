package hk.teltafen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Attendance;
import hk.teltafen.education.http.bean.AttendanceResponse;

import java.util.ArrayList;
import java.util.List;

import request.MessageRequest;

import util.DateUtils;

/**
 * A child's attendance records. Opened from an attendance message (STUDENT_ID and CLASS_ID as
 * ints) or from an attendance push (STUDENT_ID and CLASS_ID as String arrays).
 */
public class AttendanceActivity extends BaseTitleActivity {
    public static final String EXTRA_STUDENT_ID = "STUDENT_ID";
    public static final String EXTRA_CLASS_ID = "CLASS_ID";

    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public MessageRequest request;
    public List<Attendance> records = new ArrayList<>();
    public String studentIds;
    public String classIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setTitleText(getString(R.string.attendance_title));
        recyclerView = findViewById(R.id.attendance_rv);
        emptyView = findViewById(R.id.attendance_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AttendanceAdapter());

        studentIds = ids(EXTRA_STUDENT_ID);
        classIds = ids(EXTRA_CLASS_ID);
        request = new MessageRequest();
        if (TextUtils.isEmpty(studentIds)) {
            showEmpty(true);
        } else {
            showLoading();
            request.requestAttendance(studentIds, classIds, 1130, getRequestTag());
        }
    }

    /** The extra as a comma separated list: an int (0 = none) or a String array. */
    private String ids(String key) {
        String[] array = getIntent().getStringArrayExtra(key);
        if (array != null) {
            return TextUtils.join(",", array);
        }
        int id = getIntent().getIntExtra(key, 0);
        return id > 0 ? String.valueOf(id) : "";
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130) {
            hideLoading();
            List<Attendance> data = ((AttendanceResponse) event.getData()).getData();
            records = data == null ? new ArrayList<Attendance>() : data;
            recyclerView.getAdapter().notifyDataSetChanged();
            showEmpty(records.isEmpty());
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130) {
            hideLoading();
            showEmpty(true);
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 1130) {
            hideLoading();
            showEmpty(true);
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
            holder.time.setText(DateUtils.format(record.getAttendanceTime(), "yyyy-MM-dd HH:mm"));
            holder.state.setText(record.getStateName());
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
