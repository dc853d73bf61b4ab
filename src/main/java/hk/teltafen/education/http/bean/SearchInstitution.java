package hk.teltafen.education.http.bean;

/**
 * One institution of a search answer (or a training place): where it is, how far from the user,
 * its score and comment count.
 */
public class SearchInstitution {
    public int id;
    public int entrId;
    public String name;
    public String logo;
    public String address;
    public String categoryName;
    public double latitude;
    public double longitude;
    /** Metres from the coordinates the request gave. */
    public double distance;
    public float score;
    public int commentNum;
    public boolean online;
    public boolean training;

    public int getId() {
        return id;
    }

    public int getEntrId() {
        return entrId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public float getScore() {
        return score;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isTraining() {
        return training;
    }
}
