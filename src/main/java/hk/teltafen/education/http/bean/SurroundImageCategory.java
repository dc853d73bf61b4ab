package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * A category of an institution's surroundings with its groups (named "图片" and "视频"); selected is
 * the screen's own mark.
 */
public class SurroundImageCategory {
    public String name;
    public boolean selected;
    public List<SurroundImageData> data;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SurroundImageData> getData() {
        return data;
    }
}
