/*
 * Supplies the rows of a ListView of comments, each showing the commenter's name, the formatted
 * time, the text and an avatar. getView inflates a row only when no recycled view is passed in and
 * caches the looked-up child views in a ViewHolder stored as the view's tag. It then fills those
 * views from the comment at that index.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Commentslist_adapter extends BaseAdapter {
    Context context;

    private List<CommentBean> list;
    /**
     * Reassigned on every getView call, so it holds whichever row was handled last.
     */
    ViewHolder holder;

    public Commentslist_adapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_commentlist, null);
            holder = new ViewHolder();
            holder.name = (TextView)view.findViewById(R.id.name);
            holder.head_image = (ImageView)view.findViewById(R.id.imgview);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.commentcontent = (TextView)view.findViewById(R.id.commentcontent);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(list.get(i).user_name);
        holder.time.setText(list.get(i).create_time_format);
        holder.commentcontent.setText(list.get(i).main_content);
        // A blank image hash skips the request and clears the ImageView through Glide, so a
        // recycled row drops the avatar of the comment it showed before. Otherwise the hash goes
        // into a 100 by 100 crop-resize request.
        if(!list.get(i).head_image.trim().equals("")) {
            String url = String.format("http://ufile.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list.get(i).head_image,
                    100, 100);
            Glide.with(context).load(url).apply(AppApplication.options).into(holder.head_image);
        } else {
            Glide.with(context).clear(holder.head_image);
        }



        return view;
    }
    /**
     * Holds the four child views of one row and is stored as the row's tag, so findViewById runs
     * only when a row is first inflated.
     */
    class ViewHolder{
        ImageView head_image;
        TextView name;
        TextView time;
        TextView commentcontent;
    }
}
