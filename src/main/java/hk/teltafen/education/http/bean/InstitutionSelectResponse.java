/*
 * Wraps a list of InstitutionSelect entries in the shared response type; getData may return null
 * rather than an empty list.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class InstitutionSelectResponse extends BaseResponse {
	public List<InstitutionSelect> data;

	public List<InstitutionSelect> getData() {
		return data;
	}

	public void setData(List<InstitutionSelect> data) {
		this.data = data;
	}
}
