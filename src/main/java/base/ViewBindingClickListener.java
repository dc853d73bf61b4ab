package base;

import android.view.View;

import butterknife.Unbinder;

import hk.teltafen.education.activity.fragment.DialogCommentFragment;

/**
 * The click of a view bound by DialogCommentFragment_ViewBinding: goes to the fragment's onClick.
 */
public class ViewBindingClickListener implements View.OnClickListener {
    public final Unbinder binding;
    public final DialogCommentFragment target;

    public ViewBindingClickListener(Unbinder binding, DialogCommentFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
