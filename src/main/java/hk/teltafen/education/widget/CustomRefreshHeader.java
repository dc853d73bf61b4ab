/*
 * Draws a pull-to-refresh header for SmartRefreshLayout from a fixed layout with one image, and
 * Glide loads the loading image into it when the header is constructed. The header takes no part
 * in drag, release or state callbacks, which are empty. It only tells the refresh layout how to
 * treat it: it is its own view, it moves by translation, it ignores horizontal drags and it asks
 * for no delay before retracting.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import hk.teltafen.education.R;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.rereshable_header, this);
        ImageView gifView = view.findViewById(R.id.refrsesh_gif);
        // Runs once per header, in the constructor that the other two delegate to. The image is
        // not restarted or changed later, since every state callback is empty.
        Glide.with(context).load(R.mipmap.loding).into(gifView);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned value is the delay in milliseconds before the header retracts, so 0 makes
        // it spring back as soon as refreshing ends.
        return 0;//表示动画执行完毕，在这个方法完成收回头部的动画，也就是头部刷新完成，立马触发回弹
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }//真实的视图就是自己，不能返回null

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as the user pulls, rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate;
    }//指定为平移，不能为null

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drags are ignored, which is why onHorizontalDrag has no body.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
