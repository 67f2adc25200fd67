package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import hg.zp.mengnews.R;

/**
 * A ListView with pull-down refresh (drag the top of the list down and let go) and, when
 * setPullLoadEnable(true), loading the next page once the list is scrolled to its end. Both are
 * reported to the IXListViewListener; stopRefresh (which ends a next-page load too) and
 * stopLoadMore end them.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 120;

    private IXListViewListener mListener;
    private final TextView mHeader;
    private final TextView mFooter;
    private boolean mPullLoad;
    private boolean mRefreshing, mLoading;
    private float mDownY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new TextView(context);
        mHeader.setText(R.string.media_refreshing);
        mHeader.setVisibility(View.GONE);
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setText(R.string.media_loading_more);
        mFooter.setVisibility(View.GONE);
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        if (!enable) mFooter.setVisibility(View.GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(View.GONE);
        stopLoadMore();
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getY() - mDownY > PULL_DISTANCE && getFirstVisiblePosition() == 0 && !mRefreshing) {
                    mRefreshing = true;
                    mHeader.setVisibility(View.VISIBLE);
                    if (mListener != null) mListener.onRefresh();
                }
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mPullLoad && !mLoading && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            mLoading = true;
            mFooter.setVisibility(View.VISIBLE);
            if (mListener != null) mListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
