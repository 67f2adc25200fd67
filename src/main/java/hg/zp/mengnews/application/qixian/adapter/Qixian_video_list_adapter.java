/*
 * Feeds video beans to a RecyclerView using QixianVideoViewHolder rows. On each bind it hands the
 * holder this adapter, lets the holder fill its views, and tags the prepare view with the
 * position. When a listener has been set, a tap on the prepare view reads that tag and reports the
 * position to the listener.
 */
package hg.zp.mengnews.application.qixian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.qixian.bean.QixianVideolist;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频adapter
 */

public class Qixian_video_list_adapter extends RecyclerView.Adapter<QixianVideoViewHolder> {

       List<QixianVideolist.VideoListBean> list=new ArrayList<>();
        Context ctx;

        public Qixian_video_list_adapter(List<QixianVideolist.VideoListBean> list, Context ctx) {
            this.list = list;
            this.ctx = ctx;
        }

        @Override
        public QixianVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root= LayoutInflater.from(ctx).inflate(R.layout.item_video_qixian,parent,false);
            return new QixianVideoViewHolder(ctx,root);
        }

        @Override
        public void onBindViewHolder(QixianVideoViewHolder holder, final int position) {
            holder.setRecyclerBaseAdapter(this);
            holder.onBind(position, list.get(position));
            // The position is read back from this tag on click rather than captured, so the
            // reported value is whatever was tagged at the last bind.
            holder.mPrepareView.setTag(position);
            // Rows bound while no listener is set get no click handler until they are bound again.
            if (mOnItemClickListener!=null){
                holder.mPrepareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int  pos=(int)v.getTag();
                        LogUtils.e(pos);
                        mOnItemClickListener.onItemClick(pos);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        private OnItemClickListener mOnItemClickListener;
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

}
