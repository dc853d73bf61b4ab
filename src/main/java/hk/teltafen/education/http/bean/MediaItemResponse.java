/*
 * Response for a list of MediaItem objects, where data holds a Record containing the records list
 * and an int total.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class MediaItemResponse extends BaseResponse {
    public Record data;

    public static class Record {
        public List<MediaItem> records;
        public int total;

        public List<MediaItem> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setRecords(List<MediaItem> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Prints only the records list and leaves total out of the text.
         */
        @Override
        public String toString() {
            return "Record{" +
                    "records=" + records +
                    '}';
        }
    }

    public Record getData() {
        return data;
    }

    public void setData(Record data) {
        this.data = data;
    }

    /**
     * Prints the nested Record through its own toString, or null when data is unset.
     */
    @Override
    public String toString() {
        return "TopicMediaResponse{" +
                "data=" + data +
                '}';
    }
}
