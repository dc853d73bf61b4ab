/*
 * Holds one article record: title, content, banner, attachment, source, publisher,
 * sub-institution, template and type ids, counters for views and weight, and top and visible
 * flags. Each String getter returns an empty string in place of null, and each String setter
 * stores an empty string for null; direct writes to the public fields skip this. The creation time
 * is a long while the update time is a String, so the two cannot be compared without converting
 * one of them first.
 */
package hk.teltafen.education.http.bean;

public class Info {
    public int articleTypeId;
    public String attachment;
    public String banner;
    public String content;
    /**
     * Kept as a long; 0 when never set, which callers cannot tell apart from a real zero value.
     */
    public long createTime;
    public int id;
    public int instSubId;
    public String instSubName;
    /**
     * The field names keep the is prefix while the accessors are isTop and setTop, so code that
     * maps by field name sees isTop and code that maps by bean accessor sees the property top.
     */
    public boolean isTop;
    public boolean isVisible;
    public int publisher;
    public String publisherName;
    public String src;
    public int studentId;
    public int templateId;
    public String title;
    /**
     * Text, unlike createTime; getUpdateTime returns it unparsed.
     */
    public String updateTime;
    /**
     * viewNum and weight are plain ints with no range check; both read 0 when never set.
     */
    public int viewNum;
    public int weight;

    public int getArticleTypeId() {
        return articleTypeId;
    }

    public String getAttachment() {
        return attachment == null ? "" : attachment;
    }

    public String getBanner() {
        return banner == null ? "" : banner;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getInstSubId() {
        return instSubId;
    }

    public String getInstSubName() {
        return instSubName == null ? "" : instSubName;
    }

    public int getPublisher() {
        return publisher;
    }

    public String getPublisherName() {
        return publisherName == null ? "" : publisherName;
    }

    public String getSrc() {
        return src == null ? "" : src;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setArticleTypeId(int articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment == null ? "" : attachment;
    }

    public void setBanner(String banner) {
        this.banner = banner == null ? "" : banner;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setInstSubName(String instSubName) {
        this.instSubName = instSubName == null ? "" : instSubName;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName == null ? "" : publisherName;
    }

    public void setSrc(String src) {
        this.src = src == null ? "" : src;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /**
     * The parameter is named top, so it does not shadow the field isTop and the assignment needs
     * no this qualifier.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime == null ? "" : updateTime;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
