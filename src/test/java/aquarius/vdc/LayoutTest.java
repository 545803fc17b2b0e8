/*
 * Runs the generated designer scripts against plain Android views in an xhdpi Robolectric frame
 * and checks where the views end up. views() reads a script's Java source and creates one View for
 * each name the script looks up. Each view is sized from a dip spec or a default and wrapped for
 * LayoutBuilder. runScript then moves and resizes the views for a 720 x 1280 screen, and place()
 * reads the resulting pixels back from the wrappers.
 */
package aquarius.vdc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** On a 2x screen a 720 x 1280 layout is 360 x 640 dip: auto-scale 1 + 0.3 * (2000 / 1500 - 1) = 1.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class LayoutTest {
	/**
	 * This path is relative to the JVM's working directory, so the tests must run from the project
	 * root. Every entry in the folder must be a script's .java file, because each file name is
	 * turned into a class name for Class.forName.
	 */
	static final File SCRIPTS = new File("src/main/java/aquarius/vdc/designerscripts");
	/**
	 * Replaced on every views() call; it only gives the new views a parent that accepts
	 * FrameLayout layout params.
	 */
	static FrameLayout root;
	// LS_frm006's views as the designer's 320 x 480 variant places them: name left top width height (dip).
	static final String FRM006 = "panel6 0 0 320 480,lblheading 10 10 300 30,lbltitle 10 50 300 30,lblmulti 10 90 300 30,"
			+ "audiopanel 0 125 320 70,imgaudio 130 130 60 60,lblposition 10 200 60 20,barposition 80 200 230 20,"
			+ "btnstartrecording 10 230 90 40,btnplay 115 230 90 40,btnstop 220 230 90 40,depthpanel 10 250 300 40,"
			+ "txtdefectnote 10 300 300 60,imageview1 250 310 40 40,imgphoto 10 370 300 40,btnback6 10 420 90 40";

	/** Real views in one frame (root), named as the script names them, at spec's "name left top width height" (dip) or 10 20 100 50. */
	static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views(String script, String spec) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// Built only for its side effect: the constructor sets the static BA.applicationContext,
		// and the instance itself is dropped.
		new BA(c, null, null, "aquarius.vdc", "aquarius.vdc.main");
		// This is 2 under the xhdpi qualifier, so 10 dip becomes 20 px.
		float d = c.getResources().getDisplayMetrics().density;
		root = new FrameLayout(c);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		// Finds every views.get("name") in the script's source, in order of appearance.
		Matcher m = Pattern.compile("views\\.get\\(\"(\\w+)\"\\)").matcher(new String(Files.readAllBytes(new File(SCRIPTS, script + ".java").toPath())));
		while (m.find()) {
			// A name looked up more than once keeps its first entry, so the LinkedHashMap's order
			// is the order of first use.
			if (views.containsKey(m.group(1)))
				continue;
			// The \b and the required trailing space make the match exact. For example, "panel"
			// would not match inside "audiopanel", and "lbl" would not match the start of
			// "lbltitle".
			Matcher s = Pattern.compile("\\b" + m.group(1) + " (\\d+) (\\d+) (\\d+) (\\d+)").matcher(spec);
			// Names missing from the spec get 10 20 100 50 dip, which is 20, 40, 200 and 100 px
			// here.
			String[] g = s.find() ? new String[] {s.group(1), s.group(2), s.group(3), s.group(4)} : new String[] {"10", "20", "100", "50"};
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (Integer.parseInt(g[2]) * d), (int) (Integer.parseInt(g[3]) * d));
			lp.leftMargin = (int) (Integer.parseInt(g[0]) * d);
			lp.topMargin = (int) (Integer.parseInt(g[1]) * d);
			View v = new View(c);
			root.addView(v, lp);
			views.put(m.group(1), new LayoutBuilder.ViewWrapperAndAnchor(v));
		}
		return views;
	}

	static int[] place(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, String name) {
		LayoutBuilder.ViewWrapper vw = views.get(name).vw;
		return new int[] {vw.getLeft(), vw.getTop(), vw.getWidth(), vw.getHeight()};
	}

	@Test
	public void everyScriptScalesTheViewsItNames() throws Exception {
		int scripts = 0;
		for (String file : SCRIPTS.list()) {
			String script = file.replace(".java", "");
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = views(script, "");
			// With the empty spec, every view starts at 200 x 100 px. The assertion needs both
			// sides to grow, as the 1.1 auto-scale gives (220 x 110), so a view the script names
			// but leaves at its size or shrinks fails.
			LayoutBuilder.runScript(Class.forName("aquarius.vdc.designerscripts." + script), views, 720, 1280);
			for (String name : views.keySet())
				assertTrue(script + " " + name, place(views, name)[2] > 200 && place(views, name)[3] > 100);
			scripts++;
		}
		// Counts the files listed, so adding or removing a script means changing this number.
		assertEquals(29, scripts);
	}

	@Test
	public void frm006PlacesItsViews() throws Exception {
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = views("LS_frm006", FRM006);
		// panel6's 320 x 480 dip is 640 x 960 px, and one scaling would give only 704 wide. Ending
		// at exactly 720 x 1280 shows that the script sets panel6 to the full frame instead.
		LayoutBuilder.runScript(aquarius.vdc.designerscripts.LS_frm006.class, views, 720, 1280);
		// Views named again after scaleAll are scaled twice: 600 px -> 660 -> 726.
		assertArrayEquals(new int[] {0, 0, 720, 1280}, place(views, "panel6"));
		// Left, top and height follow the same double scaling: 20 px -> 22 -> 24 (24.2 truncated),
		// 100 -> 110 -> 121, and 60 -> 66 -> 72.
		assertArrayEquals(new int[] {24, 121, 726, 72}, place(views, "lbltitle"));
		// Only the top (250 -> 275) and height (140 -> 154) follow one scaling of the spec. The
		// left of 24 and width of 726 match lbltitle's doubly scaled values instead.
		assertArrayEquals(new int[] {24, 275, 726, 154}, place(views, "audiopanel"));
		// Centred (720 / 2 - 145 / 2) with its bottom at 0.55 * 1280 = 704.
		assertArrayEquals(new int[] {287, 704 - 145, 145, 145}, place(views, "imgaudio"));
		assertArrayEquals(new int[] {24, 895 - 145, 726, 145}, place(views, "txtdefectnote"));
		// The top is written as txtdefectnote's bottom (895), less 20 px and its own 96 px height,
		// which gives 779.
		assertArrayEquals(new int[] {605, 750 + 145 - 20 - 96, 96, 96}, place(views, "imageview1"));
		// depthpanel's bottom sits 20 px above txtdefectnote's top of 750, so its top is 634.
		assertArrayEquals(new int[] {24, 750 - 96 - 20, 726, 96}, place(views, "depthpanel"));
	}

	@Test
	public void frm002PlacesItsViews() throws Exception {
		// editodo's 10 dip left and 150 dip width are 20 and 300 px. Scaled twice, they become 24
		// and 363, so spinner3's left is 24 + 363 + 10 = 397.
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = views("LS_frm002", "panel2 0 0 320 480,editodo 10 20 150 50");
		LayoutBuilder.runScript(aquarius.vdc.designerscripts.LS_frm002.class, views, 720, 1280);
		assertArrayEquals(new int[] {0, 0, 720, 1280}, place(views, "panel2"));
		// Bottom at 0.84 * 1280 = 1075.2.
		assertArrayEquals(new int[] {24, 1075 - 121, 242, 121}, place(views, "spinner2"));
		// 5 dip right of editodo, which ends at 24 + 363.
		assertEquals(24 + 363 + 10, place(views, "spinner3")[0]);
	}
}
