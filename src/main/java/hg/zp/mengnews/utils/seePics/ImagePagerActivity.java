/*
 * Hosts a swipeable full-screen gallery: it reads a URL array and a start index from the launching
 * intent, gives each URL its own ImageDetailFragment through a state-saving pager adapter, and
 * keeps a "current of total" indicator in step with the selected page. Without URLs it finishes
 * with RESULT_CANCELED; otherwise it sets RESULT_OK. It also has a download path: loadfile fetches
 * IMAGE_URL on a worker thread, saveFile writes it under DCIM using the static IMAGE_FILENAME and
 * IMAGE_NAME, which need to be set first, and the handler shows a toast on success.
 */
package hg.zp.mengnews.utils.seePics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Activity that displays a full screen view pager with supplied images.
 */
public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    public static final String EXTRA_IMAGE_INDEX = "image_index";

    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    /**
     * Root folder for saveFile; files go directly in DCIM, with no subfolder.
     */
    private static final String URI_PREFIX = Environment
            .getExternalStorageDirectory() + "/DCIM/";

    /**
     * saveFile rebuilds IMAGE_FILENAME as IMAGE_NAME plus the extension, so IMAGE_NAME is expected
     * to hold the same name without its extension.
     */
    protected static String IMAGE_FILENAME = "";
    protected static String IMAGE_NAME = "";
    protected static String IMAGE_URL = "";

    /**
     * Replaced in onCreate by the intent's array.
     */
    private String[] urls = new String[10];
    private HackyViewPager mPager;
    private int pagerPosition;

    private int GETPIC_OK = 0x123;

    private TextView indicator;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GETPIC_OK) {
                Toast.makeText(ImagePagerActivity.this, "图片已保存在：内存卡DCIM目录下!",
                        Toast.LENGTH_LONG).show();

            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.Black), 0);
        // Defaults to the first page when the intent gives no index.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            // with no result, bounce the user back
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        setResult(Activity.RESULT_OK);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(
                getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);

        // The format takes a 1-based position and the total: index 2 of 5 URLs gives 3 and 5.
        CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager
                .getAdapter().getCount());
        indicator.setText(text);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // After recreation the saved page replaces the intent's index; setCurrentItem below
        // applies whichever one is left.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
    }

    public boolean isSdCardExist() {
        boolean exist;
        // Shows a toast only in the not-mounted case.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            exist = true;
        } else {
            Toast.makeText(this, "没有插入SD卡,请检查您的设备!", Toast.LENGTH_LONG).show();
            exist = false;
        }
        return exist;
    }

    public void loadfile() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = new URL(IMAGE_URL).openStream();
                    // If the data does not decode, bitmap is null and compress in saveFile throws.
                    // The generic catch logs it, so no success toast is shown.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    saveFile(bitmap);
                    handler.sendEmptyMessage(GETPIC_OK);
                    in.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e("hg", "could not download and save IMAGE file", e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public void saveFile(Bitmap bitmap) throws IOException {
        File path = new File(URI_PREFIX);
        if (!path.exists()) {
            path.mkdir();
        }
        File file = new File(URI_PREFIX + IMAGE_FILENAME);
        // On a clash, "(1)" is added to IMAGE_NAME and the extension put back: pic.jpg becomes
        // pic(1).jpg, then pic(1)(1).jpg. The static fields keep the suffix for later saves.
        while (file.exists()) {
            int index = IMAGE_FILENAME.lastIndexOf(".");
            String ext_tmp = IMAGE_FILENAME.substring(index,
                    IMAGE_FILENAME.length());
            IMAGE_NAME += "(1)";
            IMAGE_FILENAME = IMAGE_NAME + ext_tmp;
            file = new File(URI_PREFIX + IMAGE_FILENAME);
        }

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        // If compress or flush throws, the partly written file is deleted after closing.
        boolean saved = false;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            if (!saved) {
                file.delete();
            }
        }
    }

    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Each page gets a new fragment from getItem; off-screen fragments are destroyed with their
     * state kept.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than an exception.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList[position];
            return new ImageDetailFragment().newInstance(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible page so onCreate can restore it.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }
}
