/*
 * Describes one topic as a Serializable bean: title, desciption, cover image, time strings,
 * counters, flags, an entrId with enterName and a list of MediaItem entries. All of them pass
 * through the accessors unchanged.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets whole topics pass through Java serialization, but serializing mediaResources
 * succeeds only when the list implementation and MediaItem are serializable as well.
 */
public class TopicListData implements Serializable {

    public int id;
    public String title;
    public String desciption;
    /**
     * weight is a plain int; the bean neither checks its range nor sorts by it.
     */
    public int weight;
    public String coverImg;
    public boolean defaultTopic;
    /**
     * startTime, endTime and createTime are kept as strings, with no parsing or ordering check
     * here, so an endTime before startTime passes through.
     */
    public String startTime;
    public String endTime;
    public String createTime;
    /**
     * hasEntr, entrId and enterName are set independently, and the bean does not derive one from
     * another.
     */
    public boolean hasEntr;
    /**
     * The five counters default to 0 when unset and are not checked for range.
     */
    public int showNum;
    public int likeNum;
    public int fileNum;
    public int userNum;
    public int commentsNum;
    /**
     * disabled and defaultTopic default to false when unset.
     */
    public boolean disabled;
    public int entrId;
    public String enterName;
    /**
     * Holds the list reference as given, and getMediaResources returns that same list, so changes
     * made through it show in this object.
     */
    public List<MediaItem> mediaResources;


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter keeps the field's spelling, desciption, in its name.
     */
    public String getDesciption() {
        return desciption;
    }

    public int getWeight() {
        return weight;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public boolean isDefaultTopic() {
        return defaultTopic;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isHasEntr() {
        return hasEntr;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int getEntrId() {
        return entrId;
    }

    public String getEnterName() {
        return enterName;
    }

    public List<MediaItem> getMediaResources() {
        return mediaResources;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDefaultTopic(boolean defaultTopic) {
        this.defaultTopic = defaultTopic;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasEntr(boolean hasEntr) {
        this.hasEntr = hasEntr;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setEntrId(int entrId) {
        this.entrId = entrId;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setMediaResources(List<MediaItem> mediaResources) {
        this.mediaResources = mediaResources;
    }
}
