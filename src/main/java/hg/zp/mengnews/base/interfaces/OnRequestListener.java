package hg.zp.mengnews.base.interfaces;

/**
 * 请求完成回调
 */
public interface OnRequestListener {

    /**
     * The int is the request code the caller passed in, so one listener can tell its requests
     * apart.
     */
    void onSucess(int request, String result);
    void onFail(int request,String result);

}
