/*
 * After scaling, gives panelc and panelc2 the same top, so that each one ends 10*scale above the
 * top of imgtakephoto.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm00c {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
				LayoutBuilder.scaleView(views.get("imgtakephoto"));
				LayoutBuilder.scaleView(views.get("btnbackc"));
				LayoutBuilder.scaleView(views.get("btnflash"));
				// Photo top 600, scale 2 and panel height 100 give 600-20-100 = 480, and the cast
				// drops any fraction.
				views.get("panelc").vw.setTop(  (int)( views.get("imgtakephoto").vw.getTop()-(scale*10.0)-views.get("panelc").vw.getHeight()) );
								views.get("panelc2").vw.setTop(  (int)( views.get("imgtakephoto").vw.getTop()-(scale*10.0)-views.get("panelc2").vw.getHeight()) );
			
	}
}
