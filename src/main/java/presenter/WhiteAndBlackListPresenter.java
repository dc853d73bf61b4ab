package presenter;

import hk.teltafen.education.http.bean.BannerResponse;
import hk.teltafen.education.http.bean.InfoResponse;
import hk.teltafen.education.http.bean.SearchInstitution;
import hk.teltafen.education.http.bean.SearchInstitutionResponse;
import hk.teltafen.education.http.bean.WhiteAndBlackListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of the institution tab: banners, training places, the institution search, online
 * institutions, the white and black lists and the published information.
 */
public class WhiteAndBlackListPresenter {

    /** @param position where the banners show (1: the institution tab) */
    public void requestBanners(int position, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        HttpCore.post("api/region/banners", params, BannerResponse.class, requestCode, tag);
    }

    /** The training places, nearest to the given coordinates first. */
    public void loadTrainingList(double latitude, double longitude, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        HttpCore.post("api/region/trainingPlaces", params, SearchInstitutionResponse.class, requestCode, tag);
    }

    /**
     * One page of institutions of the city / county whose name holds the keyword, sorted by
     * {@code sort} (distance from the coordinates, score or comment count) in {@code order}.
     *
     * @param trainingList  the training places the caller holds; the answer's first page carries them
     *                      again (as the server has them now), to go on top
     * @param loading       the caller's loading flag; the request is the same either way
     * @param otherList     institutions the caller holds from another list: the answer tells which of its
     *                      institutions are also there (bothHaveData)
     * @param offset        page - 1, as the callers give it (the page says the same)
     */
    public void searchInstitutions(String city, String county, double latitude, double longitude, String keyword,
                                   String order, int page, int size, String category, String sort,
                                   int requestCode, long tag, List<SearchInstitution> trainingList,
                                   boolean loading, List<SearchInstitution> otherList, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("city", city);
        params.put("county", county);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("keyword", keyword);
        params.put("order", order);
        params.put("pageNo", page);
        params.put("pageSize", size);
        params.put("category", category);
        params.put("sort", sort);
        params.put("trainings", ids(trainingList));
        params.put("others", ids(otherList));
        HttpCore.post("api/region/searchInstitutions", params, SearchInstitutionResponse.class, requestCode, tag);
    }

    /** The institutions' ids, comma separated ("" for none). */
    private static String ids(List<SearchInstitution> institutions) {
        StringBuilder ids = new StringBuilder();
        if (institutions != null) {
            for (SearchInstitution institution : institutions) {
                ids.append(ids.length() == 0 ? "" : ",").append(institution.getId());
            }
        }
        return ids.toString();
    }

    /** One page of the institutions that teach online. */
    public void requestRecommendList(int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", size);
        HttpCore.post("api/region/onlineInstitutions", params, SearchInstitutionResponse.class, requestCode, tag);
    }

    /**
     * One page of the white and black lists.
     *
     * @param listType 0 white, 1 black, -1 both
     */
    public void requestWhiteAndBlackList(String city, String county, int pageNo, int pageSize, String keyword,
                                         int listType, String order, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("city", city);
        params.put("county", county);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        params.put("listType", listType);
        params.put("order", order);
        HttpCore.post("api/region/whiteBlackList", params, WhiteAndBlackListResponse.class, requestCode, tag);
    }

    /** One page of the published information, newest first. */
    public void queryInformation(int pageNo, int pageSize, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpCore.post("api/region/information", params, InfoResponse.class, requestCode, tag);
    }
}
