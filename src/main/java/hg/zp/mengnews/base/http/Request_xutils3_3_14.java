/*
 * Turns the caller's parameter maps into an xUtils RequestParams, sends it with x.http(), and
 * reports the outcome to an OnRequestListener, tagged with requestCode. If any bitmaps are given,
 * the request becomes multipart and each bitmap is sent as a JPEG stream. A reply counts as
 * success when its JSON code field is 0 or 200. On success the data field goes to onSucess and is
 * then written to the log under LogTitle. HTTP and other errors go to onFail, except a 401, which
 * opens the login screen instead.
 */
package hg.zp.mengnews.base.http;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.BitMapManager;
import hg.zp.mengnews.utils.BitMapUtils;
import hg.zp.mengnews.utils.SDCardUtils;
import hg.zp.mengnews.utils.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求封装
 */
public class Request_xutils3_3_14 {

    /**
     * 用xutils3.3.14封装请求
     *
     * @param context 上下文
     * @param method  请求方式（GET或POST）
     * @param url     地址
     * @param bodyParameter 普通参数K,V
     * @param queryStringParameter url参数K，V
     * @param imgParameter  图片参数K，V
     * @param objectParameter 用于上传json实体类
     * @param onRequestListener  回调
     */
    public Callback.Cancelable goRequest(final Context context,HttpMethod method, final int requestCode, String url,
                                         Map<String,String> bodyParameter,Map<String,String> queryStringParameter,
                                         Map<String,Bitmap> imgParameter, Map<String,Object> objectParameter,
                                         final String LogTitle, final OnRequestListener onRequestListener) {

        RequestParams params = new RequestParams(url);
        for (String key : bodyParameter.keySet()){
            params.addBodyParameter(key, bodyParameter.get(key));
        }
        for (String key : queryStringParameter.keySet()){
            params.addQueryStringParameter(key, queryStringParameter.get(key));
        }

        if (imgParameter.size() > 0){
            params.setMultipart(true);
            for (String key : imgParameter.keySet()) {
                Bitmap bitmap = imgParameter.get(key);
                BitMapManager.putBitmap(bitmap);
                ByteArrayOutputStream baos = BitMapUtils.compressBmpToFile(bitmap);
                // Each part is declared as image/jpeg and named after its key. For example, key
                // avatar is uploaded as avatar.jpg.
                params.addBodyParameter(key, new ByteArrayInputStream(baos.toByteArray()), "image/jpeg", key+".jpg");

            }
        }

        params.addHeader("Authorization",SPUtils.getString(context,"token",""));
        // 30000 ms, that is 30 seconds, to establish the connection.
        params.setConnectTimeout(30000);
        final Callback.Cancelable cancelable = x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-JSON body or a missing field is reported through onFail. An exception
                // thrown by the listener is swallowed, and the listener then gets no further callback.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    // For example, {"code":500,"message":"x"} calls onFail(requestCode, "x"),
                    // while code 0 or 200 passes the data field as a string to onSucess.
                    if (code != 0 && code != 200){
                        onRequestListener.onFail(requestCode, jsonObject.getString("message"));
                    }else {
                        onRequestListener.onSucess(requestCode,jsonObject.getString("data"));
                        // The log entry is written only after the listener returns.
                        SDCardUtils.putLog(context, LogTitle, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    onRequestListener.onFail(requestCode, e.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                    // A 401 opens the login screen and calls no listener method, so the caller is
                    // not told that this request ended.
                    if (responseCode == 401){
                        context.startActivity(new Intent(context, Login.class));
                    }else {
                        // Only the status code reaches the listener, as text, for example "500".
                        // The message and body read above are not passed on.
                        onRequestListener.onFail(requestCode, responseCode+"");
                    }
                } else { // 其他错误
                    onRequestListener.onFail(requestCode,ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request is only logged, and the listener gets neither onSucess nor
                // onFail.
                SDCardUtils.putLog(context, LogTitle, cex.toString());
            }
            @Override
            public void onFinished() {
            }
        });
        return cancelable;
    }

}
