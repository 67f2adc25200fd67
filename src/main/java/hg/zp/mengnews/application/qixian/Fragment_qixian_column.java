/*
 * Shows a two-pane column browser: a narrow list of columns on the left and one child list
 * fragment per column beside it. mParam1 picks news or video by matching a string resource, and
 * mParam2 is the base placed before each request path. The layout is inflated once, and initData
 * then requests the column list through HttpRequest. onSucess parses the response, fills the
 * adapter and creates every child fragment hidden except the first. Tapping a row shows only that
 * column's fragment.
 */
package hg.zp.mengnews.application.qixian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.qixian.adapter.Qixian_column_adapter;
import hg.zp.mengnews.application.qixian.bean.Qixian_news_columnBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_qixian_column extends Fragment implements OnRequestListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FragmentActivity ctx;
    /**
     * Columns parsed in onSucess; null until then, and its order matches both the adapter rows and
     * the fragments array.
     */
    List<Qixian_news_columnBean.DataBean> agencyList;
    ListView listview_agency;

    /**
     * -1 until a row is tapped, then the index of the selected column.
     */
    int iClickPos = -1;
    FrameLayout fragment_container;
    /**
     * One child fragment per column at the same index as agencyList, built in getAgencyInfo.
     */
    public Fragment[] fragments;
    Qixian_column_adapter mongol_simple_adapter;
    /**
     * Cached root view, returned again on later onCreateView calls instead of being re-inflated.
     */
    private View layout;

    public Fragment_qixian_column() {
    }

    /**
     * param1 must equal the news or video string for a kind of list to load. param2 is the URL
     * base. Both go into the arguments Bundle, so they survive fragment recreation.
     */
    public static Fragment_qixian_column newInstance(String param1, String param2) {
        Fragment_qixian_column fragment = new Fragment_qixian_column();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only the first time keeps the list and child fragments across view recreation.
        // On reuse the view is detached from its old parent first, because a view can have only
        // one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_politicsagency, null);
            this.initWidget();
            this.initData();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    public void initWidget() {
        //栏目列表，宽度为屏幕的五分之一
        this.listview_agency = (ListView) layout.findViewById(R.id.list_agency);
        ViewGroup.LayoutParams listview_params = this.listview_agency.getLayoutParams();
        // The column list takes a fifth of the screen width, e.g. 1080 px wide gives 216 px.
        listview_params.width = AppApplication.screenWidth / 5;
        listview_agency.setLayoutParams(listview_params);
        //切换fragment
        this.fragment_container = (FrameLayout) layout.findViewById(R.id.fragment_container);
    }

    public void initData() {
        this.getAgencyName();
    }

    /**
     * 为每个栏目创建对应的列表 fragment，默认显示第一个
     */
    private void getAgencyInfo() {
        // An empty list is skipped, which keeps fragments[0] from being read below.
        if (!agencyList.isEmpty()) {
            this.fragments = new Fragment[agencyList.size()];
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < agencyList.size(); i++) {
                //新闻动态
                if(mParam1.equals(getActivity().getResources().getString(R.string.newses))){
                    int id = agencyList.get(i).getPlate_id();
                    fragments[i] = QixianNewsListFragment.newInstance(mParam2,id);
                    // Each fragment is added and hidden in the same transaction, so only the final
                    // show makes one visible.
                    fragmentTransaction.add(R.id.fragment_container, fragments[i]).hide(fragments[i]);
                }else if(mParam1.equals(getActivity().getResources().getString(R.string.m_video))){
                    int id = agencyList.get(i).getPlate_id();
                    fragments[i] = QixianVideosListFragment.newInstance(mParam2,id);
                    fragmentTransaction.add(R.id.fragment_container, fragments[i]).hide(fragments[i]);
                }

            }
            fragmentTransaction.show(fragments[0]).commit();
        }
    }

    /**
     * 加载栏目列表
     */
    private void getAgencyName() {
        try {
            // The URL stays empty when mParam1 matches neither kind.
            String url = "";
            //新闻动态
            if (mParam1.equals(getActivity().getResources().getString(R.string.newses))) {
                // With mParam2 = "B" this gives
                // "B/fcinformation/Plate/v2plateList?status=1&version=1".
                url = String.format(
                        "%1$s/fcinformation/Plate/v2plateList?status=1&version=1",
                        mParam2
                );
            }
            //视频
            else if (mParam1.equals(getActivity().getResources().getString(R.string.m_video))) {
                // Positional arguments fill status and version with 1, e.g.
                // "B/fcvideo/Plate/plateList?status=1&version=1".
                url = String.format(
                        "%1$s/fcvideo/Plate/plateList?status=%2$s&version=%3$s",
                        mParam2,1,1
                );
            }
            // Flag 0 tags this request, and onSucess acts only on that flag; this fragment
            // receives the result.
            HttpRequest.intance().getRequest(
                    ctx,
                    HttpMethod.GET,
                    0,
                    url,
                    "qixiancouncils"+mParam1+mParam1+".txt",
                    this
            );
        } catch (Exception ex) {
            // Any exception while building or sending the request shows the error toast instead.
            VerticalToast.makeText(ctx, getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onSucess(int flag, String des) {
        if (flag == 0) {
            // The response is expected to be a JSON array of column objects.
            agencyList = new Gson().fromJson(des,
                    new TypeToken<List<Qixian_news_columnBean.DataBean>>() {
                    }.getType()
            );

            // The adapter gets onClickListener, so row taps land in the listener below.
            mongol_simple_adapter = new Qixian_column_adapter(ctx, agencyList, onClickListener);
            listview_agency.setAdapter(mongol_simple_adapter);
            // Child fragments are created only once the column list is known.
            this.getAgencyInfo();
        }
    }

    @Override
    public void onFail(int flag, String des) {
        // Every failure shows the same toast, whatever the flag.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                // The tapped view must be a TextView whose tag holds its row index as an Integer;
                // otherwise the outer catch swallows the error.
                int clickPos = (Integer) ((TextView) v).getTag();
                iClickPos = clickPos;
                mongol_simple_adapter.setDefSelect(iClickPos);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // Every other fragment is hidden in the same transaction, so after commit only the
                // tapped column is visible.
                for (int i = 0; i < agencyList.size(); i++) {
                    if (i == iClickPos) {
                        try {
                            fragmentTransaction.show(fragments[i]);
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    } else {
                        fragmentTransaction.hide(fragments[i]);
                    }
                }
                fragmentTransaction.commit();
            } catch (Exception ex) {
                ex.toString();
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached layout from its container lets the next onCreateView attach it
        // again.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
