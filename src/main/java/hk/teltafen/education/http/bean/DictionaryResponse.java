/*
 * Extends BaseResponse with one DictionaryList in data, which stays null until set.
 */
package hk.teltafen.education.http.bean;

public class DictionaryResponse extends BaseResponse{
   public DictionaryList data ;

    public DictionaryList getData() {
        return data;
    }

    public void setData(DictionaryList data) {
        this.data = data;
    }
}
