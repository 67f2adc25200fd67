package hg.zp.mengnews.application.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_Friend_Messages;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_Friendlist;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_Message_list;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.utils.SPUtils;

/**
 * 我的好友：好友列表、好友请求、聊天消息三页（同一容器中显示一页、隐藏其余），以及添加好友入口。
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {

    Fragment[] fragments;
    int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        Bundle args = new Bundle();
        args.putString("userId", SPUtils.getString(this, "loginid", ""));
        fragments = new Fragment[]{new Fragment_Friendlist(), new Fragment_Friend_Messages(), new Fragment_Message_list()};
        String[] tags = {"friends_page_0", "friends_page_1", "friends_page_2"};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tags[i]);
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
                continue;
            }
            fragments[i].setArguments(args);
            transaction.add(R.id.fragment_container, fragments[i], tags[i]).hide(fragments[i]);
        }
        transaction.commit();
        showPage(0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_friends).setOnClickListener(this);
        findViewById(R.id.tv_requests).setOnClickListener(this);
        findViewById(R.id.tv_messages).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
    }

    void showPage(int page) {
        if (page == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        transaction.show(fragments[page]).commit();
        current = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_friends:
                showPage(0);
                break;
            case R.id.tv_requests:
                showPage(1);
                break;
            case R.id.tv_messages:
                showPage(2);
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }
    }
}
