/*
 * Turns a JSON array of news objects into NewsEntity instances by reflection. Each declared field
 * is filled from the key with the same name: int fields through optInt and all others through
 * optString. Adding a field to this class is therefore enough to read a new key.
 */
package com.chinainternetthings.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**新闻实体，属性名即服务器json的key**/
public class NewsEntity {

	private int id;
	private String relid, newsType, linkUrl, shortTitle, subTitle, imgUrlList, newsTag, attributeOfNew;

	/**解析新闻数组，缺少的key读作空字符串**/
	public static ArrayList<NewsEntity> parseList(String json) throws JSONException, IllegalAccessException {
		JSONArray array = new JSONArray(json);
		ArrayList<NewsEntity> list = new ArrayList<NewsEntity>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			NewsEntity entity = new NewsEntity();
			// This code runs inside NewsEntity itself, so setting its private fields needs no
			// setAccessible. An absent int key reads as 0; for example {"id":7} gives id 7 and
			// leaves every string field empty.
			for (Field field : NewsEntity.class.getDeclaredFields())
				field.set(entity, field.getType() == int.class ? object.optInt(field.getName()) : object.optString(field.getName()));
			list.add(entity);
		}
		return list;
	}

	public int getId() {
		return id;
	}

	public String getRelid() {
		return relid;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getImgUrlList() {
		return imgUrlList;
	}

	public String getNewsTag() {
		return newsTag;
	}

	public String getAttributeOfNew() {
		return attributeOfNew;
	}
}
