package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of records: the records, how many there are in all and in how many pages.
 */
public class RecordData {
    public int total;
    public int pages;
    public List<RecordInfo> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordInfo> getRecords() {
        return records;
    }
}
