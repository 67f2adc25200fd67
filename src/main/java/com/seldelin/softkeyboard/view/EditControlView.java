/*
 * Inflates a panel of ten editing buttons (left, right, up, down, select, select all, cut, copy,
 * paste, delete) into this layout and gives every one of them the same click listener, an
 * EditButtonListener built with a reference to this view. A client registers an
 * OnControlActionListener, whose callback takes one ControlAction value. The client can also read
 * or clear the checked state of the select toggle.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.seldelin.softkeyboard.R;

public final class EditControlView extends RelativeLayout {

	Button upButton, downButton,cutButton,copyButton,pasteButton,selectAllButton,
		deleteButton,rightButton,leftButton;
	IconCheckButton selectButton;
	/**
	 * Client callback. It stays null until setActionListener is called.
	 */
	OnControlActionListener actionListener;
	private OnClickListener clickListener;

	public final void setActionListener(OnControlActionListener listener) {
	    this.actionListener = listener;
	}


	public EditControlView(Context context) {
		
		super(context);
		// Created before inflation so that every button below can share this one instance, which
		// is handed this view.
		clickListener =  new EditButtonListener(this);

	    ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_control, this);

	    // Each lookup casts the found view to Button and attaches the shared listener. The cast or
	    // the call throws if view_control lacks the id or uses a widget of another type.
	    leftButton = ((Button)findViewById(R.id.ic_left));
	    leftButton.setOnClickListener(clickListener);
	    
	    rightButton = ((Button)findViewById(R.id.ic_right));
	    rightButton.setOnClickListener(clickListener);
	    
	    upButton =(Button)findViewById(R.id.ic_up);
	    upButton.setOnClickListener(clickListener);
	    
	    downButton = (Button)findViewById(R.id.ic_down);
	    downButton.setOnClickListener(clickListener);
	    
	    // The select control is an IconCheckButton, so it keeps a checked state that
	    // isSelectChecked reads and resetSelect clears.
	    this.selectButton = ((IconCheckButton)findViewById(R.id.ic_select));
	    this.selectButton.setOnClickListener(clickListener);
	    
	    this.selectAllButton = ((Button)findViewById(R.id.ic_select_all));
	    this.selectAllButton.setOnClickListener(clickListener);
	    
	    this.cutButton = ((Button)findViewById(R.id.ic_cut));
	    this.cutButton.setOnClickListener(clickListener);
	    
	    this.copyButton = ((Button)findViewById(R.id.ic_copy));
	    this.copyButton.setOnClickListener(clickListener);
	    
	    this.pasteButton = ((Button)findViewById(R.id.ic_paste));
	    this.pasteButton.setOnClickListener(clickListener);
	    
	    this.deleteButton = ((Button)findViewById(R.id.ic_delete));
	    this.deleteButton.setOnClickListener(clickListener);

}

	 public final boolean isSelectChecked()
	{
	  return this.selectButton.getChecked();
	}

	public final void resetSelect()
	{
	  this.selectButton.setChecked(Boolean.valueOf(false));
	}

    /**
     * Callback contract for the panel: a single method that receives one ControlAction.
     */
    public static abstract interface OnControlActionListener
    {
      public abstract void onControlAction(ControlAction action);

      /**
       * One value per button wired in the constructor, so the enum has ten constants, matching the
       * ten buttons.
       */
      public static enum ControlAction {
    	  leftButtonAction,
    	  upButtonAction,
    	  rightButtonAction,
    	  downButtonAction,
    	  selectButtonAction,
    	  selectAllButtonAction,
    	  cutButtonAction,
    	  copyButtonAction,
    	  pasteButtonAction,
    	  deleteButtonAction;
    	  }
    }

}
