/*
 * A category tree node parsed by fastjson; Serializable so one can be passed in a fragment Bundle.
 */
package hg.zp.mengnews.application.book.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BookCategory implements Serializable {

	public String id;
	// child categories
	public List<BookCategory> categorys;
	public String name;
	public String is_enable;
	/**
	 * Read from the JSON key "parentId".
	 */
	@JSONField(name = "parentId")
	public String parent_id;

	public String sort;
}
