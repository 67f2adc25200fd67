/*
 * Shows a two-sided vote and lets the user vote for either side. DataLoadTask fetches the vote by
 * voteId and user id, saves the response to a cache file, and reads it back. It parses that text
 * with Gson and fills the views from the first vote and its first two choices. Tapping the red or
 * blue area sends choice 0 or 1 through VoteTask, and a successful vote starts a new DataLoadTask
 * to refresh the counts. onClick can only vote once a load has filled voteList.
 */
package hg.zp.mengnews.application.vote;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.utils.InputStream2String;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Pk_Activity extends BaseActivity implements View.OnClickListener {
	ImageView img, goback;
	TextView tv_title, tv_title1, tv_title2, vote_count1, vote_count2;
	RelativeLayout rl_title, rl_blue, rl_red, rl_img;

	String voteId = "";
	VoteChoiceBean.VotesBean votesBean;
	/**
	 * Replaced by bean.voteList on each successful load and left unchanged on failure, so older
	 * data is drawn again.
	 */
	List<VoteChoiceBean.VotesBean> itemslist = new ArrayList<VoteChoiceBean.VotesBean>();
	VoteChoiceBean bean = new VoteChoiceBean();
	/**
	 * Choices of the first vote, set in DataLoadTask.onPostExecute; index 0 is the red side and
	 * index 1 the blue side, and it stays empty until a load finishes.
	 */
	List<VoteChoiceBean.choicebean> voteList = new ArrayList<VoteChoiceBean.choicebean>();
	String sUserID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pkinfo);
		initWidget();
		voteId=getIntent().getStringExtra("voteId");
		// Falls back to "0" when no login id is stored, and that value is still sent in both
		// request URLs.
		sUserID= SPUtils.getString(this, "loginid","0");
		// Started only after voteId and sUserID are set, because the request URL is built from
		// them.
		new DataLoadTask().execute();
	}



	private void initWidget() {
		goback=(ImageView) findViewById(R.id.img_goback);
		img=(ImageView) findViewById(R.id.img);
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title1=(TextView) findViewById(R.id.tv_title1);
		tv_title2=(TextView) findViewById(R.id.tv_title2);
		rl_title=(RelativeLayout) findViewById(R.id.rl_title);
		rl_img=(RelativeLayout) findViewById(R.id.rl_img);
		rl_blue=(RelativeLayout) findViewById(R.id.rl_blue);
		rl_red=(RelativeLayout) findViewById(R.id.rl_red);
		vote_count1=(TextView) findViewById(R.id.vote_count1);
		vote_count2=(TextView) findViewById(R.id.vote_count2);

		// Title and image rows are screen-wide and 40% as tall, e.g. 1080 px wide gives 432 px;
		// the bottom margin of 16 times density is 48 px at density 3.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(AppApplication.screenWidth,(int)(AppApplication.screenWidth*0.40));
		layoutParams.bottomMargin=(int)(16*AppApplication.density);
		rl_title.setLayoutParams(layoutParams);
		rl_img.setLayoutParams(layoutParams);
		rl_red.setOnClickListener(this);
		rl_blue.setOnClickListener(this);
		goback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_blue:
				// both choices must be loaded before voting
				if (voteList==null||voteList.size()<2) break;
				// Array order is voteId, choice id, bill id, which VoteTask places in %2$s..%4$s
				// after sUserID in %1$s.
				String[] votestr1={voteId,voteList.get(1).id,voteList.get(1).vote_bill_id};
				new VoteTask().execute(votestr1);;
				break;
			case R.id.rl_red:
				// Red needs only choice 0, so it can be voted on when the vote has a single
				// choice.
				if (voteList==null||voteList.size()<1) break;
				String[] votestr={voteId,voteList.get(0).id,voteList.get(0).vote_bill_id};
				new VoteTask().execute(votestr);
				break;
			case R.id.img_goback:
				finish();
				break;
		}
	}
	class VoteTask extends AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
String url=String.format("http://api6.newsportal.example/hgmncms/v4/vote/doVote?userId=%1$s&voteId=%2$s&voteListId=%3$s&voteBillId=%4$s",sUserID,params[0],params[1],params[2]);
			InputStream inputStream = new GetInputStreamfromInternet().getStream(Pk_Activity.this, url);
			// Stays empty when no stream is returned, and onPostExecute shows the network error
			// toast for an empty result.
			String str="";
			if (inputStream!=null){
				str = new InputStream2String().input2string(inputStream);
			}
			return str;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (!TextUtils.isEmpty(s)){
				JSONObject jsonObject = JSONObject.parseObject(s);
				// fastjson's getBooleanValue gives false when the key is absent, so such a
				// response shows the server message.
				boolean z=jsonObject.getBooleanValue("isSuccess");
				String str=jsonObject.getString("message");
				if (z){
					VerticalToast.makeText(Pk_Activity.this,getResources().getString(R.string.votesucess),Toast.LENGTH_SHORT).show();
					// Reloads the vote so the counts include the new vote.
					new DataLoadTask().execute();
				}else {
					VerticalToast.makeText(Pk_Activity.this,str,Toast.LENGTH_SHORT).show();
				}
			}else VerticalToast.makeText(Pk_Activity.this,getResources().getString(R.string.pic_false_wlan),Toast.LENGTH_SHORT).show();

		}



	}
	public class DataLoadTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set when no stream comes back or any step throws; it only adds a toast, and
		 * onPostExecute still renders itemslist.
		 */
		boolean loadFailed;

		public DataLoadTask() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				String urlStr = String.format("http://api6.newsportal.example/hgmncms/v4/vote/getById?voteId=%1$s&userId=%2$s", voteId,sUserID);
				InputStream str = new GetInputStreamfromInternet().getStream(Pk_Activity.this, urlStr);
				if (str != null) {
					// Each load overwrites the per-vote cache file, and the JSON is parsed from
					// that file rather than from the stream.
					new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(getExternalCacheDir(), voteId+"votechoicelist.txt", str);
					File cache = new File(getExternalCacheDir(), voteId+"votechoicelist.txt");
					String json = new ReadStrFromFile().getJsonStr(cache);
					Gson gson = new Gson();
					Type type = new TypeToken<VoteChoiceBean>() {
					}.getType();
					bean = gson.fromJson(json, type);
					// Any exception from parsing or from a null bean is caught below and marks the
					// load as failed.
					itemslist = bean.voteList;
				} else {
					loadFailed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				loadFailed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (loadFailed) {
				VerticalToast.makeText(Pk_Activity.this,getResources().getString(R.string.data_false),Toast.LENGTH_SHORT).show();
			}
			try {
				// Only the first VotesBean is shown.
				if (itemslist != null && itemslist.size() > 0) {
					votesBean = itemslist.get(0);
					String url = String.format("http://newufile.ufile.newsportal.example/ufile/down/%1$s", votesBean.list_image);
					Glide.with(Pk_Activity.this).load(url).apply(AppApplication.options).into(img);
					tv_title.setText(votesBean.main_title);
					voteList=votesBean.voteLists;
					// Texts need two choices; with fewer, voteList is still stored, so onClick
					// guards apply.
					if (voteList!=null&&voteList.size()>1){
						tv_title1.setText(voteList.get(0).main_title);
						tv_title2.setText(voteList.get(1).main_title);
						vote_count1.setText(voteList.get(0).vote_count);
						vote_count2.setText(voteList.get(1).vote_count);
					}
				}
			} catch (Exception e) {
				// Display errors are dropped and the views keep their previous content.
				e.toString();
			}
		}

	}
}
