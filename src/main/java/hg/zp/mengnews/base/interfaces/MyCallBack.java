/*
 * Gives xUtils requests a callback whose four events all do nothing until overridden, so a
 * subclass writes only the handlers it needs.
 */
package hg.zp.mengnews.base.interfaces;

import org.xutils.common.Callback;

/**
 * 空实现的回调，按需重写
 * @param <ResultType>
 */
public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {
    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
    @Override
    public void onCancelled(Callback.CancelledException cex) {}
    @Override
    public void onFinished() {}
}
