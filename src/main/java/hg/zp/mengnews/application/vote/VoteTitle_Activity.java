/*
 * Shows the title and content of one vote bill. The billId extra is sent as a query parameter
 * through the shared HttpRequest instance to a separate host, with a cache file named per bill.
 * onSucess parses the result as a single VotesBean and fills the title and content. onFail does
 * nothing, so a failed request leaves the screen as laid out.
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

public class VoteTitle_Activity extends BaseActivity implements View.OnClickListener, OnRequestListener {
	ImageView goback;
	TextView tv_title,tv_date,tv_content;
	String billId = "";
	/**
	 * Replaced by the parsed response in onSucess.
	 */
	VoteChoiceBean.VotesBean bean=new VoteChoiceBean.VotesBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titleinfo_vote);
		goback = (ImageView) findViewById(R.id.img_goback);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_content = (TextView) findViewById(R.id.tv_content);
		goback.setOnClickListener(this);
		billId=getIntent().getStringExtra("billId");
		// Set on the shared instance before getRequest is called.
		HttpRequest.intance().setQueryStringParameter("billId", billId);
		// The cache file name includes billId, so each bill is cached separately.
		HttpRequest.intance().getRequest(this, HttpMethod.GET, 1, "http://testapi.newsportal.example/hgmncms/v1/VoteBill?", "VoteTitle"+billId+".txt", this);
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
		Type type=new TypeToken<VoteChoiceBean.VotesBean>(){}.getType();
		// The whole result is read as one VotesBean, not as a VoteChoiceBean wrapper.
		bean=gson.fromJson(result,type);
		tv_title.setText(bean.main_title);
		tv_content.setText(bean.main_content);
	}

	@Override
	public void onFail(int requestType, String result) {

	}
}
