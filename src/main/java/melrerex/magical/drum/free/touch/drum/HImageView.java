/*
 * An image view that darkens its own drawable while pressed. On touch down it draws a translucent
 * black layer over the image, and on release or cancel it clears it. onTouch returns false, so the
 * event still goes on to normal click handling.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class HImageView extends ImageView implements View.OnTouchListener {

	public HImageView(Context context) {
		super(context);
		initView(null, 0);
	}

	public HImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs, 0);
	}

	public HImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs, defStyle);
	}
	
	private void initView(AttributeSet attrs, int defStyle){
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			{
				// 0x77000000 is black at alpha 0x77, about 47 percent; SRC_ATOP tints only
				// non-transparent pixels of the image.
				getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
				invalidate();
				
				
				break;
			}
			
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				getDrawable().clearColorFilter();
				invalidate();
				break;
			}
		}
		// Returning false leaves the event unconsumed, so click listeners set on this view still
		// fire.
		return false;
	}
	
}
