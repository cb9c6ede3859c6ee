/*
 * A popup panel with two volume seek bars and three song buttons. The caller passes in the
 * listeners and starting values, so the popup only shows the controls and forwards their events.
 * The index picks which song button starts focused. A touch released above the song buttons closes
 * the panel.
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import ca.ct.bean.AppData;

import cambodia.crowntechnology.android_855casino.R;

public class MuzicActivity extends PopupWindow {

	/**
	 * Member Variable
	 */
	private SeekBar seekBar_Front;
	private SeekBar seekBar_Background;
	private Button btn_Song1,btn_Song2,btn_Song3;
	private View muzicView;
	private AppData appData;
	
	/**
	 * Constructor
	 */
	public MuzicActivity() {}
	
	/**
	 * Both seek bars share one change listener and all three buttons share one focus listener, so
	 * callers must tell the controls apart by the View they receive.
	 */
	public MuzicActivity(Activity context,
			View.OnFocusChangeListener focusChangeListener,
			SeekBar.OnSeekBarChangeListener seekBarMuzic,
			int backgroundVolume, int frontVolume, int index) {
		super(context);
		
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        muzicView = inflater.inflate(R.layout.activity_muzic, null);
        
        seekBar_Background = (SeekBar)muzicView.findViewById(R.id.muzic_background);
        seekBar_Background.setOnSeekBarChangeListener(seekBarMuzic);
        seekBar_Front = (SeekBar)muzicView.findViewById(R.id.muzic_front);
        seekBar_Front.setOnSeekBarChangeListener(seekBarMuzic);
        btn_Song1 = (Button)muzicView.findViewById(R.id.muzic_1);
        btn_Song2 = (Button)muzicView.findViewById(R.id.muzic_2);
        btn_Song3 = (Button)muzicView.findViewById(R.id.muzic_3);
        btn_Song1.setOnFocusChangeListener(focusChangeListener);
        btn_Song2.setOnFocusChangeListener(focusChangeListener);
        btn_Song3.setOnFocusChangeListener(focusChangeListener);
        seekBar_Background.setProgress(backgroundVolume);
        seekBar_Front.setProgress(frontVolume);
        
        // Index 1 to 3 focuses the matching song button; any other value leaves focus unset.
        switch(index) {
        case 1:
        	btn_Song1.requestFocus();
        	break;
        case 2:
        	btn_Song2.requestFocus();
        	break;
        case 3:
        	btn_Song3.requestFocus();
        	break;
        default:
        	break;
        }
		
        setContentView(muzicView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable lets the song buttons take focus, which drives the focus
        // listener.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // dismiss when the touch is released above the song buttons
        muzicView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The event's y is measured within muzicView, so it compares directly with the
				// first song button's top inside the same layout.
				int height = muzicView.findViewById(R.id.muzic_1).getTop();
				int y = (int)event.getY();
				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(y < height) {
						dismiss();
					}
				}
				
				
				// Returning true for every event, including ACTION_DOWN, is what lets the
				// following ACTION_UP reach this listener.
				return true;
			}
		});
	}
}
