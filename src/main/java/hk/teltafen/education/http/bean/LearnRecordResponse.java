/*
 * Response for a paged list of learning records. The envelope holds a success flag and a DataBean,
 * whose paging fields and records list describe one page of LearnRecordInfo items.
 */
package hk.teltafen.education.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearnRecordResponse extends BaseResponse{

    /**
     * The page payload is null until it is assigned, so check it before reading records or paging
     * fields.
     */
    public DataBean data;
    public boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Paging metadata sits beside the records list. When no value is supplied, the int fields
     * default to 0, searchCount to false and records to null.
     */
    public static class DataBean {

        public int current;
        public int pages;
        public boolean searchCount;
        public int size;
        /**
         * Gson reads and writes the JSON key total into totalX, so renaming the Java field does
         * not change the key on the wire.
         */
        @SerializedName("total")
        public int totalX;
        /**
         * The list is stored and returned by reference, with no copy and no null guard, so callers
         * must handle null.
         */
        public List<LearnRecordInfo> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalX() {
            return totalX;
        }

        public void setTotalX(int totalX) {
            this.totalX = totalX;
        }

        public List<LearnRecordInfo> getRecords() {
            return records;
        }

        public void setRecords(List<LearnRecordInfo> records) {
            this.records = records;
        }

    }
}
