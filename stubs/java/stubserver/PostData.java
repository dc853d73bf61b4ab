// Part of the stand-in for the app's server (see StubServer): posts (pictures or a video), topics and
// follows, the domain "posts" (stubs/data/posts.json). Users are Users' ids, institutions Store.enterprises'.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class PostData {
    public List<Post> posts = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();

    public static class Post {
        public int id;
        public int userId;
        /** 0 a video, 1 pictures. */
        public int type;
        public String title;
        /** Stored relative ("files/x.png") or absolute; the pictures, or the video. */
        public List<String> url = new ArrayList<>();
        public String cover;
        public int topicId;
        public int entrId;
        public double lat;
        public double lon;
        public String poiName;
        public int size;
        public String createTime;
        public int viewCount;
        public int weight;
        public boolean isHot;
        public boolean deleted;
    }

    public static class Topic {
        public int id;
        public String title;
        public String desciption;
        public String coverImg;
        public int entrId;
        public int weight;
        public String createTime;
    }

    public static class Follow {
        public int id;
        public int followerId;
        public int objectId;
        /** Where the follow was made (1 address book, 4 home page, 5 institution page …). */
        public int type;
        public String createTime;
    }

    public static PostData of(Store store) {
        return store.domain("posts", PostData.class);
    }

    public synchronized Topic topic(int id) {
        for (Topic t : topics) if (t.id == id) return t;
        return null;
    }

    public synchronized Follow follow(int followerId, int objectId) {
        for (Follow f : follows) if (f.followerId == followerId && f.objectId == objectId) return f;
        return null;
    }

    /** The ids the user follows, latest follow first. */
    public synchronized List<Integer> followedBy(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).followerId == userId) ids.add(follows.get(i).objectId);
        }
        return ids;
    }

    /** Posts not deleted, as a copy. */
    public synchronized List<Post> live() {
        List<Post> out = new ArrayList<>();
        for (Post p : posts) if (!p.deleted) out.add(p);
        return out;
    }
}
