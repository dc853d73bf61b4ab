/*
 * Binds Info items to one of four row layouts chosen by template id. getItemViewType turns the
 * item's template id into an ITEM_TYPE ordinal, getItemLayoutId turns that ordinal into a layout,
 * and onBindItemHolder fills the title, the subtitle and up to three images. Images come from the
 * item's comma-separated banner string. Every row gets an InformationClickListener built from the
 * adapter, the position and the item. That listener can reach the OnItemClickListener set by
 * setListener through listenerOf.
 */
package hk.teltafen.education.activity.adapter;

import af.InformationClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Info;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;

import util.Logger;

import image.ImageLoader3;

/**
 * @description 信息资讯Adapter
 */
public class InformationAdapter extends CommonRecyclerViewAdapter<Info> {
    /**
     * Stays null until setListener is called.
     */
    public OnItemClickListener listener;

    public InformationAdapter(Context context) {
        super(context);
    }

    public static OnItemClickListener listenerOf(InformationAdapter adapter) {
        return adapter.listener;
    }

    /**
     * The ordinals serve as the view-type integers. Both mapping methods compare against
     * ordinal(), so they stay consistent with each other even if the constants are reordered.
     */
    public enum ITEM_TYPE {
        /**
         * @description 文字
         */
        ITEM_TEXT,

        /**
         * @description 海报
         */
        ITEM_BIG_POSTER,

        /**
         * @description 一张图片
         */
        ITEM_ONE_PICTURE,

        /**
         * @description 三张图片
         */
        ITEM_THREE_PICTURE,
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TEXT.ordinal()) {
            return R.layout.item_text;
        } else if (viewType == ITEM_TYPE.ITEM_BIG_POSTER.ordinal()) {
            return R.layout.item_poster;
        } else if (viewType == ITEM_TYPE.ITEM_ONE_PICTURE.ordinal()) {
            return R.layout.item_one_picture;
        } else if (viewType == ITEM_TYPE.ITEM_THREE_PICTURE.ordinal()) {
            return R.layout.item_three_picture;
        }

        // A view type outside the four ordinals falls back to the text layout.
        return R.layout.item_text;
    }

    @Override
    public int getItemViewType(int position) {
        // Template id 1 maps to poster, 2 to one picture and 3 to three pictures. Any other id,
        // such as 0 or 4, gets the text row; for example, id 2 gives ordinal 2, which selects
        // item_one_picture.
        if (data.get(position).getTemplateId() == 1) {
            return ITEM_TYPE.ITEM_BIG_POSTER.ordinal();
        } else if (data.get(position).getTemplateId() == 2) {
            return ITEM_TYPE.ITEM_ONE_PICTURE.ordinal();
        } else if (data.get(position).getTemplateId() == 3) {
            return ITEM_TYPE.ITEM_THREE_PICTURE.ordinal();
        }

        return ITEM_TYPE.ITEM_TEXT.ordinal();
    }

    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, Info user, final int position) {
        // With an empty or null banner the array stays as three null entries. The image branches
        // below then still run, handing null addresses to the loader, and the three-picture row
        // shows all three cards.
        String[] images = new String[3];

        if (!TextUtils.isEmpty(user.getBanner())) {
            // split drops trailing empty strings: "a.jpg,b.jpg" gives two entries, while "a.jpg,"
            // gives one.
            images = user.getBanner().split(",");

            for (String image : images) {
                Logger.log("information", "图片地址：" + image);
            }
        }

        if ((holder.getItemViewType()) == ITEM_TYPE.ITEM_BIG_POSTER.ordinal()) {
            holder.getHolder()
                    .setText(R.id.tv_title, user.getTitle())
                    .setText(R.id.tv_subTitle,
                            TextUtils.isEmpty(user.getPublisherName()) ? "" : user.getPublisherName() + "  " + user.getViewNum() + "阅读");

            if (images != null && images.length > 0) {
                ImageLoader3.loadImage(images[0], holder.getHolder().getView(R.id.iv_image));
            }
        } else if (holder.getItemViewType() == ITEM_TYPE.ITEM_ONE_PICTURE.ordinal()) {
            holder.getHolder()
                    .setText(R.id.tv_title, user.getTitle())
                    .setText(R.id.tv_subTitle,
                            TextUtils.isEmpty(user.getPublisherName()) ? "" : user.getPublisherName() + "  " + user.getViewNum() + "阅读");

            if (images != null && images.length > 0) {
                ImageLoader3.loadImage(images[0], holder.getHolder().getView(R.id.iv_image));
            }
        } else if (holder.getItemViewType() == ITEM_TYPE.ITEM_THREE_PICTURE.ordinal()) {
            holder.getHolder()
                    .setText(R.id.tv_title, user.getTitle())
                    .setText(R.id.tv_subTitle,
                            TextUtils.isEmpty(user.getPublisherName()) ? "" : user.getPublisherName() + "  " + user.getViewNum() + "阅读");

            ImageView image_a = holder.getHolder().getView(R.id.iv_image_a);
            ImageView image_b = holder.getHolder().getView(R.id.iv_image_b);
            ImageView image_c = holder.getHolder().getView(R.id.iv_image_c);

            CardView image_aa = holder.getHolder().getView(R.id.cv_image_a);
            CardView image_bb = holder.getHolder().getView(R.id.cv_image_b);
            CardView image_cc = holder.getHolder().getView(R.id.cv_image_c);

            // Holders are reused, so every card is hidden first and only the ones needed below are
            // shown again; otherwise a previous row's extra cards would stay visible.
            image_aa.setVisibility(View.INVISIBLE);
            image_bb.setVisibility(View.INVISIBLE);
            image_cc.setVisibility(View.INVISIBLE);

            // With more than three addresses only the first three are shown.
            if (images != null && images.length > 0) {
                // One address shows card a, two show a and b, and three or more show all three;
                // addresses past the third are ignored.
                if (images.length <= 1) {
                    image_aa.setVisibility(android.view.View.VISIBLE);
                    ImageLoader3.loadImage(images[0], image_a);
                } else if (images.length <= 2) {
                    image_aa.setVisibility(android.view.View.VISIBLE);
                    image_bb.setVisibility(android.view.View.VISIBLE);
                    ImageLoader3.loadImage(images[0], image_a);
                    ImageLoader3.loadImage(images[1], image_b);
                } else {
                    image_aa.setVisibility(android.view.View.VISIBLE);
                    image_bb.setVisibility(android.view.View.VISIBLE);
                    image_cc.setVisibility(android.view.View.VISIBLE);
                    ImageLoader3.loadImage(images[0], image_a);
                    ImageLoader3.loadImage(images[1], image_b);
                    ImageLoader3.loadImage(images[2], image_c);
                }
            }
        } else {
            holder.getHolder()
                    .setText(R.id.tv_title, user.getTitle())
                    .setText(R.id.tv_subTitle,
                            TextUtils.isEmpty(user.getPublisherName()) ? "" : user.getPublisherName() + "  " + user.getViewNum() + "阅读");
        }
        // A new listener is set on every bind, so the captured position and item match the row's
        // current content.
        holder.itemView.setOnClickListener(new InformationClickListener(this, position, user));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index, Info info);
    }
}
