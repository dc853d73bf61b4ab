/*
 * Extends the shared response type with two image payloads: data, a list of named groups each
 * holding its own images, and resultData, a flat list of images. Neither list is defaulted, so
 * either getter may return null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class HelpImageListResponse extends BaseResponse {
	public List<HelpImageList> data;
	public List<HelpImage> resultData;

	public List<HelpImageList> getData() {
		return data;
	}

	public List<HelpImage> getResultData() {
		return resultData;
	}

	public void setData(List<HelpImageList> data) {
		this.data = data;
	}

	public void setResultData(List<HelpImage> resultData) {
		this.resultData = resultData;
	}
}
