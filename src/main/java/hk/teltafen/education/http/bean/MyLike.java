/*
 * Describes one like with the displayed avatar and name, its id, type and time, the userId, a url
 * list and the liked MediaItem. String getters and setters map null to an empty string.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class MyLike {
    public String avatar;          // 用户头像
    public String createTime;      // 点赞时间
    public int id;                 // 点赞id
    public String name;            // 昵称
    public int type;               // 点赞类型
    public int userId;             // 被点赞人id
    public List<String> url;       // 点赞附带的图片地址
    /**
     * The nested MediaItem is returned as it is and may be null, though its own getters still
     * guard their strings.
     */
    public MediaItem mediaItem;    // 点赞的文章

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public int getId() {
        return id;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the string fields, the url list has no null guard, and the caller receives the same
     * list reference.
     */
    public List<String> getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
