/*
 * Binds complaint, suggestion or report records into item_complaint_record rows, using the type
 * field to choose how each row's title is written.
 */
package adapter;

import android.content.Context;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.RecordInfo;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;

import util.DateUtils;

/**
 * Rows of complaint, suggestion or report records: what it was about, the text, when, and whether
 * it was handled.
 */
public class ComplaintRecordAdapter2 extends CommonRecyclerViewAdapter<RecordInfo> {
    /** 5 complaints, 6 suggestions, 7 reports. */
    public int type;

    public ComplaintRecordAdapter2(Context context) {
        super(context);
    }

    /**
     * Sends no notify, and type is read on every bind, so it must be set before the rows are
     * drawn.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_complaint_record;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RecordInfo item, int position) {
        // For type 6 the title is always 意见建议; for 5, 7 or any other value it is the record's
        // institution subject name.
        String subject = type == 6 ? "意见建议" : item.getInstSubName();
        // Status 1 shows 已处理 and any other value shows 待处理.
        holder.setText(R.id.tv_record_title, subject)
                .setText(R.id.tv_record_content, item.getContent())
                .setText(R.id.tv_record_time, DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_record_status, item.getStatus() == 1 ? "已处理" : "待处理");
    }
}
