/*
 * Shows a department's channel news. A guide screen with the department's name, subscriber count
 * and image stays up for about four seconds, or until the user taps jinru, and then the content
 * area appears. A Timer posts to a main-thread Handler once per second; on the final tick the
 * Handler hides the guide and calls initLeft, which reads a cached channel list and requests the
 * channel list for deptId. The response fills the narrow left ListView and builds one news-list
 * fragment per channel, and one of them is shown at a time as channels are picked. Where back
 * leads depends on sfromActivity.
 */
package hg.zp.mengnews.application.councils.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;

@Deprecated
public class Activity_Department_glide extends BaseActivity implements View.OnClickListener, OnRequestListener
{
    private FragmentActivity ctx;
    private View layout;
    /**
     * Static and overwritten by each onCreate, so it reflects the most recent launch; onClick and
     * onKeyDown read it to decide where back leads.
     */
    public static String sfromActivity = "";
    String categoryId, deptId, name, name_mn, head_image, order_count = "0";

    ListView list_GovChannel;
    ImageView goback, about, deptPic, dept_img;
    TextView deotName, dept_name, dingyueshu, dept_dingyueshu, jinru;
    RelativeLayout relayout_yindao, content;
    FrameLayout fragment_container;

    /**
     * Ticks left before the guide closes; only the timer task decrements and reads it.
     */
    int sSeconds = 4;
    Timer timer = new Timer();
    TimerTask timertask = null;
    /**
     * Position of the last channel tapped; -1 until the first tap.
     */
    int iClickPos = -1;
    List<GovChannelBean> govChannelList;
    GovChannel_adapter govChannel_adapter;
    /**
     * One fragment per channel, index-aligned with govChannelList; stays null until a channel
     * response with at least one item arrives.
     */
    public Fragment_Politics_Dept_News_List[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        ctx = this;
        fragments = null;
        initWidget();
        initData();
    }

