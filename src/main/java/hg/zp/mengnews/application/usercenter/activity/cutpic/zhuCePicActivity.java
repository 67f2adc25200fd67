/*
 * An avatar screen that shows a saved header image if one exists and lets the user pick a picture
 * from the gallery or the camera. The picture is passed to CutPicActivity, and on result 273 the
 * cropped image is taken from CutPicActivity.bitmap. Upload chains two AsyncTasks: headImgTask
 * hashes the bytes and posts them, and only on status 200 does upLoadTextTask send the hash as the
 * user's head image. On success, the resulting URL goes back to this screen's caller. Saving
 * writes the crop as a JPEG under DCIM on a worker thread and then asks the media scanner to index
 * it.
 */
package hg.zp.mengnews.application.usercenter.activity.cutpic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.CircleImageView;
import hg.zp.mengnews.application.usercenter.bean.HeaderBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.utils.BitmapUtil;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class zhuCePicActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * This is the same directory that getPhotoPath returns, so camera photos and saved crops share
     * it.
     */
    private static final String URI_PREFIX = Environment.getExternalStorageDirectory() + "/DCIM/";// Uri头
    TextView bt_xc, bt_pz;// 相册、相机
    ImageView iv_back;
    HeaderBean beans;
    TextView shangChuanPic;// 上传头像按钮
    private CircleImageView mAvator;
    private ProgressDialog pd;   //上传progressDialog
    /**
     * It is static and renamed by sacePicToLocal, so after a name collision later camera captures
     * and saves also use the new name.
     */
    public static String TMP_PATH = "wida_clip_temp.jpg";
    private final int START_ALBUM_REQUESTCODE = 1;// 相册请求
    private final int CAMERA_WITH_DATA = 2;// 相机请求
    private final int PHOTO_REQUEST_CUT = 3;// Image Crop
    private int GETPIC_OK = 0x123;
    private String filePath = "";// 照片保存路径
    private Button sacePicToLocal;
    private Bitmap bmp_header = null;
    /**
     * The SHA-1 of the avatar bytes, set by headImgTask; it names the upload path and is the head
     * image value that upLoadTextTask sends.
     */
    String sha1_img="";
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == GETPIC_OK) {
            } else {
            }
        }
    };
    /**
     * It becomes true only when a crop result is accepted, and it decides whether uploading
     * happens or the screen simply closes.
     */
    boolean ischange=false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhucepic);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Kept because the camera writes to filePath while this activity may be recreated before
        // onActivityResult runs.
        outState.putString("filePath", filePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // filePath starts as "", so after recreation the saved value is restored.
        if (TextUtils.isEmpty(filePath))
        {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    // 初始化View
    public void initView()
    {
        mAvator = (CircleImageView) findViewById(R.id.iv_cutimg);
        mAvator.setOnClickListener(this);
        // The avatar is a square whose side is half the screen width.
        int pic_width=AppApplication.screenWidth/2;
        ViewGroup.LayoutParams layoutParams=   mAvator.getLayoutParams();
        layoutParams.height=layoutParams.width=pic_width;
            mAvator.setLayoutParams(layoutParams);
        Drawable p = getResources().getDrawable(R.drawable.articleico);
        mAvator.setImageDrawable(p);
        // A previously stored header.jpg becomes the initial avatar and makes bmp_header non-null
        // before any pick.
        File file=new File(Environment.getExternalStorageDirectory()+"/header.jpg");
       if (file.exists()){
            bmp_header = BitmapFactory.decodeFile(file.toString());
            mAvator.setImageBitmap(bmp_header);
        }
        bt_xc = (TextView) findViewById(R.id.albumBtn);
        bt_xc.setOnClickListener(this);
        bt_pz = (TextView) findViewById(R.id.captureBtn);
        bt_pz.setOnClickListener(this);
        sacePicToLocal = (Button) findViewById(R.id.sacePicToLocal);
        sacePicToLocal.setOnClickListener(this);
        shangChuanPic = (TextView) findViewById(R.id.shangChuanPic);
        shangChuanPic.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    // 设置事件监听
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.albumBtn:// 从相册中选取
                startXC();
                break;
            case R.id.captureBtn:// 拍照
                startPZ();
                break;
            case R.id.shangChuanPic:// 上传头像
                shangChuanPic();
                break;
            case R.id.sacePicToLocal:// 保存照片到本地
                savePic();
                break;
            case R.id.iv_back:  //结束
                    finish();
                break;
            default:
                break;
        }
    }

    private void shangChuanPic(){
        // With no image it shows a toast, with an unchanged image it finishes directly, and with a
        // new crop it shows a progress dialog and starts the upload chain.
        if(bmp_header!=null){
            if (ischange){
                pd = ProgressDialog.show(this, "上传中...",
                        "请稍等", true);
                pd.setCancelable(true);
                pd.show();
                new headImgTask().execute();
            }else {
                finish();
            }
        }else{
            VerticalToast.makeText(this, getString(R.string.qingxuantu), Toast.LENGTH_SHORT).show();
        }
    }

    private String postText(String uri,HeaderBean bean){
        String  code="";
        try {
            MyPostRequest req = new MyPostRequest(this,uri,bean);
            // Parses the response as JSON and takes its "code" field; any exception returns "",
            // which upLoadTextTask treats as failure.
            code=JSONObject.parseObject(req.ReponseExcuse(req.post())).getString("code");
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }
    // 刷新图库
    public void scanFileAsync(Context ctx, String filePath)
    {
        String[] arr = new String[1];
        arr[0]=filePath;
        MediaScannerConnection.scanFile(ctx,
                arr, null, null);
    }

    public void startXC()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUESTCODE);

    }

    public void startPZ()
    {
        try
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Stored so that onActivityResult can find the photo, because the camera writes to
            // this file through EXTRA_OUTPUT and the returned intent's data is not read.
            filePath = getPhotoPath() + TMP_PATH;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            startActivityForResult(intent, CAMERA_WITH_DATA);
        }
        catch (Exception e)
        {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 获取照片地址
     */
    private String getPhotoPath()
    {
        return Environment.getExternalStorageDirectory() + "/DCIM/";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case START_ALBUM_REQUESTCODE:
                // data is null on cancel; resultCode is not checked on this path.
                if (data != null)
                    crop(data.getData());
                break;
            case CAMERA_WITH_DATA:
                // Cancelling the camera skips cropping.
                if (resultCode != Activity.RESULT_OK)
                    break;
                if (hasSdcard())
                {
                    crop(Uri.fromFile(new File(filePath)));
                }
                else
                {
                    VerticalToast.makeText(this, getString(R.string.no_sd), Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_REQUEST_CUT:
                // 273 is CutPicActivity's done code; its back key sends 274, which leaves the
                // avatar and ischange untouched.
                if (resultCode==273){
                if(CutPicActivity.bitmap!=null){
                    mAvator.setImageBitmap(null);
                    mAvator.setImageBitmap(CutPicActivity.bitmap);
                    // bmp_header now points at the shared static bitmap, and that bitmap is what
                    // gets uploaded.
                    bmp_header=CutPicActivity.bitmap;
                    ischange=true;
                }}
                break;
        }
    }

    private boolean hasSdcard()
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else
        {
            VerticalToast.makeText(this, getString(R.string.no_sd), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * 启动裁剪界面
     */
    private void crop(Uri uri)
    {
        Intent intent = new Intent(zhuCePicActivity.this, CutPicActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 将裁剪后的图片流保存到SD卡
     */
    public void sacePicToLocal(Bitmap bitmap) throws IOException
    {

        File mCutAvatarPath = new File(URI_PREFIX);
        if (!mCutAvatarPath.exists())
            mCutAvatarPath.mkdir();
        File mCutAvatarFile = new File(URI_PREFIX + TMP_PATH);

        // Appends "(1)" until the name is free: wida_clip_temp.jpg becomes wida_clip_temp(1).jpg,
        // and then wida_clip_temp(1)(1).jpg, and the new name stays in the static field.
        while (mCutAvatarFile.exists())
        {
            int separatorIndex = TMP_PATH.lastIndexOf(".");
            String exte = TMP_PATH.substring(separatorIndex, TMP_PATH.length());
            String name = TMP_PATH.substring(0, separatorIndex);
            name = name + "(1)";
            TMP_PATH = name + exte;

            mCutAvatarFile = new File(URI_PREFIX + TMP_PATH);
        }

        BufferedOutputStream nbos = new BufferedOutputStream(new FileOutputStream(
                mCutAvatarFile));
        try {
            // JPEG at quality 80; the finally block closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, nbos);
            nbos.flush();
        } finally {
            nbos.close();
        }
    }

    public void savePic()
    {
        new Thread(new Runnable()
        {
             @Override
            public void run()
             {
                    try
                     {
                         // When no crop exists nothing is written, but GETPIC_OK is still sent.
                         if (CutPicActivity.bitmap != null)
                            {
                            sacePicToLocal(CutPicActivity.bitmap);
                            // TMP_PATH here is the name that sacePicToLocal has just chosen, so
                            // the scan targets the file actually written.
                            scanFileAsync(zhuCePicActivity.this,URI_PREFIX+TMP_PATH);
                            scanFileAsync(zhuCePicActivity.this,URI_PREFIX);
                           }
                         handler.sendEmptyMessage(GETPIC_OK);
                      }
                  catch (MalformedURLException e)
                     {
                          e.printStackTrace();
                      }
                   catch (IOException e)
                      {
                          e.printStackTrace();
                       }
                    catch (Exception e)
                    {

                    }
                         }
        }).start();
    }

    class upLoadTextTask extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... voids) {
            // The user name comes from shared preferences and is empty if none is stored.
            String uid= SPUtils.getString(zhuCePicActivity.this,"sUserName","");
            beans = new HeaderBean();
            beans.appId = "YOUR_APP_ID";
            beans.headImage = sha1_img;
            beans.userName = uid;
            String uri="https://api.news.example/hgmncms/v4/user/changeHeadImage";
            String code= postText(uri,beans);
            return code;
        }
        @Override
        protected void onPostExecute(String code) {
            super.onPostExecute(code);
            // The dialog is dismissed before branching, and both outcomes finish the activity.
            pd.dismiss();
            if("0".equals(code)){
                // The download URL is built from the hash, stored in preferences under "imgUrl",
                // and also returned to the caller.
                String imgUrl=String.format("http://ufile.news.example/ufile/down/%1$s",sha1_img);
                SPUtils.setString(zhuCePicActivity.this, "imgUrl", imgUrl);
                Intent i = new Intent();
                i.putExtra("sFrom", "choosePic");
                i.putExtra("imgUrl", imgUrl);
                i.putExtra("uid", "");
                setResult(Activity.RESULT_OK, i);
                finish();
                mAvator.setImageBitmap(null);
            }else{
                VerticalToast.makeText(zhuCePicActivity.this, getString(R.string.pic_false_wlan), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    class headImgTask extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... voids) {
            // Any exception leaves this at 0, which onPostExecute treats as failure because it is
            // not "200".
            int code=0;
            try {
                byte[] data=BitmapUtil.Bitmap2Bytes(bmp_header);
                 // The hash is taken before the upload because it forms both the upload path and
                 // the head image value sent later.
                 sha1_img=BitmapUtil.getSha1(data);
                String upurl="https://ufile.news.example/ufile/up/"+sha1_img;
                byte[] data_full_bytes=BitmapUtil.Bitmap2Bytes(bmp_header);
                code=BitmapUtil.postImg(upurl,data_full_bytes,sha1_img);
            }catch (Exception e){

            }
            return code+"";
        }

        @Override
        protected void onPostExecute(String code) {
            super.onPostExecute(code);
            try {
                // The profile update runs only after the image post returns 200.
                if(code.equals("200")){
                    new upLoadTextTask().execute();
                }else {
                    VerticalToast.makeText(zhuCePicActivity.this, getString(R.string.pic_false_wlan), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
