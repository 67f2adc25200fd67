/*
 * Shows the detail of one vote choice. The voteId extra is sent as the listId query parameter
 * through the shared HttpRequest instance, with a per-id cache file name. onSucess parses the
 * result as one choicebean and fills the title and content. onFail leaves the views as the layout
 * set them.
 */
package hg.zp.mengnews.application.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import org.xutils.http.HttpMethod;

import java.lang.reflect.Type;

public class VoteItem_Activity extends BaseActivity implements View.OnClickListener, OnRequestListener {
	ImageView goback;
	TextView tv_title,tv_date,tv_content;
	String voteId = "";
	/**
	 * Replaced by the parsed response in onSucess.
	 */
	VoteChoiceBean.choicebean bean=new VoteChoiceBean.choicebean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voteinfo);
		goback = (ImageView) findViewById(R.id.img_goback);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_content = (TextView) findViewById(R.id.tv_content);
		goback.setOnClickListener(this);
		voteId=getIntent().getStringExtra("voteId");
		// The parameter is set on the shared instance before getRequest is called with the base
		// URL ending in '?'.
		HttpRequest.intance().setQueryStringParameter("listId", voteId);
		// The cache file name includes voteId, so each choice is cached separately.
		HttpRequest.intance().getRequest(this, HttpMethod.GET, 1, "http://api6.newsportal.example/hgmncms/v4/vote/getListDetail?", "Voteiteminfo"+voteId+".txt", this);
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()){
				case R.id.img_goback:
					finish();
					break;
			}
	}

	@Override
	public void onSucess(int requestType, String result) {
		Gson gson=new Gson();
		Type type=new TypeToken<VoteChoiceBean.choicebean>(){}.getType();
		// A malformed result throws here, because nothing catches it in this callback.
		bean=gson.fromJson(result,type);
		tv_title.setText(bean.main_title);
		tv_content.setText(bean.main_content);
	}

	@Override
	public void onFail(int requestType, String result) {

	}
}
