package media;

import hk.teltafen.education.http.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts handed to the video feed (too many for an Intent): set by the screen that opens it.
 */
public final class MediaListCache {
    private static final MediaListCache INSTANCE = new MediaListCache();
    private List<MediaItem> list = new ArrayList<>();

    private MediaListCache() {
    }

    public static MediaListCache getInstance() {
        return INSTANCE;
    }

    public List<MediaItem> getList() {
        return list;
    }

    public void setList(List<MediaItem> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }
}
