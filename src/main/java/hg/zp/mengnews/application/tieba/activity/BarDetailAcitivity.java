/*
 * Shows one post bar: a header with its image, name and creation time, above a pull-to-refresh
 * grid of its posts loaded twelve at a time. Every network call goes through getRequest with an
 * integer code: 0 is the first page, 1 the next page, 2 a refresh, 3 the bar info and 4 a delete.
 * The same code comes back in onSucess or onFail, which routes the response to showNews or
 * deleteBa. The grid adapter is built over tiesList, so the list handlers change that list and
 * then notify the adapter. The delete icon shows only when the logged-in user matches the bar's
 * user_id, and confirming in the popup sends code 4.
 */
package hg.zp.mengnews.application.tieba.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.bean.showphotosbean;
import hg.zp.mengnews.application.tieba.adapter.Ties_adapter;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.application.tieba.bean.PostBarInfo;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class BarDetailAcitivity extends BaseActivity  implements View.OnClickListener, OnRequestListener {
    private Activity ctx;
    ImageView goback;
    ImageView barheadimage;
    ImageView img_writetie,img_delete;
    TextView barname,tv_time;
    String bar_id;
    PullToRefreshGridView listview_ties;
    /**
     * Holds the most recently parsed page of posts; each list response replaces it.
     */
    List_TieBa ties = new List_TieBa();
    PostBarInfo barinfo;
    Ties_adapter tieslist_adapter;
    /**
     * Backing list shared with Ties_adapter; its indexes are the grid positions used by the item
     * click handler.
     */
    private List<List_TieBa.TieBa> tiesList = new ArrayList<List_TieBa.TieBa>();
    private List<List_TieBa.TieBa> temp_tiesListList = new ArrayList<List_TieBa.TieBa>();
    /**
     * Request codes passed to getRequest and echoed back to onSucess and onFail; the delete code 4
     * has no named constant.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    private final int Request_BaInfo=3;
    /**
     * Page size sent as pageSize and used to work out the next pageIndex.
     */
    private  final  int count=12;
    boolean issubs=true;
    String ids="";
    private List<showphotosbean> templist=new ArrayList<showphotosbean>();
  /**
   * Login id, read again from preferences on every getRequest; showNews compares it with the bar
   * owner.
   */
  String sUserID="";
   DeletePopupWindow_T popwindow;
	View v;
	TextView tv_warning,tv_confirm,tv_cancel;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bardetail);
		ctx=this;
		init();
		initWidget();
    }

   /**
    * Reads the bar id from the intent, then asks for the bar info (code 3) and the first page
    * (code 0); both responses arrive later through onSucess.
    */
   private void init() {
	   bar_id=getIntent().getStringExtra("bar_id");
       getRequest(Request_BaInfo, 1);
		getAgencyInfo();
	}
   public void initWidget(){
	   goback = (ImageView) findViewById(R.id.img_goback);
	   barheadimage = (ImageView) findViewById(R.id.iv_head);
	   barname = (TextView) findViewById(R.id.tv_barName);
	   tv_time = (TextView) findViewById(R.id.tv_time);
	   img_writetie = (ImageView) findViewById(R.id.img_writetie);
	   img_delete = (ImageView) findViewById(R.id.img_delete);
	   goback.setOnClickListener(this);
	   img_writetie.setOnClickListener(this);
	   img_delete.setOnClickListener(this);
	   listview_ties = (PullToRefreshGridView) findViewById(R.id.listview_category);
	   tieslist_adapter=new Ties_adapter(ctx,tiesList);
	   listview_ties.setAdapter(tieslist_adapter);
	   // OnRefreshListener2 gives separate callbacks for pulling down, which reloads page 1, and
	   // pulling up, which appends the next page.
	   listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
		   @Override
		   public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			   Log.e("TAG", "onPullDownToRefresh");
			   String label = DateUtils.formatDateTime(ctx,
					   System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							   | DateUtils.FORMAT_SHOW_DATE
							   | DateUtils.FORMAT_ABBREV_ALL);
			   // Update the LastUpdatedLabel
			   refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			   // A refresh asks for page 1, and onSucess clears tiesList before appending so old
			   // posts are not shown twice.
			   getRequest(REFREST, 1);
		   }

		   @Override
		   public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			   Log.e("TAG", "onPullUpToRefresh");
			   // 上拉加载更多

			   if (tiesList.size() > 0) {
				   // Example with count 12: 24 loaded posts give ipage 2 and request page 3, and
				   // 12 posts request page 2; 20 posts stop below because 20 % 12 is not zero.
				   int ipage = tiesList.size() / count;
				   if (ipage == 0) {
					   ipage = 1;
				   }
				   int pageToLoad = ipage + 1;
				   // a partial last page means everything has been loaded
				   if (tiesList.size() % count != 0) {
					   listview_ties.onRefreshComplete();
				   } else {
					   getRequest(MORE, pageToLoad);
				   }
			   } else {
				   // Nothing is loaded yet, so there is no following page; the spinner is just
				   // stopped.
				   listview_ties.onRefreshComplete();
			   }
		   }
	   });
	   initOnItemClick();
	   initIndicator();
	   // Built once with the bar id; its confirm button sends the delete request.
	   popwindow = new DeletePopupWindow_T(bar_id);
   }
    /**
     * Sets query parameters on the shared HttpRequest instance, then issues a GET whose result
     * comes back to this activity's onSucess or onFail with the same method code.
     */
    private void getRequest(int method, int page) {
		HttpRequest.intance().setQueryStringParameter("postBarId", bar_id);
		sUserID = SPUtils.getString(ctx,"loginid","");

		// Code 4 deletes the bar; with no stored login id it returns before sending anything.
		if(method==4){
			if(sUserID.equals("")){
				return;
			}
			HttpRequest.intance().setQueryStringParameter("userId",sUserID);
			HttpRequest.intance().setQueryStringParameter("ids",bar_id);
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method, "http://api.tieba-news.example/hgmncms/v4/tb/delBar?",ids+"deleteba.txt", BarDetailAcitivity.this);
		}else {
			// Code 3 fetches the bar info; codes 0 to 2 go on to the paged post list.
			if(method==3){
				HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method, "http://api.tieba-news.example/hgmncms/v4/tb/getById","barid" + bar_id+"info.txt", BarDetailAcitivity.this);
			}else {
				HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
				HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
				HttpRequest.intance().getRequest(ctx, HttpMethod.GET, method, "http://api.tieba-news.example/hgmncms/v4/tb/getTieListByBarId","barid" + bar_id+".txt", BarDetailAcitivity.this);
			}
		}

	}
	@Override
	public void onSucess(int method, String rets) {
		// First load and refresh clear the list before appending page 1, while MORE only appends.
		switch (method) {
		case FIRST_LOADING:
			tiesList.clear();
			showNews(rets,method);
			break;
		case MORE:
			showNews(rets,method);
			break;
		case REFREST:
			tiesList.clear();
			showNews(rets,method);
			break;
		case 3:
			showNews(rets,method);
			break;
			case 4:
			deleteBa(rets);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFail(int method,String result) {
		VerticalToast.makeText(ctx,getString(R.string.data_false), Toast.LENGTH_SHORT).show();
		// Only the list requests started the pull indicator, so only they need it stopped.
		if (method == FIRST_LOADING || method == MORE || method == REFREST) {
			listview_ties.onRefreshComplete();
		}
	}
	/**
	 * Code 3 fills the header; any other code is treated as a page of posts and appended to
	 * tiesList.
	 */
	public void showNews(String result,int method){
		if(method==3){
			barinfo = JSON.parseObject(result, PostBarInfo.class);
			if (barinfo == null) {
			} else {
				String str_url = barinfo.list_image;
				if (str_url != null && !str_url.isEmpty()) {
					str_url = String.format("http://files.tieba-news.example/ufile/down/%1$s", str_url);
					Glide.with(ctx).load(str_url).apply(AppApplication.options).into(barheadimage);
				}
				// The delete icon is shown only to the bar's owner; sUserID holds the value read
				// by the latest getRequest.
				if(sUserID.equals(barinfo.user_id)){
					img_delete.setVisibility(View.VISIBLE);
				}else {
					img_delete.setVisibility(View.GONE);
				}
				barname.setText(barinfo.main_title);
				tv_time.setText(barinfo.create_time);
			}
		}else {
			ties = JSON.parseObject(result, List_TieBa.class);
			// An empty page still notifies the adapter, so a list cleared by a refresh is redrawn
			// empty.
			if (ties.bars.size() == 0) {
				tieslist_adapter.notifyDataSetChanged();
			} else {
				temp_tiesListList.clear();
				temp_tiesListList = ties.bars;
				tiesList.addAll(temp_tiesListList);
				tieslist_adapter.notifyDataSetChanged();
			}

			// Stops the pull indicator after every list response, whether or not it had posts.
			listview_ties.onRefreshComplete();
		}
	}
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_goback:
			finish();
			break;
            case R.id.img_delete:
                popwindow.show(img_delete);
                break;
            // Posting needs a login; request code 102 makes onActivityResult reload page 1 when
            // the writing screen returns.
            case R.id.img_writetie:
			String loginid = SPUtils.getString(ctx,"loginid","");
			if(!loginid.equals("")){
				Intent intent =new Intent(ctx,WriteTie_Activity_Mongol.class);
				intent.putExtra("forwhat", "tie");
				intent.putExtra("postbar_id",bar_id);
				startActivityForResult(intent,102);
			}else {
				startActivity(new Intent(ctx, Login.class));
			}
			break;
        }
    }
	/**
	 * The top proxy (true, false) labels the pull-down refresh, and the bottom proxy (false, true)
	 * labels the pull-up load.
	 */
	private void initIndicator() {
		ILoadingLayout startLabels = listview_ties
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("松开刷新...");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("加载中...");// 加载时
		endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
	}
	private void initOnItemClick() {
		listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ctx, WebArticle_Tieba.class);
				intent.putExtra("sFrom", "tieba");
				// position indexes tiesList directly because the adapter is built over that same
				// list.
				intent.putExtra("sContentUrl", tiesList.get(position).id);
				intent.putExtra("bar_id",bar_id);
				intent.putExtra("hasVideo", false);
				intent.putExtra("icoUrl", "");
				ctx.startActivity(intent);
			}
		});

	}
    private void getAgencyInfo() {
        try {
            getRequest(FIRST_LOADING, 1);

        } catch (Exception e) {
        }
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads page 1 after the writing screen returns, whatever its result code, so a new post
		// shows up.
		if(requestCode==102){
			getRequest(REFREST,1);
		}
	}
	/**
	 * Runs on a successful delete response: it closes the popup, shows a toast and leaves the
	 * screen.
	 */
	public void deleteBa(String result){
		popwindow.dismiss();
		try {
			VerticalToast.makeText(ctx,ctx.getResources().getString(R.string.saveSucess),Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
		}
	}

	/**
	 * Confirmation popup for deleting the bar; it inflates into the activity's v and tv_ fields
	 * rather than fields of its own.
	 */
	class DeletePopupWindow_T extends PopupWindow {

		public DeletePopupWindow_T(String id) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.confirm_popupwindow, null);
			tv_warning = (TextView) v.findViewById(R.id.tv_warning);
			tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
			tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
			tv_confirm.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Sends the delete request; the popup stays open until deleteBa dismisses it.
					getRequest(4,1);


				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					popwindow.dismiss();

				}
			});

			tv_warning.setText(ctx.getResources().getString(R.string.confirm_delete));
			setContentView(v);
			setWidth(AppApplication.screenWidth);
			// Converts 280 density-independent units to pixels, for example 560 px at density 2.0.
			int h = (int) (280*AppApplication.density);
			setHeight(h);
			setFocusable(true);
			update();
			// A transparent background together with outside-touchable lets a tap outside the
			// popup dismiss it.
			ColorDrawable dw = new ColorDrawable(0);
			setBackgroundDrawable(dw);
			setOutsideTouchable(true);
			setAnimationStyle(android.R.style.Animation_Dialog);
		}

		public void show(View v) {
			// Centers the popup in the window that holds the given view.
			showAtLocation(v, Gravity.CENTER, 0, 0);
		}

	}
}
