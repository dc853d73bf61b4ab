package media;

import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import request.HttpCore;

/**
 * Where the video feed's next pages come from: the entrance type says which list the feed was
 * opened from (1 a user's posts, 2 the posts a user liked; 5 one post, which has no more pages), the
 * offset how many posts it was opened with.
 */
public class MediaPageHelper {
    public static final int ENTRANCE_USER_POSTS = 1;
    public static final int ENTRANCE_USER_LIKES = 2;
    public static final int PAGE_SIZE = 20;

    public final int entranceType;
    public final int homepageUserId;
    public final int roleType;
    public final int topicId;
    public int offset;

    public MediaPageHelper(int entranceType, int homepageUserId, int roleType, int topicId) {
        this.entranceType = entranceType;
        this.homepageUserId = homepageUserId;
        this.roleType = roleType;
        this.topicId = topicId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The page that follows the posts the feed was opened with. */
    public int getPage() {
        return offset / PAGE_SIZE + 1;
    }

    /** The feed was opened with part of a page: the next page repeats some of its posts. */
    public boolean isMergeMode() {
        return offset % PAGE_SIZE != 0;
    }

    /** Whether the list the feed came from has pages to load. */
    public boolean hasPages() {
        return entranceType == ENTRANCE_USER_POSTS || entranceType == ENTRANCE_USER_LIKES;
    }

    /** Asks for a page of the videos of the list the feed came from (answer MediaItemResponse). */
    public void request(int page, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", homepageUserId);
        params.put("roleType", roleType);
        params.put("type", entranceType);
        params.put("mediaType", 0);
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        HttpCore.post("api/social/userMedia", params, MediaItemResponse.class, requestCode, tag);
    }

    /** Drops from records the posts the cache already holds and adds the rest to it. */
    public void mergeRecords(List<MediaItem> records, List<MediaItem> cache) {
        Set<Integer> ids = new HashSet<>();
        for (MediaItem m : cache) ids.add(m.getId());
        records.removeIf(m -> ids.contains(m.getId()));
        cache.addAll(records);
    }

    public void addRecords(List<MediaItem> records, List<MediaItem> cache) {
        cache.addAll(records);
    }
}
