/*
 * Holds a growth archive's entries as a plain list. data is not defaulted and can be null, so
 * callers check it before iterating.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * A child's growth archive (成长档案): its entries.
 */
public class ArchiveResponse extends BaseResponse {
    public List<Archive> data;

    public List<Archive> getData() {
        return data;
    }

    public static class Archive {
        public int id;
        public String title;
        public String content;
        public String time;
    }
}
