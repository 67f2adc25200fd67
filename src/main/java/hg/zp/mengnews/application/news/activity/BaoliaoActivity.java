package hg.zp.mengnews.application.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.Adapter_Baoliao;
import hg.zp.mengnews.application.news.adapter.viewHolder.BaoliaoBean;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * News tips: the tips the server holds (iNote/getNoteList, paged, pull to refresh, scroll to the end
 * for more), each opening in WebArticle; the write button lets a logged-in user send one through
 * WriteTie_Activity_Mongol's "baoliao" mode (others go to Login first).
 */
public class BaoliaoActivity extends BaseActivity implements OnRequestListener {

    private static final int PAGE_SIZE = 10;
    private final List<BaoliaoBean.NotesBean> list = new ArrayList<>();
    private Adapter_Baoliao adapter;
    private SwipeRefreshLayout swipe;
    private int page = 1;
    private int totalCount;
    private int pendingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_baoliao);
        findViewById(R.id.img_goback).setOnClickListener(v -> finish());
        findViewById(R.id.iv_write).setOnClickListener(v -> {
            if (SPUtils.getString(this, "loginid", "").isEmpty()) {
                startActivity(new Intent(this, Login.class));
            } else {
                startActivity(new Intent(this, WriteTie_Activity_Mongol.class).putExtra("forwhat", "baoliao"));
            }
        });
        swipe = findViewById(R.id.swipe);
        swipe.setOnRefreshListener(() -> load(1));
        RecyclerView rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_Baoliao(this, list);
        rcv.setAdapter(adapter);
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastVisibleItemPosition() == list.size() - 1
                        && list.size() < totalCount && pendingPage != page + 1) {
                    pendingPage = page + 1;
                    load(page + 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after writing a tip, so that it shows.
        load(1);
    }

    private void load(int pageIndex) {
        HttpRequest.intance().setQueryStringParameter("pageIndex", pageIndex + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", PAGE_SIZE + "");
        HttpRequest.intance().getRequest(this, HttpMethod.GET, pageIndex, "http://api.newsapp.example/hgmncms/v4/iNote/getNoteList", "baoliaolist.txt", this);
    }

    @Override
    public void onSucess(int pageIndex, String result) {
        BaoliaoBean bean = JSON.parseObject(result, BaoliaoBean.class);
        if (pageIndex == 1) list.clear();
        if (pageIndex == pendingPage) pendingPage = 0;
        page = pageIndex;
        totalCount = bean.getTotalCount();
        if (bean.getData() != null) list.addAll(bean.getData());
        adapter.notifyDataSetChanged();
        swipe.setRefreshing(false);
    }

    @Override
    public void onFail(int pageIndex, String message) {
        if (pageIndex == pendingPage) pendingPage = 0;
        swipe.setRefreshing(false);
    }
}
