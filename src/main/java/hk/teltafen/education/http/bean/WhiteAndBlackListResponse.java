package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of the white and black lists and how many entries match in all.
 */
public class WhiteAndBlackListResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int totalX;
        public List<InstitutionData> records;

        public int getTotalX() {
            return totalX;
        }

        public List<InstitutionData> getRecords() {
            return records;
        }
    }
}
