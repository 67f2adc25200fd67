/*
 * Shows the about screen, with a back button that closes the activity and a share image that
 * reacts to a long press. A long press builds a share action with an invitation text, and a web
 * link titled with the client's name and described the same way, with a QR-code drawable as
 * thumbnail. It then opens a share board limited to four platforms. shareListener reports success,
 * failure or cancellation with a toast.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.utils.VerticalToast;

/**
 * 关于我们
 */

public class About extends BaseActivity implements View.OnClickListener {

    ImageView ivBack,img_share;
    TextView tv_register;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initWidget();
    }

    public void initWidget() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setText(this.getResources().getString(R.string.about));
        img_share = (ImageView) findViewById(R.id.img_share);
        // Returning false reports the long press as not consumed.
        img_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shareFun();
                return false;
            }
        });

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
    private void shareFun() {
        // Thumbnail for the shared link, built from a bundled drawable.
        UMImage pic = new UMImage(this, R.drawable.erweima);
        // The display list limits the share board to these four targets, and the callback routes
        // the outcome to shareListener.
        ShareAction shareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).withText("邀您下载！");
        UMWeb web = new UMWeb("http://www.news.example/down.html");
        web.setTitle("呼陆客新闻客户端");//标题
        web.setThumb(pic);  //缩略图
        web.setDescription("邀您下载！");//描述
        // The web link is attached as the shared media next to the plain invitation text.
        shareAction.withMedia(web);
        // Uses the board configuration from WebArticle's static helper, so this board looks like
        // the one used for article sharing.
        shareAction.open(WebArticle.NewShareBoardConfig());

    }
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {

            VerticalToast.makeText(About.this, About.this.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            VerticalToast.makeText(About.this, About.this.getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            VerticalToast.makeText(About.this, About.this.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };
}
