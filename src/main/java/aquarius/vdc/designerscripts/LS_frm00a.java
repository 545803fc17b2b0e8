/*
 * Sets the scale rate to 0.3 and scales all views in the map, then calls scaleView on the three
 * panels, the title label, and the ap and apl views numbered 1 to 4.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm00a {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
				// No position or size is set directly here, so every change comes from the scaling
				// calls.
				LayoutBuilder.scaleView(views.get("panela"));
		LayoutBuilder.scaleView(views.get("panelaa"));
		LayoutBuilder.scaleView(views.get("panelab"));
		LayoutBuilder.scaleView(views.get("lblpintitle"));
		LayoutBuilder.scaleView(views.get("ap1"));
		LayoutBuilder.scaleView(views.get("apl1"));
		LayoutBuilder.scaleView(views.get("ap2"));
		LayoutBuilder.scaleView(views.get("apl2"));
		LayoutBuilder.scaleView(views.get("ap3"));
		LayoutBuilder.scaleView(views.get("apl3"));
		LayoutBuilder.scaleView(views.get("ap4"));
		LayoutBuilder.scaleView(views.get("apl4"));
	}
}
