// Stand-in for the toolkit's layout script support (anywheresoftware.b4a.keywords.LayoutBuilder).
// Designer scripts scale their views by the designer's auto-scale rule: against the standard
// variant of 320 x 480 dip, delta = (100%x + 100%y) / (320dip + 430dip) - 1 and
// scale = 1 + rate * delta (rate 0.3 unless set); left, top, width and height are multiplied by it,
// again on each scaleAll or scaleView call that reaches the view.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double rate = 0.3;
	private static int layoutWidth;
	private static int layoutHeight;

	/** Runs a layout's script on views laid in a layout of the given size, as the layout loader does. */
	public static void runScript(Class<?> script, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height) throws Exception {
		layoutWidth = width;
		layoutHeight = height;
		float density = BA.applicationContext.getResources().getDisplayMetrics().density;
		Method m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
		m.invoke(null, views, width, height, density);
	}

	public static void setScaleRate(double value) {
		rate = value;
	}

	public static double getScale() {
		float density = BA.applicationContext.getResources().getDisplayMetrics().density;
		double delta = (layoutWidth + layoutHeight) / ((320 + 430) * density) - 1;
		return 1 + rate * delta;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor v : views.values())
			scaleView(v);
	}

	/**
	 * Only left, top, width and height are scaled here, unlike the toolkit's auto-scale, which
	 * also scales the text size of views that show text.
	 */
	public static void scaleView(ViewWrapperAndAnchor v) {
		double scale = getScale();
		ViewWrapper vw = v.vw;
		vw.setLeft((int) (vw.getLeft() * scale));
		vw.setTop((int) (vw.getTop() * scale));
		vw.setWidth((int) (vw.getWidth() * scale));
		vw.setHeight((int) (vw.getHeight() * scale));
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		public ViewWrapperAndAnchor(View view) {
			vw = new ViewWrapper(view);
		}
	}

	/** A real view's left, top, width and height, kept in its layout params. */
	public static class ViewWrapper {
		private final View view;

		ViewWrapper(View view) {
			this.view = view;
		}

		private FrameLayout.LayoutParams params() {
			return B4XViewWrapper.layoutParams(view);
		}

		public int getLeft() { return params().leftMargin; }
		public int getTop() { return params().topMargin; }
		public int getWidth() { return params().width; }
		public int getHeight() { return params().height; }
		public void setLeft(int v) { params().leftMargin = v; view.requestLayout(); }
		public void setTop(int v) { params().topMargin = v; view.requestLayout(); }
		public void setWidth(int v) { params().width = v; view.requestLayout(); }
		public void setHeight(int v) { params().height = v; view.requestLayout(); }
	}
}
