/*
 * Holds a list of address entries and picks one of them by name.
 */
package hk.teltafen.education.http.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class RegionSelectionResponse extends BaseResponse{
    public ArrayList<AddressInfo> data;

    /**
     * Returns the entry whose name equals area. A null, empty or unmatched area falls back to
     * data.get(0), and null or empty data returns null.
     */
    public AddressInfo getAddress(String area){
        if (data!=null && !data.isEmpty()){
            if (TextUtils.isEmpty(area)){
                return data.get(0);
            } else {
                for (AddressInfo address : data) {
                    if (address.getName().equals(area)) {
                        return address;
                    }
                }
                return data.get(0);
            }
        }
        return null;
    }
}
