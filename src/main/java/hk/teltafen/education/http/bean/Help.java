/*
 * Holds a page of help entries as a list of records; the getter returns the list itself, which may
 * be null rather than empty.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class Help {

    public List<HelpItem> records;

    public List<HelpItem> getRecords() {
        return records;
    }

    public void setRecords(List<HelpItem> records) {
        this.records = records;
    }
}
