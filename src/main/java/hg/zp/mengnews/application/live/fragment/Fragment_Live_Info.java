/*
 * Fills a title and body text from a live topic saved as "livePlayer<topicId>.txt" in the app's
 * external files directory, parsed with Gson into LiveBean.liveTopicsBean. Nothing is fetched from
 * the network; when the file is absent the views keep their layout text. The inflated view is kept
 * and reused across view recreation.
 */
package hg.zp.mengnews.application.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.utils.ReadStrFromFile;

import java.io.File;
import java.lang.reflect.Type;

public class Fragment_Live_Info extends Fragment implements View.OnClickListener {


    private FragmentActivity ctx; // 上下文
    private View layout;
    String topicId;

    TextView title, content;
    LiveBean.liveTopicsBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        // Falls back to an empty string only when the fragment has no arguments bundle, giving the
        // file name "livePlayer.txt".
        topicId = getArguments() != null ? getArguments().getString("topicId") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A second call reuses the cached view and detaches it from its old parent, so the file is
        // read only when the view is first built.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_live_info, null);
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

        title = layout.findViewById(R.id.title);
        content = layout.findViewById(R.id.content);
        // Runs after both views are found, since initData writes into them.
        initData();
    }

    public void initData() {
        File file = new File(ctx.getExternalFilesDir(null), "livePlayer" + topicId + ".txt");
        if(file.exists()){
            String result = new ReadStrFromFile().getJsonStr(file);
            Gson gson = new Gson();
            Type type = new TypeToken<LiveBean.liveTopicsBean>() {
            }.getType();
            bean = gson.fromJson(result, type);
            // Only a non-null, non-empty field replaces the text, so a missing title or body
            // leaves the layout's text in place.
            if(bean!=null && bean.main_title!=null &&  !bean.main_title.isEmpty()){
                title.setText(bean.main_title);
            }
            if(bean!=null && bean.main_content!=null &&  !bean.main_content.isEmpty()){
                content.setText(bean.main_content);
            }
        }

    }




    @Override
    public void onClick(View v) {
    }


}
