/*
 * Describes one published media item: its author and organisation, text, cover, location, audit
 * and hot flags, counters, topic, links and an embedded MediaStat. Every String getter turns null
 * into an empty string, and every String setter stores an empty string for null, so display code
 * can skip null checks on text. Non-string reference fields have no such guard, so status, url and
 * mediaStat can all be null.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an item can be passed as a serialized object, for example inside
 * Param, which also embeds a MediaItem.
 */
public class MediaItem implements Serializable {
    public String auditTime;           // 审核时间
    public String avatar;              // 用户头像
    public String comments;            // 文章内容
    public String cover;               // 封面
    public String createTime;          // 创建时间
    public boolean deleted;            // 是否删除
    /**
     * distance, lat and lon are doubles that default to 0.0, so an unset location cannot be told
     * apart from one at 0, 0.
     */
    public double distance;            // 距离
    /**
     * entrId and entrName are stored independently, and nothing here checks that they belong
     * together.
     */
    public int entrId;                 // 组织id
    public String entrName;            // 组织名称
    public int id;                     // 文章id
    public boolean isAuthed;           // 是否认证
    public boolean isHot;              // 是否热门
    public double lat;                 // 发布文章,用户当前所在地纬度
    public double lon;                 // 发布文章,用户当前所在地经度
    public String publisher;           // 发布人
    public int roleType;               // 角色
    public int size;                   // 文件大小
    /**
     * status is a boxed Integer, so an absent value stays null instead of becoming 0 like the
     * other int fields.
     */
    public Integer status;             // 审核状态
    public String title;               // 标题
    public String topicName;           // 话题名称
    public int type;                   // 类型
    /**
     * url is a list that may be null, and neither its getter nor its setter replaces null.
     */
    public List<String> url;      // 文章地址
    public int userId;                 // 用户id
    public int viewCount;              // 浏览次数
    public int weight;                 // 权重
    public MediaStat mediaStat;        // 文章数据
    public String shareUrl;            // 分享链接
    public int topicId;                // 话题id

    public String getAuditTime() {
        // Same null-to-empty rule as the other String getters: a field left null, for example by
        // direct assignment to the public field, reads as an empty string.
        return auditTime == null ? "" : auditTime;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getComments() {
        return comments == null ? "" : comments;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public double getDistance() {
        return distance;
    }

    public int getEntrId() {
        return entrId;
    }

    public String getEntrName() {
        return entrName == null ? "" : entrName;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public MediaStat getMediaStat() {
        return mediaStat;
    }

    public String getPublisher() {
        return publisher == null ? "" : publisher;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public int getSize() {
        return size;
    }

    public Integer getStatus() {
        // May return null, and assigning the result to an int unboxes it and throws
        // NullPointerException when status is null.
        return status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName == null ? "" : topicName;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrl() {
        // Returns the stored list itself, so changes made through the returned list change this
        // item.
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isAuthed() {
        return isAuthed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setAuditTime(String auditTime) {
        // Setters replace null with an empty string, so after a setter runs the field is never
        // null. Only a direct write to the public field can leave it null.
        this.auditTime = auditTime == null ? "" : auditTime;
    }

    /**
     * For isAuthed and isHot the setters are setAuthed and setHot and the getters keep the is
     * prefix, so bean introspection names these properties authed and hot.
     */
    public void setAuthed(boolean authed) {
        isAuthed = authed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setComments(String comments) {
        this.comments = comments == null ? "" : comments;
    }

    public void setCover(String cover) {
        this.cover = cover == null ? "" : cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEntrId(int entrId) {
        this.entrId = entrId;
    }

    public void setEntrName(String entrName) {
        this.entrName = entrName == null ? "" : entrName;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Stores the reference without copying it, so later changes to that MediaStat show through
     * this item.
     */
    public void setMediaStat(MediaStat mediaStat) {
        this.mediaStat = mediaStat;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher == null ? "" : publisher;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl == null ? "" : shareUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Accepts null, which keeps an unknown status distinct from any number.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName == null ? "" : topicName;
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

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "MediaItem{" +
                "auditTime='" + auditTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", comments='" + comments + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deleted=" + deleted +
                ", entrId=" + entrId +
                ", entrName='" + entrName + '\'' +
                ", id=" + id +
                ", isAuthed=" + isAuthed +
                ", isHot=" + isHot +
                ", lat=" + lat +
                ", lon=" + lon +
                ", publisher='" + publisher + '\'' +
                ", roleType=" + roleType +
                ", size=" + size +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", topicName='" + topicName + '\'' +
                ", type=" + type +
                ", url=" + url +
                ", userId=" + userId +
                ", viewCount=" + viewCount +
                ", weight=" + weight +
                ", distance=" + distance +
                ", topicId=" + topicId +
                ", mediaStat=" + mediaStat +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
