/*
 * Plain holder of a news item's id, title, short link and image address. The share tests fill in
 * the first three and pass it to ShareUtil.
 */
package net.dravator.temp.bean;

/**新闻详情**/
public class NewsDetailModel {

	private int id;
	private String title;
	private String shortUrl;
	private String imgUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
