/*
 * Lets a user write a reply post ("tie"), create a new bar with at least one image ("bar"), or
 * share a photo set ("pic"), with the mode taken from the "forwhat" intent extra. The title and
 * body are typed in an HTML editor loaded into a WebView. The confirm button runs the page's
 * getcomments() script, and confirmCallBack then receives the title and body. In "bar" mode,
 * UploadImgTask first uploads each selected image under its SHA-1 hash; then postImgAndText checks
 * the fields and runs WriteTieTask, which posts the shared bean to the endpoint for the mode.
 * Context, bean, mode, hash list and upload status are static fields, so every static method
 * depends on a live instance having run onCreate.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.bean.UploadPhotosBean;
import hg.zp.mengnews.application.choosephotos.activity.AlbumActivity;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.FileUtils;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.choosephotos.utis.PublicWay;
import hg.zp.mengnews.application.choosephotos.utis.Res;
import hg.zp.mengnews.application.tieba.bean.TieContentBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.FoderFiles;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.PictureUtil;
import hg.zp.mengnews.utils.SDCardUtils;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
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

/**
 * 类描述：发帖
 */
public class WriteTie_Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Root view inflated in onCreate; the image-source popup is anchored to its bottom edge.
	 */
	private View parentView;
	/**
	 * Bottom popup with camera, album and cancel buttons, built in init and shown from the grid's
	 * add cell.
	 */
	private PopupWindow pop = null;
	private LinearLayout ll_popup;

	/**
	 * The camera writes its full-size image here and onActivityResult reads it back; every capture
	 * reuses the same path and overwrites the last one.
	 */
	private File photoFile;
	/**
	 * Request codes that let onActivityResult tell a camera result from an album result.
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int CHOOSE_PICTURE = 2;
	private GridAdapter gridAdapter;
	private GridView noScrollgridview;

	ImageView img_goback;
	/**
	 * Static so that the static confirmCallBack can read the title field; onDestroy sets it to
	 * null.
	 */
	public static EditText tv_chinatitle;
	LinearLayout ll_chinasetitle;
	/**
	 * The live activity, used by the static methods and tasks for toasts, preferences and
	 * finishing the screen; onDestroy clears it only while it still points at that instance.
	 */
	static Context context;
	private TextView submitTv, cancelTv;
	public static WebView inputwindow;
	ImageView iv_input;
	LinearLayout llImg;


	/**
	 * Request body shared by all static methods: confirmCallBack fills the common fields and
	 * postImgAndText adds the fields for each mode.
	 */
	static TieContentBean tiebean = new TieContentBean();
	/**
	 * Hashes of the images the upload server answered with 200, in upload order; the first one
	 * becomes the bar's listImage.
	 */
	static List<String> sha1_list = new ArrayList<>();

	static String uid;
	static String postbar_id;
	static String shareTitle;
	static String title;
	static String content;
	private ProgressDialog pd;
	static String forwhat;
	/**
	 * Last HTTP status seen by postImg; the upload loop resets it to 0 before each image, so 200
	 * here means the latest upload succeeded.
	 */
	static int uploadImgFlag = 0;

	List<Bitmap> bmpList = new ArrayList<>();
	int imgW = 700;
	int imgH = 1000;
	File myCaptureFile = null;
	String uploadTextFlag = "";
	UploadPhotosBean uploadimgsbean = new UploadPhotosBean();
	String filePath = "";
	String sID = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Res.init(this);
		PublicWay.activityList.add(this);
		parentView = getLayoutInflater().inflate(R.layout.activity_writetie, null);
		setContentView(parentView);
		// The selection list is static on Bimp, so it is emptied before the grid adapter is built;
		// otherwise selections from an earlier screen would appear.
		Bimp.tempSelectBitmap.clear();
		init();
		initweight();

	}

	private void init() {
		Intent intent = getIntent();
		// Callers must supply "forwhat": initweight, onClick and the static methods all call
		// equals on it.
		forwhat = intent.getStringExtra("forwhat");
		postbar_id = intent.getStringExtra("postbar_id");
		PublicWay.num = 1;
		// Parent folder is created up front so the camera app can write to this path.
		filePath = SDCardUtils.getSDCardPath() + "/tieba_camera/temp.jpg";
		photoFile = new File(filePath);
		File fileDir = photoFile.getParentFile();
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		pop = new PopupWindow(context);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.FILL_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside-touchable on, a tap outside the popup
		// dismisses it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Every path out of the popup both dismisses it and clears the slide-in animation started
		// when it opened.
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//直接调用系统相机
				Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera saves the full image to photoFile rather than
				// returning a thumbnail in the result intent, which is why TAKE_PICTURE reads the
				// file.
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent1, TAKE_PICTURE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,
						AlbumActivity.class);
				// For this request code onActivityResult only redraws the grid from
				// Bimp.tempSelectBitmap.
				startActivityForResult(intent, CHOOSE_PICTURE);
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new GridAdapter(context);
		noScrollgridview.setAdapter(gridAdapter);

		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
				// Only the trailing add cell opens the popup; with two photos, positions 0 and 1
				// are thumbnails and position 2 is the add cell, and taps on thumbnails do
				// nothing.
				if (position == Bimp.tempSelectBitmap.size()) {
					ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
					pop.showAtLocation(WriteTie_Activity.this.parentView, Gravity.BOTTOM, 0, 0);
				}


			}
		});
		// The upload folder is deleted and then recreated empty each time the screen opens, and
		// any error from the delete is ignored.
		sImgPath = SDCardUtils.getSDCardPath() + "tieba_uploads";
		dir_img = new File(sImgPath);
		if (dir_img != null) {
			try {
				FoderFiles.deleteDir(dir_img);
			} catch (Exception e) {

			}
		}
		if (!dir_img.exists()) {
			dir_img.mkdirs();
		}
	}

	String sImgPath = "";
	String imgPath = "";
	File dir_img = null;

	private void initweight() {
		img_goback = (ImageView) findViewById(R.id.img_goback);
		tv_chinatitle = (EditText) findViewById(R.id.tv_chinatitle);
		submitTv = (TextView) findViewById(R.id.tv_confirm);
		cancelTv = (TextView) findViewById(R.id.tv_cancel);
		inputwindow = (WebView) findViewById(R.id.inputwindow);
		iv_input = (ImageView) findViewById(R.id.iv_input);
		ll_chinasetitle = (LinearLayout) findViewById(R.id.ll_chinasetitle);


		// "bar" shows the title row and the image grid, "tie" shows only the title row, and "pic"
		// hides both; any other value leaves the layout defaults.
		if (forwhat.equals("bar")) {
			ll_chinasetitle.setVisibility(View.VISIBLE);
			noScrollgridview.setVisibility(View.VISIBLE);
		} else if (forwhat.equals("tie")) {
			ll_chinasetitle.setVisibility(View.VISIBLE);
			noScrollgridview.setVisibility(View.GONE);
		} else if (forwhat.equals("pic")) {
			ll_chinasetitle.setVisibility(View.GONE);
			noScrollgridview.setVisibility(View.GONE);
		}


		img_goback.setOnClickListener(this);
		submitTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		iv_input.setOnClickListener(this);
		inputwindow.getSettings().setJavaScriptEnabled(true);
		// Exposes a JavaScriptObject to the editor page under the name "contentObj", which needs
		// JavaScript enabled on the line above.
		inputwindow.addJavascriptInterface(new JavaScriptObject(context), "contentObj");
		String code = FileUtil.readAssest(context, "html/inputtie.html");
		// Editor height in px; for example a width of 1080 at density 3 gives 1080*6/(3*7) =
		// 308.57, minus 142 = 166.57, which is cast to 166.
		int calculatedHeight1 = (int) ((AppApplication.screenWidth * 6) / (AppApplication.density * 7f) - 142);
		code = code.replace("@height_temp", calculatedHeight1 + "px");
		// The asset base URL lets relative links in the template resolve against the html asset
		// folder.
		inputwindow.loadDataWithBaseURL("file:///android_asset/html/", code, "text/html", "UTF-8", null);
	}


	/**
	 * Checks the required fields for the current mode and starts WriteTieTask, or shows a toast
	 * naming what is missing or failed; uid comes from preferences with "" as default, so a
	 * missing login fails the isEmpty checks.
	 */
	public static void postImgAndText() {
		if (forwhat.equals("tie")) {
			//新贴参数设置
			tiebean.postbarId = postbar_id;
			tiebean.parentId = "0";
			tiebean.pass = true;
			if (!uid.isEmpty() && !postbar_id.isEmpty() && !shareTitle.isEmpty() && !title.isEmpty() && !content.isEmpty()) {
				WriteTieTask writeTieTask = new WriteTieTask();
				writeTieTask.execute();
			} else {
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
			}
		} else if (forwhat.equals("bar")) {

			//新吧参数设置
			tiebean.isEnable = "true"; //是否公开
			tiebean.types = "测试分类";   //分类视情况而定
			if (!uid.isEmpty() && !shareTitle.isEmpty() && !title.isEmpty() && !content.isEmpty()) {
				if (uploadImgFlag == 200) {
					// The upload loop stops at the first failure, so a flag of 200 here means
					// every selected image was accepted; only the first hash is sent.
					tiebean.listImage = sha1_list.get(0).toString();
					//提交所有参数
					WriteTieTask writeTieTask = new WriteTieTask();
					writeTieTask.execute();
				} else {
					VerticalToast.makeText(context, context.getString(R.string.upload_photo_fail), Toast.LENGTH_SHORT).show();
				}
			} else {
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
			}
		} else if (forwhat.equals("pic")) {
			//图集参数设置
			tiebean = new TieContentBean();
			tiebean.userId = uid;
			tiebean.tag = title;
			tiebean.shareScope = "";
			tiebean.mainTitle = content;
			tiebean.comment = "";

			if (!uid.isEmpty() && !title.isEmpty() && !content.isEmpty()) {
				WriteTieTask writeTieTask = new WriteTieTask();
				writeTieTask.execute();
			} else {
				VerticalToast.makeText(context, context.getString(R.string.user_data_no), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Stores the login id, the native title field and the editor's title and body, both in the
	 * static fields used for validation and in the shared bean.
	 */
	public static void confirmCallBack(String tieTitle, String tieContent) {
		//基本参数设置
		uid = SPUtils.getString(context, "loginid", "");
		shareTitle = tv_chinatitle.getText().toString().trim();
		tiebean.userId = uid;
		tiebean.shareTitle = shareTitle;
		title = tieTitle;
		content = tieContent;
		tiebean.mainTitle = title;
		tiebean.mainContent = content;
		// Bar creation uploads images first; UploadImgTask's onPostExecute then calls
		// postImgAndText on the UI thread.
		if (forwhat.equals("bar")) {
			//上传图片
			UploadImgTask uploadImgTask = new UploadImgTask();
			uploadImgTask.execute();
		} else {
			postImgAndText();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_goback:
				finish();
				break;
			case R.id.iv_input:
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Opens the system keyboard chooser rather than showing a keyboard.
				imm.showInputMethodPicker();
				break;
			case R.id.tv_confirm:
				// Bar creation needs at least one selected image before the editor content is
				// requested.
				if (forwhat.equals("bar")) {
					if (Bimp.tempSelectBitmap.size() > 0) {
						getcomments();
					} else {
						VerticalToast.makeText(context, context.getString(R.string.choose_photo), Toast.LENGTH_SHORT).show();
					}
				} else {
					getcomments();
				}
				break;
			case R.id.tv_cancel:
				finish();
				break;
		}
	}

	public static void getcomments() {
		// Runs the page's getcomments() function; nothing is returned here, and the content
		// arrives later through confirmCallBack.
		inputwindow.loadUrl("javascript:getcomments()");
	}

	/**
	 * Any exception during the request or while reading the reply yields "", which WriteTieTask
	 * treats as no result and ignores.
	 */
	public static String post(String Url, TieContentBean tiebean) {
		String ReponseExcuse = "";
		try {
			MyPostRequest postRequest = new MyPostRequest(context, Url, tiebean);
			HttpResponse httpResponse = postRequest.post();
			ReponseExcuse = postRequest.ReponseExcuse(httpResponse);
		} catch (Exception e) {

		}

		return ReponseExcuse;

	}


	/**
	 * Grid of selected thumbnails followed by an add cell, holding at most three images.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		// 选择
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

		@Override
		public int getCount() {
			// Size 0 gives 1 cell (just add), 2 gives 3 cells, and 3 gives 3 cells with no add
			// cell.
			if (Bimp.tempSelectBitmap.size() == 3) {
				return 3;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// The cell just past the last image is the add button; every earlier cell shows its
			// selected bitmap.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 3) {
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TAKE_PICTURE:
				// resultCode -1 is Activity.RESULT_OK; a capture is kept only while fewer than
				// three images are selected, and a scaled-down copy is saved under a timestamp
				// name and added to the selection.
				if (Bimp.tempSelectBitmap.size() < 3 && resultCode == -1) {
					String fileName = String.valueOf(System.currentTimeMillis());
					Bitmap bm = PictureUtil.getSmallBitmap(photoFile.getPath());
					FileUtils.saveBitmap(bm, fileName);
					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bm);
					Bimp.tempSelectBitmap.add(takePhoto);
					update();
				}
				break;
			case CHOOSE_PICTURE:
				// Album results are already in the shared selection list, so only a redraw is
				// needed, whatever the result code.
				update();
				break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the static selection so it does not carry over to the next screen that uses it.
		Bimp.tempSelectBitmap.clear();
		if (context == this) {
			context = null;
			inputwindow = null;
			tv_chinatitle = null;
		}
	}

	private void update() {
		// When Bimp.max already equals the selection size the grid is only redrawn; otherwise max
		// is moved up by one first.
		if (Bimp.max == Bimp.tempSelectBitmap.size()) {
			gridAdapter.notifyDataSetChanged();
		} else {
			Bimp.max += 1;
			gridAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 功能：提交帖子、新吧或图集分享
	 */
	public static class WriteTieTask extends AsyncTask<Void, Void, String> {
		/**
		 * Picks the endpoint from forwhat; for any other mode the result stays "" and
		 * onPostExecute does nothing.
		 */
		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			if (!tiebean.equals("") && tiebean != null) {
				if (forwhat.equals("tie")) {
					result = post("http://api.newsapp.example/hgmncms/v4/tb/getNewTieList?", tiebean);
				} else if (forwhat.equals("bar")) {
					result = post("http://api.newsapp.example/hgmncms/v4/tb/getById", tiebean);
				} else if (forwhat.equals("pic")) {
					result = post("http://api.newsapp.example/hgmncms/v4/myPhoto/setShareCategory", tiebean);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Skips when the activity is gone or the reply is empty; unparsable JSON is ignored,
			// "isSuccess" equal to "true" shows a toast and closes the screen, and anything else
			// shows the server's message.
			if (context != null && !result.equals("") && result != null) {
				JSONObject jsonObject;
				try {
					jsonObject = JSONObject.parseObject(result);
				} catch (Exception e) {
					return;
				}
				String resut = jsonObject.getString("isSuccess");
				if ("true".equals(resut)) {
					VerticalToast.makeText(context, context.getString(R.string.comment_success), Toast.LENGTH_SHORT).show();
					((Activity) context).finish();
				} else {
					String message = jsonObject.getString("message");
					VerticalToast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Sends the bytes as one multipart part named "ufile_upload" and stores the status in
	 * uploadImgFlag; the hash is recorded only on 200, and an exception leaves the flag as the
	 * caller set it.
	 */
	public static void postImg(String url, byte[] bfile, String sha1) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpPost httppost = new HttpPost(url);
			// 要传递的参数.
			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			ByteArrayBody byteArrayBody = new ByteArrayBody(bfile, "temp.jpg");
			reqEntity.addPart("ufile_upload", byteArrayBody);
			httppost.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(httppost);
			System.out.println(response.getStatusLine());
			uploadImgFlag = response.getStatusLine().getStatusCode();
			if (uploadImgFlag == 200) {
				sha1_list.add(sha1);
			}

		} catch (Exception e) {
		} finally {
			// Each call builds its own client, and closing its connection manager here releases it
			// whether or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
	}

	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Clears the hash list, then uploads each selected image in order to a URL ending in its hash,
	 * stopping at the first response other than 200.
	 */
	public static class UploadImgTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String sha1;
				sha1_list.clear();
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					Bitmap bitmap = Bimp.tempSelectBitmap.get(i).getBitmap();
					sha1 = getSha1(Bitmap2Bytes(bitmap));
					uploadImgFlag = 0;
					postImg("http://upload.newsapp.example/ufile/up/" + sha1, Bitmap2Bytes(bitmap), sha1);
					if (uploadImgFlag != 200) {
						break;
					}
				}

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				postImgAndText();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the 20-byte SHA-1 digest as 40 lowercase hex characters, or "" when SHA-1 is
	 * unavailable.
	 */
	public static String getSha1(byte[] b) {
		MessageDigest sha;
		StringBuffer shaSb = null;
		try {
			//通过摘要算法SHA拿到MessageDigest 对象，必须捕获没有SHA算法时的异常
			sha = MessageDigest.getInstance("SHA-1");
			//传递要SHA摘要的二进制数据(字节数组)
			sha.update(b);
			//获取摘要计算完毕后的结果(总是20个字节长度)
			byte[] sha1Bytes = sha.digest();
			//把20个字节的SHA运算结果编码成十六进制字符串
			shaSb = new StringBuffer();
			// 循环字节数组
			for (int i = 0; i < sha1Bytes.length; i++) {
				// 通过整型默认转换，将每个字节转换成十六进制
				int shaInt = sha1Bytes[i] & 0xFF;
				// 转十六进制不够两位补0
				String hexString = Integer.toHexString(shaInt);
				// Single-digit values get a leading zero: 0x0A becomes "a" and is padded to "0a",
				// and byte -1 masked with 0xFF becomes 255, which gives "ff".
				if (hexString.length() < 2) {
					shaSb.append(0);
				}
				shaSb.append(hexString);
			}
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		return shaSb.toString();
	}
}
