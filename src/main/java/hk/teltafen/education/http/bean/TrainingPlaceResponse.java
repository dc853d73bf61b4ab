/*
 * Pairs the base response with a list of TrainingPlace entries, which is null when not set.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class TrainingPlaceResponse extends BaseResponse{


    public List<TrainingPlace> data;

    public List<TrainingPlace> getData() {
        return data;
    }

    public void setData(List<TrainingPlace> data) {
        this.data = data;
    }
}
