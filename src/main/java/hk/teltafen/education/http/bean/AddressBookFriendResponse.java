/*
 * Pairs a success flag with a list of AddressBookFriend records on top of what BaseResponse
 * carries; data is returned as stored and may be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class AddressBookFriendResponse extends BaseResponse {

    public boolean success;
    public List<AddressBookFriend> data;

    public List<AddressBookFriend> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<AddressBookFriend> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
