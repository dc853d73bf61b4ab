/*
 * Describes one course: its identity, grade and subject, media and share links, creator details,
 * display counters, and per-user flags for follow, ownership, recommendation and free access. It
 * is Serializable. Every String accessor turns null into an empty string on both read and write,
 * so text getters never return null. All int fields start at zero except managerType, which starts
 * at 1.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

public class Course implements Serializable {

    public int id ;
    public int grade ;
    /**
     * Starts at 1 rather than 0, so a Course built without setting it reads as type 1;
     * setManagerType can overwrite it with any value, including 0.
     */
    public int managerType = 1;
    public int state;
    public String name ;
    public String cosKey;
    public String createTime;
    public String description;
    public String url;
    public String gradeName;
    /**
     * The boolean fields isFollow, isMyCourse and isRecommend are read with isFollow(),
     * isMyCourse() and isRecommend(), and written with setFollow, setMyCourse and setRecommend,
     * whose names drop the is prefix. free uses the plain pair isFree and setFree.
     */
    public boolean isFollow;
    public String shareUrl;
    public int showNum;
    public String speaker;
    public int sort;
    public String cover;
    public int size;
    public String subject;
    public String subjectName;
    /**
     * entrId, entrName and entrAvatar are stored independently; nothing here keeps them consistent
     * with one another.
     */
    public int entrId;
    public String entrName;
    public boolean isMyCourse;
    public int recommendId;
    public boolean isRecommend;
    public boolean free;
    public String entrAvatar;

    /**
     * Each String getter repeats the null check because the public fields can be assigned
     * directly, which skips the setter's conversion; a field set to null that way still reads as
     * an empty string.
     */
    public String getCosKey() {
        return cosKey == null ? "" : cosKey;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getEntrAvatar() {
        return entrAvatar == null ? "" : entrAvatar;
    }

    public int getEntrId() {
        return entrId;
    }

    public String getEntrName() {
        return entrName == null ? "" : entrName;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName == null ? "" : gradeName;
    }

    public int getId() {
        return id;
    }

    public int getManagerType() {
        return managerType;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public String getSpeaker() {
        return speaker == null ? "" : speaker;
    }

    public int getState() {
        return state;
    }

    public String getSubject() {
        return subject == null ? "" : subject;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isMyCourse() {
        return isMyCourse;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * Each String setter stores an empty string for null, so after setCosKey(null) the field holds
     * "" and a direct read of the field also sees "" rather than null.
     */
    public void setCosKey(String cosKey) {
        this.cosKey = cosKey == null ? "" : cosKey;
    }

    public void setCover(String cover) {
        this.cover = cover == null ? "" : cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setEntrAvatar(String entrAvatar) {
        this.entrAvatar = entrAvatar == null ? "" : entrAvatar;
    }

    public void setEntrId(int entrId) {
        this.entrId = entrId;
    }

    public void setEntrName(String entrName) {
        this.entrName = entrName == null ? "" : entrName;
    }

    /**
     * Writes the isFollow field, so isFollow() returns the value passed in; setMyCourse and
     * setRecommend follow the same pattern.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName == null ? "" : gradeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * No range check: any int is stored and is returned unchanged by getManagerType.
     */
    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }

    public void setMyCourse(boolean myCourse) {
        isMyCourse = myCourse;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl == null ? "" : shareUrl;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker == null ? "" : speaker;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubject(String subject) {
        this.subject = subject == null ? "" : subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName == null ? "" : subjectName;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
