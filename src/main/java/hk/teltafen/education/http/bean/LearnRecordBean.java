/*
 * Holds one entry of a learning-record list, made of a jump type, create and update timestamps, a
 * first-item flag, a background type and the LearnRecordInfo it wraps, all kept in public fields
 * with matching getters and setters.
 */
package hk.teltafen.education.http.bean;

public class LearnRecordBean {
    public int type; // 跳转类型
    public String createTime;
    public String updateTime;
    public boolean isFirst;
    public int bgType;
    public LearnRecordInfo recordInfo;

    /**
     * The constructor sets every field except createTime, which stays null until setCreateTime is
     * called.
     */
    public LearnRecordBean(int type, String updateTime, boolean isFirst, int bgType, LearnRecordInfo recordInfo) {
        this.type = type;
        this.updateTime = updateTime;
        this.isFirst = isFirst;
        this.bgType = bgType;
        this.recordInfo = recordInfo;
    }

    public int getBgType() {
        return bgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public LearnRecordInfo getRecordInfo() {
        return recordInfo;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The getter is isFirst and the setter is setFirst, so bean introspection treats this as a
     * property named first.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setRecordInfo(LearnRecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
