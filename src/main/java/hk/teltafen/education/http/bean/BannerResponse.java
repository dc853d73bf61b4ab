package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * The banners of one place in the app: each with its image URL and the link it opens.
 */
public class BannerResponse extends BaseResponse {
    public List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    public static class Banner {
        public int id;
        public String title;
        public String url;
        public String link;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getLink() {
            return link == null ? "" : link;
        }
    }
}
