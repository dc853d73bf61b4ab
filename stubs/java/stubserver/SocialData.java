// Part of the stand-in for the app's server (see StubServer): the domain "social" (stubs/data/social.json):
// the posts the social screens show (kept here keyed by media id), likes, favourites, follows, comments
// with their replies.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class SocialData {
    public List<Post> posts = new ArrayList<>();
    public List<Like> likes = new ArrayList<>();
    public List<Like> favourites = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();

    public static class Post {
        public int id;
        public int userId;
        /** 0 video, 1 pictures. */
        public int type;
        public String title;
        public String comments;
        public List<String> url = new ArrayList<>();
        public String cover;
        public int topicId;
        public String topicName;
        public int entrId;
        public String entrName;
        public String createTime;
        public int viewCount;
        public int shareNum;
        public boolean deleted;
        // Where it was published (0, 0: nowhere), its size in bytes, its weight and whether it is hot
        public double lat;
        public double lon;
        public String poiName;
        public int size;
        public int weight;
        public boolean isHot;
    }

    public static class Like {
        public int id;
        public int userId;
        public int mediaId;
        public String createTime;
    }

    public static class Follow {
        public int id;
        public int followerId;
        public int objectId;
        public String createTime;
    }

    public static class Comment {
        public int id;
        public int mediaId;
        public int userId;
        /** 0 for a comment on the post, else the comment it replies to. */
        public int parentId;
        /** The user replied to (replies only). */
        public int byReplierId;
        public String content;
        public long createTime;
    }


    public static SocialData of(Store store) {
        return store.domain("social", SocialData.class);
    }

    public synchronized Post post(int id) {
        for (Post p : posts) if (p.id == id && !p.deleted) return p;
        return null;
    }

    public synchronized Follow follow(int followerId, int objectId) {
        for (Follow f : follows) if (f.followerId == followerId && f.objectId == objectId) return f;
        return null;
    }

    public synchronized Like find(List<Like> list, int userId, int mediaId) {
        for (Like l : list) if (l.userId == userId && l.mediaId == mediaId) return l;
        return null;
    }

    /** Posts not deleted, as a copy. */
    public synchronized List<Post> live() {
        List<Post> out = new ArrayList<>();
        for (Post p : posts) if (!p.deleted) out.add(p);
        return out;
    }

    /** The ids the user follows, latest follow first. */
    public synchronized List<Integer> followedBy(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).followerId == userId) ids.add(follows.get(i).objectId);
        }
        return ids;
    }

    public synchronized Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }
}
