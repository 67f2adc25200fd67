/*
 * A layout that inflates the new-version dialog into itself and wires the dialog's update button
 * to a click listener that is given this view.
 */
package com.seldelin.softkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

public class NewVersionView extends RelativeLayout {

    public NewVersionView(Context context) {
        super(context);
        setupViews();
    }

    public NewVersionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public NewVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Every constructor calls this, so the child views exist however the view is created;
     * inflating with this as root attaches them directly to this layout.
     */
    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.new_version_dialog, this);
        findViewById(R.id.new_version_description);
        final Button updateBtn = (Button)findViewById(R.id.new_version_update_btn);
        updateBtn.setOnClickListener(new UpdateClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        }
        // Key events reach the RelativeLayout handling unchanged, and its result is returned.
        return super.dispatchKeyEvent(event);
    }
    
}
