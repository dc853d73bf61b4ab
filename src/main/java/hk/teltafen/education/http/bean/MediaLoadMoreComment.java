/*
 * MediaComment subtype that adds no text or author fields, only an open flag, a position and a
 * size, each a plain field with a getter and a setter.
 */
package hk.teltafen.education.http.bean;

public class MediaLoadMoreComment extends MediaComment {
    public boolean isOpen;
    public int position;
    public int size;

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
