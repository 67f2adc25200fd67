/*
 * Shows the signed-in user's photos in one category as a paged four-column grid loaded from the
 * server, and collects new pictures from the camera or an album picker into a small grid backed by
 * the shared Bimp.tempSelectBitmap list, capped by PublicWay.num, which init sets to 6. Upload
 * runs in two chained tasks: WoPaiTask posts each picked bitmap's PNG bytes to an address ending
 * in its SHA-1 hex and keeps the hashes answered with status 200, and only when every picture
 * succeeded does upLoadTextTask register those hashes with the category and user id, then reload
 * page one. Deletion sends the adapter's selected entries through the same postText helper, so
 * both tasks read their outcome from the shared uploadTextFlag. Listing responses reach onSucess
 * by task id and are handed to the handler, where message 1 refreshes the grid and stops the
 * indicators and message 2 stops only the pull indicator.
 */
package hg.zp.mengnews.application.album.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.adapter.PhotosDetailAdapter;
import hg.zp.mengnews.application.album.bean.PhotosBean;
import hg.zp.mengnews.application.album.bean.PhotosBean.imgsbean;
import hg.zp.mengnews.application.album.bean.UploadPhotosBean;
import hg.zp.mengnews.application.album.bean.UploadPhotosBean.imgsha1bean;
import hg.zp.mengnews.application.choosephotos.activity.AlbumActivity;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.FileUtils;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.choosephotos.utis.PublicWay;
import hg.zp.mengnews.application.choosephotos.utis.Res;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.FoderFiles;
import hg.zp.mengnews.utils.PictureUtil;
import hg.zp.mengnews.utils.SDCardUtils;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.xutils.http.HttpMethod;

//上传新图片	
public class UploadPhotos extends BaseActivity implements OnRequestListener, OnClickListener {

	/**
	 * Adapter over list, the server photos; it also owns checkbox delete mode, which most buttons
	 * switch off before acting.
	 */
	PhotosDetailAdapter adapter;
	private GridView noScrollgridview;
	/**
	 * Adapter for the picked-but-not-uploaded pictures in Bimp.tempSelectBitmap plus a trailing
	 * add tile.
	 */
	private GridAdapter gridAdapter;
	/**
	 * Bottom popup offering camera, album and cancel, opened from the add tile.
	 */
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private View parentView;
	private View layout;
	private Context mContext;
	Button btnUpload;
	Button btn_seeting;
	Button btn_delete;
	CheckBox check_all;
	FrameLayout fl_bottom;
	ImageView img_delete;
	ImageView iv_back;

	/**
	 * Request codes matched in onActivityResult; the settings editor uses 10002, which that switch
	 * does not handle.
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int CHOOSE_PICTURE = 6;
	// 图片sd地址
	private File photoFile;

	private RecyclerView rcv;

	private GridLayoutManager manager;
	private SwipeRefreshLayout mSwipe;
	private PullRefreshLayout mPull;

	public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
	public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;
	public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;
	public static final int RECYCLER_VIEW_ITEM_DOUBLE = 4;

	/**
	 * Sent as pageSize; onLoadMore also uses it to tell a full page from a short last page.
	 */
	int pagesize = 24;
	/**
	 * pageIndex for the next LOADMORE request, recomputed in onLoadMore before each request.
	 */
	int count = 1;
	// 当前登录用户的ID
	String sUserID = "";
	private ProgressBar pd;

	/**
	 * Task ids passed to HttpRequest and handed back to onSucess; LOADPHOTOS_CODE + 3, that is 3,
	 * is the delete-listing id.
	 */
	final int LOADPHOTOS_CODE = 0;
	final int LOADMORE = 1;
	/**
	 * Holds only the most recently parsed page, replaced by every listing response and reset by
	 * swipe refresh.
	 */
	PhotosBean bean = new PhotosBean();
	/**
	 * Shared with adapter: cleared and refilled on a page-one load, appended to on load-more.
	 */
	List<imgsbean> list = new ArrayList<PhotosBean.imgsbean>();
	List<imgsbean> list_temp = new ArrayList<PhotosBean.imgsbean>();
	String sImgPath = "";
	String imgPath = "";
	File dir_img = null;
	/**
	 * Hex hashes of pictures whose upload returned 200, in upload order; WoPaiTask compares its
	 * size with the pick count.
	 */
	List<String> sha1_list = new ArrayList<String>();

