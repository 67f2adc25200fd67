/*
 * Shows one book's details, filled from a server response rather than straight from the intent.
 * onCreate reads the serialized "book" extra and sends a GET for that book id. Only onSucess binds
 * the widgets, after it has tried to replace the book with the parsed response. Tapping the cover
 * or the read icon opens PDFViewActivity when the first attachment is a pdf. Tapping the add icon
 * needs a stored login id and otherwise opens Login. The add request runs on an AsyncTask; the
 * code it returns, kept in addFlag, decides the success or failure toast.
 */
package hg.zp.mengnews.application.book.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.bean.AddBookBean;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.IOException;
import java.net.URL;

import org.xutils.http.HttpMethod;

public class Activity_BookDetails extends BaseActivity implements View.OnClickListener, OnRequestListener {
    private Activity ctx;
    ImageView goback;
    TextView book_maincontent;
    RelativeLayout rl_title;
    ImageView bookpic, img_addBar, img_read;
    TextView bookname, tv_author, publish, publish_time;

    /**
     * Set from the intent in initData, then replaced in onSucess when the response parses; every
     * later screen and action uses this object.
     */
    BookBean_List.BookBean book;
    /**
     * Written by postText on the background thread and read in onPostExecute on the main thread;
     * "0" means the add succeeded.
     */
    String addFlag = "";
    /**
     * Read again on each add tap, so a login made in between is used on the next tap.
     */
    String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookdetails);
        ctx = this;
        // Views are not looked up here: initWidget runs from onSucess, so view fields stay null
        // until the request returns.
        initData();
    }

    private void initWidget() {
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        rl_title = findViewById(R.id.rl_title);
        bookpic = findViewById(R.id.bookpic);
        bookname = (TextView) findViewById(R.id.bookname);
        ViewGroup.LayoutParams layoutParams1 = rl_title.getLayoutParams();
        // The header is two thirds of the screen width tall, e.g. 1080 px wide gives 720 px.
        layoutParams1.height = AppApplication.screenWidth * 2 / 3;
        rl_title.setLayoutParams(layoutParams1);
        book_maincontent = (TextView) findViewById(R.id.book_maincontent);
        tv_author = findViewById(R.id.tv_author);
        tv_author.setOnClickListener(this);
        publish = findViewById(R.id.publish);
        publish.setOnClickListener(this);
        publish_time = findViewById(R.id.publish_time);

        String format = "http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
        // Positional arguments fill the image key, then a crop of 200 by 323.
        String formated = String.format(format, book.list_image, 200, 323);
        ViewGroup.LayoutParams layoutParams = bookpic.getLayoutParams();
        layoutParams.width = AppApplication.screenWidth / 3;
        // The cover is a third of the screen wide and that width divided by 0.618 tall: 1080 gives
        // 360 wide and (int)(360 / 0.618) = 582 tall.
        layoutParams.height = (int) ((AppApplication.screenWidth / 3) / 0.618);
        bookpic.setLayoutParams(layoutParams);
        Glide.with(ctx)
                .load(formated)
                .apply(AppApplication.options)
                .into(bookpic);
        bookpic.setOnClickListener(this);

        bookname.setText(book.name);
        book_maincontent.setText(book.main_content);
        tv_author.setText(book.author);
        publish.setText(book.publish);
        publish_time.setText(book.publish_time_format);
        img_addBar = findViewById(R.id.img_addBar);
        img_read = findViewById(R.id.img_read);
        img_addBar.setOnClickListener(this);
        img_read.setOnClickListener(this);
    }

    private void initData() {
        book = (BookBean_List.BookBean) getIntent().getSerializableExtra("book");
        // The book id is set as a query parameter before the call; request code 0 and this
        // activity as listener send the reply to onSucess or onFail.
        HttpRequest.intance().setQueryStringParameter("bookId", book.id);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0, "http://api.news.example/hgmncms/v4/book/getBook?", book.id + "bookinfo.txt",
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                ctx.finish();
                break;
            case R.id.img_read:
            case R.id.bookpic:
                ToReadBook();
                break;
            case R.id.img_addBar:
                uid = SPUtils.getString(ctx, "loginid", "");
                // An empty id means no login, so the Login screen opens and nothing is posted.
                if (uid.isEmpty()) {
                    startActivity(new Intent(ctx, Login.class));
                    break;
                }
                new addBookTask().execute();
                break;
        }
    }

    /**
     * Checks run in order: a null or empty attachment list shows the no-data toast, and a first
     * attachment with a null or empty listFileSha1 returns with no message. Only the first
     * attachment is ever looked at, and a format other than pdf does nothing.
     */
    public void ToReadBook() {// 只有 pdf 才能打开
        if (null == book.bookAttachments) {
            VerticalToast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            return;
        } else if (book.bookAttachments.size() == 0) {
            VerticalToast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            return;
        } else if (book.bookAttachments.get(0).listFileSha1 == null || book.bookAttachments.get(0).listFileSha1.equals("")) {
            return;
        }
        if (book.bookAttachments.get(0).fileFormat.equals("pdf")) {// 入阅读
            Intent intent = new Intent(ctx, PDFViewActivity.class);
            Bundle bundle = new Bundle();
            // The whole book goes to the reader as the serializable "book" extra.
            bundle.putSerializable("book", book);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the activity and is still passed on to the superclass.
        if (keyCode == event.KEYCODE_BACK) {
            if (event.getAction() == event.ACTION_DOWN) {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // *************************************************下载图片************************************************************
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new URL(imageUrl).openStream(),
                    null);
        } catch (IOException e) {
            Log.d("skythinking", e.getMessage());
        }
        if (drawable == null) {
            Log.d("skythinking", "null drawable");
        } else {
            Log.d("skythinking", "not null drawable");
        }

        return drawable;
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        @Override
        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            rl_title.setBackgroundDrawable(result);
        }
    }

    @Override
    public void onSucess(int requestCode, String result) {
        try {
            // If parsing throws, the book from the intent stays and the widgets are still bound
            // with it.
            book = JSON.parseObject(result, BookBean_List.BookBean.class);
        } catch (Exception e) {

        }
        // This is the only place the widgets get bound and their click listeners attached.
        initWidget();
    }

    private void postText() {
        AddBookBean addBookBean = new AddBookBean(uid, book.id);
        MyPostRequest myrequest = new MyPostRequest(ctx, "http://api.news.example/hgmncms/v4/book/addMyBook", addBookBean);
        // Runs a blocking post, so it must be called off the main thread, as addBookTask does.
        String excuse = myrequest.ReponseExcuse(myrequest.post());
        JSONObject jsonObject = JSONObject.parseObject(excuse);
        addFlag = jsonObject.getString("code");
    }

    /**
     * Sends the add request in doInBackground and shows the result toast in onPostExecute on the
     * main thread.
     */
    class addBookTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Any exception clears addFlag, so a "0" from an earlier add does not count as
            // success.
            try {
                postText();
            } catch (Exception e) {
                addFlag = "";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Only code "0" counts as success. If the response had no "code", addFlag is null
                // and the fail toast is shown.
                if ("0".equals(addFlag))
                    VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.saveSucess), Toast.LENGTH_SHORT)
                            .show();
                else
                    VerticalToast.makeText(ctx, ctx.getResources().getString(R.string.savefail), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Nothing happens on failure; with initWidget not run, the layout shows no book data.
     */
    @Override
    public void onFail(int requestCode, String error) {

    }
}
