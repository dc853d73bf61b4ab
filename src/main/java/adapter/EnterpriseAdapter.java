/*
 * Binds institutions into item_enterprise rows and shows the check view only on the row whose item
 * is the selected one.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.SimpleEnterprise;

/**
 * Institutions to tie a post to, one row each (short name, else name); the chosen one is marked.
 */
public class EnterpriseAdapter extends BaseListAdapter<SimpleEnterprise> {
    public SimpleEnterprise selected;

    public EnterpriseAdapter(Context context) {
        super(context, R.layout.item_enterprise);
    }

    public void setSelected(SimpleEnterprise enterprise) {
        selected = enterprise;
        // A full redraw clears the old mark and places the new one; passing null leaves every row
        // unmarked.
        notifyDataSetChanged();
    }

    @Override
    public void bind(Holder holder, SimpleEnterprise item, int position) {
        ((TextView) holder.view(R.id.enterprise_name)).setText(TextUtils.isEmpty(item.getNickname()) ? item.getName() : item.getNickname());
        // This compares by identity, so the selected object must be the same instance held in the
        // list; an equal copy is never marked.
        holder.view(R.id.enterprise_check).setVisibility(item == selected ? View.VISIBLE : View.INVISIBLE);
    }
}
