/*
 * Response carrying a class id and a template string; templateData is mapped to an empty string on
 * read and write, while classId defaults to zero.
 */
package hk.teltafen.education.http.bean;

public class CommonResponse extends BaseResponse {
    public int classId;
    public String templateData;

    public int getClassId() {
        return classId;
    }

    public String getTemplateData() {
        return templateData == null ? "" : templateData;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setTemplateData(String templateData) {
        this.templateData = templateData == null ? "" : templateData;
    }
}
