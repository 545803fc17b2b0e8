/*
 * After scaling, sets paneluser to the full width and height passed in, then passes the back
 * button, the driver, welcome and usage labels, the spinner and the name fields to scaleView.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_user {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
				LayoutBuilder.scaleView(views.get("paneluser"));
				  // These sizes are set after paneluser's scaleView call, so they replace the
				  // height and width that call produced.
				  views.get("paneluser").vw.setHeight((int)(height *(1)));
    views.get("paneluser").vw.setWidth((int)(width *(1)));
    	LayoutBuilder.scaleView(views.get("btnbackuser"));
							LayoutBuilder.scaleView(views.get("lbldriver"));
										LayoutBuilder.scaleView(views.get("spinner1"));
																LayoutBuilder.scaleView(views.get("editsname"));
					LayoutBuilder.scaleView(views.get("lblsname"));
										LayoutBuilder.scaleView(views.get("editfname"));
					LayoutBuilder.scaleView(views.get("lblwelcomeuser"));
		LayoutBuilder.scaleView(views.get("lblusageuser"));
	}
}
