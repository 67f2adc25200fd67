package hg.zp.mengnews.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hg.zp.mengnews.R;

/**
 * Asks to confirm subscribing to (or cancelling) the phone newspaper. Confirming opens the
 * messaging app with the operator's order text ready to send: "201" to subscribe, "0000" to
 * cancel, to 10086.
 */
public class ConfirmPopupWindow extends PopupWindow implements View.OnClickListener {
    static final String SERVICE_NUMBER = "10086";
    private final Context context;
    private final boolean subscribe;

    public ConfirmPopupWindow(Context context, boolean subscribe) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_confirm, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.subscribe = subscribe;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_message)).setText(subscribe ? R.string.confirm_subscribe : R.string.confirm_unsubscribe);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    /** Shows the popup at the bottom of the anchor's window. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + SERVICE_NUMBER));
            intent.putExtra("sms_body", subscribe ? "201" : "0000");
            context.startActivity(intent);
        }
        dismiss();
    }
}
