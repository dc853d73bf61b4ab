/*
 * Holds one institution entry as shown in a list: names, logo, category, an address split into
 * province, city and county, coordinates, a distance and an average score. The String accessors
 * swap null for an empty string. The numeric fields are primitives that default to 0, except
 * avgScore, which is a boxed Float and stays null when unset.
 */
package hk.teltafen.education.http.bean;

public class Inst {
    public String address;
    /**
     * Boxed so a missing score can be told apart from 0; getAvgScore may return null, and unboxing
     * that into a float without a check throws NullPointerException.
     */
    public Float avgScore;
    public String categoryName;
    public String city;
    public String county;
    /**
     * Returned exactly as stored; nothing here computes it from the coordinates or fixes its unit.
     */
    public double distance;
    public int entrId;
    /**
     * id, instId and entrId are three separate ints; none is derived from another.
     */
    public int id;
    public int instId;
    public String instName;
    /**
     * latitude and longitude are separate doubles with no range check, so 0.0 for both is also
     * what an unset entry reads.
     */
    public double latitude;
    public String logo;
    public double longitude;
    public String name;
    public String province;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public Float getAvgScore() {
        return avgScore;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public double getDistance() {
        return distance;
    }

    public int getEntrId() {
        return entrId;
    }

    public int getId() {
        return id;
    }

    public int getInstId() {
        return instId;
    }

    public String getInstName() {
        return instName == null ? "" : instName;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public void setAvgScore(Float avgScore) {
        this.avgScore = avgScore;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName == null ? "" : categoryName;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCounty(String county) {
        this.county = county == null ? "" : county;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEntrId(int entrId) {
        this.entrId = entrId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstId(int instId) {
        this.instId = instId;
    }

    public void setInstName(String instName) {
        this.instName = instName == null ? "" : instName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo == null ? "" : logo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }
}
