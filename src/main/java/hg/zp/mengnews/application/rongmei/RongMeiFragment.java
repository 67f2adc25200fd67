/*
 * Builds the list screen once, caching the inflated hierarchy in view so later onCreateView calls
 * return it unchanged. Both onViewCreated and a pull-to-refresh call ininData, which sends a GET
 * through HttpRequest with this fragment as the listener. onSucess parses the JSON array into
 * RongMeiBean objects. It then replaces the contents of the data list the adapter shares and
 * notifies the adapter. onFail only stops the refresh spinner, so rows already loaded stay
 * visible.
 */
package hg.zp.mengnews.application.rongmei;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class RongMeiFragment extends Fragment implements OnRequestListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View view;
    RecyclerView rcv;
    TextView tv_unionName;
    RongMeiAdapter adapter;

    /**
     * The adapter holds this exact instance, so updates must clear and refill it; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<RongMeiBean> data = new ArrayList<>();
    private SwipeRefreshLayout mSwipe;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RongMeiFragment.
     */
    public static RongMeiFragment newInstance(String param1, String param2) {
        RongMeiFragment fragment = new RongMeiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RongMeiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.fragment_rong_mei, null);
            mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
            tv_unionName = view.findViewById(R.id.name);
            rcv = view.findViewById(R.id.rcv_rongmei);
            tv_unionName.setTextSize(20f);
            tv_unionName.setText(getResources().getString(R.string.rongmei));
            // Applies the same theme rule as the rows: only "red" selects the red color.
            if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
                tv_unionName.setTextColor(getResources().getColor(R.color.pindaodise_red));
            } else {
                tv_unionName.setTextColor(getResources().getColor(R.color.textcolor_titlebar));
            }
            adapter = new RongMeiAdapter(data);
            rcv.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcv.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.item_decoration));
            rcv.addItemDecoration(dividerItemDecoration);
            // The spinner started by this gesture is stopped in both onSucess and onFail.
            mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ininData();
                }
            });
        }
        return view;
    }

    void ininData() {
        // The appId query parameter is set before the request is issued; request code 0 is the
        // only one this fragment sends, so the callbacks ignore requestCode.
        HttpRequest.intance().setQueryStringParameter("appId", "1002");
        HttpRequest.intance().getRequest(getContext(), HttpMethod.GET, 0, "http://api.news.example/hgmncms/v4/link/getRongMei?", "rongmeilist.txt", this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs every time the fragment's view is created, including when the cached view is
        // returned, so each return to the screen fetches the list again.
        ininData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSucess(int requestCode, String response) {
        // The spinner is stopped before parsing, so it stops even if parsing the response throws.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        Gson gson = new Gson();
        // A TypeToken is needed because a plain List class would lose the element type; the
        // response is expected to be a top-level JSON array.
        List<RongMeiBean> tmp_data = gson.fromJson(response, new TypeToken<List<RongMeiBean>>() {
        }.getType());
        // Clearing and refilling keeps the adapter's reference valid; a response holding an empty
        // array empties the screen.
        data.clear();
        data.addAll(tmp_data);
        if (data != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int requestCode, String response) {
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }
}
