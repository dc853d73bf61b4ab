package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * The answer to an upload of several files: for each stored file the URL it is served at.
 */
public class FileManyUploadResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<PathsMapBean> pathsMap;

        public List<PathsMapBean> getPathsMap() {
            return pathsMap == null ? new java.util.ArrayList<>() : pathsMap;
        }

        public static class PathsMapBean {
            public String fileName;
            public String saveUrl;

            public String getFileName() {
                return fileName;
            }

            public String getSaveUrl() {
                return saveUrl;
            }
        }
    }
}
