package hk.teltafen.education.http.bean;

/**
 * One institution of the white and black lists: an institution with the list it is on
 * (0 white, 1 black) and why.
 */
public class InstitutionData extends Inst {
    public int listType;
    public String reason;

    public int getListType() {
        return listType;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }
}
