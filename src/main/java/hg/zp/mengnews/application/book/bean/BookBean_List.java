/*
 * Holds a list of book records as fastjson maps them from JSON. Each BookBean carries string
 * catalog fields plus a list of attachments. Fields marked with @JSONField are read from camelCase
 * keys such as "userId"; the rest match their own snake_case names. BookBean and Book_Attachment
 * are Serializable, so they can be placed in a Bundle or an Intent extra.
 */
package hg.zp.mengnews.application.book.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BookBean_List {

	/**
	 * Filled by fastjson from the "books" key, and left null when the JSON has no such key.
	 */
	public List<BookBean> books;

	public static class BookBean implements Serializable {

		/**
		 * Gives fastjson a no-argument constructor, so it can create the instance before it sets
		 * the fields.
		 */
		public BookBean() {
			super();
		}

		/**
		 * Copies each argument straight into its field; the attachment list reference is kept as
		 * given, not copied.
		 */
		public BookBean(String author, String comment, String create_time,
						String ground_time, String ground_time_format, String id,
						String is_enable, boolean is_recommend, String isbn,
						String language, String list_image, String main_content,
						String name, String publish, String publish_time,
						String publish_time_format, String tag, String user_id,
						List<Book_Attachment> bookAttachments) {
			super();
			this.author = author;
			this.comment = comment;
			this.create_time = create_time;
			this.ground_time = ground_time;
			this.ground_time_format = ground_time_format;
			this.id = id;
			this.is_enable = is_enable;
			this.is_recommend = is_recommend;
			this.isbn = isbn;
			this.language = language;
			this.list_image = list_image;
			this.main_content = main_content;
			this.name = name;
			this.publish = publish;
			this.publish_time = publish_time;
			this.publish_time_format = publish_time_format;
			this.tag = tag;
			this.user_id = user_id;
			this.bookAttachments = bookAttachments;
		}

		public class fff implements Serializable{
			public String id;
		}

		/**
		 * Static, so fastjson can build one outside a BookBean too (a search result's book_attachments).
		 */
		public static class Book_Attachment implements Serializable{
			public String fileFormat;
			/**
			 * Attachment ids are numeric, unlike BookBean.id, which is a string.
			 */
			public long id;
			public String listFileSha1;
			public String mainContent;
			public String mainTitle;
		}


		public List<Book_Attachment> bookAttachments;
		@JSONField(name = "userId")
		public String user_id;
		public String tag;
		@JSONField(name = "publishTimeFormat")
		public String publish_time_format;
		public String publish;
		@JSONField(name = "listImage")
		public String list_image;
		@JSONField(name = "mainContent")
		public String main_content;
		public String is_enable;
		public String publish_time;
		public String isbn;
		public String author;
		public String create_time;
		public String id;
		public String name;
		public String language;
		public String comment;
		@JSONField(name = "groundTimeFormat")
		public String ground_time_format;
		public String ground_time;
		/**
		 * Primitive, so it stays false when the JSON omits it.
		 */
		public boolean is_recommend;
	}

	
}
