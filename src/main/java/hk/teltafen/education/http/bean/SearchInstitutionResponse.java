package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of an institution search: the institutions, their total, and on the first page the
 * training places to show on top and the institutions also in the caller's other list.
 */
public class SearchInstitutionResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int totalCount;
        public List<SearchInstitution> list;
        public List<SearchInstitution> trainingData;
        public List<SearchInstitution> bothHaveData;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SearchInstitution> getList() {
            return list;
        }

        public List<SearchInstitution> getTrainingData() {
            return trainingData;
        }

        public List<SearchInstitution> getBothHaveData() {
            return bothHaveData;
        }
    }
}