    private void initWidget() {
        goback = findViewById(R.id.goback);
        about = findViewById(R.id.img_setting);
        deotName = findViewById(R.id.name);
        dingyueshu = findViewById(R.id.dingyueshu);
        deptPic = findViewById(R.id.imgview);
        relayout_yindao = findViewById(R.id.relayout_yindao);
        content = findViewById(R.id.content);
        dept_img = findViewById(R.id.dept_img);
        jinru = findViewById(R.id.jinru);
        dept_name = findViewById(R.id.dept_name);
        dept_dingyueshu = findViewById(R.id.dept_dingyueshu);
        list_GovChannel = findViewById(R.id.list_GovChannel);
        fragment_container = findViewById(R.id.fragment_container);
        goback.setOnClickListener(this);
        about.setOnClickListener(this);
        jinru.setOnClickListener(this);
        ViewGroup.LayoutParams param = list_GovChannel.getLayoutParams();
        // The channel list takes a fifth of the screen width, for example 216 pixels on a
        // 1080-pixel screen.
        param.width = AppApplication.screenWidth / 5;
        list_GovChannel.setLayoutParams(param);
    }

    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        deptId = getIntent().getStringExtra("deptId");
        name = getIntent().getStringExtra("name");
        name_mn = getIntent().getStringExtra("name_mn");
        order_count = getIntent().getStringExtra("order_count");
        head_image = getIntent().getStringExtra("head_image");
        sfromActivity = getIntent().getStringExtra("sfromActivity");
        deotName.setText(name);
        dept_name.setText(name_mn);
        dept_dingyueshu.setText(order_count);
        dingyueshu.setText(order_count);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.dept_union)
                .placeholder(R.drawable.dept_union)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both image views load the same 100 by 100 resize address, and the shared options give
        // the default department drawable as placeholder and on error.
        if (head_image != null && !head_image.isEmpty()) {
            String url = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", head_image,
                    100, 100);
            Glide.with(this).load(url).apply(options).into(deptPic);
            Glide.with(this).load(url).apply(options).into(dept_img);
        }
        // The timer starts only after the guide's texts and images are set, so the guide is filled
        // in while it counts down.
        initTimer();
    }

    private void initLeft() {
        try {
            // The cache file name is the department name plus a fixed suffix, so departments with
            // equal names share one file. The parsed cached list goes into govChannelList, but
            // nothing is displayed until onSucess.
            File file = new File(ctx.getExternalFilesDir(null), name + "govchannel.txt");
            if (file.exists()) {
                try {
                    ReadStrFromFile readStrFromFile = new ReadStrFromFile();
                    String jsonstr = readStrFromFile.getJsonStr(file);
                    Gson gson = new Gson();
                    govChannelList = gson.fromJson(jsonstr, new TypeToken<List<GovChannelBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            HttpRequest.intance().setQueryStringParameter("deptId", deptId);
            // onSucess checks for request code 0, and the same file name as the cache read above
            // is passed along with the request.
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0,
                    "http://api.example/hgmncms/v4/gov/getChannel?",
                    name + "govchannel.txt" , this);
        } catch (Exception e) {
        }
    }

    private void initTimer() {
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Starting from 4, the ticks at 0, 1, 2 and 3 seconds count down to 0 and send
                // what 0; the tick at about 4 seconds sends what 1, which closes the guide.
                if (sSeconds > 0) {
                    sSeconds--;
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                // The timer runs on its own thread, so the view change is handed to the Handler
                // instead of being done here.
                handler.sendMessage(msg);
            }
        };
        timer.scheduleAtFixedRate(timertask, 0, 1000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // Cancelling the task stops further ticks; hiding the guide and initLeft run
                    // only from this message or from a jinru tap.
                    timertask.cancel();
                    relayout_yindao.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    initLeft();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSucess(int requestCode, String data) {
        if (requestCode == 0) {
            Gson gson = new Gson();
            // A fresh response replaces any list read from the cache file. The adapter gets
            // onClickListener, so taps on its items switch fragments.
            govChannelList = gson.fromJson(data, new TypeToken<List<GovChannelBean>>() {
            }.getType());
            govChannel_adapter = new GovChannel_adapter(ctx, govChannelList, onClickListener);
            list_GovChannel.setAdapter(govChannel_adapter);
            getAgencyInfo();
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {

    }

    private void getAgencyInfo() {
        // An empty or unparsed list leaves fragments null and the container empty.
        if (govChannelList == null || govChannelList.isEmpty()) {
            return;
        }
        fragments = new Fragment_Politics_Dept_News_List[govChannelList.size()];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing news-list fragment is removed first, so fragments restored by the
        // FragmentManager or left by an earlier response do not pile up under the new ones in the
        // same container.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof Fragment_Politics_Dept_News_List) transaction.remove(restored);
        }
        for (int i = 0; i < govChannelList.size(); i++) {
            String ChannelId = govChannelList.get(i).id;
            fragments[i] = new Fragment_Politics_Dept_News_List();
            Bundle bundle = new Bundle();
            bundle.putString("ChannelId", ChannelId);
            fragments[i].setArguments(bundle);
            // All fragments go into one container and all but the first are hidden; with three
            // channels, only index 0 is visible.
            if (i == 0)
                transaction.add(R.id.fragment_container, fragments[0]);
            else
                transaction.add(R.id.fragment_container, fragments[i]).hide(fragments[i]);
        }
        transaction.show(fragments[0]).commit();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                TextView textView = (TextView) v;
                // The position comes from the tapped TextView's tag, so each list item must carry
                // an Integer tag. Any cast or index failure is caught, and the tap is ignored.
                int pos = (int) textView.getTag();
                iClickPos = pos;
                govChannel_adapter.setDefSelect(iClickPos);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Shows the chosen fragment and hides every other one in a single transaction, so
                // one channel is visible afterwards.
                for (int i = 0; i < govChannelList.size(); i++) {
                    if (i == iClickPos) {
                        try {
                            transaction.show(fragments[i]);
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commit();
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.goback:
                if ("Activity_MySubscription".equals(sfromActivity)) {
                    Intent intent = new Intent(ctx, Activity_MySubscription.class);
                    startActivity(intent);
                } else if ("shortcut".equals(sfromActivity)) {
                    // If the first running task holds only one activity, this screen was opened
                    // alone, so MainActivity is started before finishing, and leaving lands on the
                    // app's main screen.
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> myList = am.getRunningTasks(100);
                    if (myList != null && myList.get(0).numActivities == 1) {
                        //表明MainActivity不存在，可以启动
                        Intent intent = new Intent(ctx, MainActivity.class);
                        startActivity(intent);
                    }
                }

                ctx.finish();
                break;
            case R.id.img_setting:
                // Opens Activity_Department_About with the same extras this screen received.
                Intent intent = new Intent(ctx, Activity_Department_About.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("deptId", deptId);
                intent.putExtra("name", name);
                intent.putExtra("name_mn", name_mn);
                intent.putExtra("order_count", order_count);
                intent.putExtra("head_image", head_image);
                startActivity(intent);
                break;
            case R.id.jinru:
                // Repeats the steps of the Handler's final message, letting the user skip the
                // countdown.
                timertask.cancel();
                relayout_yindao.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                initLeft();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread and drops queued messages, so a pending final tick cannot hide
        // the guide or start a request after the activity is gone.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back from a subscription launch reopens Activity_MySubscription. In every case
            // finish runs, and the key event still goes to the base handling.
            if ("Activity_MySubscription".equals(sfromActivity)) {
                Intent intent = new Intent(this, Activity_MySubscription.class);
                startActivity(intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
