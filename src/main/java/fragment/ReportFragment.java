/*
 * Lists one child's evaluations: load() asks the presenter for the reports of studentId, itemsOf
 * takes the list out of the answer, and bind fills each row.
 */
package fragment;

import hk.teltafen.education.http.bean.ChildReportResponse;

import java.util.List;

/**
 * ChildInfoActivity's 综合评价 tab: the institutions' evaluations of one child (515), a ChildRecordFragment.
 */
public class ReportFragment extends ChildRecordFragment<ChildReportResponse, ChildReportResponse.Report> {

    public ReportFragment() {
        super(515);
    }

    @Override
    protected void load() {
        presenter.loadReports(studentId, 515, getRequestTag());
    }

    @Override
    protected List<ChildReportResponse.Report> itemsOf(ChildReportResponse response) {
        return response.getData();
    }

    @Override
    protected void bind(Holder holder, ChildReportResponse.Report item) {
        // Joins institution, teacher and score, e.g. entrName "A", teacher "B" and score 90 give
        // "A · B  90分".
        holder.title.setText(item.entrName + " · " + item.teacher + "  " + item.score + "分");
        holder.content.setText(item.comment);
        holder.time.setText(item.time);
    }
}
