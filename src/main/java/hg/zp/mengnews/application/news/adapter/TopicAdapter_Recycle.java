/*
 * Adapts a list of grouped news rows to a RecyclerView, where each row is a list of articles and
 * the lead article's story_type picks the layout. getItemViewType does more than classify: it also
 * fills the shared fields sType, pic_list, daibiaopic_num and pic_content_num for the row.
 * onBindViewHolder calls it again before binding so those fields describe the row being bound.
 * Bound views carry string tags that encode the row index and the article slot. The shared click
 * listeners decode those tags and open the matching screen, start a share or record the article as
 * read in a preferences file.
 */
package hg.zp.mengnews.application.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.activity.LiveActivity;
import hg.zp.mengnews.application.news.activity.CommentsActivity_web;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.TopicNewsList;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.LiveHolder;
import hg.zp.mengnews.application.news.adapter.viewHolder.RecyclerItemViewHolder;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_3;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_4;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_1;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_3;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_4;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder6;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.List;

/**
 * RecyclerView adapter over rows of articles. An optional header view takes adapter position 0,
 * and every list index is then one less than the adapter position.
 */
public class TopicAdapter_Recycle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private OnItemClickListener mOnItemClickListener;
	    /**
	     * Each entry is one row. Element 0 is the lead article and decides the row's view type;
	     * the TYPE_1_4 layout binds up to four elements, reached through the tag suffixes x, y and
	     * z.
	     */
	    private List<List<ListBean_New.ArticleBean>> list;
	    String columnID="";
	    String sColType="";
	    private Context context;
	    /**
	     * Placeholder sizes only; the constructor replaces both with the screen size from
	     * AppApplication before any layout math runs.
	     */
	    int w=1500,h=2200;
		/**
		 * The view-type constants must stay distinct, because getItemViewType returns them and
		 * onCreateViewHolder and onBindViewHolder switch on them; -1 is returned for positions
		 * past the list.
		 */
		final int VIEW_TYPE=10;
		final int TYPE_1=0;//一行图片一行文字
		final int TYPE_1_2=1;//两行图片两行文字
		final int TYPE_1_3=2;//三行图片三行文字
		final int TYPE_1_4=17;//一个主新闻4个次新闻
		final int TYPE_2_1=3;//一张图新闻
		final int TYPE_2_2=4;//两张图新闻
		final int TYPE_2_3=5;//三张图片新闻
		final int TYPE_2_4=6;//四张图片新闻
		final int TYPE_5=7;//视频
		final int TYPE_6=8;//音频
		final int TYPE_0=9;//头部
		final int TYPE_10 = 13;//直播列表
		/**
		 * Static, so every instance of this adapter shares it. onClickListener sets it to the
		 * media URL, or the link text, of the last tapped item before it opens a screen.
		 */
		public  static String sAudioUrl="";
		
		/**
		 * When non-null, it occupies adapter position 0, and getItemViewType, getItemCount and
		 * getRealPosition all shift positions by one.
		 */
		private View mHeaderView;
		/**
		 * Defaults only; the constructor resets these to w/18 and w/7, the size given to every
		 * topic badge.
		 */
		public int topic_width=20;
		public int topic_height=40;
		/**
		 * Row index of the last tap decoded by onClickListener; the live branch and the read
		 * record both index the list with it.
		 */
		int pos_list=0;
		/**
		 * Shared Intent reused by onClick_video and by the chart and plain-article branches of
		 * onClickListener, so extras put by an earlier tap remain on it unless a later tap
		 * overwrites them.
		 */
		Intent intent=new Intent();
		/**
		 * Scratch fields written by onCreateViewHolder; each call overwrites them and returns
		 * holder.
		 */
		View view =null;
		RecyclerView.ViewHolder holder =null;
		/**
		 * Scratch casts of the holder that onBindViewHolder is binding; only the one matching the
		 * current view type is meaningful.
		 */
		ViewHolder1 vHolder1 = null;//只有一张图片
		ViewHolder1_2 vHolder1_2 = null;//二张图片
		ViewHolder1_3 vHolder1_3 = null;//三张图片
		ViewHolder1_4 vHolder1_4 = null;//四张图片
		ViewHolder2_1 vHolder2_1 = null;
		ViewHolder2_2 vHolder2_2 = null;
		ViewHolder2_3 vHolder2_3 = null;
		ViewHolder2_4 vHolder2_4 = null;
		RecyclerItemViewHolder vHolder5=null;
		ViewHolder6 vHolder6=null;
		ViewHolder0 vHolder0=null;
		LiveHolder vHolder10=null;
		
		/**
		 * Column widths derived once in the constructor from the screen width and density;
		 * onBindViewHolder sizes the grid cells from them.
		 */
		int titleW = 0,titleH=0;
	    int imgW_two=0;
	    int titleW_4=0;

	    /**
	     * Lead article's story_type for the row most recently passed to getItemViewType; the photo
	     * branches of onBindViewHolder read it to decide whether to show the picture count.
	     */
	    String  sType;//得到文章样式
		int pos=0;
		 //批图数量
		int daibiaopic_num;
		/**
		 * Size of the lead article's storyAttachments, or 0 when that list is null; shown as the
		 * picture count on photo rows.
		 */
		int pic_content_num;
		//得到批图地址
	    String[] pic_list;
	    /**
	     * Preferences file "pre_isreadlist". onClickListener writes an entry keyed by the opened
	     * article id, and every title bind passes this file and the article id to
	     * NewsList_Recycle_Adapter.isread_changecolor.
	     */
	    SharedPreferences pre_isreadlist;
	    UMImage image = null;
	    /**
	     * Prefix for share titles and descriptions, rebuilt from the mengwen string plus two
	     * spaces on each share.
	     */
	    String sMengWen = "";

		public interface onAudioPlayClick {
			void onAudioPlayclick(int position);
		}
		public onAudioPlayClick audioplayclick;
		public void setAudioPlayClick(onAudioPlayClick click) {
			audioplayclick = click;
		}
		
		 @Override
		 public int getItemViewType(int position) {
			 if(mHeaderView != null) {
		            if(position == 0) return TYPE_0;
		            // With a header, adapter position 3 becomes list index 2, matching what
		            // getRealPosition gives for the same holder.
		            if(position > 0)  --position;//把新添加的header所点的位置减一
		        }
			  // Positions past the end give -1, which matches none of the cases in
			  // onCreateViewHolder or onBindViewHolder.
			  if(list.size() <= position) {
				  return -1;
			  } else
			  {
				  List<ListBean_New.ArticleBean> list_article = list.get(position);
				    sType= list_article.get(0).story_type;
		            // pic_list is filled here and read later by onBindViewHolder, so binding
		            // depends on this call having run for the same row.
		            pic_list = convertStrToArray(list.get(position).get(0).list_image);
					// pic_content_num falls back to 0 when the attachment list is null, so photo
					// rows without attachments show a count of 0.
					if(list.get(position) != null)
					{
						if(list.get(position).get(0) != null)
						{
							if(list.get(position).get(0).storyAttachments != null)
							{ 
								pic_content_num=list.get(position).get(0).storyAttachments.size();	
							} else
							{
								pic_content_num = 0;
							}
						} else
						{
							pic_content_num = 0;
						}
					} else
					{
						pic_content_num = 0;
					}
					
					daibiaopic_num=pic_list.length;
					// Any story_type not matched below keeps TYPE_1, and so does a photo row whose
					// list_image is empty.
					int viewType = TYPE_1;
					// sphoto, text, topic, chart, link and svideo rows all use the four-slot layout
					// TYPE_1_4, whatever their image count.
					if(sType.toLowerCase().equals("sphoto") || sType.toLowerCase().equals("text")) {
						viewType =TYPE_1_4;
					} else if((sType.toLowerCase().equals("topic"))) {
						viewType =TYPE_1_4;
					} else if((sType.toLowerCase().equals("chart"))) {
						viewType =TYPE_1_4;
					} else if((sType.toLowerCase().equals("link"))) {
						viewType =TYPE_1_4;
					} else if((sType.toLowerCase().equals("svideo"))) {
						viewType =TYPE_1_4;
					} 
					else if (sType.toLowerCase().equals("photo") ||sType.toLowerCase().equals("hphoto") || sType.toLowerCase().equals("mphoto")) {
						
						// Image count picks the photo grid. For example, "a;b;c" gives 3 names and
						// TYPE_2_3, five names give TYPE_2_4, and zero names leave TYPE_1.
						if (daibiaopic_num==1) {
							viewType =TYPE_2_1;
						} else if(daibiaopic_num==2){
							viewType =TYPE_2_2;
						} else if(daibiaopic_num==3) {
							viewType =TYPE_2_3;
						} else if(daibiaopic_num>=4) {
							viewType = TYPE_2_4;
						} 
					} else if(sType.toLowerCase().equals("video")) {
						viewType = TYPE_5;
					} else if(sType.toLowerCase().equals("audio")) {
						viewType = TYPE_6;
					} else if(sType.toLowerCase().equals("live")) {
						viewType = TYPE_10;
					} 
					return viewType;
			  }
		 }
		 @Override  
		    public int getItemCount() {
			 if(mHeaderView == null) {
		            return list == null ? 0 : list.size();
		        } else {
		            return list != null ? list.size() + 1 : 1;
		        }
		 }
		 
		 /**
		  * Uses the holder's layout position, not the adapter position, and subtracts 1 when a
		  * header is present; onBindViewHolder indexes the list with this value.
		  */
		 public int getRealPosition(RecyclerView.ViewHolder holder) {
		        final int position = holder.getLayoutPosition();
		        return mHeaderView == null ? position : position-1;
		    }

		    
	    /**
	     * The url argument is stored as columnID, and sColType decides, in the photo cases,
	     * whether margin parameters are built. Sizes are computed from AppApplication's screen
	     * metrics, so those must be set before the adapter is built.
	     */
	    public TopicAdapter_Recycle(Context mContext,
	    		List<List<ListBean_New.ArticleBean>> list,String url,String sColType) {
	    	this.context=mContext;
	    	this.list=list;
	    	this.columnID=url;
	    	this.sColType=sColType;
	    	w=AppApplication.screenWidth;
			h=AppApplication.screenHeight;  

		    // Three-column width. On a 1080-pixel screen at density 3: (1080 - 72) / 3 - 2 = 334.
		    titleW = (int) ((w - 24 * AppApplication.density) / 3 - 2);	 
		    // Four-column width used by TYPE_1_4. With the same screen: (1080 - 96) / 4 - 3 = 243.
		    titleW_4 = (int) ((w - 32 * AppApplication.density) / 4 - 3);	
		    // Half the screen width, 540 on a 1080-pixel screen; used as the title and date block
		    // height in the multi-column layouts.
		    titleH = w/2;
		    // Two-column width: (1080 - 54) / 2 - 2 = 511 on that screen.
		    imgW_two = (int)((w-18*AppApplication.density)/2-2);
		    
		    // Topic badge size: 1080 / 18 = 60 wide and 1080 / 7 = 154 tall, with integer
		    // division.
		    topic_width=w/18;
			topic_height=w/7;
			  pre_isreadlist = context.getSharedPreferences("pre_isreadlist", Context.MODE_PRIVATE);
	    }
	    
		/**
		 * Opens the lead article of the tapped video row in WebArticle, marked as video. Reuses
		 * the shared intent field, so extras left by earlier taps also travel with it.
		 */
		public View.OnClickListener onClick_video = new View.OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	 int pos=0;
		    	 try {
		    	 // Tags are set as the row index in string form; a missing or non-numeric tag is
		    	 // swallowed and row 0 is opened.
		    	 pos=Integer.valueOf((String)v.getTag());//获取当前行索引
		    	 } catch(Exception e) {
		    		 
		    	 }
		    	 
		 	    // Content key is the id followed by publish_time_format; sContentUrl2 carries the
		 	    // bare id.
		 	    intent.putExtra("sContentUrl",  list.get(pos).get(0).id+list.get(pos).get(0).publish_time_format);  
				intent.putExtra("sContentUrl2",list.get(pos).get(0).id);
				intent.putExtra("sFrom","video");
			    intent.putExtra("hasVideo",true);
			    intent.putExtra("icoUrl", list.get(pos).get(0).list_image);
			    intent.putExtra("isAudio", false);
			    intent.setClass(context, WebArticle.class);
		        context.startActivity(intent); 
		     }
		 };

		 /**
		  * Opens the comments screen for the tapped row's lead article, passing its id and main
		  * title. A fresh Intent is used here, so no extras carry over from other taps.
		  */
		 public View.OnClickListener onClick_comment = new View.OnClickListener() { 
		     @Override
		     public void onClick(View v) {
		    	 int pos=0;  
		    	 try {
		    	  pos=Integer.valueOf((String)v.getTag());//获取当前行索引 
		    	 } catch(Exception e) {
		    		 
		    	 }
		    	   Intent intent = new Intent(context, CommentsActivity_web.class);
					intent.putExtra("sContentID", list.get(pos).get(0).id);
					intent.putExtra("sTitle", list.get(pos).get(0).main_title);
					context.startActivity(intent);
		     }
		 };
		 
		 String shareText = "";
		 /**
		  * Share button handler: builds shareText from the lead article's share_title, then hands
		  * that article to shareFun.
		  */
		 public View.OnClickListener onClick_share = new View.OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	 int pos=0;
		      	 try {
		      	 // If the tag does not parse, the reset to "" below is skipped, so shareText keeps
		      	 // its previous value while row 0 is shared.
		      	 pos=Integer.valueOf((String)v.getTag());//获取当前行索引 
		      	
		      	 // Titles longer than 50 characters are cut to their first 49, so a 60-character
		      	 // title becomes 49. A title of exactly 50 stays whole. If share_title is null,
		      	 // the exception is caught and shareText stays empty.
		      	 shareText = "";
		      	 if (list.get(pos).get(0).share_title.length()>50) {
		      		shareText=list.get(pos).get(0).share_title.substring(0,49);
		      	 } else {
		      		shareText=list.get(pos).get(0).share_title; 
		      	 }
		      	 } catch(Exception e) {
		      	}
		    	 // Runs outside the try, so any exception thrown by shareFun, such as an empty
		    	 // attachment list, reaches the click dispatcher.
		    	 ListBean_New.ArticleBean bean = list.get(pos).get(0);
		      	shareFun(bean);
		     }
		 };
	     /**
	      * Central tap handler for every non-video item. The tag is a row index, optionally
	      * followed by x, y or z for the second, third or fourth article of that row. The handler
	      * resolves id, image, type and media URL, opens a screen chosen by story_type, then
	      * records the read state. Any exception in this chain is caught and ignored, so a bad tag
	      * or missing attachment means nothing opens.
	      */
	     public View.OnClickListener onClickListener = new View.OnClickListener() {
		     @Override
		     public void onClick(View v) {
		    	 String posstring="";
		    	 try {
		    	 posstring=(String)v.getTag();
		    	 } catch( Exception e)
		    	 {
		    		 
		    	 }
		    	 Log.i("myHall", "pos_list="+pos_list);
		    	 try {
		    		 // An empty or missing tag, such as on a view never given one, stops here
		    		 // without navigating.
		    		 if(StringUtils.isEmpty(posstring)) return;
		    		 
		    		 String sId="";
		    		 String sUrl="";
		    		 String sDate = "";
		    		 String sType = "";
		    		 // An unsuffixed tag such as "4" selects element 0 of row 4. Only this branch
		    		 // sets sDate and resolves an audio URL.
		    		 if (posstring.endsWith("x") == false  
		    				 && posstring.endsWith("y") == false
		    				 && posstring.endsWith("z") == false ) {
		    			 pos_list=Integer.valueOf(posstring);
		   	    		 
		   	    		 int length = list.size();
		   	    		 int pos_list_get = pos_list;
		   	    		 // list is dereferenced on the line above this check, so its null test
		   	    		 // cannot stop a null list; a null row or lead article does stop here.
		   	    		 if(list == null
		    					|| list.get(pos_list) == null
		    					|| list.get(pos_list).get(0) == null) {
		   	    			 return;
		   	    		 }
		   	    		 sType = list.get(pos_list).get(0).story_type;
		   	    		
		   	    		 // Audio rows point sAudioUrl at the .mp3 named by the first attachment's
		   	    		 // list_file_sha1. The article branch below replaces it again with a
		   	    		 // download URL.
		   	    		 if(sType.toLowerCase().equals("audio")) {
		   	    			sAudioUrl = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp3", list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1);
		   	    		} else if(sType.toLowerCase().equals("svideo")) {
		   	    			sAudioUrl = list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1_640;
		   	    			if(TextUtils.isEmpty(sAudioUrl)) {
		   	    				sAudioUrl = list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1;
		   	    			}
		   	    			sAudioUrl = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
		   	    		} else if(sType.toLowerCase().equals("link")) {
		   	    			sAudioUrl = list.get(pos_list).get(0).main_content;
		   	    		} 
		    			 
		    			 // Only unsuffixed taps set sDate, so sContentUrl below is the id plus
		    			 // publish_date here and the bare id for slot taps.
		    			 sDate = list.get(pos_list).get(0).publish_date;
		    			 sId = list.get(pos_list).get(0).id;
		    			 sUrl = list.get(pos_list).get(0).list_image;
		   	    	 } else {
		   	    		 //得到文件id
		    			 if(posstring.endsWith("x")) {
		    				 pos_list=Integer.valueOf(posstring.substring(0,posstring.length()-1));
		    				 sId = list.get(pos_list).get(1).id;
		    				 sUrl = list.get(pos_list).get(1).list_image;
		    				 sType = list.get(pos_list).get(1).story_type;
		    				 if(sType.toLowerCase().equals("svideo")) {
			   	    			 sAudioUrl = list.get(pos_list).get(1).storyAttachments.get(0).list_file_sha1_640;
			   	    			 if(TextUtils.isEmpty(sAudioUrl)) {
			   	    				 sAudioUrl = list.get(pos_list).get(1).storyAttachments.get(0).list_file_sha1;
			   	    			 }
			   	    			 sAudioUrl = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
			   	    		} else if(sType.toLowerCase().equals("link")) {
			   	    			sAudioUrl = list.get(pos_list).get(1).main_content;
			   	    		} 
		    			} else if (posstring.endsWith("y")){
		    				pos_list=Integer.valueOf(posstring.substring(0,posstring.length()-1));
		    				sId = list.get(pos_list).get(2).id;
		    				sUrl = list.get(pos_list).get(2).list_image;
		    				sType = list.get(pos_list).get(2).story_type;
		    				if(sType.toLowerCase().equals("svideo")) {
			   	    			 sAudioUrl = list.get(pos_list).get(2).storyAttachments.get(0).list_file_sha1_640;
			   	    			 if(TextUtils.isEmpty(sAudioUrl)) {
			   	    				 sAudioUrl = list.get(pos_list).get(2).storyAttachments.get(0).list_file_sha1;
			   	    			 }
			   	    			 sAudioUrl = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
			   	    		} else if(sType.toLowerCase().equals("link")) {
			   	    			sAudioUrl = list.get(pos_list).get(2).main_content;
			   	    		} 
		    			} else if (posstring.endsWith("z")){
		    				pos_list=Integer.valueOf(posstring.substring(0,posstring.length()-1));
		    				sId = list.get(pos_list).get(3).id;
		    				sUrl = list.get(pos_list).get(3).list_image;
		    				sType = list.get(pos_list).get(3).story_type;
		    				if(sType.toLowerCase().equals("svideo")) {
			   	    			 sAudioUrl = list.get(pos_list).get(3).storyAttachments.get(0).list_file_sha1_640;
			   	    			 if(TextUtils.isEmpty(sAudioUrl)) {
			   	    				 sAudioUrl = list.get(pos_list).get(3).storyAttachments.get(0).list_file_sha1;
			   	    			 }
			   	    			 sAudioUrl = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
			   	    		} else if(sType.toLowerCase().equals("link")) {
			   	    			sAudioUrl = list.get(pos_list).get(3).main_content;
			   	    		} 
		    			}
		   	    	 }

		    		// Concatenates id and date with no separator, so id "123" and date "0501" give
		    		// "1230501".
		    		String sContentUrl = sId+sDate;

		    		// Dispatch is on the tapped article's type, lowercased. The live branch is the
		    		// exception: it reads the row's lead article whatever slot was tapped.
		    		if (sType.toLowerCase().equals("topic")) {
		    			Intent intent = new Intent(context, TopicDetail.class);
						intent.putExtra("ID", sId);
						context.startActivity(intent);
		    		} else if (sType.toLowerCase().equals("chart")) {
				    	    intent.putExtra("sContentUrl",sContentUrl);
							intent.putExtra("sContentUrl2",sId);//不带时间
							intent.putExtra("sFrom","chart");
						    intent.putExtra("hasVideo",false);
						    intent.putExtra("icoUrl", sUrl);
						    intent.putExtra("isAudio", false);
						    intent.setClass(context, WebArticle.class);
					        context.startActivity(intent); 
		    		} else if (sType.toLowerCase().equals("svideo")) {
		    	    	//全屏播放
						intent = new Intent(new Intent(context, VideoFullScreenActivity.class)); 
						intent.putExtra("video_url", sAudioUrl);
						context.startActivity(intent);
		    		} else if(sType.toLowerCase().equals("link")) {
						intent = new Intent(context, LoadingUrl2.class);
						intent.putExtra("link_url", sAudioUrl);
						context.startActivity(intent);
					} else if (sType.toLowerCase().equals("live")) {
						// Uses non-short-circuit &, so every operand is evaluated. The source must
						// equal "Link" exactly, case-sensitive, and story_abstract must be
						// non-empty for the abstract to open as a page; otherwise LiveActivity
						// gets the id.
						if((!StringUtils.isEmpty(list.get(pos_list).get(0).source)&("Link".equals(list.get(pos_list).get(0).source)))&(!StringUtils.isEmpty(list.get(pos_list).get(0).story_abstract))){
							Intent intent = new Intent(context, LoadingUrl2.class);
							intent.putExtra("link_url", list.get(pos_list).get(0).story_abstract); 
							context.startActivity(intent);
						  }else{
						    	intent = new Intent(context, LiveActivity.class);
						        intent.putExtra("livevideobean", list.get(pos_list).get(0).id);
						        context.startActivity(intent);
						  }
					} else {
		    			// Only "photo" opens the picture viewer. sphoto, video, hphoto, mphoto,
		    			// audio, text and unmatched types fall through to WebArticle.
		    			boolean isPic = false;
		    			if (sType.toLowerCase().equals("sphoto")) {
		    				isPic = false;
		    			} else if (sType.toLowerCase().equals("photo")) {
		    				isPic = true;
		    			} else if (sType.toLowerCase().toLowerCase().equals("video")) {
		    				isPic = false;
		    			}else if (sType.toLowerCase().equals("hphoto")) {
		    				isPic = false;
		    			} else if (sType.toLowerCase().equals("mphoto")) {
		    				isPic = false;
		    			}
		    			if (isPic) {
		    				Intent intent = new Intent();  
			    			intent.putExtra("Id", sId); 
			    			// The picture viewer always starts at index 1.
			    			intent.putExtra("picIndex", 1); 
					        intent.setClass(context ,PicActivity.class);		        
					        context.startActivity(intent); 
		    			} else {
							// Plain articles go through the shared intent field with sFrom
							// "article" and hasVideo false. isAudio is set in both branches below,
							// so it never keeps a stale value.
							intent.putExtra("sContentUrl",sContentUrl);  
							intent.putExtra("sContentUrl2",sId);
							intent.putExtra("sFrom","article");
						    intent.putExtra("hasVideo",false);
						    intent.putExtra("icoUrl", sUrl);
						    if(sType.toLowerCase().equals("audio")) {
						    	intent.putExtra("isAudio", true);
						    	// Audio rows overwrite sAudioUrl with a download URL for the row's
						    	// lead attachment. This replaces the .mp3 URL computed above and
						    	// always reads element 0, even for slot taps.
						    	sAudioUrl = String.format("http://media.news.example/ufile/down/%1$s", list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1);
						    }else {
						    	intent.putExtra("isAudio", false);
						    }
						    intent.setClass(context, WebArticle.class);
					        context.startActivity(intent); 
						}
		    		}
		    		
					// Records the opened article's id as the key, with the row lead's id as the
					// value. commit writes synchronously on the UI thread, and this runs only if
					// no earlier step threw.
					pre_isreadlist.edit().putString(sId,list.get(pos_list).get(0).id).commit();
					
		    	 } catch (Exception e) {
		    		 e.toString();
		    	 }
		    	
		     }
		 };
		
		/**
		 * Builds a video share for one article and opens the share board listing WeChat, WeChat
		 * Moments, QQ and Qzone. context must be an Activity, because ShareAction is built from a
		 * cast. The article must have at least one attachment, since get(0) is not guarded here.
		 */
		private void shareFun(ListBean_New.ArticleBean bean) {
			String sContentID = "";
			String sTitle = "";
			String sContent = "";
			
			sMengWen = context.getString(R.string.mengwen) + "  ";
			sContentID = bean.id;
			// Thumbnail is a 100 x 100 crop of the article's list_image from the resize service.
			String s = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					bean.list_image, "100", "100");
			image = new UMImage(context, s);
			
			// shareText comes from onClick_share, so this method reads whatever that handler last
			// left in the field.
			sTitle = sMengWen + shareText;
			sContent = sMengWen + context.getResources().getString(R.string.zh_video);
			// The listener attached here reports success, error or cancel back through toasts.
			ShareAction share_action = new ShareAction((Activity)context)
		    .setDisplayList(SHARE_MEDIA.WEIXIN ,SHARE_MEDIA.WEIXIN_CIRCLE,   
		    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
		    .setCallback(shareListener)
		    .withText(sContent);
			String id = sContentID; 
			String list_file_sha1_640 = bean.storyAttachments.get(0).list_file_sha1_640;
			String list_file_sha1 = bean.storyAttachments.get(0).list_file_sha1;
			
			String storyAttachments = "";
			// Uses the 640 variant only when it is non-null and non-empty; otherwise the full
			// list_file_sha1. For example, a null 640 value shares the full file's .mp4.
			if(!(list_file_sha1_640 != null && list_file_sha1_640.equals("")== false)) {
				storyAttachments = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", list_file_sha1);
			} else {
				storyAttachments = String.format("http://media.news.example/ufile/app/srv/fileext/%1$s.mp4", list_file_sha1_640);
			}
			
			UMVideo video = new UMVideo(storyAttachments);
		    
		    video.setTitle(sTitle);//视频的标题
		    video.setThumb(image);//视频的缩略图  
		    video.setDescription(sContent);//视频的描述
		    // The web fallback page is built from the article id on the mobile site's video play
		    // path.
		    video.setH5Url(String.format("http://m.news.example/home/VideoPlay/%1$s", id));
		    share_action.withMedia(video);
			// The board layout comes from WebArticle.NewShareBoardConfig().
			share_action.open(WebArticle.NewShareBoardConfig());
		}

	    //分享成功回调onResult，分享出错回调onError，取消分享回调onCancel
	    UMShareListener   shareListener = new UMShareListener() {
		
	      @Override
	      public void onStart(SHARE_MEDIA platform) {
	      }
		
	      @Override
	      public void onResult(SHARE_MEDIA platform) {
	    	  VerticalToast.makeText(context, context.getString(R.string.share_success),
						Toast.LENGTH_SHORT).show(); 
	      }

	      @Override
	      public void onError(SHARE_MEDIA platform, Throwable t) {
	    	  VerticalToast.makeText(context, context.getString(R.string.share_false),
						Toast.LENGTH_SHORT).show(); 
	      }

	      @Override
	      public void onCancel(SHARE_MEDIA platform) {
	    	  VerticalToast.makeText(context, context.getString(R.string.share_cancel),
						Toast.LENGTH_SHORT).show();  
	      }
	    };
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position22) {
		// Per-bind sizes from width w. At 1080 px and density 3: imgw1 = 607, videoTitleH = 303,
		// imgw_audio = 720 - 30 = 690, and imgw_pic_w = 360.
		int imgw1 = w*9/16;
		int videoTitleH = w*9/32;
		int imgw_audio = (int) (w*2/3-10*AppApplication.density);
		int imgw_pic_w = w/3;
		int imgw_pic_h = w*5/12;
		pos = getRealPosition(holder);
	    // Calling getItemViewType here refreshes sType, pic_list and pic_content_num for this row.
	    // The photo cases index pic_list without bounds checks and rely on that refresh.
	    int  realType = getItemViewType(position22);
		switch (realType) {
		// Live row: title, 420 x 180 crop, live badge and date; the whole item is tagged with the
		// plain row index.
		case TYPE_10: {
			vHolder10 = (LiveHolder) holder;
			vHolder10.tvTitle.setText(list.get(pos).get(0).main_title);

			String url = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					list.get(pos).get(0).list_image,420,180);

			MainActivity.displayImageCenter(vHolder10.ivImg,
					url,
					context, R.drawable.articleico);
			vHolder10.zhibozhong.setImageResource(R.drawable.zhibozhong );
			vHolder10.time.setText(list.get(pos).get(0).publish_date);
			vHolder10.llItem.setTag(""+pos);
			vHolder10.llItem.setOnClickListener(onClickListener);
			ViewGroup.LayoutParams layoutParams = vHolder10.llItem.getLayoutParams(); 
			// Item and image both get screenWidth * 9 / 21, which is 462 px tall on a 1080-pixel
			// screen.
			layoutParams.height = AppApplication.screenWidth*9/21;
			vHolder10.llItem.setLayoutParams(layoutParams);
			ViewGroup.LayoutParams layoutParams1 = vHolder10.ivImg.getLayoutParams();
			layoutParams1.height = AppApplication.screenWidth*9/21;
			vHolder10.ivImg.setLayoutParams(layoutParams1); 
			break;
		}
		// Audio row. The column bar appears only when topiccolName is set, and the title block is
		// tagged for onClickListener, which resolves the audio URL.
		case TYPE_6: {
			vHolder6 = (ViewHolder6) holder;
			
			String sColumnSidebarName = list.get(pos).get(0).topiccolName;
			if (TextUtils.isEmpty(sColumnSidebarName)== false) {
				vHolder6.tv_colname1.setText(sColumnSidebarName); 
				RelativeLayout.LayoutParams rlp_col = (RelativeLayout.LayoutParams) vHolder6.rlCol.getLayoutParams();
				rlp_col.height =  h/7;
				vHolder6.rlCol.setLayoutParams(rlp_col);
				
				vHolder6.tv_colMore1.setText(R.string.get_more);
				vHolder6.rlCol.setVisibility(View.VISIBLE);
				String topicID = list.get(pos).get(0).topiccolID;
				String column_id= list.get(pos).get(0).app_id;
				// The first argument, app_id, reaches the listener's topicId and the extra
				// "topicId"; topiccolID becomes "columnId". Every case passes the pair in this
				// order.
				vHolder6.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id,topicID));
			}else {
				vHolder6.rlCol.setVisibility(View.GONE);
			}
			
			String url_audio = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					list.get(position22).get(0).list_image,480,360);
			MainActivity.displayImageCenter(vHolder6.ivImg,
					url_audio,
					context, R.drawable.articleico);
			ViewGroup.LayoutParams layoutParams_audio = vHolder6.ivImg.getLayoutParams();
			// Image is half the width at 4:3: 540 x 405 on a 1080-pixel screen.
			layoutParams_audio.width = 1*w/2;
			layoutParams_audio.height = 1*w/2*3/4;
			vHolder6.ivImg.setLayoutParams(layoutParams_audio);
			
			vHolder6.tvTitle.setText(list.get(pos).get(0).main_title);
			NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist, vHolder6.tvTitle,list.get(pos).get(0).id);
			vHolder6.tvTime.setText(list.get(pos).get(0).publish_date);
			// Fresh parameters make the title block (int)(540 - 15) = 525 wide and 405 tall,
			// matching the image height.
			RelativeLayout.LayoutParams rlPlay1rp = new RelativeLayout.LayoutParams((int) (w/2-5*AppApplication.density),w/2*3/4);
			vHolder6.rlTitle2.setLayoutParams(rlPlay1rp);
			vHolder6.rlTitle.setTag(""+pos); 
			vHolder6.rlTitle.setOnClickListener(onClickListener); 
			break;
		}
		// Single-article row with the image area at two thirds of the width.
		case TYPE_1: {
			vHolder1=(ViewHolder1) holder;
			
			ViewGroup.LayoutParams layoutParams_01 = vHolder1.rlTitle1.getLayoutParams();
		    layoutParams_01.width = titleW;
		    // Title block height is twice its width at 9:16: 334 * 2 * 9 / 16 = 375.
		    layoutParams_01.height =titleW*2*9/16;
		    vHolder1.rlTitle1.setLayoutParams(layoutParams_01);
		    
			String url_iv1 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					list.get(pos).get(0).list_image,640,480); 
			  String title1 = list.get(pos).get(0).main_title; 
			  
			  NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1.tvTitle1,list.get(pos).get(0).id);
			  vHolder1.tvTitle1.setText(title1);  
			  vHolder1.tvDate1.setText(list.get(pos).get(0).publish_date);
			  
			    ViewGroup.LayoutParams lp11 = vHolder1.topic.getLayoutParams();
				lp11.width = topic_width;
				lp11.height = topic_height;
				vHolder1.topic.setLayoutParams(lp11);
				// The topic badge shows only for topic stories and is re-hidden otherwise, since
				// recycled holders keep earlier visibility.
				if(list.get(pos).get(0).story_type.toLowerCase().equals("topic")) {
					vHolder1.topic.setVisibility(View.VISIBLE);
				} else {
					vHolder1.topic.setVisibility(View.GONE);
				}
			  
			  String sColumnName = list.get(pos).get(0).topiccolName;
			  if(TextUtils.isEmpty(sColumnName)== false) {
				  vHolder1.tv_colname1.setText(sColumnName); 
				  vHolder1.tv_colMore1.setText(R.string.get_more);
				  RelativeLayout.LayoutParams rlp_col = (RelativeLayout.LayoutParams) vHolder1.rlCol.getLayoutParams();
					rlp_col.height = h/7;
					vHolder1.rlCol.setLayoutParams(rlp_col);
				  vHolder1.rlCol.setVisibility(View.VISIBLE); 
					String topicID = list.get(pos).get(0).topiccolID;
					String column_id= list.get(pos).get(0).app_id;
					vHolder1.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id,topicID));
			  } else {
				  vHolder1.rlCol.setVisibility(View.GONE);
			  }
			  
			  String story_type = list.get(pos).get(0).story_type;
			  if(story_type.toLowerCase().equals("svideo")) {
				  vHolder1.img_play.setVisibility(View.VISIBLE);
			  } else {
				  vHolder1.img_play.setVisibility(View.GONE);
			  }
			  
			  ViewGroup.LayoutParams layoutParams_img1 = vHolder1.rl_img.getLayoutParams();
				// Image area is (int)(720 - 9) = 711 wide and 711 * 9 / 16 = 399 tall on a
				// 1080-pixel, density-3 screen.
				layoutParams_img1.width = (int) (w*2/3-3*AppApplication.density);
				layoutParams_img1.height = layoutParams_img1.width*9/16;
				vHolder1.rl_img.setLayoutParams(layoutParams_img1);
			  
			  MainActivity.displayImageCenter(vHolder1.ivImg1,
						url_iv1,
						context, R.drawable.articleico);
			  vHolder1.rl_item.setTag(""+pos);
			  vHolder1.rl_item.setOnClickListener(onClickListener);
			break;
		}
		// Two-article row. Element 1 is read without a size check on the topic and play badges, so
		// a row with only one article throws there and the rest of this case is skipped.
		case TYPE_1_2: {
			//两张图片
			 vHolder1_2 = (ViewHolder1_2)holder;
			  
			 ViewGroup.LayoutParams layoutParams2 = vHolder1_2.rlTitle1.getLayoutParams();
			 layoutParams2.width = imgW_two; 
			 vHolder1_2.rlTitle1.setLayoutParams(layoutParams2);
			
			 ViewGroup.LayoutParams layoutParams3 = vHolder1_2.rlTitle2.getLayoutParams();
			 layoutParams3.width = imgW_two; 
			 vHolder1_2.rlTitle2.setLayoutParams(layoutParams3);
			 
			//侧边栏名称
			String sColumnSidebarName2 = list.get(pos).get(0).topiccolName;
			vHolder1_2.tv_colMore1.setText(R.string.get_more);
			  vHolder1_2.tv_colname1.setText(sColumnSidebarName2);
			  
			 //选题
				ViewGroup.LayoutParams lp11 = vHolder1_2.topic1.getLayoutParams();
				lp11.width = topic_width;
				lp11.height = topic_height;
				vHolder1_2.topic1.setLayoutParams(lp11);
				ViewGroup.LayoutParams lp22 = vHolder1_2.topic2.getLayoutParams();
				lp22.width = topic_width;
				lp22.height = topic_height;
				vHolder1_2.topic2.setLayoutParams(lp22);
			 if(list.get(pos).get(0).story_type.toLowerCase().equals("topic")) {
				 vHolder1_2.topic1.setVisibility(View.VISIBLE);
			 } else {
				 vHolder1_2.topic1.setVisibility(View.GONE);
			 } 
			 
			 if(list.get(pos).get(0).story_type.toLowerCase().equals("svideo")) {
				 vHolder1_2.img_play1.setVisibility(View.VISIBLE);
			 } else {
				 vHolder1_2.img_play1.setVisibility(View.GONE);
			 }
			 if(list.get(pos).get(1).story_type.toLowerCase().equals("svideo")) {
				 vHolder1_2.img_play2.setVisibility(View.VISIBLE);
			 } else {
				 vHolder1_2.img_play2.setVisibility(View.GONE);
			 }
			 if(list.get(pos).get(1).story_type.toLowerCase().equals("topic")) {
				 vHolder1_2.topic2.setVisibility(View.VISIBLE);
			 } else {
				 vHolder1_2.topic2.setVisibility(View.GONE);
			 }
			 
				// Bar height is set even when the bar ends up hidden.
				RelativeLayout.LayoutParams rp1 = (RelativeLayout.LayoutParams) vHolder1_2.rlCol.getLayoutParams();
				rp1.height = h/7;
				vHolder1_2.rlCol.setLayoutParams(rp1);
				
			 if(TextUtils.isEmpty(sColumnSidebarName2)== false) {  
				vHolder1_2.rlCol.setVisibility(View.VISIBLE);
				String topicID2 = list.get(pos).get(0).topiccolID;
				String column_id2= list.get(pos).get(0).app_id;
				vHolder1_2.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
				vHolder1_2.tv_colname1.setVisibility(View.VISIBLE);
				vHolder1_2.rlCol.setVisibility(View.VISIBLE); 
			 }else {
				 vHolder1_2.tv_colname1.setVisibility(View.GONE);
				vHolder1_2.rlCol.setVisibility(View.GONE);  
			 }
				
			    String url_iv11 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						list.get(pos).get(0).list_image,480,270); 
				String title11 = list.get(pos).get(0).main_title;
			    vHolder1_2.tvTitle1.setText(title11);
				String title12 = list.get(pos).get(1).main_title; 
				 
				  NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_2.tvTitle1,list.get(pos).get(0).id);
				  NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_2.tvTitle2,list.get(pos).get(1).id);
				  
			    // Title blocks are 511 * 3 / 4 = 383 wide and 540 * 4 / 5 = 432 tall.
			    ViewGroup.LayoutParams lp_h1 = vHolder1_2.tvTitle1.getLayoutParams();
				lp_h1.width = imgW_two*3/4; 
				lp_h1.height = titleH*4/5; 
				vHolder1_2.tvTitle1.setLayoutParams(lp_h1);
				 
				String timeHour1 =  list.get(pos).get(0).publish_date; 
				vHolder1_2.tv_date1.setText(timeHour1); 
				
				String timeHour2 =  list.get(pos).get(1).publish_date; 
				vHolder1_2.tv_date2.setText(timeHour2); 
				 
				ViewGroup.LayoutParams lp_h2 = vHolder1_2.tvTitle2.getLayoutParams();
				lp_h2.width = imgW_two*3/4; 
				lp_h2.height = titleH*4/5; 
				vHolder1_2.tvTitle2.setLayoutParams(lp_h2);
				
			    // Both image areas get the same LayoutParams object, so any change to one also
			    // resizes the other.
			    ViewGroup.LayoutParams lpimg1_1 = vHolder1_2.rl_img1.getLayoutParams(); 
			    lpimg1_1.width = imgW_two; 
			    lpimg1_1.height = imgW_two*3/4;  
			    
			    vHolder1_2.rl_img1.setLayoutParams(lpimg1_1);
			    vHolder1_2.rl_img2.setLayoutParams(lpimg1_1);
			 
					if(!TextUtils.isEmpty(url_iv11)) {
			    MainActivity.displayImageCenter(vHolder1_2.ivImg1,
			    		url_iv11,
			    		context, R.drawable.articleico);
					}
			    // The second article's title and image are bound inside this try; an empty title
			    // hides its image and blanks the text.
			    try {
			    	vHolder1_2.tvTitle2.setText(title12);  
			    	String url_iv12 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
							list.get(pos).get(1).list_image,320,240); 
					if(!TextUtils.isEmpty(url_iv12)) { 
				    MainActivity.displayImageCenter(vHolder1_2.ivImg2,     
				    		url_iv12,
				    		context, R.drawable.articleico); 
					}
					if(TextUtils.isEmpty(title12)) {
						vHolder1_2.ivImg2.setVisibility(View.GONE);
						vHolder1_2.tvTitle2.setText("");
					}
			    	
			    } catch(Exception e) {
			    	
			    } 
				// The first block opens element 0 through tag "pos", the second opens element 1
				// through "posx".
				vHolder1_2.rlTitle1.setTag(""+pos);  
				vHolder1_2.rlTitle2.setTag(pos+"x");  
				vHolder1_2.rlTitle1.setOnClickListener(onClickListener);
				vHolder1_2.rlTitle2.setOnClickListener(onClickListener);   
			break;
		}
		// Three-article row; the whole case sits in one try, so a failure anywhere leaves the rest
		// of the item as the recycled view had it.
		case TYPE_1_3:
			try
			{ 
				vHolder1_3=(ViewHolder1_3) holder;
				 
				 ViewGroup.LayoutParams layoutParams4 = vHolder1_3.rlTitle1.getLayoutParams();
			     layoutParams4.width = titleW;   
			     vHolder1_3.rlTitle1.setLayoutParams(layoutParams4);
			     
			     ViewGroup.LayoutParams layoutParams5 = vHolder1_3.rlTitle2.getLayoutParams();
			     layoutParams5.width = titleW;   
			     vHolder1_3.rlTitle2.setLayoutParams(layoutParams5);
			
			     ViewGroup.LayoutParams layoutParams6 = vHolder1_3.rlTitle3.getLayoutParams();
			     layoutParams6.width = titleW;   
			     vHolder1_3.rlTitle3.setLayoutParams(layoutParams6);
			     
			     //选题 
			     String sColumnSidebarName = list.get(pos).get(0).topiccolName;
			     vHolder1_3.tv_colMore1.setText(R.string.get_more);
			     vHolder1_3.tv_colname1.setText(sColumnSidebarName);
			     RelativeLayout.LayoutParams rp1 = (RelativeLayout.LayoutParams) vHolder1_3.rlCol.getLayoutParams();
					rp1.height = h/7;
					vHolder1_3.rlCol.setLayoutParams(rp1);
					 
					if(TextUtils.isEmpty(sColumnSidebarName)== false) { 
						vHolder1_3.rlCol.setVisibility(View.VISIBLE); 
						
						String topicID2 = list.get(pos).get(0).topiccolID;
						String column_id2= list.get(pos).get(0).app_id;
						vHolder1_3.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
						vHolder1_3.rlCol.setVisibility(View.VISIBLE);
					}else {
						vHolder1_3.rlCol.setVisibility(View.GONE);
					}
					
			     	String type1 = list.get(pos).get(0).story_type;
					String type2 = list.get(pos).get(1).story_type;
					String type3 = list.get(pos).get(2).story_type;
					
				    ViewGroup.LayoutParams lp11 = vHolder1_3.topic1.getLayoutParams();
					lp11.width = topic_width;
					lp11.height = topic_height;
					vHolder1_3.topic1.setLayoutParams(lp11);
					// An empty story_type skips both badge updates, leaving the topic badge and
					// play icon as the recycled view last had them.
					if(!TextUtils.isEmpty(type1)) {
					if(type1.toLowerCase().equals("topic")) {
						vHolder1_3.topic1.setVisibility(View.VISIBLE);
					} else {
						vHolder1_3.topic1.setVisibility(View.GONE);
					}
					if(type1.toLowerCase().equals("svideo")) {
						vHolder1_3.img_play1.setVisibility(View.VISIBLE);
						} else  {
							vHolder1_3.img_play1.setVisibility(View.GONE);
						}
					}
					
					ViewGroup.LayoutParams lp22 = vHolder1_3.topic2.getLayoutParams();
					lp22.width = topic_width;
					lp22.height = topic_height;
					vHolder1_3.topic2.setLayoutParams(lp22);
					if(!TextUtils.isEmpty(type2)) {
					if(type2.toLowerCase().equals("topic")) {
						vHolder1_3.topic2.setVisibility(View.VISIBLE);
					} else {
						vHolder1_3.topic2.setVisibility(View.GONE);
					}
					if(type2.toLowerCase().equals("svideo")) {
						vHolder1_3.img_play2.setVisibility(View.VISIBLE);
						} else {
							vHolder1_3.img_play2.setVisibility(View.GONE);
						}  
					}
					
					ViewGroup.LayoutParams lp33 = vHolder1_3.topic3.getLayoutParams();
					lp33.width = topic_width;
					lp33.height = topic_height;
					vHolder1_3.topic3.setLayoutParams(lp22);
					if(!TextUtils.isEmpty(type3)) {
					if(type3.toLowerCase().equals("topic")) {
						vHolder1_3.topic3.setVisibility(View.VISIBLE);
					} else {
						vHolder1_3.topic3.setVisibility(View.GONE);
					}
					if(type3.toLowerCase().equals("svideo")) {
						vHolder1_3.img_play3.setVisibility(View.VISIBLE);
						} else {
							vHolder1_3.img_play3.setVisibility(View.GONE);
						}
					}
					
				    String url_iv11 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
				    		list.get(pos).get(0).list_image,320,240); 
				   
				    String title1 = list.get(pos).get(0).main_title;
				    vHolder1_3.tvTitle1.setText(title1);
				    String title2 = list.get(pos).get(1).main_title;
				    String title3 = list.get(pos).get(2).main_title;
					
					ViewGroup.LayoutParams layoutParams7 = vHolder1_3.tvTitle1.getLayoutParams();
				     layoutParams7.width = titleW*2/3;
				      layoutParams7.height =titleH;   
					vHolder1_3.tvTitle1.setLayoutParams(layoutParams7);
					
					ViewGroup.LayoutParams layoutParams9 = vHolder1_3.tvTitle2.getLayoutParams();
				     layoutParams9.width = titleW*2/3;   
				     layoutParams9.height =titleH;   
					vHolder1_3.tvTitle2.setLayoutParams(layoutParams9);
					 
					ViewGroup.LayoutParams layoutParams11 = vHolder1_3.tvTitle3.getLayoutParams();
				     layoutParams11.width = titleW*2/3;   
				     layoutParams11.height =titleH;   
					vHolder1_3.tvTitle3.setLayoutParams(layoutParams11);
					
					NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_3.tvTitle1,list.get(pos).get(0).id);
					  NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_3.tvTitle2,list.get(pos).get(1).id);
					  NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_3.tvTitle3,list.get(pos).get(2).id);
					  
					  //date
					  vHolder1_3.tv_date1.setText(list.get(pos).get(0).publish_date);
					  vHolder1_3.tv_date2.setText(list.get(pos).get(1).publish_date);
					  vHolder1_3.tv_date3.setText(list.get(pos).get(2).publish_date);
					  
					  ViewGroup.LayoutParams layoutParams21 = vHolder1_3.ll_date1.getLayoutParams();
						layoutParams21.width = imgW_two/3;   
					     layoutParams21.height =  titleH;  
						vHolder1_3.ll_date1.setLayoutParams(layoutParams21);
						
						ViewGroup.LayoutParams layoutParams23 = vHolder1_3.ll_date2.getLayoutParams();
						layoutParams23.width = imgW_two/3;   
					     layoutParams23.height =  titleH;   
						vHolder1_3.ll_date2.setLayoutParams(layoutParams23);

						ViewGroup.LayoutParams layoutParams24 = vHolder1_3.ll_date3.getLayoutParams();
						layoutParams24.width = imgW_two/3;   
					     layoutParams24.height = titleH;    
						vHolder1_3.ll_date3.setLayoutParams(layoutParams24);
					 //pic
						ViewGroup.LayoutParams layoutParams8 = vHolder1_3.rl_img1.getLayoutParams();
						// One LayoutParams object, 334 x 250, is shared by all three image areas.
						layoutParams8.width = titleW;   
					     layoutParams8.height = titleW*3/4;   
						vHolder1_3.rl_img1.setLayoutParams(layoutParams8);
						vHolder1_3.rl_img2.setLayoutParams(layoutParams8);
						vHolder1_3.rl_img3.setLayoutParams(layoutParams8);
						
						if(!TextUtils.isEmpty(url_iv11)) {
				    MainActivity.displayImageCenter(vHolder1_3.ivImg1,
				    		url_iv11,
				    		context, R.drawable.articleico);
						}
				    try {
				    	vHolder1_3.tvTitle2.setText(title2);  
				    	String url_iv12 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					    		list.get(pos).get(1).list_image,320,240); 
				    	if(!TextUtils.isEmpty(url_iv12)) {
						    MainActivity.displayImageCenter(vHolder1_3.ivImg2,
						    		url_iv12,
						    		context, R.drawable.articleico);
						    ViewGroup.LayoutParams layoutParams = vHolder1_3.ivImg2.getLayoutParams();
						    layoutParams.width = titleW; 
						    layoutParams.height = titleW*3/4; 
						    vHolder1_3.ivImg2.setLayoutParams(layoutParams);
						}
				    	if(TextUtils.isEmpty(title2)) {
				    		vHolder1_3.ivImg2.setVisibility(View.GONE);
				    		vHolder1_3.tvTitle2.setText("");
				    	}
				    } catch(Exception e) {
				    	
				    }
					
				    try {
				    	vHolder1_3.tvTitle3.setText(title3);  
				    	String url_iv13 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					    		list.get(pos).get(2).list_image,320,240); 
				    	if(!TextUtils.isEmpty(url_iv13)) {
						    MainActivity.displayImageCenter(vHolder1_3.ivImg3,
						    		url_iv13,
						    		context, R.drawable.articleico);
						    ViewGroup.LayoutParams layoutParams = vHolder1_3.ivImg3.getLayoutParams();
						    layoutParams.width = titleW; 
						    layoutParams.height = titleW*3/4; 
						    vHolder1_3.ivImg3.setLayoutParams(layoutParams);
						}
				    } catch(Exception e) {
				    	
				    }
				    
					// Tags "pos", "posx" and "posy" map the three blocks to elements 0, 1 and 2 in
					// onClickListener.
					vHolder1_3.rlTitle1.setTag(""+pos);   	
					vHolder1_3.rlTitle2.setTag(pos+"x");  
					vHolder1_3.rlTitle3.setTag(pos+"y"); 
					vHolder1_3.rlTitle1.setOnClickListener(onClickListener );
					vHolder1_3.rlTitle2.setOnClickListener(onClickListener );
					vHolder1_3.rlTitle3.setOnClickListener(onClickListener );
			} catch (Exception e) {
				
			}
			break;
		// Up to four articles in four columns, the layout chosen for sphoto, text, topic, chart,
		// link and svideo rows. Slots 2 to 4 are bound only when the row has that many articles.
		case TYPE_1_4: {
			vHolder1_4=(ViewHolder1_4) holder;  
			
			//选题
			String type1 = list.get(pos).get(0).topiccolName;
			vHolder1_4.tv_colMore1.setText(R.string.get_more);
			vHolder1_4.tv_colname1.setText(type1);
		 		
		     RelativeLayout.LayoutParams rp_col = (RelativeLayout.LayoutParams) vHolder1_4.rlCol.getLayoutParams();
				// The column bar takes one seventh of the screen height, for example 2200 / 7 =
				// 314 px.
				rp_col.height = h/7;
				vHolder1_4.rlCol.setLayoutParams(rp_col);
				 
				if(TextUtils.isEmpty(type1)== false) { 
					vHolder1_4.rlCol.setVisibility(View.VISIBLE); 
					
					String topicID2 = list.get(pos).get(0).topiccolID;
					String column_id2= list.get(pos).get(0).app_id;
					vHolder1_4.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
					vHolder1_4.rlCol.setVisibility(View.VISIBLE);
				}else {
					vHolder1_4.rlCol.setVisibility(View.GONE);
				}
		
			// All four title columns use titleW_4, 243 px on a 1080-pixel, density-3 screen.
			ViewGroup.LayoutParams layoutParams4 = vHolder1_4.rlTitle1.getLayoutParams();
		     layoutParams4.width = titleW_4;   
		     vHolder1_4.rlTitle1.setLayoutParams(layoutParams4);
		     
		     ViewGroup.LayoutParams layoutParams5 = vHolder1_4.rlTitle2.getLayoutParams();
		     layoutParams5.width = titleW_4;   
		     vHolder1_4.rlTitle2.setLayoutParams(layoutParams5);
		
		     ViewGroup.LayoutParams layoutParams6 = vHolder1_4.rlTitle3.getLayoutParams();
		     layoutParams6.width = titleW_4;   
		     vHolder1_4.rlTitle3.setLayoutParams(layoutParams6);
		     
		     ViewGroup.LayoutParams layoutParams7 = vHolder1_4.rlTitle4.getLayoutParams();
		     layoutParams7.width = titleW_4;   
		     vHolder1_4.rlTitle4.setLayoutParams(layoutParams7);
			
			// Always true here, since typing the row already read element 0; slot 1 is never
			// hidden.
			if(list.get(pos).size()>0) {//第1个
				String type_t1 = list.get(pos).get(0).story_type;
				ViewGroup.LayoutParams lp11 = vHolder1_4.topic1.getLayoutParams();
				lp11.width = topic_width;
				lp11.height = topic_height;
				vHolder1_4.topic1.setLayoutParams(lp11);
				if(!TextUtils.isEmpty(type_t1)) { 
				if(type_t1.toLowerCase().equals("topic")) {
					vHolder1_4.topic1.setVisibility(View.VISIBLE);
				} else {
					vHolder1_4.topic1.setVisibility(View.GONE);
				}
				if(type_t1.toLowerCase().equals("svideo")) {
	      			 vHolder1_4.img_play1.setVisibility(View.VISIBLE);
					} else {
						vHolder1_4.img_play1.setVisibility(View.GONE);
					}
				}
			    String url_1 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
			    		list.get(pos).get(0).list_image,320,240); 
			    String main_title = list.get(pos).get(0).main_title;
			    vHolder1_4.tvTitle1.setText(main_title);
			    
				ViewGroup.LayoutParams layoutParams11 = vHolder1_4.tvTitle1.getLayoutParams();
				 // Title text is 243 * 2 / 3 = 162 px wide and titleH (540) tall.
				 layoutParams11.width = titleW_4*2/3;   
			     layoutParams11.height =titleH;   
				vHolder1_4.tvTitle1.setLayoutParams(layoutParams11);
			    NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_4.tvTitle1,list.get(pos).get(0).id);  
			    vHolder1_4.tv_date1.setText(list.get(pos).get(0).publish_date);

			    ViewGroup.LayoutParams layoutParams21 = vHolder1_4.ll_date1.getLayoutParams();
				// Date block width comes from the two-column width: 511 / 3 = 170 px.
				layoutParams21.width = imgW_two/3;    
			     layoutParams21.height =  titleH;   
				vHolder1_4.ll_date1.setLayoutParams(layoutParams21);
				
				ViewGroup.LayoutParams layoutParams8 = vHolder1_4.rl_img1.getLayoutParams();
				layoutParams8.width = titleW_4;   
			     // Image areas are 4:3: 243 x 182.
			     layoutParams8.height = titleW_4*3/4;   
				vHolder1_4.rl_img1.setLayoutParams(layoutParams8);
				
				    MainActivity.displayImageCenter(vHolder1_4.ivImg1,
				    		url_1,
				    		context, R.drawable.articleico);
					vHolder1_4.rlTitle1.setTag(""+pos);	 
					vHolder1_4.rlTitle1.setOnClickListener(onClickListener );
			} 
			
			// A second article fills slot 2; otherwise the slot becomes INVISIBLE, so the
			// four-column spacing stays in place.
			if(list.get(pos).size()>1) {//第2个
				String type_t2 = list.get(pos).get(1).story_type;
				
				ViewGroup.LayoutParams lp22 = vHolder1_4.topic2.getLayoutParams();
				lp22.width = topic_width;
				lp22.height = topic_height;
				vHolder1_4.topic2.setLayoutParams(lp22);
				if(!TextUtils.isEmpty(type_t2)) { 
				if(type_t2.toLowerCase().equals("topic")) {
					vHolder1_4.topic2.setVisibility(View.VISIBLE);
				} else {
					vHolder1_4.topic2.setVisibility(View.GONE);
				}
				if(type_t2.toLowerCase().equals("svideo")) {
		      			 vHolder1_4.img_play2.setVisibility(View.VISIBLE);
					} else {
						vHolder1_4.img_play2.setVisibility(View.GONE);
					}
				}
				String main_title = list.get(pos).get(1).main_title;
			    
				 ViewGroup.LayoutParams layoutParams11 = vHolder1_4.tvTitle2.getLayoutParams();
				 layoutParams11.width = titleW_4*2/3;   
			     layoutParams11.height =titleH;   
				vHolder1_4.tvTitle2.setLayoutParams(layoutParams11);
			    NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_4.tvTitle2,list.get(pos).get(1).id);  
			    vHolder1_4.tv_date2.setText(list.get(pos).get(1).publish_date);

			    ViewGroup.LayoutParams layoutParams22 = vHolder1_4.ll_date2.getLayoutParams();
				layoutParams22.width = imgW_two/3;    
			     layoutParams22.height =  titleH;   
				vHolder1_4.ll_date2.setLayoutParams(layoutParams22);
				
				ViewGroup.LayoutParams layoutParams9 = vHolder1_4.rl_img2.getLayoutParams();
				layoutParams9.width = titleW_4;   
			     layoutParams9.height = titleW_4*3/4;   
				vHolder1_4.rl_img2.setLayoutParams(layoutParams9);
			    try {
			    	vHolder1_4.tvTitle2.setText(main_title);  
			    	String url_iv22 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
				    		list.get(pos).get(1).list_image,320,240); 
			    	
					    MainActivity.displayImageCenter(vHolder1_4.ivImg2,
					    		url_iv22,
					    		context, R.drawable.articleico);
					    ViewGroup.LayoutParams layoutParams12 = vHolder1_4.ivImg2.getLayoutParams();
					    layoutParams12.width = titleW_4; 
					    layoutParams12.height = titleW_4*3/4; 
					    vHolder1_4.ivImg2.setLayoutParams(layoutParams12);
					    
					    if(TextUtils.isEmpty(main_title)) {
							vHolder1_4.tvTitle2.setText("");
						}
			    } catch(Exception e) {
			    	
			    }
			    
			    vHolder1_4.rlTitle2.setVisibility(View.VISIBLE);
			    // Suffix x makes onClickListener open element 1 of this row.
			    vHolder1_4.rlTitle2.setTag(pos+"x");
				vHolder1_4.rlTitle2.setOnClickListener(onClickListener );
				
			} else {
				// Set explicitly because a recycled holder may have shown this slot for a longer
				// row.
				vHolder1_4.rlTitle2.setVisibility(View.INVISIBLE);
			}
		 
			if(list.get(pos).size()>2) {//第3个 
				String type_t3 = list.get(pos).get(2).story_type;
				ViewGroup.LayoutParams lp33 = vHolder1_4.topic3.getLayoutParams();
				lp33.width = topic_width;
				lp33.height = topic_height;
				vHolder1_4.topic3.setLayoutParams(lp33);
				
				if(!TextUtils.isEmpty(type_t3)) {
				if(type_t3.toLowerCase().equals("topic")) {
					vHolder1_4.topic3.setVisibility(View.VISIBLE);
				} else {
					vHolder1_4.topic3.setVisibility(View.GONE);
				}
				if(type_t3.toLowerCase().equals("svideo")) {
		      			 vHolder1_4.img_play3.setVisibility(View.VISIBLE);
					} else {
						vHolder1_4.img_play3.setVisibility(View.GONE);
					}
				}
				String main_title3 = list.get(pos).get(2).main_title;
			    
				 ViewGroup.LayoutParams layoutParams112 = vHolder1_4.tvTitle3.getLayoutParams();
				 layoutParams112.width = titleW_4*2/3;   
			     layoutParams112.height =titleH;   
				vHolder1_4.tvTitle3.setLayoutParams(layoutParams112);
			    NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_4.tvTitle3,list.get(pos).get(2).id);   
			    vHolder1_4.tv_date3.setText(list.get(pos).get(2).publish_date);

			    ViewGroup.LayoutParams layoutParams23 = vHolder1_4.ll_date3.getLayoutParams();
				layoutParams23.width = imgW_two/3;    
			     layoutParams23.height =  titleH;   
				vHolder1_4.ll_date3.setLayoutParams(layoutParams23);
				
				ViewGroup.LayoutParams layoutParams10 = vHolder1_4.rl_img3.getLayoutParams();
				layoutParams10.width = titleW_4;   
			     layoutParams10.height = titleW_4*3/4;   
				vHolder1_4.rl_img3.setLayoutParams(layoutParams10);
			    try {
			    	vHolder1_4.tvTitle3.setText(main_title3);  
			    	String url_iv33 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
				    		list.get(pos).get(2).list_image,320,240); 
			    	
					    MainActivity.displayImageCenter(vHolder1_4.ivImg3,
					    		url_iv33,
					    		context, R.drawable.articleico);

					    ViewGroup.LayoutParams layoutParams13 = vHolder1_4.ivImg3.getLayoutParams();
					    layoutParams13.width = titleW_4; 
					    layoutParams13.height = titleW_4*3/4; 
					    vHolder1_4.ivImg3.setLayoutParams(layoutParams13);
			    } catch(Exception e) {
			    	
			    }
			     
				vHolder1_4.rlTitle3.setVisibility(View.VISIBLE);
				// Suffix y maps to element 2.
				vHolder1_4.rlTitle3.setTag(pos+"y");
				vHolder1_4.rlTitle3.setOnClickListener(onClickListener );
				 
			} else {
				vHolder1_4.rlTitle3.setVisibility(View.INVISIBLE);
			}
			if(list.get(pos).size()>3) {//第4个 
				String type_t4 = list.get(pos).get(3).story_type;
				ViewGroup.LayoutParams lp44 = vHolder1_4.topic4.getLayoutParams();
				lp44.width = topic_width;
				lp44.height = topic_height;
				vHolder1_4.topic4.setLayoutParams(lp44);
				if(!TextUtils.isEmpty(type_t4)) {
				if(type_t4.toLowerCase().equals("topic")) {
					vHolder1_4.topic4.setVisibility(View.VISIBLE);
				} else {
					vHolder1_4.topic4.setVisibility(View.GONE);
				}
				if(type_t4.toLowerCase().equals("svideo")) {
		      			 vHolder1_4.img_play4.setVisibility(View.VISIBLE);
					} else {
						vHolder1_4.img_play4.setVisibility(View.GONE);
					}
				}
				String main_title4 = list.get(pos).get(3).main_title;
			    
				 ViewGroup.LayoutParams layoutParams113 = vHolder1_4.tvTitle4.getLayoutParams();
				 layoutParams113.width = titleW_4*2/3;   
			     layoutParams113.height =titleH;   
				vHolder1_4.tvTitle4.setLayoutParams(layoutParams113);
				
			    NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder1_4.tvTitle4,list.get(pos).get(3).id);   
			    vHolder1_4.tv_date4.setText(list.get(pos).get(3).publish_date);

			    ViewGroup.LayoutParams layoutParams24 = vHolder1_4.ll_date4.getLayoutParams();
				layoutParams24.width = imgW_two/3;    
			     layoutParams24.height =  titleH;   
				vHolder1_4.ll_date4.setLayoutParams(layoutParams24);
				
				ViewGroup.LayoutParams layoutParams11 = vHolder1_4.rl_img4.getLayoutParams();
				layoutParams11.width = titleW_4;   
			     layoutParams11.height = titleW_4*3/4;   
				vHolder1_4.rl_img4.setLayoutParams(layoutParams11);
			    try {
			    	vHolder1_4.tvTitle4.setText(main_title4);  
			    	String url_iv44 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
				    		list.get(pos).get(3).list_image,320,240); 
			    	
					    MainActivity.displayImageCenter(vHolder1_4.ivImg4,
					    		url_iv44,
					    		context, R.drawable.articleico);

					    ViewGroup.LayoutParams layoutParams14 = vHolder1_4.ivImg4.getLayoutParams();
					    layoutParams14.width = titleW_4; 
					    layoutParams14.height = titleW_4*3/4; 
					    vHolder1_4.ivImg4.setLayoutParams(layoutParams14);
			    } catch(Exception e) {
			    	
			    }
			     
				vHolder1_4.rlTitle4.setVisibility(View.VISIBLE);
				// Suffix z maps to element 3.
				vHolder1_4.rlTitle4.setTag(pos+"z");
				vHolder1_4.rlTitle4.setOnClickListener(onClickListener );
			} else {
				vHolder1_4.rlTitle4.setVisibility(View.INVISIBLE);
			}
			break;
		}
		// Single-image photo row; the picture count shows only when the type is exactly "photo".
		case TYPE_2_1: {
			 vHolder2_1 = (ViewHolder2_1) holder;  
				
			   if (!this.sColType.toLowerCase().equals("photo")) {
				   // Builds margin parameters that no view receives, so sColType has no visible
				   // effect here.
				   new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(10, 0, 10, 0);
				 }
				
				ViewGroup.LayoutParams rl1 = vHolder2_1.viewGroup.getLayoutParams();
				// Image block is 360 wide and 690 * 3 / 4 = 517 tall; the image itself becomes 690
				// x 517.
				rl1.width = imgw_pic_w;			
				rl1.height = imgw_audio*3/4;	 
				vHolder2_1.viewGroup.setLayoutParams(rl1);
				   
				String time2 =  list.get(pos).get(0).publish_date; 
				vHolder2_1.publishtime.setText(time2); 
				
				//侧边栏名称
				String sColumnSidebarName2 = list.get(pos).get(0).topiccolName;
				 
				vHolder2_1.tv_colname1.setText(sColumnSidebarName2);
				vHolder2_1.tv_colMore1.setText(R.string.get_more);
				 
				RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) vHolder2_1.rlCol.getLayoutParams();
				rp2.height = h/7;
				vHolder2_1.rlCol.setLayoutParams(rp2);
				   
				if(TextUtils.isEmpty(sColumnSidebarName2)== false) {
				vHolder2_1.rlCol.setVisibility(View.VISIBLE);
				String column_id2= list.get(pos).get(0).app_id;
				String topicID2 = list.get(pos).get(0).topiccolID;
				vHolder2_1.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
				vHolder2_1.rlCol.setVisibility(View.VISIBLE);
				} else
				{
					vHolder2_1.rlCol.setVisibility(View.GONE);
				}
			    String url_iv1 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						list.get(pos).get(0).list_image,320,240); 
			     
			    ImageView img = vHolder2_1.img_1; 
				//判断批图个数
				if(sType.toLowerCase().equals("photo")) {
					vHolder2_1.pic_number.setText(String.valueOf(pic_content_num));
					vHolder2_1.ll_pic_num.setVisibility(View.VISIBLE);
			      }else {
			    	  vHolder2_1.ll_pic_num.setVisibility(View.GONE);
			      }
				 // The title view's tag holds the article id, not an index, so it must not be
				 // routed to onClickListener, which parses tags as indexes.
				 vHolder2_1.title1.setTag(list.get(pos).get(0).id);
				 if(url_iv1!=null) {
					 try {
					 MainActivity.displayImageCenter(img,
							 url_iv1,
							 context, R.drawable.articleico); 
					    ViewGroup.LayoutParams layoutParams6 = img.getLayoutParams();
					    layoutParams6.width = imgw_audio;
					    layoutParams6.height = imgw_audio*3/4;
					    img.setLayoutParams(layoutParams6); 
					 } catch (Exception e) {
						 
					 }
				  }   
				 vHolder2_1.title1.setVisibility(View.VISIBLE);
				 vHolder2_1.title1.setText(list.get(pos).get(0).main_title);  
				//是否阅读过
				NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder2_1.title1,list.get(pos).get(0).id);
				// Tapping anywhere in the block opens element 0 of the row.
				vHolder2_1.rlPiclist1.setTag(""+pos);
				vHolder2_1.rlPiclist1.setOnClickListener(onClickListener);
				break;
		}
		// Two-image photo row; pic_list holds exactly two names here because getItemViewType chose
		// this type from that count.
		case TYPE_2_2: {
			 vHolder2_2 = (ViewHolder2_2) holder;  
			 
				//侧边栏名称
				String sColumnSidebarName2 = list.get(pos).get(0).topiccolName;
				  vHolder2_2.tv_colname1.setText(sColumnSidebarName2);
			 
			RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) vHolder2_2.rlCol.getLayoutParams();
			rp2.height = h/7;
			vHolder2_2.rlCol.setLayoutParams(rp2);
			vHolder2_2.tv_colMore1.setText(R.string.get_more); 
			
			if(TextUtils.isEmpty(sColumnSidebarName2)== false) {
			vHolder2_2.rlCol.setVisibility(View.VISIBLE);
			String topicID2 = list.get(pos).get(0).topiccolID;
			String column_id2= list.get(pos).get(0).app_id;
			
			vHolder2_2.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
			vHolder2_2.rlCol.setVisibility(View.VISIBLE);
			 }else {
				 vHolder2_2.rlCol.setVisibility(View.GONE);
			 }
			
		  try {
			  if (!this.sColType.toLowerCase().equals("photo")) {
				   new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(10, 0, 10, 0);
			  }
			  // Both grid cells come from the lead article's list_image names, each as a 320 x 240
			  // crop.
			  String url_img21 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						pic_list[0],320,240); 
			    
			  String url_img22 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						pic_list[1],320,240); 
			     
			    ImageView img1 = vHolder2_2.img_1;
			    ImageView img2 = vHolder2_2.img_2; 
			    
			    ViewGroup.LayoutParams rlp = vHolder2_2.viewGroup.getLayoutParams();			    
			    rlp.width = imgw_pic_w;  
			    // Block height is 690 * 9 / 8 = 776, room for two stacked 690 x 388 images.
			    rlp.height = imgw_audio*9/8;
			    vHolder2_2.viewGroup.setLayoutParams(rlp);
			    
			    //图片个数
			    if(sType.toLowerCase().equals("photo")) {
			    	vHolder2_2.pic_number.setText(String.valueOf(pic_content_num));
			    	vHolder2_2.ll_pic_num.setVisibility(View.VISIBLE);
			      }else {
			    	  vHolder2_2.ll_pic_num.setVisibility(View.GONE);
			      }
	      		
			    TextView title1 = vHolder2_2.title1;
				 title1.setText(list.get(pos).get(0).main_title);	  
				 NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,title1,list.get(pos).get(0).id);
					//发布时间
					String time = list.get(pos).get(0).publish_date; 
					vHolder2_2.publishtime.setText(time);

			    	try {
					    MainActivity.displayImageCenter(img1,
					    		url_img21,
					    		context, R.drawable.articleico); 
						  
					    ViewGroup.LayoutParams layoutParams21 = img1.getLayoutParams();
					    layoutParams21.width = imgw_audio;
					    layoutParams21.height = imgw_audio*9/16;
					    img1.setLayoutParams(layoutParams21); 
			    	} catch (Exception e) {
			    		
			    	}
				 
					    MainActivity.displayImageCenter(img2,
					    		url_img22,
					    		context, R.drawable.articleico);  
					    ViewGroup.LayoutParams layoutParams22 = img2.getLayoutParams();
					    layoutParams22.width = imgw_audio;
					    layoutParams22.height = imgw_audio*9/16;
					    img2.setLayoutParams(layoutParams22); 
		  } catch(Exception e) {
			  
		  }
		  
			  // Tagged outside the try, so the block still opens the article when image binding
			  // fails.
			  vHolder2_2.rlPiclist2.setTag(""+pos);
  		vHolder2_2.rlPiclist2.setOnClickListener(onClickListener);	
			break;
		}
		// Three-image photo row: one wide image above two narrow ones, all from pic_list, which
		// has exactly three names here.
		case TYPE_2_3:
			try { 
				 vHolder2_3 = (ViewHolder2_3) holder;  
				     
					//侧边栏名称
					String sColumnSidebarName2 = list.get(pos).get(0).topiccolName;
					vHolder2_3.tv_colname1.setText(sColumnSidebarName2);
					
					RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) vHolder2_3.rlCol.getLayoutParams();
					rp2.height = h/7;
					vHolder2_3.rlCol.setLayoutParams(rp2);
					vHolder2_3.tv_colMore1.setText(R.string.get_more);
					
					if(TextUtils.isEmpty(sColumnSidebarName2)== false) {
					vHolder2_3.rlCol.setVisibility(View.VISIBLE);
					String column_id2= list.get(pos).get(0).app_id;
					String topicID2 = list.get(pos).get(0).topiccolID;
					vHolder2_3.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
					vHolder2_3.rlCol.setVisibility(View.VISIBLE);
					 }else { 
						 vHolder2_3.rlCol.setVisibility(View.GONE);
					 }
					
					if (!this.sColType.toLowerCase().equals("photo")) {
						new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(10, 0, 10, 0);
					}
				   
					ViewGroup.LayoutParams layoutParams_ViewGroup = vHolder2_3.viewGroup.getLayoutParams();
					layoutParams_ViewGroup.width = imgw_pic_w;
					// Height fits the wide image over a narrow one: 690 * 9 / 16 + 360 * 9 / 16 =
					// 388 + 202 = 590.
					layoutParams_ViewGroup.height = imgw_audio*9/16+imgw_pic_w*9/16;
				    vHolder2_3.viewGroup.setLayoutParams(layoutParams_ViewGroup);
				    
				    String url_img31 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
							pic_list[0],320,240); 
				     
				    String url_img32 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
							pic_list[1],320,240); 
				     
				    String url_img33 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
							pic_list[2],320,240); 
				    
				    ImageView img1 = vHolder2_3.img_1;
				    ImageView img2 = vHolder2_3.img_2; 
				    ImageView img3 = vHolder2_3.img_3; 
				    
				    String title = list.get(pos).get(0).main_title;
				    vHolder2_3.title1.setText(title);
				    
					 NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder2_3.title1,list.get(pos).get(0).id);
					//发布时间
					String time = list.get(pos).get(0).publish_date;
					vHolder2_3.publishtime.setText(time);
				    
					//判断批图个数
					if(sType.toLowerCase().equals("photo")) {
						vHolder2_3.pic_number.setText(String.valueOf(pic_content_num));
						vHolder2_3.ll_pic_num.setVisibility(View.VISIBLE);
				      }else {
				    	  vHolder2_3.ll_pic_num.setVisibility(View.GONE);
				      }
				    
				    ViewGroup.LayoutParams layoutParams12 = vHolder2_3.title1.getLayoutParams();
				    // Title height is 607 + 303 - 7 = 903 px on a 1080-pixel screen.
				    layoutParams12.height = imgw1+videoTitleH-7;
				    vHolder2_3.title1.setLayoutParams(layoutParams12);
				    
					    try {
						    MainActivity.displayImageCenter(img1,
						    		url_img31,
						    		context, R.drawable.articleico);  
						    
						    ViewGroup.LayoutParams layout1 = img1.getLayoutParams();
						    layout1.width = imgw_audio;
						    layout1.height = imgw_audio*9/16;
						    img1.setLayoutParams(layout1);
					    } catch(Exception e) {
					    	
					    }
					    
					    //窄图
					    try {
						    MainActivity.displayImageCenter(img2,
						    		url_img32,
						    		context, R.drawable.articleico);   
						  
						    ViewGroup.LayoutParams layout2 = img2.getLayoutParams();
						    // Narrow images are 358 x 202, two pixels under the column width.
						    layout2.width = imgw_pic_w-2;
						    layout2.height = imgw_pic_w*9/16;
						    img2.setLayoutParams(layout2);
					    } catch(Exception e) {
					    	
					    }
					    
					    //窄图
					    MainActivity.displayImageCenter(img3,
					    		url_img33,
					    		context, R.drawable.articleico);   
					  
					    ViewGroup.LayoutParams layout3 = img3.getLayoutParams();
					    layout3.width = imgw_pic_w-2;
					    layout3.height = imgw_pic_w*9/16;
					    img3.setLayoutParams(layout3);
			} catch (Exception e) {
				
			}
		    // These lines run even if the try above failed, so a failed cast at the top of the
		    // case throws here instead.
		    vHolder2_3.rlPiclist3.setTag(""+pos);
			vHolder2_3.rlPiclist3.setOnClickListener(onClickListener);
			break;
		// Four-image photo row, chosen for four or more names; only the first four are shown.
		case TYPE_2_4:
			try {
			vHolder2_4 = (ViewHolder2_4) holder;  		    
			 
			//选题
			String sColumnSidebarName2 = list.get(pos).get(0).topiccolName;
			
			vHolder2_4.tv_colname1.setText(sColumnSidebarName2);
			
			RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) vHolder2_4.rlCol.getLayoutParams();
			rp2.height = h/7;
			vHolder2_4.rlCol.setLayoutParams(rp2);
			vHolder2_4.tv_colMore1.setText(R.string.get_more);
			if(TextUtils.isEmpty(sColumnSidebarName2)== false) {
			vHolder2_4.rlCol.setVisibility(View.VISIBLE);  
			String topicID2 = list.get(pos).get(0).topiccolID;
			String column_id2= list.get(pos).get(0).app_id;
			vHolder2_4.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
			vHolder2_4.rlCol.setVisibility(View.VISIBLE);
			 }else {
				 vHolder2_4.rlCol.setVisibility(View.GONE);
			 }
				
			if (!this.sColType.toLowerCase().equals("photo")) {
				   new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(10, 0, 10, 0);
			}
			ViewGroup.LayoutParams layoutParams_ViewGroup = vHolder2_4.viewGroup.getLayoutParams();
			layoutParams_ViewGroup.width = imgw_pic_w;
			layoutParams_ViewGroup.height = imgw_audio*9/16+imgw_pic_w*9/16;
		    vHolder2_4.viewGroup.setLayoutParams(layoutParams_ViewGroup);
		    
		    String url_img41 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					pic_list[0],320,240); 
		     
		    String url_img42 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					pic_list[1],320,240); 
		     
		    String url_img43 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					pic_list[2],320,240); 
		    
		    String url_img44 = String.format("http://media.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
					pic_list[3],320,240); 
		    
		    ImageView img1 = vHolder2_4.img_1;
		    ImageView img2 = vHolder2_4.img_2; 
		    ImageView img3 = vHolder2_4.img_3; 
		    ImageView img4 = vHolder2_4.img_4; 
		    
		    String title = list.get(pos).get(0).main_title;
		    vHolder2_4.title1.setText(title);
		    
		    NewsList_Recycle_Adapter.isread_changecolor(pre_isreadlist,vHolder2_4.title1,list.get(pos).get(0).id);
			//发布时间
			String time = list.get(pos).get(0).publish_date;
			vHolder2_4.publishtime.setText(time);
		    
			//判断批图个数
			if(sType.toLowerCase().equals("photo")) {
				vHolder2_4.pic_number.setText(String.valueOf(pic_content_num));
				vHolder2_4.ll_pic_num.setVisibility(View.VISIBLE);
		      }else {
		    	  vHolder2_4.ll_pic_num.setVisibility(View.GONE);
		      }
			
			try {
			    MainActivity.displayImageCenter(img1,
			    		url_img41,
			    		context, R.drawable.articleico); 
			    
			    ViewGroup.LayoutParams layout1 = img1.getLayoutParams();
			    // Top-left image is 690 * 2 / 3 - 3 = 457 wide and 690 * 3 / 8 = 258 tall.
			    layout1.width = imgw_audio*2/3-3;
			    layout1.height = imgw_audio*3/8;
			    img1.setLayoutParams(layout1);
			} catch (Exception e) {
				
			}
		    
		    //窄图
			try {
			    MainActivity.displayImageCenter(img2,
			    		url_img42,
			    		context, R.drawable.articleico);  
			  
			    ViewGroup.LayoutParams layout2 = img2.getLayoutParams();
			    // The two small images are 230 x 127, stacked to roughly match the top-left
			    // image's height.
			    layout2.width = imgw_audio/3;
			    layout2.height = imgw_audio*3/16-2;
			    img2.setLayoutParams(layout2);
			} catch(Exception e) {
		    	
		    }
			
		    //窄图
			try {
			    MainActivity.displayImageCenter(img3,
			    		url_img43,
			    		context, R.drawable.articleico);   
				  
			    ViewGroup.LayoutParams layout3 = img3.getLayoutParams();
			    layout3.width = imgw_audio/3;
			    layout3.height = imgw_audio*3/16-2;
			    img3.setLayoutParams(layout3);
			} catch (Exception e) {
				
			}
			    
			//宽图
			    MainActivity.displayImageCenter(img4,
			    		url_img44,
			    		context, R.drawable.articleico);   
				  
			    ViewGroup.LayoutParams layout4 = img4.getLayoutParams();
			    layout4.width = imgw_audio;
			    layout4.height = imgw_audio*9/16;
			    img4.setLayoutParams(layout4);
			} catch (Exception e) {
				
			}
			
			 // Outside the try, so the tap target is always tagged for a TYPE_2_4 holder.
			 vHolder2_4.rlPiclist4.setTag(""+pos);
			vHolder2_4.rlPiclist4.setOnClickListener(onClickListener);
			break;
			   
		// Video row. The holder binds the player itself from the lead article; the adapter wires
		// play, title, share and comment taps.
		case TYPE_5: {
			vHolder5 = (RecyclerItemViewHolder) holder;
			// The holder receives this adapter before onBind, so it is set by the time onBind
			// runs.
			vHolder5.setRecyclerBaseAdapter(this);
			vHolder5.onBind(pos,this.list.get(pos).get(0)); 
			if (mOnItemClickListener != null) {
				// The play button reports position22, the adapter position including any header,
				// not the list index.
				vHolder5.mPrepareView.findViewById(R.id.start_play)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mOnItemClickListener.onItemClick(position22);
							}
						});
			} 
	    	 // Title, share and comment buttons carry the plain row index that onClick_video,
	    	 // onClick_share and onClick_comment parse.
	    	 vHolder5.title1.setTag(""+pos);
	    	 vHolder5.title1.setOnClickListener(onClick_video);
	    	 vHolder5.tv_share.setTag(""+pos);
	    	 vHolder5.tv_share.setOnClickListener(onClick_share);
	    	 vHolder5.tv_comments.setTag(""+pos); 
	    	 vHolder5.tv_comments.setOnClickListener(onClick_comment);
				//选题
				String sColumnSidebarName = list.get(pos).get(0).topiccolName;
				vHolder5.tv_colname1.setText(sColumnSidebarName);
				// Unlike the other layouts, the video item's column bar sits in a
				// ConstraintLayout, so its parameters are cast to that type.
				ConstraintLayout.LayoutParams rp3 = (ConstraintLayout.LayoutParams) vHolder5.rlCol.getLayoutParams();
				rp3.height = h/7;
				vHolder5.rlCol.setLayoutParams(rp3);
				
				vHolder5.tv_colMore1.setText(R.string.get_more);
				if(TextUtils.isEmpty(sColumnSidebarName)== false) { 
				vHolder5.rlCol.setVisibility(View.VISIBLE); 
				String topicID2 = list.get(pos).get(0).topiccolID;
				String column_id2= list.get(pos).get(0).app_id;
				vHolder5.rlCol.setOnClickListener(new topicMoreOnClickListener(column_id2,topicID2));
				vHolder5.rlCol.setVisibility(View.VISIBLE);
				}else {
					vHolder5.rlCol.setVisibility(View.GONE);
				}
			break;
		}
		// The header holder needs no binding; its content belongs to mHeaderView.
		case TYPE_0:
	    	 vHolder0 = (ViewHolder0) holder;
			break;
		default:
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch(viewType) { 
		case TYPE_0: 
			//用了头部就不为空
            if(mHeaderView != null) {
                view = mHeaderView; 
                holder = new ViewHolder0(mHeaderView);
            }
            break;
        case TYPE_10:
        	 view=LayoutInflater.from(context).inflate(R.layout.item_livelist, parent,false);
        	 holder=new LiveHolder(view);  
			break;
		case TYPE_1:
			view=LayoutInflater.from(context).inflate(R.layout.item_newslist1, parent,false);
			holder = new ViewHolder1(view);
			break;
		case TYPE_1_2:
			view=LayoutInflater.from(context).inflate(R.layout.item_newslist2, parent,false);
			holder=new ViewHolder1_2(view);
			break;
		case TYPE_1_3:
		view=LayoutInflater.from(context).inflate(R.layout.item_newslist3, parent,false);
		holder=new ViewHolder1_3(view);
		break;
		case TYPE_1_4:
			//一张主图+四张次图标题
			view=LayoutInflater.from(context).inflate(R.layout.item_newslist4, parent,false);
			holder=new ViewHolder1_4(view);
			break;
		case TYPE_2_1:
			view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_1, parent,false);
			holder = new ViewHolder2_1(view);
		 break;
		case TYPE_2_2:
			view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_2, parent,false);
			holder = new ViewHolder2_2(view);
		break;
		case TYPE_2_3:
			view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_3, parent,false);
			holder = new ViewHolder2_3(view);
		break;
		case TYPE_2_4:
			view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_4, parent,false);
			holder = new ViewHolder2_4(view);
		break;
		case  TYPE_5:
			view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
			holder = new RecyclerItemViewHolder(context, view);
		break;
		case  TYPE_6:
			view = LayoutInflater.from(context).inflate(R.layout.item_newslist_audio, parent,false);
			holder = new ViewHolder6(view);
			break;
		default:
			break;
		}
		// Storing the holder on its root view lets code holding just the view get the holder back.
		view.setTag(holder); 
		return holder;
	}
	
	/**
	 * Splits a ';'-separated image list after removing every space. "a.jpg; b.jpg" gives ["a.jpg",
	 * "b.jpg"]. null or "" gives an empty array, and a trailing ';' adds no empty entry because
	 * String.split drops trailing empty strings.
	 */
	public static String[]convertStrToArray(String str){  
	    String[]strArray=null;  
	    if (TextUtils.isEmpty(str)) {
	    	return new String[0];
	    }
	    str=str.replaceAll(" ", "");
	    strArray=str.split(";");//按";"拆分
	    return strArray;  
	}
	
	/**
	 * Only the video rows' play button uses this listener; if it is null, no play handler is
	 * attached at bind time.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener=listener;
    }
    
    /**
     * Opens TopicNewsList for a column bar, passing the two ids given at construction as the
     * extras topicId and columnId.
     */
    class topicMoreOnClickListener implements View.OnClickListener {
    	 String topicId;
    	 String columnId;

    	/**
    	 * Parameter order is topicId then columnId, and callers in onBindViewHolder pass app_id
    	 * first and topiccolID second.
    	 */
    	public topicMoreOnClickListener(String topicId,String columnId) {
    		 this.topicId = topicId;
    		 this.columnId = columnId;
    	}
    	@Override
    	public void onClick(View v) {
    		 Intent intent = new Intent(context,TopicNewsList.class);
    		 intent .putExtra("topicId", topicId);
    		 intent .putExtra("columnId", columnId);
    		 context.startActivity(intent);
    	}

    }
}
