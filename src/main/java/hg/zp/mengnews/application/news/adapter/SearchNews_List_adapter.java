/*
 * Renders search results, one row per article: a MongolTextView title given both the title and its
 * keyword, the publish date, and a thumbnail sized from the screen width. The thumbnail URL is
 * built from the first entry of the article's semicolon-separated list_image. Rows without an
 * image clear any Glide load and drop the drawable, so a recycled row does not show the previous
 * article's picture.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.MongolTextView;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class SearchNews_List_adapter extends BaseAdapter {
    private List<ListBean_New.ArticleBean> list;
    Context context;
    public SearchNews_List_adapter(Context context, List<ListBean_New.ArticleBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        MongolTextView name;
        TextView publishdate;
        ImageView image;
    }

    /**
     * One holder field shared by all rows; getView reassigns it on every call before use, so it
     * always refers to the row being bound.
     */
    ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_searchnews, null);
            holder = new ViewHolder();
            holder.name = (MongolTextView) convertView.findViewById(R.id.name);
            holder.publishdate = (TextView) convertView.findViewById(R.id.publishdate);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            // 设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = list.get(position).main_title;
        holder.name.setText(name,list.get(position).main_title_keyword);
        Log.e("search1: "+position,holder.name.getText().toString());
        holder.publishdate.setText(list.get(position).publish_date);
        RelativeLayout.LayoutParams para=null;
        para=(RelativeLayout.LayoutParams)holder.image.getLayoutParams();
        // Fits three thumbnails across the screen after 65dp of margins; a 1080px screen at
        // density 3 gives (1080 - 195) / 3 = 295px.
        para.width= (int) ((AppApplication.screenWidth-65* AppApplication.density)/3);
        // Keeps a 4:3 shape; 295 wide gives 295 * 3 / 4 = 221px high after integer division.
        para.height=para.width*3/4;
        holder.image.setLayoutParams(para);
        if (list.get(position).list_image!=null&&!list.get(position).list_image.isEmpty()) {
            // The w and h query values are fixed at 200, whatever size the view was given above.
            String imgUrl = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    convertStrToArray(list.get(position).list_image)[0], 200, 200);

            Glide.with(context).load(imgUrl).apply(AppApplication.options).into(holder.image);
        } else {
            // Clearing cancels a load a recycled row may still have running, which could otherwise
            // land on this row later.
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }

        ViewGroup.LayoutParams linearParams =  holder.name.getLayoutParams();
        // Title height is a quarter of the screen height, for example 1920 / 4 = 480px.
        linearParams.height=AppApplication.screenHeight/4;
        holder.name.setLayoutParams(linearParams);

        return convertView;
    }
    /**
     * Spaces are removed before splitting, so "a; b;c" gives {"a", "b", "c"}; String.split also
     * drops trailing empty strings, so "a;" gives {"a"}.
     */
    public static String[] convertStrToArray(String str) {
        str=str.replaceAll(" ","");
        String[] strArray = str.split(";");//按分号分割
        return strArray;
    }
}
