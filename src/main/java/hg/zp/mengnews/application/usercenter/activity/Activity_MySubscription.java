/*
 * Shows the departments the user has subscribed to, reading their ids from the keys of the
 * pre_subscription_gov preferences. One GET is sent per id, all with requestCode 0. Each reply,
 * successful or not, raises finishedCount. When the count equals the number of saved keys, the
 * grid gets an adapter over the departments collected so far, and taps are enabled. Tapping opens
 * Activity_Department and closes this screen. With no saved keys no request is sent, so the grid
 * never gets an adapter.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.councils.adapter.Categorylist_dingyue_adapter;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * 我的订阅
 */
public class Activity_MySubscription extends BaseActivity implements View.OnClickListener, OnRequestListener {
    /**
     * Filled in the order responses arrive, not the order of the saved keys, and it is only shown
     * once all have answered.
     */
    private List<ListBean_New.DeptBean> departmentsList = new ArrayList<>();
    /**
     * Counts finished department requests; compared against map.size() to detect the last
     * response.
     */
    private int finishedCount = 0;
    GridView listview_subcategory;
    RelativeLayout rl_titlebar_name;
    ImageView goback;
    TextView tv_unionName;
    Categorylist_dingyue_adapter categorylist_dingyue_adapter;
    Map<String, String> map;
    SharedPreferences pre_subscription_gov;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysubscription);

        initWidget();
        initData();

    }

    private void initWidget() {
        listview_subcategory = (GridView) findViewById(R.id.listview_subcategory);
        rl_titlebar_name = (RelativeLayout) findViewById(R.id.rl_titlebar_name);

        tv_unionName = (TextView) findViewById(R.id.name);
        rl_titlebar_name.setVisibility(View.VISIBLE);
        tv_unionName.setText(this.getResources().getString(R.string.mysubs));
        goback = (ImageView) findViewById(R.id.goback);
        goback.setVisibility(View.VISIBLE);
        goback.setOnClickListener(this);


    }

    private void initData() {
        pre_subscription_gov = getSharedPreferences("pre_subscription_gov", MODE_PRIVATE);
        // Only the keys are used, as department ids; the stored values are never read.
        map = (Map<String, String>) pre_subscription_gov.getAll();
        for (String key : map.keySet()) {//遍历map中的键
            String deptId = key;
            getDeptInfo(deptId);
        }
    }

    private void getDeptInfo(String deptId) {
        try {

            HttpRequest.intance().setQueryStringParameter("deptId", deptId);
            // Each request sets deptId just before sending and passes a file name prefixed with
            // that id, so the per-department requests do not share one name.
            HttpRequest.intance().getRequest(this, HttpMethod.GET, 0, "http://api.news.example/hgmncms/v4/gov/getDept", deptId + "dept.txt", this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSucess(int requestCode, String result) {
        switch (requestCode) {
            case 0:
                // An unparsable body is swallowed; that department is skipped but still counted
                // below.
                try {
                    ListBean_New.DeptBean dept = JSON.parseObject(result, ListBean_New.DeptBean.class);
                    if (dept != null) {
                        // A null parse result adds nothing to the list.
                        departmentsList.add(dept);
                    }
                } catch (Exception e) {
                }

                // The adapter is set once every saved key has had a response, whether it
                // succeeded or failed.
                finishedCount++;
                showDepartmentsIfDone();

                break;
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        // Only requestCode 0 is counted, matching the code every department request uses.
        if (requestCode == 0) {
            finishedCount++;
            showDepartmentsIfDone();
        }
    }

    private void showDepartmentsIfDone() {
        // Example: three saved keys with two successes and one failure reach a count of 3, so the
        // grid is built with two departments.
        if (finishedCount == map.size()) {
            categorylist_dingyue_adapter = new Categorylist_dingyue_adapter(this, departmentsList);
            listview_subcategory.setAdapter(categorylist_dingyue_adapter);
            //设置子项点击
            initOnItemClick();
        }
    }

    private void initOnItemClick() {
        listview_subcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_MySubscription.this, Activity_Department.class);

                // Unlike the union list, this passes the department's own category id along with
                // its other fields.
                intent.putExtra("categoryId", departmentsList.get(position).gov_category_id);
                intent.putExtra("deptId", departmentsList.get(position).id);
                intent.putExtra("name", departmentsList.get(position).name);
                intent.putExtra("name_mn", departmentsList.get(position).name_mn);
                intent.putExtra("order_count", departmentsList.get(position).order_count);
                intent.putExtra("head_image", departmentsList.get(position).head_image);
                intent.putExtra("sfromActivity", "Activity_MySubscription");
                startActivity(intent);
                // Closing after the launch means going back from the department screen skips this
                // list.
                finish();

            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goback) {
            finish();
        }
    }
}
