/*
 * Shows live-story comments as RecyclerView rows, each with a fixed red icon, a name, a formatted
 * time, optional text and up to three square thumbnails built from the entry's attachment hashes.
 * Binding stores an "attachment index;list position" tag on each shown thumbnail. The shared click
 * listener reads that tag back to either play the first attachment as a video or open every
 * attachment in an image pager. The context passed in must be an Activity, and a FragmentActivity
 * for the pager.
 */
package hg.zp.mengnews.application.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.seePics.ImagePagerActivity;

import java.util.List;

public class Live_admin_Aapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveBean.LiveCommentBean> list;
    private Context context;
    /**
     * Holds whichever holder was last created or bound; each bind first reassigns it from its
     * argument, so it does not tie one row to another.
     */
    ViewHolder_pic_text liveholder;
    public Live_admin_Aapter(Context context, List<LiveBean.LiveCommentBean> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ViewHolder_pic_text.
        liveholder = (ViewHolder_pic_text) holder;
        liveholder.user_img.setImageResource(R.drawable.live1_red);
        liveholder.user_name.setText(list.get(position).name);
        liveholder.time.setText(list.get(position).create_time_fromat);
        String main_content = list.get(position).main_content;
        // Null or empty text collapses the title with GONE so it takes no space; visibility is set
        // on both branches because rows are recycled.
        if (main_content != null && !main_content.equals("")) {
            liveholder.title.setVisibility(View.VISIBLE);
            liveholder.title.setText(main_content);
        }else{
            liveholder.title.setVisibility(View.GONE);
        }
        // Thumbnail side is one sixth of the screen width, e.g. a 1080-pixel screen gives 180
        // pixels, used both for the layout size and for the crop size in the resize URLs.
        int with = AppApplication.screenWidth/6;
        if (list.get(position).storyAttachments!=null&&list.get(position).storyAttachments.size()>0){
            liveholder.ll_pic.setVisibility(View.VISIBLE);
            String url1 = list.get(position).storyAttachments.get(0).ufile_sha1;
            // One square params object with a 10-pixel bottom margin is shared by all three
            // thumbnails of this row.
            RelativeLayout.LayoutParams layoutParams = new  RelativeLayout.LayoutParams((int)with,(int)with);
            layoutParams.bottomMargin = 10;
            if (url1 != null && !url1.equals("")) {
                liveholder.img1.setVisibility(View.VISIBLE);
                liveholder.img1.setLayoutParams(layoutParams);
                // The first thumbnail loads the full file from the down path, while the second and
                // third request a server-side crop at the thumbnail size.
                String formart1 = String.format("http://files.example/ufile/down/%1$s", url1);
                Glide.with(context).load(formart1).apply(AppApplication.options).into(liveholder.img1);
                // The tag "0;position" tells the click listener which attachment and which list
                // entry was tapped.
                liveholder.img1.setTag("0;" + position);
                liveholder.img1.setOnClickListener(onClick_pic);
            }else{
                liveholder.img1.setVisibility(View.GONE);
            }

            // With only one attachment the other two thumbnails are hidden and binding ends here;
            // with two, the check before the third slot does the same for img3.
            if (list.get(position).storyAttachments.size()<2){
                liveholder.img2.setVisibility(View.GONE);
                liveholder.img3.setVisibility(View.GONE);
                return;
            }
            String url2 = list.get(position).storyAttachments.get(1).ufile_sha1;
            if (url2 != null && !url2.equals("")) {
                liveholder.img2.setVisibility(View.VISIBLE);
                liveholder.img2.setLayoutParams(layoutParams);
                String formart2 = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url2,with,with);
                Glide.with(context).load(formart2).apply(AppApplication.options).into(liveholder.img2);
                liveholder.img2.setTag("1;" + position);
                liveholder.img2.setOnClickListener(onClick_pic);
            } else {
                liveholder.img2.setVisibility(View.GONE);
            }
            if (list.get(position).storyAttachments.size()<3){
                liveholder.img3.setVisibility(View.GONE);
                return;
            }
            String url3 = list.get(position).storyAttachments.get(2).ufile_sha1;
            if (url3 != null && !url3.equals("")) {
                liveholder.img3.setVisibility(View.VISIBLE);
                liveholder.img3.setLayoutParams(layoutParams);
                String formart3 = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url3,with,with);
                Glide.with(context).load(formart3).apply(AppApplication.options).into(liveholder.img3);
                liveholder.img3.setTag("2;"+position);
                liveholder.img3.setOnClickListener(onClick_pic);
            } else {
                liveholder.img3.setVisibility(View.GONE);
            }
        }else{
            // Rows without attachments hide the whole picture strip.
            liveholder.ll_pic.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//为条目加载布局
        View v = LayoutInflater.from(context).inflate(R.layout.item_live_pic_text, parent, false);
        // The holder is also stored as the root view's tag.
        v.setTag(liveholder = new ViewHolder_pic_text(v));
        return liveholder;
    }

    public  View.OnClickListener onClick_pic  =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Splits the bind-time tag into attachment index and adapter position, e.g. "1;4"
            // means the second attachment of entry 4.
            String[] position=((String)view.getTag()).split(";");
            int index = Integer.valueOf(position[0]);
            int listposi = Integer.valueOf(position[1]);
            List<LiveBean.AttBean> storyAttachments = list.get(listposi).storyAttachments;

            // For video stories the tapped index is ignored and the first attachment is played
            // through PictureSelector, which needs the context to be an Activity.
            if (list.get(listposi).story_type.equals("video")){
                PictureSelector.create((Activity) context).externalPictureVideo(String.format("http://files.example/ufile/down/%1$s",storyAttachments.get(0).ufile_sha1));
            }else {
                // Other stories pass the download URL of every attachment, not only the shown
                // thumbnails, so the pager can swipe through all of them starting at the tapped
                // index.
                String[] images = new String[storyAttachments.size()];
                for (int z = 0; z < images.length; z++) {
                    images[z] = String.format("http://files.example/ufile/down/%1$s", storyAttachments.get(z).ufile_sha1);
                }
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", images);
                intent.putExtra("image_index", index);
                ((FragmentActivity) (context)).startActivityForResult(intent, 1);//context是继承自Activity这样才能释放出这个startActivityForResult
            }
        }
    };
}
