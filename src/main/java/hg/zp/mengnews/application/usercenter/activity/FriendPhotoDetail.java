/*
 * Shows the photo list passed in through the "serinfo" intent extra. The list is handed to
 * PhotoDetailAdapter, which displays it in a four-column RecyclerView grid.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.adaper.PhotoDetailAdapter;
import hg.zp.mengnews.application.usercenter.bean.PhotoBean;
import hg.zp.mengnews.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendPhotoDetail extends BaseActivity implements View.OnClickListener{

    List<PhotoBean.IPhotosBean> list = new ArrayList<>();
    PhotoDetailAdapter mAdapter;
    RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_friendphotodetail);
        // The extra is cast without a check to a list of PhotoBean.IPhotosBean, the element type
        // the adapter is given.
        list = (List<PhotoBean.IPhotosBean>) getIntent().getSerializableExtra("serinfo");
        initWidget();

    }

    private void initWidget(){

        mAdapter = new PhotoDetailAdapter(this);
        lv = (RecyclerView) findViewById(R.id.recycle);
        lv.setLayoutManager(new GridLayoutManager(this, 4));
        lv.setAdapter(mAdapter);

        mAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {

    }
}
