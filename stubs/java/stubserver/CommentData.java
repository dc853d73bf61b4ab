// Part of the stand-in for the app's server (see StubServer): comments on institutions, classes and teachers
// with pictures, likes, the institution's reply and replies, loaded from stubs/data/comments.json.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentData {
    public List<Comment> comments = new ArrayList<>();
    /** Environment pictures and videos of a branch (branch id → categories, each with groups "图片" and "视频"). */
    public Map<String, List<Category>> surroundings = new LinkedHashMap<>();

    public static class Category {
        public String name;
        public List<Group> data = new ArrayList<>();
    }

    public static class Group {
        public int id;
        public String name;
        public List<Media> data = new ArrayList<>();
    }

    public static class Media {
        public String fileName;
        public String saveUrl;
    }

    public static class Comment {
        public String id;
        /** 1 institution, 2 class, 3 teacher. */
        public int type;
        public int targetId;
        public int instSubId;
        public int userId;
        public String content;
        public int score;
        public List<String> pictures = new ArrayList<>();
        public long createTime;
        public List<Integer> voters = new ArrayList<>();
        public InstReply instReply;
        public List<ReplyItem> replies = new ArrayList<>();
    }

    public static class InstReply {
        public String id;
        public String content;
        public long createTime;
    }

    public static class ReplyItem {
        public String id;
        public int userId;
        public String content;
        public long createTime;
        public String byReplier;
        public int byReplierId;
    }

    static CommentData of(Store store) {
        return store.domain("comments", CommentData.class);
    }

    Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }
}
