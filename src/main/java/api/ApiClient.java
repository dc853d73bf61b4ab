package api;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommonGradeAndCourseResponse;
import hk.teltafen.education.http.bean.CourseDetailResponse;
import hk.teltafen.education.http.bean.CourseResponse;
import hk.teltafen.education.http.bean.LearnRecordResponse;
import hk.teltafen.education.http.bean.MyCourseResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about courses: lists, grades and subjects, a course's detail, joining and quitting,
 * views and learn records, and following the institution that gives a course.
 */
public class ApiClient {

    /** kind 0: the recommended courses; 1: the latest open courses. */
    public void requestCourses(int kind, int requestCode, long tag) {
        HttpCore.post("api/course/list", params("kind", kind), CourseResponse.class, requestCode, tag);
    }

    /** An institution's courses, paged; -1 for courseType or courseStatus means any. */
    public void getEnterpriseCourses(int entrId, int courseType, int courseStatus, int page, int size, int requestCode, long tag) {
        Map<String, Object> p = page(page, size);
        p.put("entrId", entrId);
        p.put("courseType", courseType);
        p.put("courseStatus", courseStatus);
        HttpCore.post("api/course/enterprise", p, MyCourseResponse.class, requestCode, tag);
    }

    /** Open courses, paged; -1 for organId, grade or subject means any. */
    public void requestOpenCourses(int organId, int grade, int subject, int page, int size, int requestCode, long tag) {
        Map<String, Object> p = page(page, size);
        p.put("entrId", organId);
        p.put("grade", grade);
        p.put("subject", subject);
        HttpCore.post("api/course/open", p, MyCourseResponse.class, requestCode, tag);
    }

    public void requestGrades(int requestCode, long tag) {
        HttpCore.post("api/course/grades", null, CommonGradeAndCourseResponse.class, requestCode, tag);
    }

    public void requestSubjects(int requestCode, long tag) {
        HttpCore.post("api/course/subjects", null, CommonGradeAndCourseResponse.class, requestCode, tag);
    }

    /** The signed-in user's joined courses, paged. */
    public void getMyCourses(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/course/mine", page(page, size), MyCourseResponse.class, requestCode, tag);
    }

    /** Quits the joined courses whose ids are given joined by ",". */
    public void deleteCourses(String ids, int requestCode, long tag) {
        HttpCore.post("api/course/quit", params("ids", ids), BaseResponse.class, requestCode, tag);
    }

    public void quitCourse(String id, int requestCode, long tag) {
        deleteCourses(id, requestCode, tag);
    }

    public void joinCourse(int id, int requestCode, long tag) {
        HttpCore.post("api/course/join", params("id", id), BaseResponse.class, requestCode, tag);
    }

    public void getCourseDetail(int id, int requestCode, long tag) {
        HttpCore.post("api/course/detail", params("id", id), CourseDetailResponse.class, requestCode, tag);
    }

    /** Counts one more view of the course (and the signed-in user's learn record); the answer is not read. */
    public void addViewCount(int id) {
        HttpCore.post("api/course/view", params("id", id), BaseResponse.class, 0, 0);
    }

    /** The signed-in user's learn records, latest first, paged. */
    public void requestLearnRecords(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/course/records", page(page, size), LearnRecordResponse.class, requestCode, tag);
    }

    /** Follows (true) or unfollows the institution. */
    public void followInstitution(int entrId, boolean follow, int requestCode, long tag) {
        Map<String, Object> p = params("entrId", entrId);
        p.put("follow", follow);
        HttpCore.post("api/course/follow", p, BaseResponse.class, requestCode, tag);
    }

    static Map<String, Object> page(int page, int size) {
        Map<String, Object> p = params("page", page);
        p.put("size", size);
        return p;
    }

    static Map<String, Object> params(String key, Object value) {
        Map<String, Object> p = new HashMap<>();
        p.put(key, value);
        return p;
    }
}
