/*
 * Counters and per-user flags for one media item: comment, favourite, like, share and show counts,
 * the favourite, follow and like flags, a mediaId and a type. MediaItem embeds it as mediaStat,
 * and MediaStatResponse returns it on its own.
 */
package hk.teltafen.education.http.bean;

public class MediaStat {
    /**
     * Counts are plain ints that default to 0 when not set, and nothing here keeps them in step
     * with the matching flags.
     */
    public int commentNum;
    public int favouriteNum;
    /**
     * The boolean fields named isX have isX getters and setX setters, so bean introspection sees
     * them as properties named favorite, follow and like.
     */
    public boolean isFavorite;
    public boolean isFollow;
    public boolean isLike;
    public int likeNum;
    public int mediaId;
    public int shareNum;
    public int showNum;
    public int type;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFavouriteNum() {
        return favouriteNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getType() {
        return type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFavouriteNum(int favouriteNum) {
        this.favouriteNum = favouriteNum;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
