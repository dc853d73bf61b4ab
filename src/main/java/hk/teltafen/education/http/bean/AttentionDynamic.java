/*
 * Holds one posted item as a mutable bean. String getters and setters swap null for "", while
 * numbers, flags, the status value and the url list pass through unchanged. status is a boxed
 * Integer rather than an int, so it alone among the numeric fields can be null, and its getter
 * returns that null. lat and lon are stored as int values.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class AttentionDynamic {

    public int id;
    public String auditTime;
    public String avatar;
    public String comments;
    public String cover;
    public String createTime;
    public boolean deleted;
    public int entrId;
    public String entrName;
    /**
     * The field keeps the is prefix; it is read by isHot() and written by setHot().
     */
    public boolean isHot;
    public int lat;
    public int lon;
    public String publisher;
    public int roleType;
    public int size;
    /**
     * Boxed, so an unset status stays null instead of reading 0.
     */
    public Integer status;
    public String title;
    public int topicId;
    public String topicName;
    public int type;
    public int userId;
    public int viewCount;
    public int weight;
    /**
     * List kept by reference: getUrl() may return null, and it returns the same list, so edits
     * made by a caller show up here.
     */
    public List<String> url;
    /**
     * Read by isAuthed() and written by setAuthed(), which map onto this is-prefixed field.
     */
    public boolean isAuthed;

    public String getAuditTime() {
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

    public int getEntrId() {
        return entrId;
    }

    public String getEntrName() {
        return entrName == null ? "" : entrName;
    }

    public int getId() {
        return id;
    }

    /**
     * Whole-number value only, since the field is an int.
     */
    public int getLat() {
        return lat;
    }

    public int getLon() {
        return lon;
    }

    public String getPublisher() {
        return publisher == null ? "" : publisher;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getSize() {
        return size;
    }

    /**
     * No null guard: an expression such as getStatus() == 1 unboxes the value and throws
     * NullPointerException when status is null, so check for null first.
     */
    public Integer getStatus() {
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
        this.auditTime = auditTime == null ? "" : auditTime;
    }

    /**
     * Writes isAuthed; because the parameter name differs from the field, the assignment needs no
     * this.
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

    /**
     * Takes an int, so only whole numbers can be stored.
     */
    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher == null ? "" : publisher;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Accepts null, which clears the status back to its unset state.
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

    /**
     * Stores the caller's list itself, not a copy, and stores null as null.
     */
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
}
