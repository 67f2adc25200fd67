package hg.zp.mengnews.application.qixian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.qixian.adapter.Qixian_news_list_adapter2;
import hg.zp.mengnews.application.qixian.bean.QixianNewsList;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * One county news column: the stories of plate_id from {url}/fcinformation/Api/getIndexList; a tap
 * opens the story in LoadingQixian (see Qixian_news_list_adapter2).
 */
public class QixianNewsListFragment extends Fragment implements OnRequestListener {
    private static final String ARG_URL = "url";
    private static final String ARG_PLATE_ID = "plate_id";
    private String url;
    private int plateId;
    private List<QixianNewsList.InformationListBean> list = new ArrayList<>();
    private Qixian_news_list_adapter2 adapter;

    public static QixianNewsListFragment newInstance(String url, int plateId) {
        QixianNewsListFragment fragment = new QixianNewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_PLATE_ID, plateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments().getString(ARG_URL);
        plateId = getArguments().getInt(ARG_PLATE_ID);
        RecyclerView rcv = new RecyclerView(inflater.getContext());
        rcv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new Qixian_news_list_adapter2(list, getActivity(), url);
        rcv.setAdapter(adapter);
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0,
                String.format("%1$s/fcinformation/Api/getIndexList?plate_id=%2$s", url, plateId),
                "qixiannews" + plateId + ".txt", this);
        return rcv;
    }

    @Override
    public void onSucess(int tag, String result) {
        QixianNewsList plate = QixianNewsList.objectFromData(result);
        list.clear();
        if (plate != null && plate.getInformation_list() != null) {
            list.addAll(plate.getInformation_list());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int tag, String info) {
        if (getActivity() != null) {
            VerticalToast.makeText(getActivity(), getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        }
    }
}
