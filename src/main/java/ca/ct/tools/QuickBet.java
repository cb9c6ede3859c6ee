/*
 * Android activity subclass holding a sliding drawer and image button field.
 */
package ca.ct.tools;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.SlidingDrawer;

public class QuickBet extends Activity{
	SlidingDrawer drawer;
	ImageButton btn;
}
