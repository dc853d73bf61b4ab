package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * An institution branch's surroundings: its categories of pictures and videos.
 */
public class SurroundImageResponse extends BaseResponse {
    public List<SurroundImageCategory> data;

    public List<SurroundImageCategory> getData() {
        return data;
    }
}
