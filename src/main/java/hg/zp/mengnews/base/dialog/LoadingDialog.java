/*
 * Shows a cancelable loading dialog whose message is kept from the constructor and placed in its
 * text view during onCreate; setText changes it later.
 */
package hg.zp.mengnews.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import hg.zp.mengnews.R;

/**
 * @Description 通用的数据加载对话框与提示对话框
 * @Usage 先调用构造函数创建对象，然后调用show()方法显示，调用dismiss()方法即可取消对话框显示
 */
public class LoadingDialog extends AlertDialog {

    /**
     * Assigned only in onCreate, so it is null until the dialog has been created.
     */
    private TextView tips_loading_msg;

    private String message = null;

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        this.setCancelable(true);
    }


    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_loading);

        // 设置提示信息
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);
        tips_loading_msg.setText(message);
    }

    /**
     * Call this only after the dialog has been created; before that, tips_loading_msg is still
     * null.
     */
    public void setText(String message) {
        this.message = message;
        tips_loading_msg.setText(message);
    }

    public void setText(int resId) {
        // Resolves the resource through the dialog's context, then uses the String overload, which
        // stores the text and shows it.
        String msg = getContext().getResources().getString(resId);
        setText(msg);
    }
}
