package hg.zp.mengnews.application.smallvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the small-video fragments: inflates getLayoutResId() once, calls initView(), and loads
 * with initData() when the view is made, or, when isLazyLoad(), the first time the fragment is
 * shown (resumed).
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            initView();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoad()) loadOnce();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad()) loadOnce();
    }

    private void loadOnce() {
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutResId();

    protected boolean isLazyLoad() {
        return false;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
