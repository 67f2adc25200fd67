package hg.zp.mengnews.application.album.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.adapter.ShowPhotosHolder;
import hg.zp.mengnews.application.album.bean.showphotosbean;
import hg.zp.mengnews.application.album.custom.DeletePopupWindows;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;

import org.xutils.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's albums (myPhoto/getCategory): a tap opens the album's photos (UploadPhotos), a long
 * press offers to delete it (DeletePopupWindows, which reloads itemslist and refreshes adapter), the add
 * button creates one (WriteTie_Activity_Mongol "pic"). Reloaded whenever the screen comes back.
 */
public class ShowPhotos extends BaseActivity implements OnRequestListener {
	public static List<showphotosbean> itemslist = new ArrayList<showphotosbean>();
	public static AlbumAdapter adapter;
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.showphotos);
		itemslist.clear();
		adapter = new AlbumAdapter();
		RecyclerView rcv = findViewById(R.id.rcv);
		rcv.setLayoutManager(new GridLayoutManager(this, 2));
		rcv.setAdapter(adapter);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WriteTie_Activity_Mongol.class);
				intent.putExtra("forwhat", "pic");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		HttpRequest.intance().setQueryStringParameter("userId", SPUtils.getString(mContext, "loginid", ""));
		HttpRequest.intance().getRequest(mContext, HttpMethod.GET, 0,
				"http://news-api.example/hgmncms/v4/myPhoto/getCategory?", "showphotos.txt", this);
	}

	@Override
	public void onSucess(int requestCode, String json) {
		if (TextUtils.isEmpty(json)) return;
		itemslist.clear();
		itemslist.addAll(JSON.parseArray(json, showphotosbean.class));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail(int requestCode, String error) {
	}

	public class AlbumAdapter extends RecyclerView.Adapter<ShowPhotosHolder> {
		@NonNull
		@Override
		public ShowPhotosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new ShowPhotosHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photos, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull ShowPhotosHolder holder, int position) {
			final showphotosbean album = itemslist.get(position);
			String cover = album.iPhotos == null || album.iPhotos.isEmpty() ? "" : album.iPhotos.get(0).list_image;
			Glide.with(mContext).load(String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=320&h=240&statuscode=true", cover)).into(holder.ivImg);
			holder.tvTitle.setText(album.main_title);
			holder.tv_tag.setText(album.tag);
			holder.tv_time.setText(album.create_time_format);
			holder.tb.setVisibility(View.GONE);
			holder.rlTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UploadPhotos.class);
					intent.putExtra("sID", album.id);
					intent.putExtra("sTag", album.tag);
					intent.putExtra("sTitle", album.main_title);
					startActivity(intent);
				}
			});
			holder.rlTitle.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					new DeletePopupWindows(mContext, true, album.id).show(v);
					return true;
				}
			});
		}

		@Override
		public int getItemCount() {
			return itemslist.size();
		}
	}
}
