/*
 * Keeps one shared set of pending request parameters and hands them to Request_xutils3_3_14 when a
 * request is sent. Callers fill the maps through the setters and then call getRequest. getRequest
 * passes all four maps, empties the body, query and image maps, and stores the returned Cancelable
 * under the request code. cancleRequest or clearRequest can later use that stored handle to cancel
 * the request.
 */
package hg.zp.mengnews.base.http;

import android.content.Context;
import android.graphics.Bitmap;

import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

/**
 * 请求封装
 */
public class HttpRequest {

    private Map<String,String> bodyParameter = new HashMap<>();

    private Map<String,String> queryStringParameter = new HashMap<>();

    private Map<String,Bitmap> imgParameter = new HashMap<>();

    private Map<String,Object> objectParameter = new HashMap<>();

    /**
     * Keyed by requestCode. A second request with the same code replaces the stored handle, so
     * only the latest one can be cancelled by that code.
     */
    private Map<Integer, Callback.Cancelable> cMap = new HashMap<>();

    private static HttpRequest request;

    private HttpRequest(){}


    public void setObjectParameter(String key,Object value){
        objectParameter.put(key,value);
    }

    public void setBodyParameter(String key,String value){
        bodyParameter.put(key,value);
    }
    public void setQueryStringParameter(String key,String value){
        queryStringParameter.put(key,value);
    }
    public void setImgParameter(String key,Bitmap value){
        imgParameter.put(key,value);
    }

    public void clearParameter(){
        bodyParameter.clear();
        queryStringParameter.clear();
        imgParameter.clear();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so
     * parameters set from anywhere collect in one set of maps.
     */
    public static HttpRequest intance(){
        if (request == null){
            request = new HttpRequest();
        }
       return request;
    }

    public void getRequest(Context context, HttpMethod method, int requestCode, String url, String LogTitle,OnRequestListener onRequestListener){
        Request_xutils3_3_14 request_xutils3_3_14 = new Request_xutils3_3_14();
        Callback.Cancelable cancelable =
                request_xutils3_3_14.goRequest(context,method,requestCode,url,bodyParameter,queryStringParameter,
                        imgParameter,objectParameter,LogTitle,onRequestListener);

        // Runs after goRequest has copied the maps into its own request params, so the next
        // request starts with empty body, query and image parameters.
        clearParameter();
        cMap.put(requestCode,cancelable);
    }

    /**
     * 取消请求
     * @param requestCode
     */
    public void cancleRequest(int requestCode){
        Callback.Cancelable cancelable = cMap.get(requestCode);
        if (cancelable != null){
            cancelable.cancel();
        }
    }

    /**
     * 取消全部请求
     */
    public void clearRequest(){
        // Entries are never removed from cMap, so this calls cancel on every handle stored so far,
        // including those of requests that already completed.
        for (int i : cMap.keySet()){
            cMap.get(i).cancel();
        }
    }
}
