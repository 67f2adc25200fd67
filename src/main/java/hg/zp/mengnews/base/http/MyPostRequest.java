/*
 * Sends a JSON POST with Apache HttpClient and turns the response into a string, showing a toast
 * or the login screen on the UI thread when something goes wrong. One constructor takes an object,
 * which post serializes with fastjson. The other takes a ready JSON string, which post_param
 * sends. Both send the stored token as the Authorization header and return null if anything
 * throws. ReponseExcuse then reads that response, leaving the body in resData and the parsed
 * object in resObject, so each instance keeps its last result.
 */
package hg.zp.mengnews.base.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPostRequest {

    Context ctx;
    String url;
    Object obj=null;
    String param;
    String resData = "";
    JSONObject resObject = null;


    public MyPostRequest(Context ctx, String url, Object obj) {
        this.ctx = ctx;
        this.url = url;
        this.obj = obj;

    }

    public MyPostRequest(Context ctx, String url, String param) {
        this.ctx = ctx;
        this.url = url;
        this.param = param;
    }

    public HttpResponse post_param(){
        HttpResponse httpResponse = null;

        String json = param;

        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            // The token is read from shared preferences under the key "token". An empty string is
            // sent when none is stored.
            httpPost.addHeader("Authorization", SPUtils.getString(ctx,"token",""));

            StringEntity params = new StringEntity(json, "utf-8");
            params.setContentEncoding("UTF-8");
            params.setContentType("application/json");


            httpPost.setEntity(params);

            httpResponse = httpClient.execute(httpPost);
        } catch (Exception e) {
        }
        // Any exception, such as a failed connection, leaves httpResponse null, so the caller gets
        // null instead of an error.
        return httpResponse;
    }



    public HttpResponse post(){
        HttpResponse httpResponse = null;
        // When obj is null the request body is an empty string, not the text null.
        String json = "";

        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            httpPost.addHeader("Authorization", SPUtils.getString(ctx,"token",""));

            if (obj != null){
                json = com.alibaba.fastjson.JSONObject.toJSONString(obj);
                LogUtils.e(json);
            }

            StringEntity params = new StringEntity(json, "utf-8");
            params.setContentEncoding("UTF-8");
            params.setContentType("application/json");

            httpPost.setEntity(params);

            httpResponse = httpClient.execute(httpPost);
        } catch (Exception e) {
        }
        return httpResponse;
    }



    /**
     * ctx must be an Activity for the runOnUiThread casts. If the cast fails, or httpResponse is
     * null, the outer catch swallows the exception and resData is returned unchanged: an empty
     * string on a fresh instance, otherwise the previous response.
     */
    public String ReponseExcuse(HttpResponse httpResponse){
        try {
            Integer responseCode = httpResponse.getStatusLine().getStatusCode();
            switch (responseCode){
                case 200:
                    try {
                        resData = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Stays -1 when the body is not JSON or has no code field, so a parse failure
                    // also takes the toast branch below.
                    Integer code = -1;
                    try {
                        resObject = new JSONObject(resData);
                        code = resObject.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any code other than 0 shows the server's message. For example,
                    // {"code":3,"message":"x"} toasts "x" and still returns the full body.
                    if (code != 0){
                        ((Activity)ctx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // resObject is null only when the first parse has failed. A
                                    // missing message field makes getString throw, and the catch
                                    // below stops the toast.
                                    VerticalToast.makeText(ctx,resObject == null || resObject.getString("message") == null ? "":
                                            resObject.getString("message")
                                            , Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                    break;
                case 401:{
                    // Replaces the body with a fixed text carrying code -1, so callers reading
                    // resData see a failure code instead of the server reply.
                    resData = "{code=-1,data=null,message=''}";
                    ((Activity)ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ctx.startActivity(new Intent(ctx, Login.class));
                            VerticalToast.makeText(ctx,ctx.getString(R.string.login_userdata_no),Toast.LENGTH_LONG).show();

                        }
                    });

                }
                break;
                default:
                    // Any other status, such as 500, gets the same code -1 text and a generic
                    // data-failure toast.
                    resData = "{code=-1,data=null,message=''}";
                    ((Activity)ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VerticalToast.makeText(ctx,ctx.getString(R.string.data_false),Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
        }

        return resData;

    }

}
