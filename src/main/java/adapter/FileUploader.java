package adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Evaluation;

import image.ImageLoader2;
import util.DateUtils;

/**
 * Rows of evaluations (comments on an institution, class or teacher): avatar, name, time, text,
 * likes and replies. A tap on the row or on its like count goes to the listener with the tapped
 * view. (The code names this evaluation adapter FileUploader.) setData shows the given list itself,
 * so changes the screen makes to its records show on rebinding.
 */
public class FileUploader extends BaseListAdapter<Evaluation.Records> {

    public FileUploader(Context context) {
        super(context, R.layout.item_evaluation);
    }

    @Override
    public void bind(Holder holder, Evaluation.Records item, int position) {
        ImageLoader2.getInstance().load(item.getCommentatorAvatar(), holder.<ImageView>view(R.id.iv_evaluation_avatar));
        holder.<TextView>view(R.id.tv_evaluation_name).setText(item.getCommentator());
        holder.<TextView>view(R.id.tv_evaluation_time).setText(DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.<TextView>view(R.id.tv_evaluation_content).setText(item.getComments());
        holder.<TextView>view(R.id.tv_evaluation_reply).setText(item.getReplyNum() + "回复");
        TextView like = holder.view(R.id.tv_evaluation_like);
        like.setText(String.valueOf(item.getVoteNum()));
        like.setOnClickListener(clickOf(holder));
    }
}
