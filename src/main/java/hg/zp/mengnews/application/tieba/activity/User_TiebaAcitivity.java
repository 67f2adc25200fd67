/*
 * Shows one of a user's lists (bars, posts or replies), chosen by the fragment extra, with a
 * matching title and a back button. The user id from the intent is handed to the chosen fragment
 * in its arguments bundle.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.fragment.Fragment_Bar_List;
import hg.zp.mengnews.application.tieba.fragment.Fragment_Huitie_List;
import hg.zp.mengnews.application.tieba.fragment.Fragment_tuijian_tie_List;
import hg.zp.mengnews.base.BaseActivity;

public class User_TiebaAcitivity extends BaseActivity {
    private FragmentActivity ctx;
    FrameLayout fragment_container;
    TextView tv_title;
    ImageView img_goback;
    RelativeLayout rl_goback;
    String uid,flag;
@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usertieba);
		ctx=this;
		init();
		initWidget();
        }
   /**
    * Both extras come from Tieba_UserInfo_Activity; flag must be bar, tie or huitie for any list
    * to appear.
    */
   private void init() {
	flag=getIntent().getStringExtra("fragment");
   	uid=getIntent().getStringExtra("uid");

    }

public void initWidget(){
	tv_title = (TextView) findViewById(R.id.tv_title);
	rl_goback = (RelativeLayout) findViewById(R.id.rl_goback);
	img_goback = (ImageView) findViewById(R.id.img_goback);
	rl_goback.setVisibility(View.VISIBLE);
	img_goback.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ctx.finish();
		}
	});
	// The transaction is committed only inside a matching branch, so an unknown flag leaves the
	// container empty and the title unset.
	FragmentManager fm = getSupportFragmentManager();
	FragmentTransaction ft = fm.beginTransaction();
	if(flag.equals("bar")){
		tv_title.setText(R.string.ba);
		Fragment_Bar_List userbarfragment=new Fragment_Bar_List();
		Bundle bundle = new Bundle();
		bundle.putString("uid",uid);
		userbarfragment.setArguments(bundle);
		// Adding only into an empty container keeps a fragment restored after recreation from
		// being duplicated; the new fragment receives uid through its arguments.
		if(fm.findFragmentById(R.id.fragment_container)==null) ft.add(R.id.fragment_container, userbarfragment).show(userbarfragment).commit();
	}else if(flag.equals("tie")){
		tv_title.setText(R.string.tie);
		Fragment_tuijian_tie_List usertiefragment=new Fragment_tuijian_tie_List();
		Bundle bundle = new Bundle();
		bundle.putString("uid",uid);
		usertiefragment.setArguments(bundle);
		if(fm.findFragmentById(R.id.fragment_container)==null) ft.add(R.id.fragment_container, usertiefragment).show(usertiefragment).commit();
	}else if(flag.equals("huitie")){
		tv_title.setText(R.string.huitie);
		Fragment_Huitie_List userhuitiefragment=new Fragment_Huitie_List();
		Bundle bundle = new Bundle();
		bundle.putString("uid",uid);
		userhuitiefragment.setArguments(bundle);
		if(fm.findFragmentById(R.id.fragment_container)==null) ft.add(R.id.fragment_container, userhuitiefragment).show(userhuitiefragment).commit();
	}

}

}
