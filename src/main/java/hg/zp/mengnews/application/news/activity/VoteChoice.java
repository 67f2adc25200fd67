/*
 * Opens the vote-choice screen from either a deep link or an in-app intent. For the "hulugnews",
 * http and https schemes, the id and time range come from the URI query. Otherwise they come from
 * the sID, sStartTime and sEndTime extras, and either way they are passed to a
 * Fragment_VoteChoice. On back, a "hulugnews" launch that left this activity alone in its task
 * opens MainActivity.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.fragment.Fragment_VoteChoice;
import hg.zp.mengnews.base.BaseActivity;

import java.util.List;

public class VoteChoice extends BaseActivity {

	ImageView img_goback;
	TextView tv_voteItemName;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.votechoice);
		init();
	}
	String scheme="";
	/**
	 * 初始化
	 */
	private void init(){
		img_goback = findViewById(R.id.img_goback);
		img_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The back icon goes through onBackPressed so that it follows the same deep-link
				// rule as the system back key.
				onBackPressed();
			}
		});

		Intent intent = getIntent();
		scheme = intent.getScheme();
		LogUtils.e(scheme);
		String sID = "";
		String sStartTime = "";
		String sEndTime = "";
		// Each comparison is called on the literal, so a plain intent with a null scheme falls
		// through to the extras branch.
		if ("hulugnews".equals(scheme)||"http".equals(scheme)||"https".equals(scheme)){
			Uri uri = intent.getData();
			sID = uri.getQueryParameter("id");
			sStartTime = uri.getQueryParameter("startTime");
			sEndTime = uri.getQueryParameter("endTime");
			LogUtils.e(sID, sStartTime, sEndTime);
		}else {
			sID = getIntent().getStringExtra("sID");
			sStartTime = getIntent().getStringExtra("sStartTime");
			sEndTime = getIntent().getStringExtra("sEndTime");
		}
		Fragment_VoteChoice fragmentTab = new Fragment_VoteChoice(sID,sStartTime,sEndTime);
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();
		// A recreated screen keeps the fragment the system restored.
		if (fManager.findFragmentById(R.id.fragment_container) == null) {
			transaction.add(R.id.fragment_container, fragmentTab);
			transaction.show(fragmentTab).commit();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first; the scheme check then decides whether the main
		// screen must be opened.
		super.onBackPressed();
		if("hulugnews".equals(scheme)){
			// 判断当前应用与栈顶
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			// Index 0 is the current task. A count of one activity means this screen was its only
			// entry, so MainActivity is started to keep the user in the app.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
			if(runningTaskInfos != null){
				if(runningTaskInfos.get(0).numActivities == 1){
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					return;
				}
			}
		}else {
			finish();
		}

	}

}
