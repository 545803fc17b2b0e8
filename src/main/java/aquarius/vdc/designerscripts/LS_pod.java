/*
 * Sets the scale rate to 0.3 and scales all views, then also passes btnbackpod to scaleView, and
 * places nothing by hand.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pod {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
				LayoutBuilder.scaleView(views.get("btnbackpod"));
			
	}
}
