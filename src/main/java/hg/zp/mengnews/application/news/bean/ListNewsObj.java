/*
 * Models one list item with its title, thumbnail, comment fields and three nested objects: styles
 * holds an image array and a type, links a type and URL, and liveExts a status. Every class here
 * is Serializable, so an item can be serialized together with its nested parts.
 */
package hg.zp.mengnews.application.news.bean;

import java.io.Serializable;

public class ListNewsObj implements Serializable{
	public styles style;
	public String source;
	public String channel;
	public liveExts liveExt;
	public String title;
	public String id;
	public String hasSlide;
	public String updateTime;
	public links link;
	public String commentsUrl;
	public String thumbnail;
	public String type;
	public String documentId;
	public String comments;
	public String commentsall;

	public String styleType;
	public static class links implements Serializable {
		public String type;
		public String url;
	}
	public static class liveExts implements Serializable {
		public String status;
	}
	public static class styles implements Serializable {
		public String[] images;
		public String type;
	}
}
