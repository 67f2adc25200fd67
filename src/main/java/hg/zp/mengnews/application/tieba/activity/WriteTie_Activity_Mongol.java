/*
 * Lets a signed-in user compose and send one kind of post, chosen by the "forwhat" intent extra: a
 * tie, a bar, a photo category (new or edited), a live comment, or a baoliao note, with optional
 * photos or one short video. A confirm tap runs onClick, then getcomments, then confirmCallBack,
 * which checks login and fills the request bean. It then starts UploadImgTask or UploadVideoTask,
 * or calls postImgAndText directly. Each upload task hashes the media with SHA-1, posts it under
 * that hash, and on the UI thread hands over to postImgAndText. postImgAndText validates the data
 * and starts WriteTieTask, LiveCommentTask or UpBaoLiaoTask, whose results finish the screen on
 * success. Shared state is Bimp.tempSelectBitmap, sha1_list, sha1_video, uploadImgFlag and file.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.choosephotos.activity.AlbumActivity;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.FileUtils;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.choosephotos.utis.PublicWay;
import hg.zp.mengnews.application.choosephotos.utis.Res;
import hg.zp.mengnews.application.news.bean.BaoLiaoBean;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.application.news.custom.Utils;
import hg.zp.mengnews.application.tieba.bean.TieContentBean;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.SoftMengklManeger;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.FoderFiles;
import hg.zp.mengnews.utils.SDCardUtils;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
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

public class WriteTie_Activity_Mongol extends BaseActivity implements View.OnClickListener{
        private TextView tv_m_title,tv_m_content;
		EditText et_m_title,et_m_info;
		LinearLayout ll_chinasetitle;
		EditText tv_chinatitle;//中文标题
		RelativeLayout ll_video;
		LinearLayout ll_pic,ll_input_m;
		TextView tv_barName;
		private TextView submitTv,cancelTv;
		ImageView video_img,img_goback;

	/**
	 * Request body for the tie, bar and photo-category modes; the photo modes replace it with a
	 * fresh instance before filling it.
	 */
	TieContentBean tiebean = new TieContentBean();
	Context context;

	/**
	 * forwhat selects the mode and is read by almost every method. title, content, shareTitle and
	 * uid stay null until confirmCallBack sets them, and postImgAndText relies on them being set
	 * first.
	 */
	String forwhat,postbar_id,content,title,shareTitle,uid;
	/**
	 * Folder for temporary upload files; init deletes and recreates it on each start.
	 */
	String sImgPath="";
	File dir_img = null;
	/**
	 * Hashes of the images the server accepted with status 200, in upload order. postImgAndText
	 * compares its size with the number of selected images to detect any upload that failed.
	 */
	List<String> sha1_list = new ArrayList<String>();
	/**
	 * Status code of the most recent postImg or postVideo call; it stays 0 until an upload returns
	 * a status, and it is written on the background thread.
	 */
	int uploadImgFlag = 0;
	private ProgressBar pb;
	private View parentView;
    private GridView noScrollgridview;
    private GridAdapter gridAdapter;// 自定义的适配器
	private PopupWindow pop=null;
	private LinearLayout ll_popup;
	LinearLayout ll_video_bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Res.init(this);
		PublicWay.activityList.add(this);
		parentView = getLayoutInflater().inflate(R.layout.activity_writetie_mongol, null);
		setContentView(parentView);
		// Clears the shared selection so images picked on an earlier screen do not show up in this
		// grid.
		Bimp.tempSelectBitmap.clear();
		// init must run before initweight, because initweight reads forwhat and hides or shows
		// noScrollgridview, which init assigns.
		init();
		initweight();
	}

	private File photoFile;
	/**
	 * The request codes that onActivityResult switches on: 1 for the camera and 6 for the album
	 * (its branch is written as the literal 6). The video picker uses code 2.
	 */
	private final int TAKE_PICTURE = 0x000001;//拍照
	private final int CHOOSE_PICTURE = 6 ;//相册

	String pic_id="",pic_tag="",pic_title="";
	private void init() {
		// forwhat must be present, since every mode check calls equals on it, starting at the
		// popup setup below.
		forwhat = getIntent().getStringExtra("forwhat");
		postbar_id = getIntent().getStringExtra("postbar_id");
		pic_id = getIntent().getStringExtra("pic_id");
		pic_tag = getIntent().getStringExtra("pic_tag");
		pic_title = getIntent().getStringExtra("pic_title");

		// PublicWay.num is the image cap that GridAdapter.getCount uses; it is 1 by default, and
		// initweight raises it to 6 for live and baoliao.
		PublicWay.num=1;
		// The camera writes its full-size picture to this fixed file, so its folder is created
		// first.
		filePath = SDCardUtils.getSDCardPath() + "/tieba_camera" + "/temp.jpg";
		photoFile = new File(filePath);
		if (!photoFile.getParentFile().exists()) {
			photoFile.getParentFile().mkdirs();
		}
		pop = new PopupWindow(context);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
         ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		pop.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A non-null background lets touches outside the popup and the back key dismiss it on
		// older platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
		TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
		TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
		TextView bt4 = (TextView) view.findViewById(R.id.item_popupwindows_video);
		ll_video_bt = (LinearLayout) view.findViewById(R.id.ll_video);

		// Tapping the dimmed area around the menu closes it the same way the cancel item does.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent; // Intent
				// EXTRA_OUTPUT makes the camera save to photoFile instead of returning a
				// thumbnail; the TAKE_PICTURE branch then decodes that file.
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(intent, TAKE_PICTURE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent; // Intent
				intent = new Intent(WriteTie_Activity_Mongol.this, AlbumActivity.class);
				startActivityForResult(intent, CHOOSE_PICTURE);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The video entry is offered only for baoliao and live. It is hidden again as soon as a
		// photo is added, so this menu never sends photos and a video together.
		if (forwhat.equals("baoliao")||forwhat.equals("live")){
			ll_video_bt.setVisibility(View.VISIBLE);
		}else {
			ll_video_bt.setVisibility(View.GONE);
		}
		bt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Request code 2 must match the video branch in onActivityResult; maxSelectNum(1)
				// limits the pick to a single video.
				PictureSelector.create((Activity)context)
						.openGallery(PictureMimeType.ofVideo())
						.maxSelectNum(1)
						.forResult(2);//选择视频
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new GridAdapter(context);
		noScrollgridview.setAdapter(gridAdapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// The grid lists the selected images followed by one "add" cell at index size.
				// Only that cell opens the menu; tapping an existing photo does nothing.
				if (position == Bimp.tempSelectBitmap.size()) {
					ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
							R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			}
		});
		// The folder is deleted and recreated so files from the last run are gone; any failure
		// during deletion is ignored, and the folder is made if it is absent.
		sImgPath =SDCardUtils.getSDCardPath() + "tieba_uploads";		 dir_img = new File(sImgPath);
		//删除上一次上传的临时文件
		try {
			FoderFiles.deleteDir(dir_img);
		} catch (Exception e) {

		}
		if(!dir_img.exists()){
			dir_img.mkdirs();
		}
	}

	private void initweight() {
		pb = (ProgressBar) findViewById(R.id.pb);
		 img_goback = (ImageView) findViewById(R.id.img_goback);
		 tv_chinatitle = (EditText) findViewById(R.id.tv_chinatitle);
		 submitTv = (TextView) findViewById(R.id.tv_confirm);
		 cancelTv = (TextView) findViewById(R.id.tv_cancel);
		 tv_m_title= (TextView)findViewById(R.id.tv_m_title);
		 tv_m_content= (TextView)findViewById(R.id.tv_m_content);
		et_m_title = (EditText) findViewById(R.id.et_m_title);
		 et_m_info = (EditText) findViewById(R.id.et_m_info);

		LinearLayout keyboard_utili = (LinearLayout) findViewById(R.id.kb_placeHolder);
		// Both inputs share one placeholder layout for the soft keyboard.
		SoftMengklManeger.bindSoftkeyboard(et_m_title, getWindow(), keyboard_utili);
		SoftMengklManeger.bindSoftkeyboard(et_m_info, getWindow(), keyboard_utili);
		tv_barName = (TextView) findViewById(R.id.tv_barName);
		 video_img= (ImageView) findViewById(R.id.video_img);
		 ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		ll_video = (RelativeLayout) findViewById(R.id.ll_video);
		Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"fonts/HGMWXB_NMBS_MI.ttf");
		submitTv.setTypeface(typeFace);
		cancelTv.setTypeface(typeFace);
		tv_m_title.setTypeface(typeFace);
		tv_m_content.setTypeface(typeFace);
        et_m_title.setTypeface(typeFace);
        et_m_info.setTypeface(typeFace);
		ll_chinasetitle = (LinearLayout) findViewById(R.id.ll_chinasetitle);
		ll_input_m =  (LinearLayout) findViewById(R.id.ll_input_m);
		// Makes the input area square, with each side equal to the screen width.
		RelativeLayout.LayoutParams layoutParamEdit = (RelativeLayout.LayoutParams) ll_input_m.getLayoutParams();
		layoutParamEdit.height = AppApplication.screenWidth;
		layoutParamEdit.width = AppApplication.screenWidth;
		ll_input_m.setLayoutParams(layoutParamEdit);
		// Sets labels and visibility per mode. bar and tie show the Chinese title, and only bar
		// shows the image grid. The photo modes relabel the title as a tag, and pic_edit prefills
		// the old values. live hides the title and binds the topic id from "sID". A value that
		// matches no branch keeps the layout defaults.
		if (forwhat.equals("bar")) {
			tv_barName.setText(context.getResources().getString(R.string.newbar));
			ll_chinasetitle.setVisibility(View.VISIBLE);
			noScrollgridview.setVisibility(View.VISIBLE);
		}else if(forwhat.equals("tie")) {
			tv_barName.setText(context.getResources().getString(R.string.newtie));
			ll_chinasetitle.setVisibility(View.VISIBLE);
			noScrollgridview.setVisibility(View.GONE);
		}else if(forwhat.equals("pic")||forwhat.equals("pic_edit")) {
			tv_barName.setText(context.getResources().getString(R.string.new_pic_cata));
			tv_m_title.setText(context.getResources().getString(R.string.tag));
			tv_m_content.setText(context.getResources().getString(R.string.new_pic_cata));
			ll_chinasetitle.setVisibility(View.GONE);
			noScrollgridview.setVisibility(View.GONE);
			if (forwhat.equals("pic_edit")){
					et_m_title.setText(pic_tag);
					et_m_info.setText(pic_title);
			}
		}else if(forwhat.equals("live")) {
			// Live comments and baoliao notes may carry up to 6 images in the grid.
			PublicWay.num=6;
			tv_barName.setText(context.getResources().getString(R.string.comments));
			ll_chinasetitle.setVisibility(View.GONE);
			tv_m_title.setVisibility(View.GONE);
			et_m_title.setVisibility(View.GONE);
			sID = getIntent().getStringExtra("sID");
			liveComment.live_topic_id = sID;

		}else if(forwhat.equals("baoliao")) {
			PublicWay.num=6;
			tv_barName.setText(context.getResources().getString(R.string.baoliao));
			ll_chinasetitle.setVisibility(View.GONE);
		}
		img_goback.setOnClickListener(this);
		submitTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
	}

	//组织需要的数据
	public void postImgAndText(){

		if(forwhat.equals("tie")){
			tiebean.postbarId = postbar_id;//帖吧id
			tiebean.parentId = "0";
			tiebean.pass = true;
			// A tie needs a user id, bar id, Chinese title, title and content, all non-empty.
			if (uid.isEmpty()||postbar_id.isEmpty()||shareTitle.isEmpty()||title.isEmpty()||content.isEmpty()){
				pb.setVisibility(View.GONE);
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
				return;
			}else {
				new WriteTieTask().execute();
			}
		}else if (forwhat.equals("bar")) {
			tiebean.isEnable = "true";
			tiebean.types = "测试分类";//测试分类
			if (uid.isEmpty()||shareTitle.isEmpty()||title.isEmpty()||content.isEmpty()){
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.GONE);
				return;
			}else {
				// A bar needs the last upload to have returned 200 and every selected image to be
				// hashed. For example, if 3 images are picked and 2 succeed, sha1_list has size 2,
				// not 3, and the post stops. The first hash becomes the cover image.
				if (uploadImgFlag==200 && sha1_list.size()==Bimp.tempSelectBitmap.size()){
					tiebean.listImage = sha1_list.get(0);//封面图片
					new WriteTieTask().execute();
				}else {
					VerticalToast.makeText(context, context.getString(R.string.upload_photo_fail), Toast.LENGTH_SHORT).show();
					pb.setVisibility(View.GONE);
				}
			}
		}else if(forwhat.equals("pic")||forwhat.equals("pic_edit")) {
			// A fresh bean keeps any tie or bar fields set earlier out of the photo-category
			// request.
			tiebean= new TieContentBean();
			tiebean.userId = uid;
			tiebean.tag = title;
			tiebean.shareScope = "";
			tiebean.mainTitle = content;
			tiebean.comment = "";
			if (uid.isEmpty()||title.isEmpty()||content.isEmpty()){
				pb.setVisibility(View.GONE);
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
				return;
			}else {
				if(forwhat.equals("pic_edit")){
					tiebean.id = pic_id;
					if (pic_id.isEmpty()){
						pb.setVisibility(View.GONE);
						VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				new WriteTieTask().execute();
			}
		}else if(forwhat.equals("live")) {
			// Goes ahead when a video hash exists or every selected image was hashed. With no
			// video and 2 of 3 images uploaded it stops; with no media at all, 0 is not less than
			// 0, so a text-only comment goes ahead.
			if (sha1_video.isEmpty() && sha1_list.size() < Bimp.tempSelectBitmap.size()) {
				VerticalToast.makeText(context, context.getString(R.string.upload_photo_fail), Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.GONE);
				return;
			}
			// The timestamp is the 14-digit formatted current time. The signature is that
			// timestamp wrapped in a fixed salt string and passed through Utils.md5Des.
			String timestamp = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
			liveComment.timestamp = timestamp;
			if (liveComment.timestamp!=null && !liveComment.timestamp.equals("")){
				String key = "SIGN_SALT" + liveComment.timestamp + "SIGN_SALT";
				liveComment.sign = Utils.md5Des(key);
				liveComment.story_type="photo";
			}
			// Attachments are rebuilt from scratch so a repeated submit does not duplicate them.
			// Empty hashes are skipped, and a video, when present, replaces the photos and sets
			// the story type to video.
			liveComment.attList.clear();
			if (sha1_video.isEmpty()){
				for (String shal:sha1_list){
                   if (!shal.equals("")){
					   LiveBean.AttBean attBean = new LiveBean.AttBean(shal);
					   liveComment.attList.add(attBean);
				   }
				}
			}else {
				liveComment.story_type="video";
				LiveBean.AttBean attBean = new LiveBean.AttBean(sha1_video);
				liveComment.attList.add(attBean);
			}
			new LiveCommentTask().execute();
		}else if(forwhat.equals("baoliao")) {
			if (sha1_video.isEmpty() && sha1_list.size() < Bimp.tempSelectBitmap.size()) {
				VerticalToast.makeText(context, context.getString(R.string.upload_photo_fail), Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.GONE);
				return;
			}
			// Same rebuild as for live: cleared first, empty hashes skipped, and a video entry
			// used in place of photos.
			upBaoLiaoBean.noteList.clear();

			if(sha1_video.isEmpty()) {

				for (String shal:sha1_list){
					if (!shal.equals("")){
						BaoLiaoBean.Upfile upFile = new BaoLiaoBean.Upfile(shal,"photo");
						upBaoLiaoBean.noteList.add(upFile);
					}
				}
			}else {
				BaoLiaoBean.Upfile upFile = new BaoLiaoBean.Upfile(sha1_video,"video");
				upBaoLiaoBean.noteList.add(upFile);
			}
			new UpBaoLiaoTask().execute();
		}
	}

	/**
	 * Hash of the uploaded video, set by UploadVideoTask. An empty value means no video, and
	 * postImgAndText then falls back to the image checks.
	 */
	String sha1_video="";
	/**
	 * Posts tiebean to the endpoint for the current mode in the background. The result is "" when
	 * the post throws or the mode matches none of the three. The UI step parses the JSON: code "0"
	 * shows success and closes the screen, and any other code shows the server's message.
	 */
	public class WriteTieTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			String backstr = "";
			if (!tiebean.equals("") && tiebean != null) {
				if (forwhat.equals("tie")) {
					backstr = post("http://api.newsapp.example/hgmncms/v4/tb/saveTie", tiebean);
				} else if (forwhat.equals("bar")) {
					backstr = post("http://api.newsapp.example/hgmncms/v4/tb/saveBar", tiebean);
				} else if (forwhat.equals("pic")||forwhat.equals("pic_edit")) {

					backstr = post("http://api.newsapp.example/hgmncms/v4/myPhoto/saveCategory", tiebean);
				}
				}
			return backstr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			// An empty result means the request failed; the progress bar is hidden and no toast is
			// shown.
			if (!result.equals("") && result != null) {
				JSONObject jsonObject = JSONObject.parseObject(result);
				String code = jsonObject.getString("code");
				if (code!= null && code.equals("0")){
					VerticalToast.makeText(context, context.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
					((Activity)context).finish();
				} else {
					String message = jsonObject.getString("message");
					VerticalToast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// 上传图片
	public class UploadImgTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try{
				// Starts a fresh list so hashes from an earlier confirm are not counted again.
				sha1_list.clear();
				for(int i=0;i<Bimp.tempSelectBitmap.size();i++){
					Bitmap file = Bimp.tempSelectBitmap.get(i).getBitmap();
					String filesha1 = getSha1(Bitmap2Bytes(file));

					String url = "http://upload.newsapp.example/ufile/up/"+filesha1;//一个图片的key值
					postImg(url,Bitmap2Bytes(file),filesha1);
					}
				}catch(Exception e){
				}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				postImgAndText();
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}


	// 发表评论
	public void confirmCallBack(String title,String content) {
		uid = SPUtils.getString(context,"loginid","");
		if (uid.equals("")) {
			pb.setVisibility(View.GONE);
			Intent intent = new Intent(context, Login.class);
			((Activity)context).startActivityForResult(intent,1008);
		}else {
			if (forwhat.equals("live")) {

				// A live comment needs at least one of: a video, non-blank text, or an image.
				if (file==null&&content.trim().equals("")&&(Bimp.tempSelectBitmap==null||Bimp.tempSelectBitmap.size()<1)){
					pb.setVisibility(View.GONE);
					VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
					return;
				}
				liveComment.user_id = uid;
				liveComment.main_content=content;

				// Decides which way a live comment goes: images are uploaded first when any exist,
				// otherwise a video, otherwise the text is sent directly.
				if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0)
					{ //有图片直接上传图片
					  new UploadImgTask().execute();
				  }
				else if (file != null)
					{
						new UploadVideoTask().execute();
					}
				else
					{
						postImgAndText();
					}

			}else if (forwhat.equals("baoliao")){
				// A baoliao needs a title plus at least one of: a video, non-blank text, or an
				// image.
				if (title==null||title.isEmpty()){
					pb.setVisibility(View.GONE);
					VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
					return;
				}
				if (file==null&&content.trim().equals("")&&(Bimp.tempSelectBitmap==null||Bimp.tempSelectBitmap.size()<1)){
					pb.setVisibility(View.GONE);
					VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
					return;
				}
				upBaoLiaoBean.mainTitle=title;
				upBaoLiaoBean.mainContent=content;
				upBaoLiaoBean.upUser=uid;
				upBaoLiaoBean.storyType="photo";
				// A chosen video overrides the default "photo" type. Without one, UploadImgTask
				// runs even with no images: its loop runs zero times and it still calls
				// postImgAndText.
				if (file != null) //本地视频
					{
					upBaoLiaoBean.storyType="video";
					new UploadVideoTask().execute();
				} else {
					new UploadImgTask().execute();
				}
			}else {
			// For the remaining modes, the Chinese title field feeds shareTitle. Only bar uploads
			// images first; tie and the photo modes go straight to validation.
			shareTitle = tv_chinatitle.getText().toString().trim();
			tiebean.userId = uid;
			tiebean.shareTitle = shareTitle;
			this.title = title;
			this.content = content;
			tiebean.mainTitle = title;
			tiebean.mainContent = content;
			if (forwhat.equals("bar")) {
				new UploadImgTask().execute();
			} else {
				postImgAndText();
			}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_goback:
			    finish();
				break;
				case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_confirm:
				// The progress bar is shown before any checks, and each failure path hides it
				// again.
				pb.setVisibility(View.VISIBLE);
				if (forwhat.equals("bar")){
					// A bar cannot be created without at least one image.
					if (Bimp.tempSelectBitmap.size()>0){
						getcomments();
					}else {
						pb.setVisibility(View.GONE);
						VerticalToast.makeText(context, context.getString(R.string.choose_photo), Toast.LENGTH_SHORT).show();
					}
				}else {
					getcomments();
				}
				break;
		}
	}
	public void getcomments(){
		if (forwhat.equals("live")){
			// The live layout hides the title field, so an empty title is passed.
			confirmCallBack("",et_m_info.getText().toString());
		}else {
			confirmCallBack(et_m_title.getText().toString(), et_m_info.getText().toString());
		}
	}

		// 发表评论接口
		public String post(String url, TieContentBean tieContentBean) {
			String result="";
			try {
				MyPostRequest postRequest = new MyPostRequest(context, url,tieContentBean);
				HttpResponse string = postRequest.post();
				result=postRequest.ReponseExcuse(string);
			} catch (Exception e) {
				pb.setVisibility(View.GONE);
			}

			return result;
		}
	/**
	 * Raises Bimp.max by one unless it already equals the number of selected images, then redraws
	 * the grid in both cases.
	 */
	private void update(){
		if(Bimp.max == Bimp.tempSelectBitmap.size()){
			gridAdapter.notifyDataSetChanged();
		}else{
			Bimp.max += 1;
			gridAdapter.notifyDataSetChanged();
		}
	}
	String filePath="";
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// -1 is Activity.RESULT_OK; cancelled picks are ignored.
			if (resultCode == -1) {

				switch (requestCode) {
					case TAKE_PICTURE:
						// A camera photo is taken only while fewer than 3 images are selected. The
						// image is decoded from the temp file, saved again via
						// FileUtils.saveBitmap under a millisecond name, and appended to the
						// shared list.
						if (Bimp.tempSelectBitmap.size() < 3) {
							String fileName = String.valueOf(System.currentTimeMillis());
							Bitmap bm = BitmapFactory.decodeFile(photoFile.getPath());
							FileUtils.saveBitmap(bm, fileName);
							ImageItem takePhoto = new ImageItem();
							takePhoto.setBitmap(bm);
							Bimp.tempSelectBitmap.add(takePhoto);
							update();
							ll_video_bt.setVisibility(View.GONE);
						}
						break;
					case 2: //视频结果
							//图片、视频、音频选择结果回调
							List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
						// Only the first picked item is used. Duration is in milliseconds, so
						// anything over 60000 is rejected and file is reset to null. An accepted
						// clip is previewed at 4/5 by 3/5 of the screen width; for example, 1080
						// gives 864 by 648.
						LocalMedia localMedia = selectList.get(0);
						Long duration = localMedia.getDuration();
						file = new File(localMedia.getPath());
						if(duration>1000*60){
							VerticalToast.makeText(context, context.getString(R.string.video_max_lenth60), Toast.LENGTH_SHORT).show();
							file=null;
						}else{
							Glide.with(context).load(file).apply(AppApplication.options).into(video_img);
							ViewGroup.LayoutParams im_layoutParam = video_img.getLayoutParams();
							im_layoutParam.width = AppApplication.screenWidth*4/5;
							im_layoutParam.height = AppApplication.screenWidth*3/5;
							video_img.setLayoutParams(im_layoutParam);
							ll_pic.setVisibility(View.GONE);
							ll_video.setVisibility(View.VISIBLE);
									}
						break;
					case 6: //相册
						// This branch adds no image itself; it only refreshes the grid from the
						// shared selection list and then hides the video option.
						update();
						ll_video_bt.setVisibility(View.GONE);
						break;
				}
			}
		}
    /**
     * Draws the shared selection list followed by an "add" cell. getItem and getItemId carry no
     * data, so click handling works from the position alone.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        private int selectedPosition = -1;// 选中的位置
		private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

        @Override
		public int getCount() {
        	// Shows size + 1 cells until the cap is reached. With a cap of 6, two images give 3
        	// cells, and six images give 6 cells with no add cell.
        	if(Bimp.tempSelectBitmap.size() == PublicWay.num){
        		return PublicWay.num;
        	}
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a cell only when none is recycled, and keeps its ImageView in the tag to
            // avoid repeated lookups.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell just past the last image is the add button; every other cell shows its
            // selected bitmap.
            if (position ==Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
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
		// Empties the shared list so this screen's bitmaps do not stay selected after it closes.
		Bimp.tempSelectBitmap.clear();
	}

	/**
	 * Encodes as lossless PNG, where the quality argument has no effect. The same bytes are hashed
	 * and uploaded, so the key matches the content sent.
	 */
	public  byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * Hex-encodes the SHA-1 of the bytes, padding single-digit bytes with a leading zero. For
	 * example, 0x0A gives "a" and is written "0a", so a 20-byte digest always becomes 40
	 * characters. It returns "" only if SHA-1 is unavailable.
	 */
	public   String getSha1(byte[] imgbyte) {
		  MessageDigest digestOne = null;
		try {
			digestOne = MessageDigest.getInstance("SHA-1");
			digestOne.update(imgbyte);
			byte[] digestrs = digestOne.digest();
			StringBuffer hexstr = new StringBuffer();
			String shaHex = "";
			for (int i = 0; i < digestrs.length; i++) {
				shaHex = Integer.toHexString(digestrs[i] & 0xFF);
				if (shaHex.length() < 2) {
					hexstr.append(0);}
				hexstr.append(shaHex);}
			return hexstr.toString();
		} catch (NoSuchAlgorithmException e1) {
		}
		return "";
	}

	/**
	 * The instance is replaced on each file-hash call, so no digest state carries over between
	 * calls.
	 */
	MessageDigest messagedigest = null;
	/**
	 * Maps the whole file read-only and feeds it to SHA-1. It returns 40 lowercase hex characters
	 * built by bufferToHex.
	 */
	public String getSha1(File file) throws OutOfMemoryError, IOException, NoSuchAlgorithmException {
		messagedigest = MessageDigest.getInstance("SHA-1");
		try (FileInputStream in = new FileInputStream(file)) {
			FileChannel ch = in.getChannel();
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			messagedigest.update(byteBuffer);
		} catch (Exception e) {
			// 读取失败时返回已更新部分的摘要
		}

		return bufferToHex(messagedigest.digest());

	}

	private String bufferToHex(byte bytes[]) {
		return bufferToHex(bytes, 0, bytes.length);
	}

	/**
	 * Writes n bytes starting at offset m as two hex characters each; the buffer is sized 2 * n in
	 * advance.
	 */
	private static String bufferToHex(byte bytes[], int m, int n) {
		StringBuffer stringbuffer = new StringBuffer(2 * n);
		int k = m + n;
		for (int l = m; l < k; l++) { appendHexPair(bytes[l], stringbuffer); }
		return stringbuffer.toString();}
	/**
	 * Appends the high nibble first and then the low one; for example, 0xA5 becomes 'a' then '5'.
	 */
	private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
		char c0 = hexDigits[(bt & 0xf0) >> 4];// 取字节中高 4 位的数字转换
		char c1 = hexDigits[bt & 0xf];// 取字节中低 4 位的数字转换
		stringbuffer.append(c0);
		stringbuffer.append(c1);
	}
	/**
	 * Maps a nibble value from 0 to 15 to its lowercase hex character.
	 */
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
			'c', 'd', 'e', 'f' };


	/**
	 * Sends the image bytes as multipart field "ufile_upload" with a fixed file name. It stores
	 * the status in uploadImgFlag and adds the hash to sha1_list only on 200. Exceptions are
	 * swallowed, leaving the list short. A new client is made for each call and shut down in
	 * finally.
	 */
	public void postImg(final String url, final byte[] imgdata, final String fileHash) {
		HttpClient httpClient = new DefaultHttpClient();
		try {

			httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpPost httpPost = new HttpPost(url);

			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			ByteArrayBody byteArrayBody = new ByteArrayBody(imgdata, "temp.jpg");
			entity.addPart("ufile_upload", byteArrayBody);
			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost);

			System.out.println(response.getStatusLine());
			uploadImgFlag = response.getStatusLine().getStatusCode();
			if (uploadImgFlag ==200){
				sha1_list.add(fileHash);
			}
		} catch (Exception e) {
			e.toString();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	/**
	 * Same multipart upload as postImg, but it records only the status; the caller keeps the
	 * video's hash in sha1_video.
	 */
	public void postVideo(final String url, final byte[] imgdata) {
		HttpClient httpClient = new DefaultHttpClient();
		try {

			httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpPost httpPost = new HttpPost(url);

			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			ByteArrayBody byteArrayBody = new ByteArrayBody(imgdata, "tempvideo.mp4");
			entity.addPart("ufile_upload", byteArrayBody);
			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost);

			System.out.println(response.getStatusLine());
			uploadImgFlag = response.getStatusLine().getStatusCode();
		} catch (Exception e) {
			e.toString();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Posts the baoliao bean and returns the text ReponseExcuse produces for the response; it has
	 * no catch of its own.
	 */
	public String postBaoLiao(String url, BaoLiaoBean.UpBaoLiaoBean upBaoLiaoBean) {
		String result = "";
		MyPostRequest postRequest = new MyPostRequest(context, url, upBaoLiaoBean);
		HttpResponse string = postRequest.post();
		result = postRequest.ReponseExcuse(string);
		return result;
	}

	/**
	 * Posts the live comment and returns its response text, or "" when the request throws.
	 */
	public String postLiveComment(String url, LiveBean.LiveCommentBean liveComment) {
		String result = "";
		try {
			MyPostRequest postRequest = new MyPostRequest(context, url, liveComment);
			HttpResponse string = postRequest.post();
			result = postRequest.ReponseExcuse(string);
		} catch (Exception e) {
			pb.setVisibility(View.GONE);
		}

		return result;
	}
	/**
	 * Hashes the chosen video file, reads it fully into memory, and uploads it under that hash.
	 * onPostExecute always continues to postImgAndText, even if the background step threw.
	 */
	public class UploadVideoTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try{

					sha1_video = getSha1(file);
					String url = "http://upload.newsapp.example/ufile/up/"+sha1_video;//视频的key值
					postVideo(url,File2Bytes(file));

				}catch(Exception e){
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				postImgAndText();
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}

	//本地视频转为byte[]
	public static byte[] File2Bytes(File file) {
		int byte_size = 1024;
		byte[] b = new byte[byte_size];
		try (FileInputStream fileInputStream = new FileInputStream(file)) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(byte_size);
			int length;
			while ((length = fileInputStream.read(b)) != -1) {
				bos.write(b, 0, length);
			}
			bos.close();
			return bos.toByteArray();
		} catch (IOException e) {

			e.printStackTrace();

		}
		return null;

	}
	/**
	 * Sends upBaoLiaoBean in the background; on the UI thread, code "0" shows success and closes
	 * the screen, and any other code shows the server's message.
	 */
	public class UpBaoLiaoTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String baoliao_result = "";
			if (upBaoLiaoBean != null) {
				baoliao_result = postBaoLiao("http://api.newsapp.example/hgmncms/v4/iNote/saveNote",
						upBaoLiaoBean);

			}
			return baoliao_result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			if (!result.equals("") && result != null) {
				JSONObject jsonObject = JSONObject.parseObject(result);
				String code = jsonObject.getString("code");
				LogUtils.e(result);
				if (code.equals("0")) {
					VerticalToast.makeText(context, context.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
					((Activity)context).finish();
				} else {
					String message = jsonObject.getString("message");
					VerticalToast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Filled in stages: the topic id in initweight, the user and text in confirmCallBack, and the
	 * timestamp, signature and attachments in postImgAndText.
	 */
	LiveBean.LiveCommentBean liveComment = new LiveBean.LiveCommentBean();
	// 直播评论
	public class LiveCommentTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String comment_result = "";
			if (liveComment != null) {
				comment_result = postLiveComment("http://staging.newsapp.example/hgmncms/v1/LiveStory", liveComment);
			}
			return comment_result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pb.setVisibility(View.GONE);
			if (!result.equals("") && result != null) {
				JSONObject jsonObject;
				try {
					jsonObject = JSONObject.parseObject(result);
				} catch (Exception e) {
					return;
				}
				String isSuccess = jsonObject.getString("isSuccess");
				if ("true".equals(isSuccess)) {
					VerticalToast.makeText(context, context.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
					((Activity)context).finish();
				} else {
					String message = jsonObject.getString("message");
					VerticalToast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	BaoLiaoBean.UpBaoLiaoBean upBaoLiaoBean = new BaoLiaoBean.UpBaoLiaoBean();
	String sID="";
	/**
	 * The video chosen by the user; null when none was picked or the pick was over 60 seconds. A
	 * non-null value sends confirmCallBack down the video path.
	 */
	File file = null;
	/*uri转文件*/
	public File getFileByUri(Uri uri) {
		String path = null;

		if ("file".equals(uri.getScheme())) {
			path = uri.getEncodedPath();
			if (path != null)
				{
				path = Uri.decode(path);
				ContentResolver cr = this.getContentResolver();
				StringBuffer buff = new StringBuffer();
				// Builds the selection "(DATA=?)" so the path is bound as an argument instead of
				// being spliced into the query.
				buff.append("(")
						.append(Images.ImageColumns.DATA)
						.append("=")
						.append("?")
						.append(")");
				Cursor cur = cr.query(
						Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{Images.ImageColumns._ID, Images.ImageColumns.DATA},
						buff.toString(),
						new String[]{path},
						null);
				// The loop keeps the values of the last matching row. An index of 0 means no row
				// matched, and the content URI is then not built.
				int index = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur
						.moveToNext())	{
					index = cur.getInt(cur.getColumnIndex(Images.ImageColumns._ID));
					path = cur.getString(cur.getColumnIndex(Images.ImageColumns.DATA));
				}
				cur.close();
				if (index != 0)	{
					Uri u = Uri.parse("content://media/external/images/media/"
							+ index);
					System.out.println("temp uri is :" + u);
				}
			}
			if (path != null)	{
				return new File(path);
					}
		} else if ("content".equals(uri.getScheme())) {
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
			if (cursor.moveToFirst())	{
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
			cursor.close();
			return new File(path);
				}
		return null;
	}
}
