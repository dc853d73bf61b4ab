/*
 * Groups SurroundImage items under an id and a name in three separate lists, data, imageData and
 * videoData, each returned as stored and possibly null.
 */
package hk.teltafen.education.http.bean;

import java.util.ArrayList;
import java.util.List;

public class SurroundImageData {

    public int id;
    public String name;
    /**
     * data is typed as List while imageData and videoData are ArrayList, so only the last two
     * setters demand that concrete class.
     */
    public List<SurroundImage> data;
    public ArrayList<SurroundImage> imageData;
    public ArrayList<SurroundImage> videoData;

    public int getId() {
        return id;
    }

    public String getName() {
        // Returns an empty string for null, but toString reads the field directly and prints null.
        return name == null ? "" : name;
    }

    public List<SurroundImage> getData() {
        return data;
    }

    public ArrayList<SurroundImage> getImageData() {
        return imageData;
    }

    public ArrayList<SurroundImage> getVideoData() {
        return videoData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setData(List<SurroundImage> data) {
        this.data = data;
    }

    public void setImageData(ArrayList<SurroundImage> imageData) {
        this.imageData = imageData;
    }

    public void setVideoData(ArrayList<SurroundImage> videoData) {
        this.videoData = videoData;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so the element output depends on
        // SurroundImage.
        return "SurroundImageData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", data=" + data +
                ", imageData=" + imageData +
                ", videoData=" + videoData +
                '}';
    }
}
