/*
 * Gson target for a friend-message response: isSuccess arrives as a string, and the message and
 * friends lists share the Message_Bean shape, with every field kept as a string.
 */
package hg.zp.mengnews.application.usercenter.bean;

import java.util.List;

public class Friend_Message_Beans {

	public String isSuccess;

	public List<Message_Bean> message;
	public List<Message_Bean> friends;

		/**
		 * Non-static inner class, so each instance is tied to an enclosing Friend_Message_Beans.
		 */
		public class Message_Bean {
			public String create_time;

			public String create_time_format;

			public String friendid;

			public String friendname;

			public String id;

			public String is_read;

			public String list_image;

			public String stype;

			public String user_id;

			public String comment;
			public String status;
		}

}
