/*
 * Carries a success flag and a list of Children records on top of BaseResponse, and defines
 * Children as a Serializable bean. In Children, String getters and setters map null to "". Gson's
 * SerializedName on codeX binds that field to the JSON key "code", so the Java name and the wire
 * name differ. Gson fills fields directly rather than through setters, so parsed String fields can
 * be null, and only the getters turn them into "".
 */
package hk.teltafen.education.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChildrenListResponse extends BaseResponse {

    public boolean success;
    /**
     * Returned as stored by getData(); null when never set.
     */
    public List<Children> data;

    public List<Children> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Children> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so an instance holds no reference to an enclosing response. It is Serializable, and
     * all of its fields are String, int or boolean, which Java serialization can write.
     */
    public static class Children implements Serializable {

        public String address;
        public String birthday;
        public String city;
        public String cityName;
        /**
         * Maps the JSON key "code" to codeX. The Java field can be renamed without changing the
         * JSON, but if the annotation is dropped, Gson looks for a key named codeX instead.
         */
        @SerializedName("code")
        public String codeX;
        public String county;
        public String countyName;
        public String createTime;
        /**
         * grardianConcat and grardianConcat1 are separate fields with their own accessors,
         * distinct from guardianContact.
         */
        public String grardianConcat;
        public String grardianConcat1;
        public String guardian;
        public String guardianContact;
        public String guardianRefName;
        public String idcard;
        public String name;
        public String province;
        public String provinceName;
        public String school;
        public String simpleAddress;
        public int entrId;
        /**
         * Plain int, so it reads 0 when unset, while guardianRefName reads "" when unset.
         */
        public int guardianRef;
        public int id;
        public int sex;
        /**
         * The field keeps the is prefix; isInstSubCreate() reads it and setInstSubCreate() writes
         * it.
         */
        public boolean isInstSubCreate;

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getBirthday() {
            return birthday == null ? "" : birthday;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        /**
         * The getter keeps the Java name codeX, even though the value arrives under the JSON key
         * "code".
         */
        public String getCodeX() {
            return codeX == null ? "" : codeX;
        }

        public String getCounty() {
            return county == null ? "" : county;
        }

        public String getCountyName() {
            return countyName == null ? "" : countyName;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public int getEntrId() {
            return entrId;
        }

        public String getGrardianConcat() {
            return grardianConcat == null ? "" : grardianConcat;
        }

        public String getGrardianConcat1() {
            return grardianConcat1 == null ? "" : grardianConcat1;
        }

        public String getGuardian() {
            return guardian == null ? "" : guardian;
        }

        public String getGuardianContact() {
            return guardianContact == null ? "" : guardianContact;
        }

        public int getGuardianRef() {
            return guardianRef;
        }

        public String getGuardianRefName() {
            return guardianRefName == null ? "" : guardianRefName;
        }

        /**
         * Plain int; reads 0 for a record parsed without this key.
         */
        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public String getSchool() {
            return school == null ? "" : school;
        }

        /**
         * Plain int, not boxed, so a missing value and 0 look the same.
         */
        public int getSex() {
            return sex;
        }

        public String getSimpleAddress() {
            return simpleAddress == null ? "" : simpleAddress;
        }

        public boolean isInstSubCreate() {
            return isInstSubCreate;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday == null ? "" : birthday;
        }

        public void setCity(String city) {
            this.city = city == null ? "" : city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName == null ? "" : cityName;
        }

        /**
         * Storing "" for null keeps the field non-null when it is set through this method, unlike
         * a direct Gson write.
         */
        public void setCodeX(String codeX) {
            this.codeX = codeX == null ? "" : codeX;
        }

        public void setCounty(String county) {
            this.county = county == null ? "" : county;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName == null ? "" : countyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime == null ? "" : createTime;
        }

        public void setEntrId(int entrId) {
            this.entrId = entrId;
        }

        public void setGrardianConcat(String grardianConcat) {
            this.grardianConcat = grardianConcat == null ? "" : grardianConcat;
        }

        public void setGrardianConcat1(String grardianConcat1) {
            this.grardianConcat1 = grardianConcat1 == null ? "" : grardianConcat1;
        }

        public void setGuardian(String guardian) {
            this.guardian = guardian == null ? "" : guardian;
        }

        public void setGuardianContact(String guardianContact) {
            this.guardianContact = guardianContact == null ? "" : guardianContact;
        }

        public void setGuardianRef(int guardianRef) {
            this.guardianRef = guardianRef;
        }

        public void setGuardianRefName(String guardianRefName) {
            this.guardianRefName = guardianRefName == null ? "" : guardianRefName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard == null ? "" : idcard;
        }

        /**
         * Writes isInstSubCreate; because the parameter name differs from the field, the
         * assignment needs no this.
         */
        public void setInstSubCreate(boolean instSubCreate) {
            isInstSubCreate = instSubCreate;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }

        public void setProvince(String province) {
            this.province = province == null ? "" : province;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName == null ? "" : provinceName;
        }

        public void setSchool(String school) {
            this.school = school == null ? "" : school;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Last String setter of Children. Example: setSimpleAddress(null) leaves "" in the field,
         * and getSimpleAddress() then returns "".
         */
        public void setSimpleAddress(String simpleAddress) {
            this.simpleAddress = simpleAddress == null ? "" : simpleAddress;
        }
    }
}
