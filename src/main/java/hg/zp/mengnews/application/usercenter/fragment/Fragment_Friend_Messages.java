/*
 * Lists incoming friend requests for the user whose id comes in the userId argument, inside a
 * pull-to-refresh RecyclerView. Every request goes through the shared HttpRequest instance:
 * parameters are set first and getRequest is called last, with a request code that comes back to
 * onSucess or onFail to pick the branch. Accepting or refusing a request in the adapter stores the
 * friend id in a field, sends it with status 1 or 2, and reloads the list on success. The list
 * also reloads on creation, on pull-down and whenever the fragment is shown again.
 */
package hg.zp.mengnews.application.usercenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.application.usercenter.adaper.Friend_message_Aapter;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans.Message_Bean;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Friend_Messages extends Fragment implements
		OnRequestListener {

	private View layout;
	private Activity ctx;
	PullRefreshRecyclerView listview_ties;

	String uid;
	Friend_message_Aapter tieslist_adapter;
	/**
	 * Shared with the adapter by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List<Message_Bean> tiesList = new ArrayList<Message_Bean>();
	Friend_Message_Beans bean;
	String friendid;
	/**
	 * Request codes passed to HttpRequest and returned to the callbacks, where they select the
	 * parsing branch.
	 */
	private final int FIRST_LOADING = 0;
	private final int CLICK_ADD = 3;
	private final int CLICK_ADD_refuse = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {

			uid = bundle.getString("userId");
		}
		// The first load starts before any view exists; uid stays null when no arguments were
		// supplied.
		getRequest(FIRST_LOADING, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The inflated layout is kept across view recreation; on reuse it is detached from its old
		// parent, because a View can have only one parent and adding it again would throw
		// IllegalStateException.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(
					R.layout.fragment_addfriend_message, null);
			initWidget();
		} else {
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		return layout;
	}

	public void initWidget() {

		listview_ties = layout.findViewById(R.id.listview_category);
		tieslist_adapter = new Friend_message_Aapter(ctx, tiesList);
		listview_ties.setAdapter(tieslist_adapter);


		listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

						// The label shows the current date and time in abbreviated form as the
						// last update.
						String label = DateUtils.formatDateTime(
								ctx,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						getRequest(FIRST_LOADING, 1);

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

					}

				});
		tieslist_adapter
				.setOnClick(new Friend_message_Aapter.OnClick() {

					@Override
					public void onclick(boolean b, String friendid) {

						// Clicks with a null or empty friend id or uid are ignored; otherwise the
						// id is stored in a field because getRequest reads it from there.
						if (friendid != null && uid != null && !friendid.isEmpty() && !uid.isEmpty()) {
							Fragment_Friend_Messages.this.friendid = friendid;
							if (b)
								getRequest(CLICK_ADD, 1);
							else
								getRequest(CLICK_ADD_refuse, 1);
						}
					}

				});

		initIndicator();
	}

	private void getRequest(int requestType, int pager) {

		// appid is set for every request type, before the branch adds the parameters that type
		// needs.
		HttpRequest.intance().setBodyParameter("appid", "1001");
		if (requestType == FIRST_LOADING) {

			HttpRequest.intance().setQueryStringParameter("channelid",
					"10011");
			HttpRequest.intance().setQueryStringParameter("userId", uid);
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType,
					"http://api.newsapp.example/cms/v1/UserMessage?",
					"addfriendmessage.txt", this);
		} else if (requestType == CLICK_ADD) {
			//同意添加好友
			HttpRequest.intance().setQueryStringParameter("userId", friendid);
			HttpRequest.intance().setQueryStringParameter("friendId", uid);
			// Accept sends status 1 and refuse sends status 2; both send the other user as userId
			// and the current user as friendId. The last argument is a per-user name, for example
			// uid 42 gives addfriend42.txt.
			HttpRequest.intance().setQueryStringParameter("status", "1");
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType,
					"http://api.newsapp.example/cms/v1/UserFriend?",
					"addfriend" + uid + ".txt", this);
		} else if (requestType == CLICK_ADD_refuse) {
			//拒绝添加好友
			HttpRequest.intance().setQueryStringParameter("userId", friendid);
			HttpRequest.intance().setQueryStringParameter("friendId", uid);
			HttpRequest.intance().setQueryStringParameter("status", "2");
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType,
					"http://api.newsapp.example/cms/v1/UserFriend?",
					"refusefriend" + uid + ".txt", this);
		}
	}

	private void initIndicator() {

		// The (true, false) proxy sets the header labels shown on pull-down, and (false, true)
		// sets the footer labels shown on pull-up.
		ILoadingLayout startLabels = listview_ties
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("松开刷新...");// 下来达到一定距离时，显示的提示
		ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("加载中...");// 刷新时
		endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSucess(int requestType, String data) {

		RegResBean addfriendBean;
		Gson gson = new Gson();
		if (requestType == FIRST_LOADING) {
			bean = gson.fromJson(data,
					new TypeToken<Friend_Message_Beans>() {
					}.getType());
			// The list is replaced only when isSuccess is exactly "true"; any other value leaves
			// the current items on screen.
			if(bean.isSuccess.equals("true")) {
				tiesList.clear();
				tiesList.addAll(bean.message);
				tieslist_adapter.notifyDataSetChanged();

			}

		} else if (requestType == CLICK_ADD) {

			addfriendBean = gson.fromJson(data,
					new TypeToken<RegResBean>() {
					}.getType());

			if (addfriendBean.isSuccess.equals("true")) {
				// A successful action triggers a fresh load so the list shows the request's new
				// state.
				getRequest(FIRST_LOADING, 1);//添加删除后重新加载一遍
				VerticalToast.makeText(ctx, getResources().getString(R.string.add_friend_sucessed), Toast.LENGTH_LONG).show();
			} else {
				VerticalToast.makeText(ctx, getResources().getString(R.string.add_friend_falsed), Toast.LENGTH_LONG).show();
			}

		}
		else if (requestType == CLICK_ADD_refuse) {

			addfriendBean = gson.fromJson(data,
					new TypeToken<RegResBean>() {
					}.getType());

			if (addfriendBean.isSuccess.equals("true")) {
				getRequest(FIRST_LOADING, 1);//添加删除后重新加载一遍
				VerticalToast.makeText(ctx, getResources().getString(R.string.add_friend_sucessed), Toast.LENGTH_LONG).show();
			} else {
				VerticalToast.makeText(ctx, getResources().getString(R.string.add_friend_falsed), Toast.LENGTH_LONG).show();
			}

		}

		// Called after every response type so the refresh indicator always stops, including after
		// accept and refuse.
		listview_ties.onRefreshComplete();
	}

	@Override
	public void onFail(int requestType, String error) {
		// Only a failed accept or refuse shows a toast; a failed list load just ends the refresh.
		if (requestType == CLICK_ADD || requestType == CLICK_ADD_refuse) {
			VerticalToast.makeText(ctx, ctx.getString(R.string.add_friend_falsed), Toast.LENGTH_LONG).show();
		}
		listview_ties.onRefreshComplete();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// Reloads each time the fragment becomes visible again after being hidden.
		if (!hidden)
			getRequest(FIRST_LOADING, 1);
	}
}
