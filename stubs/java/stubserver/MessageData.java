// Part of the stand-in for the app's server (see StubServer): the domain "messages" (stubs/data/messages.json):
// the dictionary, the notice categories, each user's messages.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageData {
    /** The app's dictionary, answered as it is (DictionaryList's shape). */
    public Map<String, Object> dictionary;
    public List<Category> categories = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();

    public static class Category {
        public String code;
        public String name;
        public int iconId;
    }

    public static class Msg {
        public int id;
        public int userId;
        public String category;
        public String subCategory;
        public String title;
        public String content;
        public String sender;
        public String createTime;
        public boolean read;
        /** Param's shape: studentId, classesId, mediaId, topicId, userId, imgUrl ... */
        public Map<String, Object> param;
    }


    public static MessageData of(Store store) {
        return store.domain("messages", MessageData.class);
    }
}
