/*
 * Exercises the xuiviewsutils helpers on real views at density 2. The tests cover a bottom filler
 * added to a customlistview, a round image view, and the setters for alpha, text and centred
 * bitmaps. setUp builds a BA and runs xuiviewsutils._process_globals() before each test, because
 * list() uses the static xuiviewsutils.xui to create item panels.
 */
package aquarius.vdc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On a 2x screen: 3dip = 6 px, 100dip = 200 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewUtilsTest {
	BA ba;

	@Before
	public void setUp() throws Exception {
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "aquarius.vdc", "aquarius.vdc.main");
		xuiviewsutils._process_globals();
	}

	/** A list 720 px wide with 4 px dividers and items of the given heights. */
	customlistview list(int height, int... items) {
		customlistview list = new customlistview();
		// The list is 720 px wide, has the given height and uses 4 px dividers. Each item takes
		// its height plus 4, so two 200 px items fill 408 px.
		list._initialize(ba, 720, height, 4);
		for (int h : items) {
			B4XViewWrapper item = xuiviewsutils.xui.CreatePanel(ba, "");
			item.SetLayoutAnimated(0, 0, 0, 720, h);
			list._add(item, h);
		}
		return list;
	}

	@Test
	public void fillerEndsThreeDipAboveTheBottomOfATallerView() throws Exception {
		customlistview list = list(1000, 200, 200);
		// The gap below the items is 1000 - 408 = 592 px. The filler leaves 6 px (3 dip) free at
		// the bottom, so its panel is 586 high and the list gets a third item. The content height
		// becomes 408 + 586 = 994, with no 4 px divider after the filler.
		xuiviewsutils.addBottomFiller(ba, list, 0xffeeeeee);
		assertEquals(3, list._getsize());
		customlistview._clvitem filler = list._getrawlistitem(2);
		View panel = ((ViewGroup) filler.Panel.getObject()).getChildAt(0);
		// Below the second item and its divider (2 * 204), ending at 1000 - 6.
		assertArrayEquals(new int[] {408, 720, 1000 - 6 - 408}, new int[] {filler.Offset, panel.getLayoutParams().width, panel.getLayoutParams().height});
		assertEquals(0xffeeeeee, ((ColorDrawable) panel.getBackground()).getColor());
		// The filler's divider is taken off the content.
		assertEquals(994, list._sv.getScrollViewContentHeight());
	}

	@Test
	public void noFillerForAnEmptyListOrOneThatReachesTheBottom() throws Exception {
		customlistview empty = list(1000);
		// An empty list gets nothing added, even with 1000 px free.
		xuiviewsutils.addBottomFiller(ba, empty, 0xffeeeeee);
		assertEquals(0, empty._getsize());
		// This list is 408 px high, so the two items already reach the bottom. No filler is added,
		// and the content stays at 408.
		customlistview full = list(408, 200, 200);
		xuiviewsutils.addBottomFiller(ba, full, 0xffeeeeee);
		assertEquals(2, full._getsize());
		assertEquals(408, full._sv.getScrollViewContentHeight());
	}

	@Test
	public void roundImageViewIsA100DipFitView() throws Exception {
		// 100 dip is 200 px, both for the base panel and for the image inside it.
		b4ximageview img = xuiviewsutils.createRoundImageView(ba);
		assertSame(img._mbase, img._iv.getParent());
		assertArrayEquals(new int[] {200, 200, 200, 200}, new int[] {img._mbase.getLayoutParams().width, img._mbase.getLayoutParams().height,
				img._iv.getLayoutParams().width, img._iv.getLayoutParams().height});
		assertEquals(ImageView.ScaleType.FIT_CENTER, img._iv.getScaleType());
		GradientDrawable background = (GradientDrawable) img._mbase.getBackground();
		assertEquals(0xffaaaaaa, background.getColor().getDefaultColor());
		assertEquals(0f, background.getCornerRadius(), 0f);
	}

	@Test
	public void alphaTextAndBitmapReachTheViews() throws Exception {
		B4XViewWrapper label = xuiviewsutils.createLabelView(ba);
		xuiviewsutils.setViewAlpha(ba, label, 0.4f);
		// An int goes in and reads back as "12", with no decimal part.
		xuiviewsutils.setViewText(ba, label, 12);
		assertEquals(0.4f, ((View) label.getObject()).getAlpha(), 0f);
		assertEquals("12", ((TextView) label.getObject()).getText().toString());
		ImageView iv = new ImageView(ba.context);
		B4XViewWrapper.B4XBitmapWrapper bitmap = new B4XViewWrapper.B4XBitmapWrapper();
		bitmap.setObject(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// ConvertToWrapper puts the plain ImageView into a new B4XViewWrapper, which is the type
		// the helper takes.
		xuiviewsutils.setBitmapCentered(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv), bitmap);
		// The same Bitmap instance is shown, centred and unscaled (ScaleType.CENTER).
		assertSame(bitmap.getObject(), ((BitmapDrawable) iv.getDrawable()).getBitmap());
		assertEquals(ImageView.ScaleType.CENTER, iv.getScaleType());
	}
}
