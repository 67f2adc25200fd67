/*
 * Fetches a list of departments from one of two endpoints, chosen by the argument the fragment was
 * created with, and shows it as pages of nine in a vertical RecyclerView. The request starts in
 * onViewCreated, and the answer arrives through onSucess. showNews parses it and rebuilds
 * departmentsList in place. That list object is the one YunDuanAdapter holds, so
 * notifyDataSetChanged is enough to show the new pages. PagerSnapHelper makes scrolling settle on
 * one page at a time.
 */
package hg.zp.mengnews.application.yunduan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class UnionFragment extends Fragment implements OnRequestListener {

    /**
     * Key under which newInstance stores the argument in the Bundle and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * "0" selects the union endpoint in getRequest, and any other value selects the second
     * endpoint.
     */
    private String mParam1;
    private final int REFRESH = 0; //下拉刷新标识
    private final int PULL = 1;
    /**
     * Sent as pageSize on every request.
     */
    private final int count = 99;

    /**
     * The inflated view is cached, so the RecyclerView, snap helper and adapter are set up only on
     * the first onCreateView.
     */
    private View layout;
    YunDuanAdapter adapter;
    ListBean_New departments = new ListBean_New();
    RecyclerView rcv;
    List<ListBean_New.DeptBean> list = new ArrayList<>();
    /**
     * Handed to YunDuanAdapter by reference, so it must be changed in place with clear and addAll
     * and never reassigned, or the adapter would keep showing the old pages.
     */
    private List<List<ListBean_New.DeptBean>> departmentsList = new ArrayList<>();
    /**
     * Staging list where showNews builds the nine-item pages before copying them into
     * departmentsList.
     */
    private List<List<ListBean_New.DeptBean>> temp_departmentsList = new ArrayList<>();

    public UnionFragment() {
        // Required empty public constructor
    }

    public static UnionFragment newInstance(String param1) {
        UnionFragment fragment = new UnionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (layout == null) {
            // Runs only on the first call, while no cached layout exists.
            layout = inflater.inflate(R.layout.fragment_union, container, false);
            rcv = layout.findViewById(R.id.rcv);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rcv.setLayoutManager(manager);
            // Each row of the adapter is a whole page of departments, so snapping shows one page
            // per fling.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(rcv);
            adapter = new YunDuanAdapter(departmentsList);

            rcv.setAdapter(adapter);
        }

        return layout;
    }

    private void getRequest(int refresh, int pageIndex) {

        // The query parameters are set on the shared HttpRequest instance just before the call
        // that uses them.
        HttpRequest.intance().setQueryStringParameter("pageIndex", pageIndex + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");
        // The argument is read in onCreate, so this method relies on onCreate having run first.
        if (mParam1.equals("0")) {
            HttpRequest.intance().getRequest(getContext(), HttpMethod.GET, refresh, "http://api.news.example/hgmncms/v4/gov/getUnion?", "uniondept.txt", this);
        } else {
            HttpRequest.intance().getRequest(getContext(), HttpMethod.GET, refresh, "http://api.news.example/hgmncms/v4/gov/getQiXian?", "qixian.txt", this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests page 1 whenever the view is created, even when the cached layout is reused.
        getRequest(REFRESH, 1);
    }

    @Override
    public void onSucess(int requestThread, String rspContent) {
        LogUtils.e(mParam1 + "       " + rspContent);
        showNews(rspContent, requestThread);
    }

    /**
     * When the parsed dept list is null or empty, the pages already shown are left untouched.
     */
    public void showNews(String rspContent, int requestThread) {
        departments = JSON.parseObject(rspContent, ListBean_New.class);
        if (departments.dept != null && departments.dept.size() > 0) {

            list = departments.dept;
            // A new answer replaces the pages shown, so returning to the tab does not repeat them.
            temp_departmentsList.clear();
            departmentsList.clear();
            // 每页9个部门
            List<ListBean_New.DeptBean> temp = new ArrayList<>();
            // With 20 departments, i = 9 closes a page of 0–8 and i = 18 closes 9–17. At i = 19
            // the last-element check adds the remaining page of 18–19, giving pages of 9, 9 and 2.
            for (int i = 0; i < list.size(); i++) {

                // Any index that is not a multiple of nine joins the current page.
                if (i % 9 != 0) {
                    temp.add(list.get(i));
                } else if (i != 0) {
                    temp_departmentsList.add(temp);
                    temp = new ArrayList<>();
                    temp.add(list.get(i));
                } else {
                    temp.add(list.get(i));
                }
                // Adds the last page, whether full or partial. temp is never empty here, because
                // the item was just added to it.
                if (i == list.size() - 1 && temp.size() > 0) {
                    temp_departmentsList.add(temp);
                }
            }

            departmentsList.addAll(temp_departmentsList);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFail(int requestThread, String ex) {
        // A failure is only logged, so whatever pages are on screen stay as they are.
        LogUtils.e(mParam1 + "       " + ex);

    }
}
