/*
 * Shows a department's page: a countdown splash over a content area, a left column of channels
 * fetched from the server, and one news-list fragment per channel stacked in a single container.
 * onCreate binds the views, reads the launching intent, starts a one-second countdown and sends
 * the channel request. onSucess parses the JSON list, fills the adapter and builds the fragments,
 * and a click on a channel shows its fragment and hides the others. The subscription state lives
 * in the private "pre_subscription_gov" preferences under the deptId key, and is read again on
 * every resume so changes made on another page show up here.
 */
package hg.zp.mengnews.application.councils.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.adapter.GovChannel_adapter;
import hg.zp.mengnews.application.councils.bean.GovChannelBean;
import hg.zp.mengnews.application.councils.fragment.Fragment_Politics_Dept_News_List;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.usercenter.activity.Activity_MySubscription;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.GlideCircleTransform;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;

/**
 * 机构信息
 */
public class Activity_Department extends BaseActivity implements View.OnClickListener, OnRequestListener {
    /**
     * This activity itself, used as the Context for Glide, resources, intents and the adapter.
     */
    private FragmentActivity ctx;
    ImageView goback,about,dept_img,deptPic;
    TextView deotName,tv_dingyue,jinru,dept_name,dingyueshu,dept_dingyueshu;
    String categoryId, deptId, name, name_mn,order_count = "0";
    ListView list_GovChannel;
    RelativeLayout relayout_yindao, content;
    GovChannel_adapter govChannel_adapter;
    List<GovChannelBean> govChannelList;
    /**
     * Seconds left on the splash countdown; each timer tick takes one off until it reaches 0.
     */
    int sSeconds = 4;
    Timer timer = new Timer();
    TimerTask timertask = null;
    /**
     * Index of the last clicked channel, read from the clicked view's tag; -1 until a channel is
     * clicked.
     */
    int iClickPos = -1;
    /**
     * True from the moment initLeft sends the channel request until onSucess or onFail runs.
     */
    boolean channelLoading = false;
    FrameLayout fragment_container;
    /**
     * One fragment per channel, in the same order as govChannelList; null until a non-empty
     * channel list arrives.
     */
    public Fragment_Politics_Dept_News_List[] fragments;
    /**
     * Where the page was opened from, taken from the "sfromActivity" extra; back handling compares
     * it with "Activity_MySubscription" and "shortcut". Being static, it holds the value of the
     * most recently created instance.
     */
    public static  String sfromActivity = "";
    /**
     * This is static and is recomputed from the preferences only in initDingyue, that is, in
     * onCreate and in every onResume. Activity_Department_About keeps its own separate flag.
     */
    public static boolean isSubscription = false;
    /**
     * Opened in initDingyue; the subscribe click uses it to add or remove the deptId key, so it
     * relies on initDingyue having run first, which onCreate ensures.
     */
    SharedPreferences pre_subscription_gov;
    /**
     * Receives the messages the Timer posts from its own thread, so the view changes run on the
     * thread this handler was created on. Message 1 ends the splash by cancelling the countdown
     * task and swapping the guide layout for the content; the per-second message 0 is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    timertask.cancel();
                    relayout_yindao.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    String head_image;
    private View layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        ctx = Activity_Department.this;
        // Starts as null so the enter button can tell that no fragments have been built yet.
        fragments = null;
        initWidget();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDingyue();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initWidget() {
        goback =  findViewById(R.id.goback);
        about =  findViewById(R.id.img_setting);
        deotName =  findViewById(R.id.name);
        // Loads the font bundled in the app's assets for the title text.
        Typeface typeFace =Typeface.createFromAsset(ctx.getAssets(),"html/HGMWXB_NMBS.ttf");
        if(typeFace != null){
            deotName.setTypeface(typeFace);
        }
        deotName.setOnClickListener(this);
        tv_dingyue =  findViewById(R.id.tv_dingyue);
        tv_dingyue.setOnClickListener(this);
        dingyueshu =  findViewById(R.id.dingyueshu);
        deptPic =  findViewById(R.id.imgview);
        deptPic.setOnClickListener(this);

        relayout_yindao =  findViewById(R.id.relayout_yindao);
        content = findViewById(R.id.content);
        dept_img =  findViewById(R.id.dept_img);
        jinru =  findViewById(R.id.jinru);
        dept_name =  findViewById(R.id.dept_name);
        dept_dingyueshu =  findViewById(R.id.dept_dingyueshu);
        list_GovChannel = findViewById(R.id.list_GovChannel);
        fragment_container =  findViewById(R.id.fragment_container);

        goback.setOnClickListener(this);
        about.setOnClickListener(this);
        jinru.setOnClickListener(this);

        // The channel column is one fifth of the screen width; for example, a 1080 px wide screen
        // gives 216 px.
        ViewGroup.LayoutParams layoutParams= list_GovChannel.getLayoutParams();
        layoutParams.width=AppApplication.screenWidth/5;
        list_GovChannel.setLayoutParams(layoutParams);


    }

    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        deptId = getIntent().getStringExtra("deptId");
        name = getIntent().getStringExtra("name");
        name_mn = getIntent().getStringExtra("name_mn");
        order_count = getIntent().getStringExtra("order_count");
        head_image = getIntent().getStringExtra("head_image");
        sfromActivity = getIntent().getStringExtra("sfromActivity");
        deotName.setText(name_mn);
        dept_name.setText(name_mn);

        order_count = "10000";
        dept_dingyueshu.setText(order_count);
        dingyueshu.setText(order_count);
        //图片显示项配置
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.dept_union)//异常显示图
                .placeholder(R.drawable.dept_union)//过程显示图
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideCircleTransform circleTransform = new GlideCircleTransform();
        // Both images are drawn circular. The error and placeholder images are dept_union, and
        // DiskCacheStrategy.ALL caches both the original and the transformed image.
        RequestOptions options = requestOptions.transform(circleTransform);

        // When head_image is null or empty, Glide is not called and the two image views keep what
        // the layout gives them.
        if(head_image != null && !head_image.isEmpty()){
            String fileName = String.format("http://files.example/down/%1$s",head_image);
            Glide.with(ctx).load(fileName).apply(options).into( dept_img);
            Glide.with(ctx).load(fileName).apply(options).into( deptPic);
        }
        // The countdown starts while the channel request is in flight; initDingyue needs deptId,
        // which is read above.
        initTimer();
        initLeft();
        initDingyue();
    }

    /**
     * Recomputes isSubscription from whether the preferences contain deptId. A subscribed
     * department shows the delete icon and the "cancel" label; otherwise it shows the subscribe
     * icon and label. setImageResource(0) clears the image before the new one is set.
     */
    void initDingyue(){
        pre_subscription_gov = getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);
        if (pre_subscription_gov.getAll().containsKey(deptId)) {
            isSubscription = true;

        } else {
            isSubscription = false;
        }
        if(isSubscription){
            about.setImageResource(0);
            about.setImageResource(R.drawable.ic_deldingyue);
            tv_dingyue.setText(ctx.getResources().getString(R.string.cancel));
        }else{
            about.setImageResource(0);
            about.setImageResource(R.drawable.user_dingyue);
            tv_dingyue.setText(ctx.getResources().getString(R.string.subscription));
        }
    }

    /**
     * 左侧列表
     */
    private void initLeft() {
        try {
            channelLoading = true;
            // deptId is set as a query parameter on the shared HttpRequest instance before the
            // request is sent. Request id 0 is the id onSucess matches to parse channels, and the
            // result comes back through this activity's onSucess or onFail.
            HttpRequest.intance().setQueryStringParameter("deptId",deptId);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0, "http://api.example/hgmncms/v4/gov/getChannel?", name + "govchannel.txt", Activity_Department.this);
        } catch (Exception e) {
            channelLoading = false;
        }
    }

    private void initTimer() {
       // Ticks once a second from time 0 on the Timer's thread. With sSeconds = 4, the ticks at 0,
       // 1, 2 and 3 s bring it down to 0 and send 0; the tick at 4 s sends 1, and the handler then
       // cancels this task and shows the content.
       timertask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                if (sSeconds > 0) {
                    sSeconds--;
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        };
        timer.scheduleAtFixedRate(timertask, 0, 1000);
    }

    @Override
    public void onFail(int what, String result) {
        // Clearing the flag lets the enter button retry; the channel list stays empty.
        channelLoading = false;
    }

    @Override
    public void onSucess(int what, String result) {
        channelLoading = false;
        switch (what) {
            case 0:
                Gson gson = new Gson();
                // The result is parsed as a JSON array into a List of GovChannelBean. The adapter
                // gets onClickListener, so channel clicks switch fragments.
                govChannelList = gson.fromJson(result, new TypeToken<List<GovChannelBean>>() {
                }.getType());
                govChannel_adapter = new GovChannel_adapter(ctx, govChannelList, onClickListener);
                list_GovChannel.setAdapter(govChannel_adapter);
                getAgencyInfo();
                break;
        }
    }

    private void getAgencyInfo() {
        // With no channels, fragments stays null and the enter button will request the channels
        // again.
        if (govChannelList == null || govChannelList.isEmpty()) {
            return;
        }
        fragments = new Fragment_Politics_Dept_News_List[govChannelList.size()];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes any news-list fragments the fragment manager already holds, such as ones
        // restored after the activity is recreated, so they do not stay in the container under the
        // new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof Fragment_Politics_Dept_News_List) transaction.remove(restored);
        }
        // Each fragment gets its channel id under "ChannelId". All are added to the same container
        // and only the first stays visible; with three channels, fragments[0] is shown and [1] and
        // [2] are added hidden.
        for (int i = 0; i < govChannelList.size(); i++) {
            String channelId = govChannelList.get(i).id;
            fragments[i] = new Fragment_Politics_Dept_News_List();
            Bundle bundle = new Bundle();
            bundle.putString("ChannelId",channelId);
            fragments[i].setArguments(bundle);
            if (i == 0) {
                transaction.add(R.id.fragment_container, fragments[0]);
            } else {
                transaction.add(R.id.fragment_container, fragments[i]).hide(fragments[i]);
            }
        }
        transaction.show(fragments[0]).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_setting:
            case R.id.tv_dingyue:
                // Subscribed: removes the deptId key. Not subscribed: stores deptId mapped to
                // name. commit writes synchronously, and the flag is flipped only afterwards so
                // the branch is chosen by the old value.
                if(isSubscription){
                    VerticalToast.makeText(this, getString(R.string.unsubs), Toast.LENGTH_SHORT).show();
                    pre_subscription_gov.edit().remove(deptId).commit();
                    about.setImageResource(0);
                    about.setImageResource(R.drawable.user_dingyue);
                    tv_dingyue.setText(ctx.getResources().getString(R.string.subscription));
                }else{
                    VerticalToast.makeText(this, getString(R.string.subed), Toast.LENGTH_SHORT).show();
                    pre_subscription_gov.edit().putString(deptId,name).commit();
                    about.setImageResource(0);
                    about.setImageResource(R.drawable.ic_deldingyue);
                    tv_dingyue.setText(ctx.getResources().getString(R.string.cancel));
                }
                isSubscription = !isSubscription;
                break;
            case R.id.goback:
                // When opened from the subscription list, that list is opened again before
                // finishing. When opened from a home-screen shortcut and the first running task
                // holds only one activity, MainActivity is started so that finishing does not
                // leave the app with nothing behind this page.
                if (sfromActivity.equals("Activity_MySubscription")) {
                    Intent i = new Intent(ctx, Activity_MySubscription.class);
                    startActivity(i);
                }else if (sfromActivity.equals("shortcut")) {
                    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(100);
                    if (taskInfoList != null && taskInfoList.get(0).numActivities == 1) {
                        Intent i1 = new Intent(ctx, MainActivity.class);
                        startActivity(i1);
                    }
                }
                ctx.finish();
                break;
            case R.id.name:
            case R.id.imgview:
                // Passes the department extras under the same keys that Activity_Department_About
                // reads.
                Intent i = new Intent(ctx,Activity_Department_About.class);
                i.putExtra("categoryId",categoryId);
                i.putExtra("deptId",deptId);
                i.putExtra("name",name);
                i.putExtra("name_mn",name_mn);
                i.putExtra("order_count",order_count);
                i.putExtra("head_image",head_image);
                startActivity(i);
                break;
            case R.id.jinru:
                // Skips the countdown. initLeft sends the channel request again only when the
                // channels have not loaded and no request is pending, so no second set of
                // fragments is stacked on the first.
                timertask.cancel();
                relayout_yindao.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);

                if (fragments == null && !channelLoading) initLeft();
                break;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The adapter must tag each channel TextView with its Integer position, which
                // serves as the fragment index. If anything throws, for example because the
                // fragments are not built yet, the exception is caught and the click changes
                // nothing.
                int iVersion = (int) ((TextView) view).getTag();
                iClickPos = iVersion;
                govChannel_adapter.setDefSelect(iVersion);
                // 显示指定页
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Shows the clicked fragment and hides every other one in one transaction, so only
                // one is visible.
                for (int i = 0; i < govChannelList.size(); i++) {
                    if (i == iClickPos) {
                        try {
                            transaction.show(fragments[i]);
                        } catch (Exception ex){
                            ex.toString();
                        }

                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commit();
            } catch (Exception ex) {

            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press: reopens the subscription list when the page was opened from there,
        // then finishes. Unlike the on-screen back button, this path has no shortcut handling, and
        // super is still called.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (sfromActivity.equals("Activity_MySubscription")) {
                Intent i = new Intent(Activity_Department.this, Activity_MySubscription.class);
                startActivity(i);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
