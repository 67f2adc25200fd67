/*
 * Shows a narrow list of agencies beside a container holding one child list fragment per agency,
 * and switches the visible child when a list item is clicked. Data comes from a GET request whose
 * reply reaches onSucess. That method parses the agencies, puts a recommended entry first, fills
 * the adapter and builds the child fragments. A cached councils.txt in the app's external files
 * dir is parsed beforehand, but onSucess replaces that list. Clicks index into fragments by list
 * position, so they work only after onSucess has built the array.
 */
package hg.zp.mengnews.application.councils.fragment;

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
import hg.zp.mengnews.application.councils.adapter.Mongol_simple_adapter;
import hg.zp.mengnews.application.councils.bean.Agency;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * @brief 蒙文机构
 */
public class Fragment_PoliticsAgency extends Fragment implements View.OnClickListener,OnRequestListener {
    /**
     * The layout is inflated once and kept, so the same view tree is returned each time the
     * fragment's view is recreated.
     */
    private FragmentActivity ctx; private View layout;
    ListView listview_agency; FrameLayout fragment_container;
    /**
     * Positions match agencyList, including the recommended entry inserted at index 0.
     */
    public Fragment_PoliticsAgency_List[] fragments;
    List<Agency> agencyList;
    Fragment_PoliticsAgency_List fragemnet_PoliticsAgency_List;
    Mongol_simple_adapter mongol_simple_adapter;
    /**
     * Stays at -1 until the first click.
     */
    int iClickPos = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = this.getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(null == layout) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_politicsagency, null);
            initWidget(); initData();
        } else {
            // A view can have only one parent, so the kept layout is detached from its old
            // container before it is returned again.
            ViewGroup vg = (ViewGroup) layout.getParent(); if(null != vg) vg.removeView(layout);
        }
        return layout;
    }

    public void initWidget() {
        listview_agency = (ListView) layout.findViewById(R.id.list_agency); ViewGroup.LayoutParams params = listview_agency.getLayoutParams();
        // The agency list takes a fifth of the screen width; for example, 1080 px gives 216 px.
        params.width = AppApplication.screenWidth/5; listview_agency.setLayoutParams(params);
        fragment_container = (FrameLayout) layout.findViewById(R.id.fragment_container);
    }

    public void initData()  {
        getAgencyName();
    }

    private void getAgencyInfo(){
        // Needs agencyList to be set, which onSucess does before calling here.
        if(!agencyList.isEmpty()) {
            fragments = new Fragment_PoliticsAgency_List[agencyList.size()];
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Child list fragments restored by the manager are removed, so new ones do not stack
            // on top of them in the container.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                if (restored instanceof Fragment_PoliticsAgency_List) transaction.remove(restored);
            }
            for (int i = 0; i < agencyList.size(); i++) {
                String id = agencyList.get(i).id;
                fragments[i] = new Fragment_PoliticsAgency_List();
                Bundle args = new Bundle(); args.putString("categoryId", id); fragments[i].setArguments(args);
                // Each child gets its agency id as categoryId and is added hidden.
                transaction.add(R.id.fragment_container, fragments[i]).hide(fragments[i]);
            }
            // Index 0 is the recommended entry, so it is shown first.
            transaction.show(fragments[0]).commit();
        }
    }

    private void getAgencyName(){
        try {
            File file = new File(ctx.getExternalFilesDir(null),"councils.txt");
            if(file.exists()){
                // The cached file is parsed first; the same file name is then passed to the
                // request.
                String councils = new ReadStrFromFile().getJsonStr(file);
                Gson gson = new Gson();
                agencyList = gson.fromJson(councils,new TypeToken<List<Agency>>(){}.getType());
            }
            // Request code 0 is the one onSucess handles.
            HttpRequest.intance().getRequest(ctx,HttpMethod.GET,0,"http://api.newsapp.example/hgmncms/v4/gov/getCategory?appId=1001","councils.txt",this);
        } catch (Exception e) {
            VerticalToast.makeText(ctx, getString(R.string.data_false),Toast.LENGTH_SHORT).show();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The clicked view must be a TextView whose tag is an Integer position; anything
                // else throws, and the outer catch ignores it.
                int position = (Integer) ((TextView) v).getTag();
                iClickPos = position;
                mongol_simple_adapter.setDefSelect(position);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (int i = 0; i < agencyList.size(); i++) {
                    if (i == iClickPos) {
                        try {
                            transaction.show(fragments[i]).commit();
                        }catch (Exception e) {
                            e.toString();
                        }
                    } else transaction.hide(fragments[i]);
                }
            }catch (Exception e){}
        }
    };

    @Override
    public void onSucess(int requestCode, String result) {
        if (requestCode ==0){
            Gson gson = new Gson();
            agencyList = gson.fromJson(result,new TypeToken<List<Agency>>(){}.getType());
            // The recommended entry gets id "0", so its child fragment receives categoryId "0".
            agencyList.add(0,new Agency("0",getResources().getString(R.string.tuijian)));
            // The adapter gets the field listener, so item clicks go there and not to onClick
            // below.
            mongol_simple_adapter = new Mongol_simple_adapter(ctx, agencyList, onClickListener);
            listview_agency.setAdapter(mongol_simple_adapter);
            // Runs last because the list and adapter must both exist before the child fragments
            // are built.
            getAgencyInfo();
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        // Any failed request only shows a short vertical toast.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Detaching here lets the kept layout be attached again when onCreateView runs next.
        super.onDestroyView(); ViewGroup vg = (ViewGroup) layout.getParent();
        if (null != vg) vg.removeView(layout);
    }

    @Override
    public void onClick(View v){}
}
