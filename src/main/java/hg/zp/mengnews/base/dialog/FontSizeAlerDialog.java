package hg.zp.mengnews.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

/**
 * Font size chooser: five sizes "0" (largest) to "4" (smallest), the stored SP fontsize (default
 * "2") checked. The caller saves the choice in confirmCallBack.
 */
public abstract class FontSizeAlerDialog extends AlertDialog implements View.OnClickListener {
    private static final int[] SIZE_IDS = {R.id.rb_size0, R.id.rb_size1, R.id.rb_size2, R.id.rb_size3, R.id.rb_size4};
    private RadioGroup group;

    protected FontSizeAlerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fontsize);
        group = findViewById(R.id.rg_fontsize);
        int current = 2;
        try {
            current = Integer.parseInt(SPUtils.getString(getContext(), "fontsize", "2"));
        } catch (NumberFormatException ignored) {
        }
        if (current >= 0 && current < SIZE_IDS.length) {
            ((RadioButton) findViewById(SIZE_IDS[current])).setChecked(true);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            for (int i = 0; i < SIZE_IDS.length; i++) {
                if (group.getCheckedRadioButtonId() == SIZE_IDS[i]) {
                    confirmCallBack(String.valueOf(i));
                    return;
                }
            }
            cancelCallBack();
        } else {
            cancelCallBack();
        }
    }

    /** width and height of the dialog's window, in px. */
    public void setDialogSize(int width, int height) {
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = width;
        lay.height = height;
        getWindow().setAttributes(lay);
    }

    /** The chosen size, "0".."4". */
    public abstract void confirmCallBack(String fontSize);

    public abstract void cancelCallBack();
}
