/*
 * Binds article entries to list rows in two layouts chosen by story_type. A text-only row shows
 * the title and publish date. A picture row also shows a thumbnail and, for video stories, a play
 * tag. getItemViewType picks the layout, and the list view uses it to hand back only recycled rows
 * of the same layout. getView then casts the recycled row's tag to the matching holder. Sizes are
 * derived from AppApplication screen width, height and density, and the thumbnail path is the
 * first entry of the list_image string.
 */
package hg.zp.mengnews.application.councils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class PoliticsNews_List_adapter extends BaseAdapter{
	Context context;
    private List<ListBean_New.ArticleBean> list;
    //view types
    final int VIEW_TYPE = 3;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;
    /**
     * Set by getItemViewType and read later in getView for the video check. This is why getView
     * calls getItemViewType for the same position before it binds.
     */
    String sType;
    /**
     * Reassigned on each getView call from the recycled or new row's tag.
     */
    ViewHolder1 vHolder1 = null;
    ViewHolder2 vHolder2 = null;
    int screenWidth = 2000;
    int picwidth = 60;
    public PoliticsNews_List_adapter(Context _context, List<ListBean_New.ArticleBean> _list){
    	this.context = _context;
    	this.list = _list;
    }
    public int getCount() {
    	return this.list.size();
    }
    public Object getItem(int position) {
    	return this.list.get(position);
    }
    /**
     * Matching ignores case: "sphoto" and "video" give TYPE_2, and any other value, including
     * "text", gives TYPE_1.
     */
    public int getItemViewType(int position) {
          //type2: sphoto and video, type1: all the others
    	sType= this.list.get(position).story_type;
    	if (sType.toLowerCase().equals("text")) return TYPE_1;
      //image show
    	if (! sType.toLowerCase().equals("sphoto") && !sType.toLowerCase().equals("video")) return TYPE_1;
    	return TYPE_2;
    }
    public long getItemId(int position) {
    	return position;
    }
    public int getViewTypeCount() {
    	return VIEW_TYPE;
    }

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		screenWidth = AppApplication.screenWidth;
		// For example, a width of 1080 and a density of 3 give 1080*5/24 = 225, minus 4*3*2 = 24,
		// so the picture is 201 pixels wide.
		picwidth= (int) (screenWidth*5/24 - 4*AppApplication.density*2); 

		int type = getItemViewType(position);
		//create view storage
		if (convertView == null) {
			// Each view type gets its own layout and holder class, so the tag cast below matches
			// only because recycling is done per type.
			switch (type) {
			case TYPE_1:
				vHolder1 = new ViewHolder1();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_text_politicsnews, null);
				vHolder1.name = (TextView) convertView.findViewById(R.id.name);
				vHolder1.publishdate = (TextView) convertView.findViewById(R.id.publishdate);
				convertView.setTag(vHolder1);
				break;
			case TYPE_2:
				vHolder2 = new ViewHolder2();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_politicsnews, null);
				vHolder2.name = (TextView) convertView.findViewById(R.id.name);
				vHolder2.publishdate = (TextView) convertView.findViewById(R.id.publishdate);
				vHolder2.image = (ImageView) convertView.findViewById(R.id.img_news);
				vHolder2.tag_video = (ImageView)convertView.findViewById(R.id.tag_video);
				convertView.setTag(vHolder2);
				break;
			}

		}else{
			switch (type) {
			case TYPE_1:
				vHolder1 = (ViewHolder1)convertView.getTag();
				break;
			case TYPE_2:
				vHolder2 = (ViewHolder2)convertView.getTag();
				break;
			}
		}

       //data linked with the control
	  switch (type) {
	     case TYPE_1:
	    	 ViewGroup.LayoutParams layoutParams2 = vHolder1.name.getLayoutParams();  
	    	 // A text row has no picture, so its title area is made taller: with a height of 1920,
	    	 // picwidth 201 and density 3 this gives 640 + 150 + 24 = 814.
	    	 layoutParams2.height = (int) (AppApplication.screenHeight/3 + picwidth*3/4+8*AppApplication.density);
	    	 vHolder1.name.setLayoutParams(layoutParams2);
	    	 vHolder1.name.setText(this.list.get(position).main_title);
	    	 vHolder1.publishdate.setText( this.list.get(position).publish_date);
		     break;
	     case TYPE_2:
	    	 ViewGroup.LayoutParams layoutParams = vHolder2.image.getLayoutParams();  
	    	 layoutParams.width = picwidth;
	    	 // A 4:3 box, for example 201 wide and 150 high.
	    	 layoutParams.height = picwidth*3/4;
	    	 vHolder2.image.setLayoutParams(layoutParams);
	    	 // Takes the first image of the list, so list_image must be non-null for picture rows.
	    	 String listImagePath= convertStrToArray(this.list.get(position).list_image)[0];
	    	 // Requests a 100 by 75 crop, which matches the 4:3 shape of the image box.
	    	 listImagePath = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", listImagePath,100,75);
	    	 MainActivity.displayImageCenter(vHolder2.image, listImagePath, context, R.drawable.dept_councils);
	    	 
	    	 ViewGroup.LayoutParams layoutParams1 = vHolder2.name.getLayoutParams();  
	    	 layoutParams1.height = AppApplication.screenHeight/3;
	    	 vHolder2.name.setLayoutParams(layoutParams1);
	    	 vHolder2.name.setText(this.list.get(position).main_title);
	    	 vHolder2.publishdate.setText( this.list.get(position).publish_date);
	    	 // sType still holds this position's story_type because getItemViewType ran for this
	    	 // position earlier in the same call.
	    	 if( sType.toLowerCase().equals("video")){
	    	       vHolder2.tag_video.setVisibility( View.VISIBLE);
	    	       // Pushes the tag down toward the middle of the image, for example a height of
	    	       // 150 gives (150-44)/2-10 = 43.
	    	       vHolder2.tag_video.setPadding(0, (layoutParams.height-44)/2-10, 0, 0);
	    	 }
	    	 else{
	    		 vHolder2.tag_video.setVisibility( View.GONE);
	    	 }
		     break;
		}
		return convertView;		
	}
	
	/**
	 * Removes every space and then splits on semicolons, so "a.jpg; b.jpg;" gives ["a.jpg",
	 * "b.jpg"] because split drops trailing empty strings. An empty input gives a single empty
	 * string.
	 */
	public static String[] convertStrToArray(String str){  
	    String[] strArray = null;  
	    str = str.replaceAll(" ", "");
	    strArray = str.split(";");  //按照分号分割

	    return strArray;  
	}  

	class ViewHolder1 {
		TextView name;
		TextView publishdate;
	}
	
	class ViewHolder2 {
		ImageView image;
		TextView  name;
		TextView publishdate;
		ImageView tag_video;
	}
}
