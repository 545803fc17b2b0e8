// Stand-in for the toolkit's cross-platform view (anywheresoftware.b4a.objects.B4XViewWrapper) with
// its XUI and bitmap types, on Android views. A view's position and size are its layout params.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private View view() {
		return (View) getObject();
	}

	/** The view's layout params as frame params, which hold its left and top as margins. */
	public static FrameLayout.LayoutParams layoutParams(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (!(lp instanceof FrameLayout.LayoutParams)) {
			lp = lp == null ? new FrameLayout.LayoutParams(0, 0) : new FrameLayout.LayoutParams(lp);
			view.setLayoutParams(lp);
		}
		return (FrameLayout.LayoutParams) lp;
	}

	private FrameLayout.LayoutParams params() {
		return layoutParams(view());
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	/**
	 * The duration is ignored and the change is immediate, unlike the toolkit, which animates it
	 * over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = params();
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		view().setLayoutParams(lp);
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public void SetBitmap(Object bitmap) {
		((ImageView) view()).setImageBitmap((Bitmap) bitmap);
	}

	/** The scroll view's content is its only child. */
	public int getScrollViewContentHeight() {
		return ((ViewGroup) view()).getChildAt(0).getLayoutParams().height;
	}

	public void setScrollViewContentHeight(int height) {
		View content = ((ViewGroup) view()).getChildAt(0);
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		lp.height = height;
		content.setLayoutParams(lp);
	}

	public static class XUI {
		/**
		 * The event name is ignored, so the panel raises no events, unlike the toolkit's panel.
		 */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper panel = new B4XViewWrapper();
			panel.setObject(new FrameLayout(ba.context));
			return panel;
		}

		public boolean getIsB4J() {
			return false;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
