package fragment;

import android.widget.TextView;

/**
 * A tab of MyProductActivity: the signed-in user's posts (type 1) or the posts the user liked
 * (type 2); the tab shows the number of them after its label.
 */
public class WorksFragment extends UserListFragment {
    public TextView tab;
    public CharSequence label;

    public static WorksFragment newInstance(TextView tab, int type) {
        WorksFragment fragment = new WorksFragment();
        fragment.tab = tab;
        fragment.label = tab.getText();
        // -1: the signed-in user; fromWhere 1: the user's own posts (they may be deleted there).
        fragment.setArguments(arguments(-1, 0, type, type == 1 ? 1 : 0));
        return fragment;
    }

    @Override
    public void onTotal(int total) {
        if (tab != null) {
            tab.setText(label + " " + total);
        }
    }
}
