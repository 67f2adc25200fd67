/*
 * Lists the user's books in the item_mybook layout with a cover, name and author, using a
 * ViewHolder kept in the view tag. Each bind sizes the cover from the screen width, loads it with
 * Glide from a resize URL when list_image is present, and otherwise clears the cover. The title
 * block height is also set from the screen width.
 */
package hg.zp.mengnews.application.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Books_my_adapter extends BaseAdapter {

    ViewHolder holder;
    Context context;
    private List<BookBean_List.BookBean> list;

    String isUserFlag;

    public Books_my_adapter(Context context, List<BookBean_List.BookBean> list, String isUserFlag) {
        this.context = context;
        this.list = list;
        this.isUserFlag = isUserFlag;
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

    /**
     * getView replaces this with AppApplication.screenWidth before reading it, so the 2000 start
     * value plays no part in layout.
     */
    int w = 2000;

    int picwidth = 60;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_mybook, null);
            holder.head_image = (ImageView) view.findViewById(R.id.bookimg);
            holder.tv_bookname = (TextView) view.findViewById(R.id.tv_bookname);
            holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
            holder.rl = (RelativeLayout) view.findViewById(R.id.rl_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        w = AppApplication.screenWidth;
        // The cover is 7/24 of the screen width with integer division, e.g. 1080 gives 315.
        int pw = w * 7 / 24;
        picwidth = pw;

        ViewGroup.LayoutParams pp = holder.head_image.getLayoutParams();
        pp.width = picwidth;
        // The height is width / 0.618 truncated, e.g. 315 gives 509.
        pp.height = (int) (picwidth / 0.618);
        holder.head_image.setLayoutParams(pp);

        if (list.get(position).list_image != null && !list.get(position).list_image.isEmpty()) {
            // The crop size sent to the server is fixed at 200 by 323, separate from the ImageView
            // size set above.
            String url = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", list.get(position).list_image, 200, 323);
            Glide.with(context).load(url).apply(AppApplication.options).into(holder.head_image);
        } else {
            // Recycled rows keep their old drawable, so the request is cleared and the image
            // emptied when this book has no cover id.
            Glide.with(context).clear(holder.head_image);
            holder.head_image.setImageDrawable(null);
        }
        holder.tv_bookname.setText(list.get(position).name);
        // This layout has no separate author view, so tv_info carries the author.
        holder.tv_info.setText(list.get(position).author);

        ViewGroup.LayoutParams rll = holder.rl.getLayoutParams();
        // The title block is half the screen width tall, e.g. 540 for 1080.
        rll.height = w / 2;
        holder.rl.setLayoutParams(rll);


        return view;
    }

    class ViewHolder {
        ImageView head_image;
        TextView tv_bookname;
        TextView tv_info;
        RelativeLayout rl;
    }
}
