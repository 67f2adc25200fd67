/*
 * Shows the books of one category under a title taken from the intent. onCreate reads "categoryId"
 * and "name" before initWidget, because initWidget uses both: it sets the title text and embeds
 * Fragment_tuijian_books with the category id as its argument. The back button and the back key
 * both finish the activity.
 */
package hg.zp.mengnews.application.book.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.fragment.Fragment_tuijian_books;
import hg.zp.mengnews.base.BaseActivity;

public class Activity_Books_ByAgency extends BaseActivity implements View.OnClickListener{
    String categoryId;
    private FragmentActivity ctx;
    ImageView goback;
    TextView agency_name;
    String  name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_byagency);
        ctx=this;
        // initData must run first; otherwise the title and the fragment argument would be null.
        initData();
        initWidget();
    }

    private void initWidget() {
        goback=findViewById(R.id.goback);
        agency_name=findViewById(R.id.agency_name);
        agency_name.setText(name);
        goback.setOnClickListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment_tuijian_books f= new Fragment_tuijian_books();
        Bundle bundle1 = new Bundle();  //参数是下一个页面需要显示的内容
        bundle1.putString("categoryId",categoryId);
        f.setArguments(bundle1);
        // The fragment is added only when the container is empty, so a restored fragment after
        // recreation is not joined by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            ft.add(R.id.fragment_container, f).show(f).commit();
        }
    }

    private void initData() {
        categoryId=getIntent().getStringExtra("categoryId");
        name=getIntent().getStringExtra("name");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.goback){
            ctx.finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A back key press finishes the activity and is still passed on to the superclass.
        if (keyCode == event.KEYCODE_BACK)
        {
            if (event.getAction()==event.ACTION_DOWN)
            {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
