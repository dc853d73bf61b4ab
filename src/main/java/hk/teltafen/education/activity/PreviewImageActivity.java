/*
 * Shows a swipeable full-screen gallery of images whose URLs and starting position come from the
 * intent. A PagerAdapter inflates one zoomable PhotoView page per URL, loads the image through
 * ImageLoader3, and removes pages from the container when the pager discards them.
 */
package hk.teltafen.education.activity;

import listener.ImageClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import hk.teltafen.education.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader3;

public class PreviewImageActivity extends BaseActivity {

    public static final String TAG = "PreviewImageActivity";
    public static final String IMAGE_URL_LIST_EXTRA = "IMAGE_URL_LIST";
    public static final String CURRENT_POSITION_EXTRA = "CURRENT_POSITION";

    public ViewPager viewPager;

    public List<String> imageUrls = new ArrayList<>();

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);

        initStatusBar();

        // The URL list from the intent replaces the empty starting list; the adapter reads this
        // field for its count and pages.
        imageUrls = getIntent().getStringArrayListExtra(IMAGE_URL_LIST_EXTRA);
        int position = getIntent().getIntExtra(CURRENT_POSITION_EXTRA, -1);

        // A missing position arrives as -1 and becomes 0; any other value is passed to the pager
        // unchanged.
        position = position == -1 ? 0 : position;

        viewPager = findViewById(R.id.pager);

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count always equals the number of URLs received.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated layout itself as the page key, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = View.inflate(PreviewImageActivity.this, R.layout.layout_image_page, null);
            PhotoView imageView = layout.findViewById(R.id.preview_image);
            ImageLoader3.loadImage(imageUrls.get(position), imageView);
            // A tap on the image goes to a listener bound to this activity.
            imageView.setOnClickListener(new ImageClickListener(PreviewImageActivity.this));
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key passed in is the layout returned by instantiateItem, so removing it takes
            // the whole page out.
            container.removeView((View) object);
        }
    }
}
