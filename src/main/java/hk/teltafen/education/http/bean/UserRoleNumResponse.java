package hk.teltafen.education.http.bean;

/**
 * data: how many accounts (parent, institution staff) the signed-in user's phone signs in to.
 */
public class UserRoleNumResponse extends BaseResponse {
    public int data;

    public int getData() {
        return data;
    }
}
