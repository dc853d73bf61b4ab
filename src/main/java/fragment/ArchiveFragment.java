/*
 * Fills the generic child-record list with archive entries: load posts request 514 for the child,
 * itemsOf takes the response's data list, and bind copies an entry's title, content and time into
 * the row.
 */
package fragment;

import hk.teltafen.education.http.bean.ArchiveResponse;

import java.util.List;

/**
 * ChildInfoActivity's 成长档案 tab: one child's growth archive (514), a ChildRecordFragment.
 */
public class ArchiveFragment extends ChildRecordFragment<ArchiveResponse, ArchiveResponse.Archive> {

    public ArchiveFragment() {
        // This is the same code that load posts with; the base class handles only answers whose
        // request code matches it.
        super(514);
    }

    @Override
    protected void load() {
        presenter.loadArchives(studentId, 514, getRequestTag());
    }

    @Override
    protected List<ArchiveResponse.Archive> itemsOf(ArchiveResponse response) {
        return response.getData();
    }

    @Override
    protected void bind(Holder holder, ArchiveResponse.Archive item) {
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        holder.time.setText(item.time);
    }
}
