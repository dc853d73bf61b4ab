/*
 * Builds its rows directly on RecyclerView.Adapter and caches the four text views in each holder.
 * The row listener is wired in the constructor when the context is a SelectChildrenActivity and
 * can be replaced later. The edit listener only arrives through setChildClickListener, and whether
 * it is set decides if each row's edit view shows. setData only swaps the list, so the caller must
 * notify the adapter before the rows redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.SelectChildrenActivity;
import hk.teltafen.education.http.bean.ChildrenListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's children, one row each: name, sex and birthday, school. A tap on a row goes to the
 * item listener (in SelectChildrenActivity: picks the child); the row's 编辑 goes to the child listener
 * (shown only when one is set).
 */
public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.Holder> {

    public interface OnChildClickListener {
        void onChildClick(ChildrenListResponse.Children child);
    }

    public final Context context;
    public List<ChildrenListResponse.Children> data = new ArrayList<>();
    public OnChildClickListener itemClickListener;
    public OnChildClickListener childClickListener;

    public ChildrenAdapter(Context context) {
        this.context = context;
        // Any other context leaves the row listener null, so row taps do nothing until
        // setItemClickListener is called.
        if (context instanceof SelectChildrenActivity) {
            final SelectChildrenActivity activity = (SelectChildrenActivity) context;
            itemClickListener = new OnChildClickListener() {
                @Override
                public void onChildClick(ChildrenListResponse.Children child) {
                    activity.selectChild(child);
                }
            };
        }
    }

    public void setData(List<ChildrenListResponse.Children> data) {
        // Keeps the caller's list object, turns null into an empty list, and does not call
        // notifyDataSetChanged.
        this.data = data == null ? new ArrayList<ChildrenListResponse.Children>() : data;
    }

    public void setItemClickListener(OnChildClickListener listener) {
        itemClickListener = listener;
    }

    public void setChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_child, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ChildrenListResponse.Children child = data.get(position);
        holder.name.setText(child.getName());
        // Sex 1 shows 男 and any other value, 0 included, shows 女; for example, sex 2 with birthday
        // 2015-03-05 gives "女  2015-03-05".
        holder.info.setText((child.getSex() == 1 ? "男" : "女") + "  " + child.getBirthday());
        holder.school.setText(child.getSchool());
        // Listeners are set again on every bind because holders are reused for other children;
        // each closure holds the child of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onChildClick(child);
            }
        });
        // The listener is read at bind time, so setting it after rows are drawn needs a notify
        // before the edit views appear.
        holder.edit.setVisibility(childClickListener == null ? View.GONE : View.VISIBLE);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here: the listener must stay non-null until the rows are
                // bound again.
                childClickListener.onChildClick(child);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;
        public final TextView school;
        public final TextView edit;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.child_name);
            info = itemView.findViewById(R.id.child_info);
            school = itemView.findViewById(R.id.child_school);
            edit = itemView.findViewById(R.id.child_edit);
        }
    }
}
