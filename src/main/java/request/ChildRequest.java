/*
 * Builds form parameters for the child endpoints and passes them to HttpCore.post with the
 * caller's requestCode and tag; the answer comes back only as a ResponseEvent. addChild and
 * editChild share the field set built by child, edit adding the id and the instSubCreate flag, and
 * the three record loads share the one-key map from student.
 */
package request;

import hk.teltafen.education.http.bean.ArchiveResponse;
import hk.teltafen.education.http.bean.ChildReportResponse;
import hk.teltafen.education.http.bean.ChildrenListResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.TrainingRecordsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests about the signed-in parent's children and their records. A null argument is not sent,
 * and the server keeps that field as it is.
 */
public class ChildRequest {

    public void requestChildren(int requestCode, long tag) {
        // Sends an empty form; only the token header that HttpCore.post adds goes with it.
        HttpCore.post("api/child/list", new HashMap<String, Object>(), ChildrenListResponse.class, requestCode, tag);
    }

    public void addChild(String name, int sex, String idcard, String birthday, String province, String city, String county,
                         String simpleAddress, String school, String guardian, int guardianRef, String guardianConcat,
                         int requestCode, long tag) {
        // sex and guardianRef are ints and so are always sent, while any null string is dropped by
        // HttpCore.post.
        Map<String, Object> params = child(name, sex, idcard, birthday, province, city, county, simpleAddress, school,
                guardian, guardianRef, guardianConcat);
        HttpCore.post("api/child/add", params, CommonResponse.class, requestCode, tag);
    }

    /** instSubCreate: the child was created by an institution (the server keeps its locked fields). */
    public void editChild(int id, String name, int sex, String idcard, String birthday, String province, String city,
                          String county, String simpleAddress, String school, String guardian, int guardianRef,
                          String guardianConcat, boolean instSubCreate, int requestCode, long tag) {
        Map<String, Object> params = child(name, sex, idcard, birthday, province, city, county, simpleAddress, school,
                guardian, guardianRef, guardianConcat);
        // id and instSubCreate are added after the shared fields; their keys do not clash, so
        // nothing from child is overwritten.
        params.put("id", id);
        params.put("instSubCreate", instSubCreate);
        HttpCore.post("api/child/edit", params, CommonResponse.class, requestCode, tag);
    }

    public void loadTrainingRecords(int studentId, int requestCode, long tag) {
        // Records, archives and reports take the same one-key body and differ only in path and
        // answer type.
        HttpCore.post("api/child/trainingRecords", student(studentId), TrainingRecordsResponse.class, requestCode, tag);
    }

    public void loadArchives(int studentId, int requestCode, long tag) {
        HttpCore.post("api/child/archives", student(studentId), ArchiveResponse.class, requestCode, tag);
    }

    public void loadReports(int studentId, int requestCode, long tag) {
        HttpCore.post("api/child/reports", student(studentId), ChildReportResponse.class, requestCode, tag);
    }

    /**
     * Returns a new mutable map on each call, so a caller may add keys without touching another
     * request.
     */
    static Map<String, Object> student(int studentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        return params;
    }

    /**
     * Each call builds a fresh map under the server's key names as they stand, guardianConcat
     * included; callers may add to it, as editChild does.
     */
    static Map<String, Object> child(String name, int sex, String idcard, String birthday, String province, String city,
                                     String county, String simpleAddress, String school, String guardian, int guardianRef,
                                     String guardianConcat) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("sex", sex);
        params.put("idcard", idcard);
        params.put("birthday", birthday);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("simpleAddress", simpleAddress);
        params.put("school", school);
        params.put("guardian", guardian);
        params.put("guardianRef", guardianRef);
        params.put("guardianConcat", guardianConcat);
        return params;
    }
}
