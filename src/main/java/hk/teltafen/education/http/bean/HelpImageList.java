/*
 * Groups help images under one named heading with an icon and a sort value. The name and icon
 * accessors turn null into an empty string, but getData returns the image list as stored, so it
 * can be null and callers iterating it must check first.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class HelpImageList {
    public List<HelpImage> data;
    public String icon;
    public String name;
    public int sort;

    public List<HelpImage> getData() {
        return data;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getSort() {
        return sort;
    }

    public void setData(List<HelpImage> data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
