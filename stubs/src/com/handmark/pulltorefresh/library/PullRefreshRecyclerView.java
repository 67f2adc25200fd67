// Stand-in for com.handmark.pulltorefresh.library.PullRefreshRecyclerView, a class that no
// published Android-PullToRefresh has: a PullToRefreshBase around a vertical RecyclerView, written
// from its callers (live and user-center lists). With no ptrMode in the layout it pulls both ways,
// as the callers' OnRefreshListener2 expects.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

	public PullRefreshRecyclerView(Context context) {
		super(context);
		setMode(Mode.BOTH);
	}

	public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (!a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
			setMode(Mode.BOTH);
		}
		a.recycle();
	}

	public void setAdapter(RecyclerView.Adapter<?> adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		return recyclerView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !mRefreshableView.canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !mRefreshableView.canScrollVertically(1);
	}
}
