/*
 * Binds live-story entries into RecyclerView rows showing the poster's avatar, name, time,
 * optional text and up to three square thumbnails, with a play badge on the first one for video
 * stories. Each tapped thumbnail container carries an "attachment index;list position" tag. The
 * shared click listener decodes that tag to either play the first attachment as a video or open
 * all attachments in an image pager. The context must be an Activity, and a FragmentActivity for
 * the pager.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.seePics.ImagePagerActivity;

import java.util.List;

public class Live_pic_text_Aapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveBean.LiveCommentBean> list;
    private Context context;
    /**
     * Reassigned at every create and bind; each bind works on the holder it is given, not on an
     * earlier value.
     */
    ViewHolder_pic_text liveholder;
    public Live_pic_text_Aapter(Context context, List<LiveBean.LiveCommentBean> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        liveholder = (ViewHolder_pic_text) holder;
        String head_image = list.get(position).head_image;
        // Avatar requests show the default head image while loading and on failure, and cache both
        // source and resized data on disk.
        RequestOptions op = new RequestOptions()
                .error(R.drawable.user_default_head_image)
                .placeholder(R.drawable.user_default_head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (head_image != null && !head_image.equals("")){
            // The avatar is cropped server-side to 30 density-independent pixels square, e.g.
            // density 3 gives a 90 by 90 request.
            String head_format = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", head_image,(int)(30* AppApplication.density),(int)(30* AppApplication.density));
            Glide.with(context).load(head_format).apply(op).into(liveholder.user_img);
        }else {
            // Without a head image the default is set directly, which also replaces any avatar
            // left from a recycled row.
            liveholder.user_img.setImageResource(R.drawable.user_default_head_image);
        }
        liveholder.user_name.setText(list.get(position).name);
        liveholder.time.setText(list.get(position).create_time_fromat);
        String main_content = list.get(position).main_content;
        if (main_content != null && !main_content.equals("")) {
            liveholder.title.setVisibility(View.VISIBLE);
            liveholder.title.setText(main_content);
        }else{
            liveholder.title.setVisibility(View.GONE);
        }
        // One sixth of the screen width, e.g. 180 pixels on a 1080-pixel screen; it sizes each
        // thumbnail's layout and the crop in the second and third URLs.
        int with = AppApplication.screenWidth/6;
        if (list.get(position).storyAttachments!=null&&list.get(position).storyAttachments.size()>0){
            liveholder.ll_pic.setVisibility(View.VISIBLE);
            String url1 = list.get(position).storyAttachments.get(0).ufile_sha1;
            RelativeLayout.LayoutParams layoutParams = new  RelativeLayout.LayoutParams((int)with,(int)with);
            layoutParams.bottomMargin = 10;
            if (url1 != null && !url1.equals("")) {
                liveholder.img1.setVisibility(View.VISIBLE);
                liveholder.img1.setLayoutParams(layoutParams);
                // The first thumbnail loads the full file from the down path, unlike the cropped
                // second and third.
                String formart1 = String.format("http://files.example/ufile/down/%1$s", url1);
                Glide.with(context).load(formart1).apply(AppApplication.options).into(liveholder.img1);
                // The play badge marks video stories; story_type is read here, so it must be
                // non-null whenever the first attachment has a hash.
                if (list.get(position).story_type.equals("video") ){
                    liveholder.iv_play.setVisibility(View.VISIBLE);
                }
                else{
                    liveholder.iv_play.setVisibility(View.GONE);
                }
                // The tag and listener sit on the container view rather than the image; the tag
                // "0;position" names the attachment and the list entry.
                liveholder.ll_img1.setTag("0;" + position);
                liveholder.ll_img1.setOnClickListener(onClick_pic);
            }else{
                liveholder.img1.setVisibility(View.GONE);
                liveholder.iv_play.setVisibility(View.GONE);
                // Clearing the listener keeps a recycled container from opening another entry's
                // media when this entry has no first image.
                liveholder.ll_img1.setOnClickListener(null);
            }

            // Fewer than two attachments hides the other thumbnails and ends binding; the later
            // check at three does the same for img3 alone.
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
                liveholder.ll_img2.setTag("1;" + position);
                liveholder.ll_img2.setOnClickListener(onClick_pic);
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
                liveholder.ll_img3.setTag("2;"+position);
                liveholder.ll_img3.setOnClickListener(onClick_pic);
            } else {
                liveholder.img3.setVisibility(View.GONE);
            }
        }else{
            // Rows with no attachments hide the whole picture strip.
            liveholder.ll_pic.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//为条目加载布局
        View v = LayoutInflater.from(context).inflate(R.layout.item_live_pic_text, parent, false);
        // The holder is also kept as the root view's tag.
        v.setTag(liveholder = new ViewHolder_pic_text(v));
        return liveholder;
    }

    public  View.OnClickListener onClick_pic  =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Decodes the bind-time tag, e.g. "2;7" is the third attachment of entry 7.
            String[] position=((String)view.getTag()).split(";");
            int index = Integer.valueOf(position[0]);
            int listposi = Integer.valueOf(position[1]);
            List<LiveBean.AttBean> storyAttachments = list.get(listposi).storyAttachments;

            // Video stories always play the first attachment through PictureSelector, whatever was
            // tapped; this cast needs the context to be an Activity.
            if (list.get(listposi).story_type.equals("video")){
                PictureSelector.create((Activity) context).externalPictureVideo(String.format("http://files.example/ufile/down/%1$s",storyAttachments.get(0).ufile_sha1));
            }else {
                // Image stories pass the download URL of every attachment, so the pager opens at
                // the tapped index but can reach all of them.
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
