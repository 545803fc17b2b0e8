/*
 * Prints, rather than asserts, where LS_frm006 places the views from LayoutTest.views on a 720 x
 * 1280 root at xhdpi, and how addBottomFiller pads a customlistview. The first part runs the
 * designer script, then measures and lays out the shared root so real left, top, width and height
 * can be read. The second part builds two 200 px items and prints the offset and height of each
 * item and of the filler.
 */
package aquarius.vdc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import aquarius.vdc.designerscripts.LS_frm006;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

/**
 * Runs LS_frm006 on real views in a 720 x 1280 layout of a 2x (xhdpi) screen, and addBottomFiller on
 * a two-item list in a taller view, printing the positions and sizes that come back:
 * mvn -q test -Dtest=LayoutExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class LayoutExample {
	@Test
	public void run() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// At xhdpi the density is 2, so dip values show up doubled in the printed pixels.
		float d = c.getResources().getDisplayMetrics().density;
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = LayoutTest.views("LS_frm006", LayoutTest.FRM006);
		LayoutBuilder.runScript(LS_frm006.class, views, 720, 1280);
		FrameLayout root = LayoutTest.root;
		// Views report positions only after measure and layout, so the root is measured and laid
		// out with exact specs at the script's size.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		System.out.println("LS_frm006 on a 720 x 1280 layout, density " + d + ", auto-scale " + LayoutBuilder.getScale()
				+ ", views as laid out (px: left top width height):");
		int i = 0;
		for (String name : views.keySet()) {
			// Children are read by index, which relies on the root holding the views in the map's
			// insertion order; LinkedHashMap keeps that order.
			View v = root.getChildAt(i++);
			System.out.printf("  %-18s %4d %4d %4d %4d%n", name, v.getLeft(), v.getTop(), v.getWidth(), v.getHeight());
		}
		View audio = root.getChildAt(new java.util.ArrayList<String>(views.keySet()).indexOf("imgaudio"));
		// The bracketed figures are the values to compare against: horizontally centred, and a
		// bottom of 0.55 x 1280 = 704.
		System.out.println("  imgaudio centre x " + (audio.getLeft() + audio.getWidth() / 2.0) + " (720 / 2), bottom " + audio.getBottom() + " (0.55 * 1280 = 704)");

		BA ba = new BA(c, null, null, "aquarius.vdc", "aquarius.vdc.main");
		// The xuiviewsutils globals must exist before xui.CreatePanel is used.
		xuiviewsutils._process_globals();
		customlistview list = new customlistview();
		// The list is 720 wide and 1000 high, with 4 px dividers.
		list._initialize(ba, 720, 1000, 4);
		for (i = 0; i < 2; i++) {
			B4XViewWrapper item = xuiviewsutils.xui.CreatePanel(ba, "");
			item.SetLayoutAnimated(0, 0, 0, 720, 200);
			list._add(item, i);
		}
		xuiviewsutils.addBottomFiller(ba, list, 0xffeeeeee);
		System.out.println("Two 200 px items with 4 px dividers in a view 1000 px high, after addBottomFiller (px):");
		for (i = 0; i < list._getsize(); i++) {
			customlistview._clvitem it = list._getrawlistitem(i);
			// The height is read from the first child of the item's panel.
			int h = ((ViewGroup) it.Panel.getObject()).getChildAt(0).getLayoutParams().height;
			System.out.printf("  %-6s offset %4d, height %4d, bottom %4d%n", i < 2 ? "item " + i : "filler", it.Offset, h, it.Offset + h);
		}
		// The comparison value is the view's height less 3 dip, so 1000 - 6 = 994 at density 2.
		System.out.println("  content height " + list._sv.getScrollViewContentHeight() + "; view bottom less 3dip: " + (int) (1000 - 3 * d));
	}
}
