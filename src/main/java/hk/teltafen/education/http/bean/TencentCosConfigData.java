/*
 * Holds a region, bucket, request id and timing fields, plus a nested CredentialsBean with a
 * session token and a temporary id and key. Every accessor stores or returns its value unchanged.
 */
package hk.teltafen.education.http.bean;

public class TencentCosConfigData {

    public int surplus;
    public String region;
    public String requestId;
    /**
     * startTime and expiredTime are ints while expiration is a String, and nothing here converts
     * between them or checks their order.
     */
    public int startTime;
    /**
     * Stays null until set, so callers must check it before reading any credential.
     */
    public CredentialsBean credentials;
    public String expiration;
    public int expiredTime;
    /**
     * entrCode and surplus are passed through as received, and no accessor validates them.
     */
    public String entrCode;
    /**
     * bucket and region default to null when absent.
     */
    public String bucket;

    public int getSurplus() {
        return surplus;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStartTime() {
        return startTime;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getEntrCode() {
        return entrCode;
    }

    public String getBucket() {
        return bucket;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setEntrCode(String entrCode) {
        this.entrCode = entrCode;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it holds the three
     * temporary credential strings as plain public fields.
     */
    public static class CredentialsBean {

        public String sessionToken;
        public String tmpSecretId;
        public String tmpSecretKey;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }
    }
}
