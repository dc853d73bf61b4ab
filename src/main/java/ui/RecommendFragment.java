package ui;

/**
 * The home page's 推荐 tab: the recommended posts (hot ones first, then by weight and time).
 */
public class RecommendFragment extends MediaGridFragment {

    @Override
    public int firstPageCode() {
        return 970;
    }

    @Override
    public int nextPageCode() {
        return 971;
    }

    @Override
    public void requestPage(int page, int requestCode) {
        api.requestRecommendMedia(page, PAGE_SIZE, requestCode, getRequestTag());
    }
}
