/*
 * Fetches an e-paper article by the "sID" extra and fills the title and body views from the
 * response; the "sFrom" extra is not read here.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.PaperContentBean;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import org.xutils.http.HttpMethod;

/**
 * One article of an e-paper page (extras sID, the article id, and sFrom): its title, author and
 * text, from paper/getArticle.
 */
public class PaperContent extends Activity implements OnRequestListener {

    private TextView tvTitle, tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_paper_content);
        findViewById(R.id.img_goback).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        String sID = getIntent().getStringExtra("sID");
        // The id goes onto the shared HttpRequest as a query parameter, so it has to be set before
        // getRequest. The cache file name embeds the id, giving each article its own file; a
        // missing extra yields "paperarticlenull.txt".
        HttpRequest.intance().setQueryStringParameter("id", sID);
        HttpRequest.intance().getRequest(this, HttpMethod.GET, 0, "http://api.paper-news.example/hgmncms/v4/paper/getArticle", "paperarticle" + sID + ".txt", this);
    }

    @Override
    public void onSucess(int requestCode, String result) {
        PaperContentBean bean = JSON.parseObject(result, PaperContentBean.class);
        tvTitle.setText(bean.main_title);
        // A non-empty author becomes a byline followed by a blank line, e.g. author "A" gives "A"
        // then a blank line before the text; a null body shows as empty text.
        String byline = TextUtils.isEmpty(bean.author) ? "" : bean.author + "\n\n";
        tvContent.setText(byline + (bean.main_content == null ? "" : bean.main_content));
    }

    @Override
    public void onFail(int requestCode, String message) {
        // A failed request shows the retry message in the body and leaves the title as it was.
        tvContent.setText(R.string.tryagain);
    }
}
