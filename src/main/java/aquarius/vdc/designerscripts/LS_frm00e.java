/*
 * After scaling, sets imageview1e so its bottom sits 10*scale above the top of btnbacke; a top of
 * 700, scale 2 and height 120 give 560.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm00e {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
							LayoutBuilder.scaleView(views.get("btnbacke"));
					views.get("imageview1e").vw.setTop(  (int)(views.get("btnbacke").vw.getTop()  - (10.0*scale) -views.get("imageview1e").vw.getHeight())  );
	}
}
