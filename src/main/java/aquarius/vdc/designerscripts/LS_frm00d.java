/*
 * After scaling, sets imageview1d so its bottom sits 10*scale above the top of btnbackd; a top of
 * 500, scale 1.5 and height 80 give 405.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm00d {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
			LayoutBuilder.scaleView(views.get("btnbackd"));
			views.get("imageview1d").vw.setTop(  (int)(views.get("btnbackd").vw.getTop()  - (10.0*scale) -views.get("imageview1d").vw.getHeight())  );
	}
}
