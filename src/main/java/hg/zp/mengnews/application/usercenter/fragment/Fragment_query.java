/*
 * Shows a pull-to-refresh list of service entries loaded as JSON. ServiceTask downloads the
 * response on a background thread into sucservice.txt in the external cache directory, then on the
 * main thread init reads that file back through linshiData and sets a new list adapter. Because
 * the list is always built from the cache file, the earlier saved data is shown when a download
 * fails. The list is empty when no file exists or the file can't be parsed.
 */
package hg.zp.mengnews.application.usercenter.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.usercenter.adaper.ListViewAdapter;
import hg.zp.mengnews.application.usercenter.bean.BaseBean;
import hg.zp.mengnews.application.usercenter.bean.SscServiceBean;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class Fragment_query extends Fragment {
    private Activity ctx;
    private View layout;
    private ArrayList<SscServiceBean> mArrayList;
    private ListViewAdapter mListViewAdapter;
    private ListView mListView;
    private SwipeRefreshLayout mSwipe;
    TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and set up once; the first load and the refresh listener are registered only
        // then, and later calls just detach and return the kept view.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.test, null);
            mListView = layout.findViewById(R.id.listView);
            name = layout.findViewById(R.id.name);
            name.setText(getResources().getString(R.string.clound_server));
            String nowTheme = SPUtils.getInstance().getString("theme", "default");
            if (nowTheme.equals("red")) {
                name.setTextColor(getResources().getColor(R.color.pindaodise_red));
            } else {
                name.setTextColor(getResources().getColor(R.color.textcolor_titlebar));
            }
            mSwipe = layout.findViewById(R.id.swipe);
            // The initial load runs once at creation; each pull gesture starts a new task.
            new ServiceTask().execute();
            mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    new ServiceTask().execute();
                }
            });
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void init() {
        // The spinner is stopped whether or not the download succeeded, because init runs after
        // every task.
        if (mSwipe != null && mSwipe.isRefreshing())
            mSwipe.setRefreshing(false);
        // A new empty list is set before reading, so a missing or unreadable file gives an empty
        // list rather than the old entries.
        mArrayList = new ArrayList<SscServiceBean>();
        linshiData();
        // A new adapter is built on each load instead of updating the old one.
        mListViewAdapter = new ListViewAdapter(mArrayList, ctx);
        mListView.setAdapter(mListViewAdapter);
    }

    public void linshiData() {
        File cacheDir = ctx.getExternalCacheDir();
        File saveFile = new File(cacheDir, "sucservice.txt");
        if (saveFile.exists()) {
            ReadStrFromFile readStrFromFile = new ReadStrFromFile();
            String jsonStr = readStrFromFile.getJsonStr(saveFile);
            // Parse errors are swallowed; mArrayList is replaced only when the parsed object and
            // its data are both non-null.
            try {
                BaseBean mChannelBean1 = JSON.parseObject(jsonStr, BaseBean.class);
                if (mChannelBean1 != null && mChannelBean1.getData() != null) {
                    mArrayList = mChannelBean1.getData();
                }
            } catch (Exception e) {
            }
        }
    }

    class ServiceTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            InputStream inputStream = null;
            try {
                String url = "http://api6.news.example/hgmncms/v4/link/getData?appId=1001";
                GetInputStreamfromInternet getInputStreamfromInternet = new GetInputStreamfromInternet();
                inputStream = getInputStreamfromInternet.getStream(ctx, url);
                // The response goes to the same file that linshiData reads; when the stream is
                // null nothing is written and the earlier file remains.
                if (inputStream != null) {
                    WriteJson2CacheFromInputStream writeJson2CacheFromInputStream = new WriteJson2CacheFromInputStream();
                    writeJson2CacheFromInputStream.writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "sucservice.txt", inputStream);
                }
            } catch (Exception e) {
            } finally {
                // The stream is closed here whether writing succeeded or threw.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, which init needs because it touches the list and the
            // spinner.
            init();
        }
    }
}
