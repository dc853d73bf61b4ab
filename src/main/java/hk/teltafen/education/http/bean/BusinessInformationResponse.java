/*
 * Carries one institution's registration details inside the usual envelope. Every String getter
 * turns a missing value into an empty string. The numeric fields are returned as stored and stay 0
 * if never set.
 */
package hk.teltafen.education.http.bean;

/**
 * An institution's registration record.
 */
public class BusinessInformationResponse extends BaseResponse {
    public Info data;

    public Info getData() {
        return data;
    }

    public static class Info {
        /**
         * entrId has no getter, so it can only be read through the public field.
         */
        public int entrId;
        public String name;
        public String uscc;
        public String legalPerson;
        public String registeredCapital;
        /**
         * The three long fields hold dates as numbers. They are returned unchanged, so formatting
         * is left to the caller.
         */
        public long establishedTime;
        public long beginingDate;
        public long endingDate;
        public String fullAddr;
        public String address;
        /**
         * businessLicense is a String like the others, so an absent one yields an empty string.
         */
        public String businessLicense;
        /** 1: a company, 2: a non-enterprise unit. */
        public int nature;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getUscc() {
            return uscc == null ? "" : uscc;
        }

        public String getLegalPerson() {
            return legalPerson == null ? "" : legalPerson;
        }

        public String getRegisteredCapital() {
            return registeredCapital == null ? "" : registeredCapital;
        }

        public long getEstablishedTime() {
            return establishedTime;
        }

        public long getBeginingDate() {
            return beginingDate;
        }

        public long getEndingDate() {
            return endingDate;
        }

        public String getFullAddr() {
            return fullAddr == null ? "" : fullAddr;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public String getBusinessLicense() {
            return businessLicense == null ? "" : businessLicense;
        }

        public int getNature() {
            return nature;
        }
    }
}
