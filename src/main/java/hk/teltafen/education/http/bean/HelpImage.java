/*
 * Describes one help image: its file URL, title, keywords, category, sort position, height and a
 * deleted flag. The String accessors map null to an empty string in both directions, while the int
 * fields start at 0 and deleted starts at false. isDeleted only reports the flag; nothing in this
 * class filters deleted entries out.
 */
package hk.teltafen.education.http.bean;

public class HelpImage {
	public int categoryId;
	public boolean deleted;
	public String fileUrl;
	/**
	 * A plain int with no unit or range check; 0 when never set.
	 */
	public int height;
	public int id;
	public String keyWords;
	public int sort;
	public String title;

	public int getCategoryId() {
		return categoryId;
	}

	public String getFileUrl() {
		return fileUrl == null ? "" : fileUrl;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public String getKeyWords() {
		return keyWords == null ? "" : keyWords;
	}

	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl == null ? "" : fileUrl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords == null ? "" : keyWords;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}
}
