/*
 * Carries the detail of one institution as a response: the shared response type plus a success
 * flag and a nested Data payload. Data collects the institution's identity, address parts,
 * contact, licence and safety facts, scores, surrounding images and lists, comment and vote
 * counts, and linked branch and branch-user records. Every String getter and setter in Data maps
 * null to an empty string, while lists, nested objects and the boxed scoreState are handed back as
 * stored and may be null. The JSON key "code" is read into the field codeX through Gson's
 * SerializedName annotation.
 */
package hk.teltafen.education.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstitutionDetailResponse extends BaseResponse {
    /**
     * Null when the response carried no payload; check the result of getData before calling any
     * Data accessor.
     */
    public Data data;
    /**
     * Declared here as a plain boolean, so it reads false both when the response said false and
     * when the key was absent.
     */
    public boolean success;


    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declared static, so instances are created without any enclosing response object and the
     * payload can be built and passed around on its own.
     */
    public static class Data {
        public String address;
        public String announce;
        /**
         * The scores in Data (avgScore, environScore, safetyScore, teachScore) are Strings, unlike
         * the Float avgScore in the list bean, so numeric use needs parsing, and the empty string
         * a getter returns for a missing score makes Float.parseFloat throw NumberFormatException.
         */
        public String avgScore;
        /**
         * Holds BranchUser records; the list is returned as stored and may be null.
         */
        public List<BranchUser> branchUserList;
        public int businessType;
        public String categoryName;
        public String city;
        /**
         * Gson fills codeX from the JSON key code, so renaming the field keeps the wire name,
         * while changing the annotation value changes which key is read. Gson writes fields
         * directly, so after parsing codeX itself can be null even though getCodeX never returns
         * null.
         */
        @SerializedName(value = "code")
        public String codeX;
        public int commentNum;
        public String contact;
        public String county;
        /**
         * createTime and establishedTime are longs that read 0 when absent; no unit is fixed in
         * this class.
         */
        public long createTime;
        public int entrId;
        public String entrName;
        public int entrNature;
        public String environScore;
        /**
         * environmentList, imageSurrounds and surrounds are String lists with no default; any of
         * them may be null, and their sizes are not tied to surroundsNum here.
         */
        public List<String> environmentList;
        public long establishedTime;
        /**
         * The boolean flags in Data all default to false, so an absent key and an explicit false
         * look the same to callers.
         */
        public boolean haveBusinessInfo;
        public boolean haveRiskAccount;
        public int id;
        public List<String> imageSurrounds;
        public int instId;
        public String instName;
        public String intro;
        /**
         * Gson maps by field name, so the JSON key read here is isCreated, not created.
         */
        public boolean isCreated;
        public String logo;
        public String measures;
        public String name;
        /**
         * Returned as stored and null when the response held no such object.
         */
        public PartyBranchBean partyBranch;
        public boolean passedFireControlAccept;
        public String province;
        public boolean purchased;
        public String recruitTypeName;
        public String safetyScore;
        public String schoolLicense;
        /**
         * A flag kept apart from the schoolLicense text; neither is checked against the other.
         */
        public boolean schoolLicenseState;
        /**
         * Boxed Integer, so it can be null; getScoreState returns that null, and assigning it to
         * an int throws NullPointerException.
         */
        public Integer scoreState;
        public String siteNatureName;
        /**
         * A double with no unit or range check here; 0.0 when absent.
         */
        public double siteSize;
        public List<String> surrounds;
        /**
         * A separate count, not computed from the surrounds lists.
         */
        public int surroundsNum;
        public String teachScore;
        /**
         * vote and commentNum are plain ints that read 0 when absent.
         */
        public int vote;

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getAnnounce() {
            return announce == null ? "" : announce;
        }

        public String getAvgScore() {
            return avgScore == null ? "" : avgScore;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<BranchUser> getBranchUserList() {
            return branchUserList;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getCodeX() {
            return codeX == null ? "" : codeX;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public String getCounty() {
            return county == null ? "" : county;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getEntrId() {
            return entrId;
        }

        public String getEntrName() {
            return entrName == null ? "" : entrName;
        }

        public int getEntrNature() {
            return entrNature;
        }

        public String getEnvironScore() {
            return environScore == null ? "" : environScore;
        }

        public List<String> getEnvironmentList() {
            return environmentList;
        }

        public long getEstablishedTime() {
            return establishedTime;
        }

        public int getId() {
            return id;
        }

        public List<String> getImageSurrounds() {
            return imageSurrounds;
        }

        public int getInstId() {
            return instId;
        }

        public String getInstName() {
            return instName == null ? "" : instName;
        }

        public String getIntro() {
            return intro == null ? "" : intro;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getMeasures() {
            return measures == null ? "" : measures;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public PartyBranchBean getPartyBranch() {
            return partyBranch;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public String getRecruitTypeName() {
            return recruitTypeName == null ? "" : recruitTypeName;
        }

        public String getSafetyScore() {
            return safetyScore == null ? "" : safetyScore;
        }

        public String getSchoolLicense() {
            return schoolLicense == null ? "" : schoolLicense;
        }

        /**
         * May return null; check for null or compare with equals before unboxing.
         */
        public Integer getScoreState() {
            return scoreState;
        }

        public String getSiteNatureName() {
            return siteNatureName == null ? "" : siteNatureName;
        }

        public double getSiteSize() {
            return siteSize;
        }

        public List<String> getSurrounds() {
            return surrounds;
        }

        public int getSurroundsNum() {
            return surroundsNum;
        }

        public String getTeachScore() {
            return teachScore == null ? "" : teachScore;
        }

        public int getVote() {
            return vote;
        }

        /**
         * The getter shares its name with the field; Java keeps methods and fields in separate
         * namespaces, so isCreated() and isCreated do not clash.
         */
        public boolean isCreated() {
            return isCreated;
        }

        public boolean isHaveBusinessInfo() {
            return haveBusinessInfo;
        }

        public boolean isHaveRiskAccount() {
            return haveRiskAccount;
        }

        public boolean isPassedFireControlAccept() {
            return passedFireControlAccept;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public boolean isSchoolLicenseState() {
            return schoolLicenseState;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }

        public void setAnnounce(String announce) {
            this.announce = announce == null ? "" : announce;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore == null ? "" : avgScore;
        }

        public void setBranchUserList(List<BranchUser> branchUserList) {
            this.branchUserList = branchUserList;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName == null ? "" : categoryName;
        }

        public void setCity(String city) {
            this.city = city == null ? "" : city;
        }

        /**
         * A null argument stores an empty string, so a later Gson serialization writes code as ""
         * instead of leaving the key out as it does for null fields by default.
         */
        public void setCodeX(String codeX) {
            this.codeX = codeX == null ? "" : codeX;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setContact(String contact) {
            this.contact = contact == null ? "" : contact;
        }

        public void setCounty(String county) {
            this.county = county == null ? "" : county;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * The parameter is named created, so the field isCreated is assigned without a this
         * qualifier.
         */
        public void setCreated(boolean created) {
            isCreated = created;
        }

        public void setEntrId(int entrId) {
            this.entrId = entrId;
        }

        public void setEntrName(String entrName) {
            this.entrName = entrName == null ? "" : entrName;
        }

        public void setEntrNature(int entrNature) {
            this.entrNature = entrNature;
        }

        public void setEnvironScore(String environScore) {
            this.environScore = environScore == null ? "" : environScore;
        }

        public void setEnvironmentList(List<String> environmentList) {
            this.environmentList = environmentList;
        }

        public void setEstablishedTime(long establishedTime) {
            this.establishedTime = establishedTime;
        }

        public void setHaveBusinessInfo(boolean haveBusinessInfo) {
            this.haveBusinessInfo = haveBusinessInfo;
        }

        public void setHaveRiskAccount(boolean haveRiskAccount) {
            this.haveRiskAccount = haveRiskAccount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageSurrounds(List<String> imageSurrounds) {
            this.imageSurrounds = imageSurrounds;
        }

        public void setInstId(int instId) {
            this.instId = instId;
        }

        public void setInstName(String instName) {
            this.instName = instName == null ? "" : instName;
        }

        public void setIntro(String intro) {
            this.intro = intro == null ? "" : intro;
        }

        public void setLogo(String logo) {
            this.logo = logo == null ? "" : logo;
        }

        public void setMeasures(String measures) {
            this.measures = measures == null ? "" : measures;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }

        /**
         * Stores the reference as given, null included; no copy is made.
         */
        public void setPartyBranch(PartyBranchBean partyBranch) {
            this.partyBranch = partyBranch;
        }

        public void setPassedFireControlAccept(boolean passedFireControlAccept) {
            this.passedFireControlAccept = passedFireControlAccept;
        }

        public void setProvince(String province) {
            this.province = province == null ? "" : province;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public void setRecruitTypeName(String recruitTypeName) {
            this.recruitTypeName = recruitTypeName == null ? "" : recruitTypeName;
        }

        public void setSafetyScore(String safetyScore) {
            this.safetyScore = safetyScore == null ? "" : safetyScore;
        }

        public void setSchoolLicense(String schoolLicense) {
            this.schoolLicense = schoolLicense == null ? "" : schoolLicense;
        }

        public void setSchoolLicenseState(boolean schoolLicenseState) {
            this.schoolLicenseState = schoolLicenseState;
        }

        /**
         * Accepts null and stores it, unlike the String setters, which turn null into an empty
         * string.
         */
        public void setScoreState(Integer scoreState) {
            this.scoreState = scoreState;
        }

        public void setSiteNatureName(String siteNatureName) {
            this.siteNatureName = siteNatureName == null ? "" : siteNatureName;
        }

        public void setSiteSize(double siteSize) {
            this.siteSize = siteSize;
        }

        /**
         * Stores the list reference as given; nothing is copied and null stays null.
         */
        public void setSurrounds(List<String> surrounds) {
            this.surrounds = surrounds;
        }

        public void setSurroundsNum(int surroundsNum) {
            this.surroundsNum = surroundsNum;
        }

        public void setTeachScore(String teachScore) {
            this.teachScore = teachScore == null ? "" : teachScore;
        }

        public void setVote(int vote) {
            this.vote = vote;
        }
    }
}
