package hg.zp.mengnews.application.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.OtherAdapter;
import hg.zp.mengnews.application.news.custom.OtherGridView;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目管理: the user's channels (tap drops one, long press moves it one place forward) and the
 * other channels (tap adds one). On leaving, the order and choice are kept in ChannelBiz and
 * Fragment_Main rebuilds its tabs when anything changed.
 */
public class ChannelActivity extends BaseActivity {

    /** Set by any change, also by OtherAdapter.remove(). */
    public static boolean changeFlag = false;

    private OtherAdapter userAdapter, otherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        changeFlag = false;
        // getAllChannelsBySort gives the chosen channels in order, getAllChannels every channel.
        List<ChannelNew> mine = new ArrayList<>(ChannelBiz.channel.getAllChannelsBySort());
        List<String> mineIds = new ArrayList<>();
        for (ChannelNew c : mine) mineIds.add(c.getId());
        List<ChannelNew> others = new ArrayList<>();
        for (ChannelNew c : ChannelBiz.channel.getAllChannels()) {
            if (!mineIds.contains(c.getId())) others.add(c);
        }
        userAdapter = new OtherAdapter(this, mine);
        otherAdapter = new OtherAdapter(this, others);
        OtherGridView userGrid = findViewById(R.id.userGridView);
        OtherGridView otherGrid = findViewById(R.id.otherGridView);
        userGrid.setAdapter(userAdapter);
        otherGrid.setAdapter(otherAdapter);

        userGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last channel stays, so the home page always has a tab.
                if (userAdapter.getCount() <= 1) return;
                ChannelNew channel = userAdapter.getItem(position);
                userAdapter.setRemove(position);
                userAdapter.remove();
                otherAdapter.addItem(channel);
            }
        });
        userGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return true;
                List<ChannelNew> list = userAdapter.getChannnelLst();
                list.add(position - 1, list.remove(position));
                changeFlag = true;
                userAdapter.notifyDataSetChanged();
                return true;
            }
        });
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelNew channel = otherAdapter.getItem(position);
                otherAdapter.setRemove(position);
                otherAdapter.remove();
                userAdapter.addItem(channel);
            }
        });
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        if (changeFlag) {
            List<ChannelNew> all = new ArrayList<>();
            int sort = 0;
            for (ChannelNew c : userAdapter.getChannnelLst()) {
                c.setSelected("1");
                c.setSort(sort++);
                all.add(c);
            }
            for (ChannelNew c : otherAdapter.getChannnelLst()) {
                c.setSelected("0");
                c.setSort(sort++);
                all.add(c);
            }
            ChannelBiz.channel.deleteAll();
            ChannelBiz.channel.insertAll(all);
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