	List<Bitmap> bmpList = new ArrayList<Bitmap>();
	/**
	 * Bounds passed to PictureUtil.getSmallBitmap when reading back a camera shot.
	 */
	int imgW = 700;
	int imgH = 1000;

	File myCaptureFile = null; 
	/**
	 * HTTP status of the latest image post; postImg overwrites it on each call.
	 */
	int uploadImgFlag = 0;
	/**
	 * Set by postText: "true" means the server reported success; reset to empty at the start of
	 * every call.
	 */
	String uploadTextFlag = "";
	/**
	 * One request bean reused by both upload registration and delete, each filling the fields it
	 * needs.
	 */
	UploadPhotosBean uploadimgsbean = new UploadPhotosBean();
	/**
	 * Camera output path, kept across instance state saves.
	 */
	String filePath = "";
	/**
	 * Category id from the "sID" extra, sent as categoryId and as pic_id to the settings editor.
	 */
	String sID = "";
	String pic_tag="";
	String pic_title="";
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this; 
		sID = getIntent().getStringExtra("sID");
		sUserID = SPUtils.getString(mContext, "loginid", "");
		Res.init(this);
		PublicWay.activityList.add(this);
		parentView = getLayoutInflater().inflate(R.layout.uploadphotos, null);
		setContentView(parentView);
		// The selection list is static and shared, so it is emptied before init builds the grid,
		// otherwise picks left from another screen would show.
		Bimp.tempSelectBitmap.clear();
		init();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera path while the camera app is in front.
		outState.putString("filePath", filePath);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// init in onCreate has already set filePath, so the saved value is taken only when it is
		// still empty.
		if (TextUtils.isEmpty(filePath)) {
			filePath = savedInstanceState.getString("filePath");
		}

	}

	/**
	 * Reads the tag and title forwarded to the settings editor, fixes the limit and camera path,
	 * builds the popup and pick grid, resets the upload folder, then loads page one.
	 */
	private void init() {
		pic_tag=getIntent().getStringExtra("sTag");
		pic_title=getIntent().getStringExtra("sTitle");
		// PublicWay.num is a shared static limit; 6 caps both the pick grid and camera additions.
		PublicWay.num = 6;
		// 拍照后图片sd地址
		filePath = SDCardUtils.getSDCardPath() + "/mongo_camera/temp.jpg";
		photoFile = new File(filePath);
		// 没有此目录新建此目录
		if (!photoFile.getParentFile().exists()) {
			photoFile.getParentFile().mkdirs();
		}
		pd = (ProgressBar) findViewById(R.id.pb);
		pop = new PopupWindow(mContext);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that setOutsideTouchable can dismiss the popup on
		// outside taps.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		TextView item_popupwindows_camera = (TextView) view.findViewById(R.id.item_popupwindows_camera);
		TextView item_popupwindows_Photo = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
		TextView item_popupwindows_cancel = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		item_popupwindows_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The camera writes the full image to photoFile; onActivityResult later reads it
				// back scaled down.
				Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent1, TAKE_PICTURE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		item_popupwindows_Photo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AlbumActivity.class);
				startActivityForResult(intent, CHOOSE_PICTURE);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		item_popupwindows_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new GridAdapter(mContext);

		noScrollgridview.setAdapter(gridAdapter);
		// Any tap leaves delete mode; only the cell at index equal to the pick count, the add
		// tile, opens the popup, so with two picks cells 0 and 1 are pictures and cell 2 opens it.
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				adapter.setCheckboxShow(false);
				fl_bottom.setVisibility(View.GONE);
				if (position == Bimp.tempSelectBitmap.size()) {
					ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		sImgPath = SDCardUtils.getSDCardPath() + "mongo_uploads";
		dir_img = new File(sImgPath);
		try {
			// 在每次进入此activity后删除临时图片文件夹，然后再新建文件夹
			FoderFiles.deleteDir(dir_img);
		} catch (Exception e) {
		}
		if (!dir_img.exists()) {
			dir_img.mkdirs();
		}
		initView();
		getRequest(LOADPHOTOS_CODE);

	}

	private void initView() {
		check_all = (CheckBox) findViewById(R.id.check_all);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		btnUpload = (Button) findViewById(R.id.btn_upload);
		btn_seeting = (Button) findViewById(R.id.btn_seeting);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		fl_bottom = (FrameLayout) findViewById(R.id.fl_bottom);
		fl_bottom.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_seeting.setOnClickListener(this);
		btnUpload.setOnClickListener(this);
		check_all.setOnClickListener(this);
		img_delete.setOnClickListener(this);
		rcv = (RecyclerView) findViewById(R.id.rcv);
		rcv.setItemAnimator(new DefaultItemAnimator());
		// Four columns, and setSpanSize passes the same count to the adapter.
		manager = new GridLayoutManager(mContext, 4);
		mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
		mPull = (PullRefreshLayout) findViewById(R.id.pull);
		mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
		rcv.setLayoutManager(manager);
		adapter = new PhotosDetailAdapter(mContext,  list);
		adapter.setSpanSize(4);
		rcv.setAdapter(adapter);
		// Swipe refresh resets bean and, after a one-second pause on a worker thread, requests
		// page one again.
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Thread(new Runnable() {
					public void run() {
						SystemClock.sleep(1000);
						bean = new PhotosBean();
						list_temp = bean.photos;
						getRequest(LOADPHOTOS_CODE);

					};
				}).start();
			}
		});
		mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
			@Override
			public void onLoadMore(PullRefreshLayout mPull) {
				new Thread(new Runnable() {
					public void run() {
						SystemClock.sleep(1000);
						// An empty last page sends no request; message 2 then stops the pull
						// indicator.
						if (bean.photos.size() > 0) {
							// bean holds only the most recent page, so the next index comes from
							// the photos shown: 48 photos gives pages 2 and count 3, 24 gives count 2, and
							// fewer than 24 is floored to pages 1.
							int pages = list.size() / pagesize;
							int page_temp=0;
							if(pages==0)
								page_temp=1;
							else page_temp=pages;
							count = page_temp + 1;
							if (bean.photos.size() % pagesize != 0) {
								android.os.Message msg = new android.os.Message();
								msg.what = 2;
								handler.sendMessage(msg);
							} else {
								getRequest(LOADMORE);
							}
						} else {
							android.os.Message msg = new android.os.Message();
							msg.what = 2;
							handler.sendMessage(msg);
						}
					};
				}).start();
			}
		});
	}

	/**
	 * Sets query parameters on the shared HttpRequest instance and issues a GET; the tag comes
	 * back as taskId in onSucess.
	 */
	private void getRequest(int tag) {
		if (tag == LOADPHOTOS_CODE) {
			HttpRequest.intance().setQueryStringParameter("categoryId", sID);
			HttpRequest.intance().setQueryStringParameter("userId", sUserID);
			HttpRequest.intance().setQueryStringParameter("pageSize", "" + pagesize);
			// A first-page load always asks for index 1; onSucess then replaces the whole list.
			HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, tag,
					"http://api.example/hgmncms/v4/myPhoto/getCategoryPhoto?", "detailphotos.txt", this);
		} else if (tag == LOADMORE) {
			HttpRequest.intance().setQueryStringParameter("categoryId", sID);
			HttpRequest.intance().setQueryStringParameter("userId", sUserID);
			HttpRequest.intance().setQueryStringParameter("pageSize", "" + pagesize);
			// count comes from onLoadMore, for example 3 when 48 photos are shown.
			HttpRequest.intance().setQueryStringParameter("pageIndex", "" + count);
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, tag,
					"http://api.example/hgmncms/v4/myPhoto/getCategoryPhoto?", "detailphotos.txt", this);
		} else if (tag == LOADPHOTOS_CODE + 3) {
			HttpRequest.intance().setQueryStringParameter("userId", sUserID);
			HttpRequest.intance().setQueryStringParameter("ids", delete_tag);
			HttpRequest.intance().getRequest(mContext, HttpMethod.GET, tag,
					"http://api.example/hgmncms/v4/myPhoto/getCategoryPhoto?",sID+"deletephotos.txt", this);
		}
	}

	/**
	 * Routes taps from the toolbar and the bottom delete bar.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			// seCheck toggles delete mode, and isDelete then decides whether the bottom bar shows;
			// select-all is unchecked on entry.
			adapter.seCheck();
			if (adapter.isDelete) {
				fl_bottom.setVisibility(View.VISIBLE);
				check_all.setChecked(false);
			} else {
				fl_bottom.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_seeting:
			adapter.setCheckboxShow(false);
			fl_bottom.setVisibility(View.GONE);
			// The editor receives this category's id, tag and title.
			Intent intent=new Intent(mContext,WriteTie_Activity_Mongol.class);
			intent.putExtra("forwhat", "pic_edit");
			intent.putExtra("pic_id", sID);
			intent.putExtra("pic_tag", pic_tag);
			intent.putExtra("pic_title", pic_title);
			startActivityForResult(intent,10002);
			break;
		case R.id.btn_upload:
			adapter.setCheckboxShow(false);
			fl_bottom.setVisibility(View.GONE);
			// Upload needs at least one pick; the hash list is emptied before the image task
			// starts.
			if (Bimp.tempSelectBitmap.size() > 0) {
				pd.setVisibility(View.VISIBLE);
				sha1_list.clear();
				new WoPaiTask().execute();
			} else {
				VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.qingxuantu),  Toast.LENGTH_SHORT).show();;
			}
			break;
		case R.id.check_all:
			adapter.setCheckboxTrue();
			break;
		case R.id.img_delete:
			// Selected entries from the adapter; null means nothing is selected and nothing is
			// sent.
			lists = adapter.getTags();
			if (lists == null) {
				VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.qingxuantu),  Toast.LENGTH_SHORT).show();;
				return;
			} else {
				pd.setVisibility(View.VISIBLE);
				new deletePicsTask().execute();
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

	/**
	 * Blocking POST called from background tasks; the outcome goes only into uploadTextFlag, which
	 * stays empty on network or parse errors.
	 */
	private void postText(String requestUrl, UploadPhotosBean registerBean) {
		// 清除上一次请求的结果
		uploadTextFlag = "";
		try {
			MyPostRequest httpr = new MyPostRequest(mContext, requestUrl, registerBean);
			HttpResponse httpPost = httpr.post();
			String jsonString = httpr.ReponseExcuse(httpPost);
			try {
				JSONObject json = JSONObject.parseObject(jsonString);
				// The flag takes isSuccess, then "true" if code is 0, so {"code":0} counts as
				// success; when code is absent getInteger yields null, the comparison throws, and
				// the inner catch keeps the isSuccess value.
				uploadTextFlag = json.getString("isSuccess");
				if(json.getInteger("code")==0)
					uploadTextFlag="true";
			} catch (Exception e) {
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Posts one picture as a multipart body on a fresh client; the hash is recorded only on status
	 * 200, and errors are swallowed so a failed picture is simply missing from sha1_list.
	 */
	public void postImg(String requestUrl, byte[] imgBytes, String sha1) {

		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpPost httppost = new HttpPost(requestUrl);
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// Part name ufile_upload with the file name temp.jpg, although the bytes are PNG.
			entity.addPart("ufile_upload", new ByteArrayBody(imgBytes, "temp.jpg"));
			httppost.setEntity(entity);

			HttpResponse response = httpclient.execute(httppost);
			System.out.println(response.getStatusLine());
			uploadImgFlag = response.getStatusLine().getStatusCode();
			if (uploadImgFlag == 200)
				sha1_list.add(sha1);
		} catch (Exception e) {
		} finally {
			// Runs on success and failure so each call releases its own connections.
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * PNG is lossless and ignores the quality value, so one bitmap always yields the bytes that
	 * were hashed.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 哈希算法传递字节
	 */
	public String getSha1(byte[] byteArray) {
		try {
			String str = "";
			// Produces 40 lowercase hex characters; a byte such as 0x0a gives "a" from toHexString
			// and is padded to "0a". An empty string is returned if SHA-1 is unavailable.
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(byteArray);
			byte[] byteArray2 = md.digest();
			StringBuffer md5StrBuff = new StringBuffer();

			for (int i = 0; i < byteArray2.length; i++) {
				if (Integer.toHexString(0xFF & byteArray2[i]).length() == 1)
					md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray2[i]));
				else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray2[i]));
			}
			str = md5StrBuff.toString();
			return str;
		} catch (NoSuchAlgorithmException e) {
		}
		return "";
	}

	/**
	 * Dispatches listing results by task id; any exception, such as unparsable JSON, stops both
	 * indicators, hides progress and shows a failure message.
	 */
	public void onSucess(int taskId, String response) {
		try {
			if (taskId == LOADPHOTOS_CODE) {
				if (!TextUtils.isEmpty(response)) {
					bean = JSON.parseObject(response, PhotosBean.class);
					list_temp = bean.photos;
					// A page-one load replaces the list rather than appending.
					list.clear();
					list.addAll(list_temp);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			} else if (taskId == LOADMORE) {
				if (!TextUtils.isEmpty(response)) {
					bean = JSON.parseObject(response, PhotosBean.class);
					list_temp = bean.photos;
					list.addAll(list_temp);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}

			else if (taskId == LOADPHOTOS_CODE + 3) {
				if (!TextUtils.isEmpty(response)) {	
					pd.setVisibility(View.GONE);
					RegResBean resbean=JSON.parseObject(response, RegResBean.class);
					// isSuccess is compared as the string "true"; on success delete mode ends and
					// page one reloads.
					if(resbean.isSuccess.equals("true")) {
						VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.saveSucess),  Toast.LENGTH_SHORT).show();;
						adapter.setCheckboxShow(false);
						fl_bottom.setVisibility(View.GONE);
						getRequest(LOADPHOTOS_CODE);
					}else{
						VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.savefail),  Toast.LENGTH_SHORT).show();;
					}
				}
			}
		} catch (Exception e) {
			onLoad();
			pd.setVisibility(View.GONE);
			VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(taskId == LOADPHOTOS_CODE + 3 ? R.string.savefail : R.string.data_false),  Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFail(int taskId, String response) {

	}

	/**
	 * Bimp.max advances by at most one per call while it differs from the pick count, for example
	 * from 2 to 3 when three pictures are held; the grid is refreshed either way.
	 */
	private void update() {
		if (Bimp.max == Bimp.tempSelectBitmap.size()) {
			gridAdapter.notifyDataSetChanged();
		} else {
			Bimp.max += 1;
			gridAdapter.notifyDataSetChanged();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// -1 is Activity.RESULT_OK; a cancelled capture or a full selection adds nothing.
			if (Bimp.tempSelectBitmap.size() < PublicWay.num && resultCode == -1) {

				// The scaled shot is also saved under the current time in milliseconds.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = PictureUtil.getSmallBitmap(photoFile.getPath(), imgW, imgH);
				FileUtils.saveBitmap(bm, fileName);
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				Bimp.tempSelectBitmap.add(takePhoto);
				update();
			}
			break;
		case CHOOSE_PICTURE:
			// Album results only refresh the grid from the shared list, whatever the result code.
			update();
			break;
		}
	}

	/**
	 * Shows the shared pick list followed by one add tile.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Three picks give four cells, three pictures plus the add tile; six picks give exactly
		 * six, so the add tile disappears once the limit is reached.
		 */
		public int getCount() {
			if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
				return PublicWay.num;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The cell just after the last pick is the add tile.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image
						.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				if (position == PublicWay.num) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared pick list so it does not carry over to the next screen.
		Bimp.tempSelectBitmap.clear();
	}

	/**
	 * Stops both the pull and swipe indicators.
	 */
	private void onLoad() {
		mPull.setRefreshing(false);
		mSwipe.setRefreshing(false);
	}

	/**
	 * Created with the activity, so worker threads and callbacks reach the views through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
				onLoad();
			}
			if (msg.what == 2) {
				mPull.setRefreshing(false);
			}
		};
	};
 
	/**
	 * Registers the uploaded hashes with the category once every image has been stored.
	 */
	class upLoadTextTask extends AsyncTask<Void, Void, Void> {
 		@Override
		protected Void doInBackground(Void... params) {
			uploadimgsbean.iPhotoCategoryId = sID;
			uploadimgsbean.userId = sUserID;
			uploadimgsbean.lists = new ArrayList<UploadPhotosBean.imgsha1bean>();
			for (int i = 0; i < sha1_list.size(); i++) {
				imgsha1bean imgs = new imgsha1bean();
				imgs.listImage = sha1_list.get(i);
				imgs.comment="";
				imgs.tag="";
				// Titles use the current time with a 12-hour hh field plus the index, so the third
				// picture ends in "(2).jpg".
				imgs.mainTitle=new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss").format(new java.util.Date())+"("+i+").jpg";
				uploadimgsbean.lists.add(imgs);
			}
			postText("http://api.example/hgmncms/v4/myPhoto/savePhoto", uploadimgsbean);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			//切换到主线程
			pd.setVisibility(View.GONE);
			// On success the picks are cleared and the photo grid reloaded from page one.
			try{
				if(uploadTextFlag.equals("true"))
				{
					 VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.saveSucess),  Toast.LENGTH_SHORT).show();;
					 Bimp.tempSelectBitmap.clear();
					 gridAdapter.notifyDataSetChanged();
					 getRequest(LOADPHOTOS_CODE);
				}else
					 VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.savefail),  Toast.LENGTH_SHORT).show();;

			}catch(Exception e)
			{
				
			}
		}

	}
	upLoadTextTask textTask;
	/**
	 * Uploads each picked bitmap under its SHA-1, encoding it twice, once to hash and once to
	 * send.
	 */
	class WoPaiTask extends AsyncTask<Void, Void, Void> {
 		@Override
		protected Void doInBackground(Void... params) {
			try{
 				sha1_list.clear();
 				for(int i=0;i<Bimp.tempSelectBitmap.size();i++)
 				{
 					Bitmap bmp=Bimp.tempSelectBitmap.get(i).getBitmap();
 					String sha1String=getSha1(Bitmap2Bytes(bmp));
 					postImg("http://ufile.example/ufile/up/"+sha1String, Bitmap2Bytes(bmp), sha1String);
 				}
			}catch(Exception e)
			{
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			//切换到主线程
			try {					
				// Three picks with only two stored give 2 < 3, so the failure message shows and
				// nothing is registered.
				if (sha1_list.size() < Bimp.tempSelectBitmap.size()) {
					pd.setVisibility(View.GONE);
					VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.savefail),  Toast.LENGTH_SHORT).show();
					return;
				}
				textTask = new upLoadTextTask();
				textTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	String delete_tag="";
	List<imgsha1bean> lists=new ArrayList<imgsha1bean>();
	/**
	 * Sends the selected entries to the delete endpoint using the shared bean and reports through
	 * uploadTextFlag.
	 */
	class deletePicsTask extends AsyncTask<Void, Void, String> {
 		@Override
		protected String doInBackground(Void... params) {
			uploadimgsbean.userId=sUserID;
			// Only the user id and entry list are replaced; other fields keep the values from any
			// earlier upload.
			uploadimgsbean.lists=lists;
			postText("http://api.example/hgmncms/v4/myPhoto/delPhoto", uploadimgsbean);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			//切换到主线程
			pd.setVisibility(View.GONE);
			try{
				// Success leaves delete mode and reloads page one.
				if(uploadTextFlag.equals("true"))
				{
					 VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.saveSucess),  Toast.LENGTH_SHORT).show();;
					 adapter.setCheckboxShow(false);
					 fl_bottom.setVisibility(View.GONE);
					 getRequest(LOADPHOTOS_CODE);
				}else
					 VerticalToast.makeText(UploadPhotos.this.mContext,mContext.getResources().getString(R.string.savefail),  Toast.LENGTH_SHORT).show();;

			}catch(Exception e)
			{
				
			}
		}

	}
	
	
}
