// Part of the stand-in for the app's server (see StubServer): the topics posts are published in, the
// domain "posts" (stubs/data/posts.json). The posts themselves and the follows are SocialData's;
// institutions are Store.enterprises'.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class PostData {
    public List<Topic> topics = new ArrayList<>();

    public static class Topic {
        public int id;
        public String title;
        public String desciption;
        public String coverImg;
        public int entrId;
        public int weight;
        public String createTime;
    }

    public static PostData of(Store store) {
        return store.domain("posts", PostData.class);
    }

    public synchronized Topic topic(int id) {
        for (Topic t : topics) if (t.id == id) return t;
        return null;
    }
}
