/*
 * Posts keyword searches for courses and for institutions, both built from the same keyword,
 * pageNo and pageSize map. Answers are parsed as CourseResponse or InstitutionSelectResponse and
 * delivered under the caller's requestCode and tag.
 */
package api;

import hk.teltafen.education.http.bean.CourseResponse;
import hk.teltafen.education.http.bean.InstitutionSelectResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * The search page's requests: courses and institutions whose name holds the keyword.
 */
public class SearchApi {

    public void searchCourses(String keyword, int page, int size, int requestCode, long tag) {
        HttpCore.post("api/search/courses", params(keyword, page, size), CourseResponse.class, requestCode, tag);
    }

    public void searchInstitutions(String keyword, int page, int size, int requestCode, long tag) {
        HttpCore.post("api/search/institutions", params(keyword, page, size), InstitutionSelectResponse.class, requestCode, tag);
    }

    /**
     * Builds a new map on each call, and the keyword is put in as given, even if it is null or
     * empty.
     */
    static Map<String, Object> params(String keyword, int page, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNo", page);
        params.put("pageSize", size);
        return params;
    }
}
