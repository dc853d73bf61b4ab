/*
 * Extends BaseResponse with one Evaluation in data, which stays null until set.
 */
package hk.teltafen.education.http.bean;

public class EvaluationResponse extends BaseResponse {
    public Evaluation data;

    public Evaluation getData() {
        return data;
    }

    public void setData(Evaluation data) {
        this.data = data;
    }
}
