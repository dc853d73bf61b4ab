/*
 * Holds a paged list of TopicListData records. The outer class adds a success flag and a DataBean,
 * and DataBean carries the paging counters and the records.
 */
package hk.teltafen.education.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopListResponse extends BaseResponse {

    /**
     * success defaults to false when the source omits it.
     */
    public boolean success;
    public DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own without an outer instance; size, current and pages
     * default to 0 when absent.
     */
    public static class DataBean {

        /**
         * Gson's SerializedName maps the JSON key total onto totalX, so {"total": 42} sets totalX
         * to 42, and renaming the field leaves the mapping intact.
         */
        @SerializedName("total")
        public int totalX;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        /**
         * The wildcard type accepts a list of any element type, and getOrders gives back the same
         * untyped list.
         */
        public List<?> orders;
        public List<TopicListData> records;

        public int getTotalX() {
            return totalX;
        }

        public int getSize() {
            return size;
        }

        public int getCurrent() {
            return current;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getPages() {
            return pages;
        }

        public List<?> getOrders() {
            return orders;
        }

        public List<TopicListData> getRecords() {
            return records;
        }

        public void setTotalX(int totalX) {
            this.totalX = totalX;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setRecords(List<TopicListData> records) {
            this.records = records;
        }
    }
}
