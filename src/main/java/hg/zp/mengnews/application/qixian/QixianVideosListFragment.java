package hg.zp.mengnews.application.qixian;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.qixian.adapter.Qixian_video_list_adapter;
import hg.zp.mengnews.application.qixian.bean.QixianVideolist;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * One county video column: the videos of plate_id from {url}/fcvideo/Api/getIndexList; a tap plays
 * the video's video_src full screen.
 */
public class QixianVideosListFragment extends Fragment implements OnRequestListener {
    private static final String ARG_URL = "url";
    private static final String ARG_PLATE_ID = "plate_id";
    private int plateId;
    private List<QixianVideolist.VideoListBean> list = new ArrayList<>();
    private Qixian_video_list_adapter adapter;

    public static QixianVideosListFragment newInstance(String url, int plateId) {
        QixianVideosListFragment fragment = new QixianVideosListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_PLATE_ID, plateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments().getString(ARG_URL);
        plateId = getArguments().getInt(ARG_PLATE_ID);
        RecyclerView rcv = new RecyclerView(inflater.getContext());
        rcv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new Qixian_video_list_adapter(list, getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                intent.putExtra("video_url", list.get(position).getVideo_src());
                startActivity(intent);
            }
        });
        rcv.setAdapter(adapter);
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0,
                String.format("%1$s/fcvideo/Api/getIndexList?plate_id=%2$s&member_id=undefined", url, plateId),
                "qixianvideos" + plateId + ".txt", this);
        return rcv;
    }

    @Override
    public void onSucess(int tag, String result) {
        QixianVideolist plate = QixianVideolist.objectFromData(result);
        list.clear();
        if (plate != null && plate.getVideo_list() != null) {
            list.addAll(plate.getVideo_list());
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
