package hk.teltafen.education.http.bean;

import com.mic.adressselectorlib.CityInterface;

/**
 * One region (province, city or county) of the region lists: its id, code and name.
 */
public class AddressInfo implements CityInterface {
    public int cityId;
    public String cityCode;
    public String name;

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /** The region's code (same as getCityCode). */
    public String getCode() {
        return getCityCode();
    }

    /** The region's name (same as getName); what the address selector lists. */
    @Override
    public String getCityName() {
        return getName();
    }
}
