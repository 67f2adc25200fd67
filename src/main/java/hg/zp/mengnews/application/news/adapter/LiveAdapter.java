/*
 * Supplies the rows of a ListView of live topics: a banner image, a title, a live or replay badge
 * with its time, and a click target that opens either the live screen or a plain link. getView
 * reuses a recycled row when given one and takes its LiveHolder from the view tag. It loads the
 * banner through a custom Glide target, guarded by a URL tag so that a late result cannot land on
 * a row that has since been rebound. The row and image heights are set from the screen width on
 * every bind.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.activity.LiveActivity;
import hg.zp.mengnews.application.news.adapter.viewHolder.LiveHolder;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class LiveAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller's list and this adapter see the same items.
     */
    List<LiveBean.liveTopicsBean> list;

    Context mContext;

    public LiveAdapter(Context mContext, List<LiveBean.liveTopicsBean> list) {
        this.list = list;
        this.mContext = mContext;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveHolder vHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_livelist, null);
            vHolder = new LiveHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (LiveHolder) convertView.getTag();
        }
        // 设置标题
        vHolder.tvTitle.setText(list.get(position).main_title);

        // 设置首缩略图
        final String iconUrl = String.format("http://ufile.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                list.get(position).list_image, 630, 270);

        if(!TextUtils.isEmpty(iconUrl)) {
            final LiveHolder finalVHolder = vHolder;
            // The ImageView is tagged with the URL it expects. A recycled row gets a new tag, and
            // the callback below sets the drawable only when the finished URL still matches, so an
            // older, slower load is dropped.
            finalVHolder.ivImg.setTag(iconUrl);
            Glide.with(mContext).load(iconUrl).apply(AppApplication.options_common).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if(resource != null && iconUrl.equals(finalVHolder.ivImg.getTag())) {
                        finalVHolder.ivImg.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }
                }
            });
        }

        // 设置直播/回播状态
        String endTime = list.get(position).end_date_format;
        String startTime = list.get(position).start_date_format;
        boolean iblv = list.get(position).is_end; //直播为false，回播为true
        // An ended topic shows the replay badge with its end time; a topic still running shows the
        // live badge with its start time.
        if(iblv){
            Glide.with(mContext).load(R.drawable.huifang).apply(AppApplication.options).into(vHolder.zhibozhong);
            vHolder.time.setText(endTime);
        }else{
            Glide.with(mContext).load(R.drawable.zhibozhong).apply(AppApplication.options).into(vHolder.zhibozhong);
            vHolder.time.setText(startTime);
        }


        vHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Topics without flagLink open LiveActivity with the topic id as a Serializable
                // extra; flagged topics open LoadingUrl2 with the play URL instead.
                if(!list.get(position).flagLink) {
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("livevideobean", list.get(position).id);// 传live的id
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoadingUrl2.class);
                    intent.putExtra("link_url", list.get(position).play_url);
                    mContext.startActivity(intent);
                }

            }
        });

        ViewGroup.LayoutParams params = vHolder.llItem.getLayoutParams();
        // The row and its image both get a 21:9 height from the screen width: 1080 px gives 1080 *
        // 9 / 21 = 462 px after integer division.
        params.height = AppApplication.screenWidth * 9 /21;
        vHolder.llItem.setLayoutParams(params);


        params = vHolder.ivImg.getLayoutParams();
        params.height = AppApplication.screenWidth * 9 /21;
        vHolder.ivImg.setLayoutParams(params);
        return convertView;
    }
}
