/*
 * After scaling, sets panel9 to the full size passed in, then makes editsigname, lblsigname and
 * lblsigheading as wide as panelsig and sets the heading directly above panelsig.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm009 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	LayoutBuilder.scaleView(views.get("panel9"));
	views.get("panel9").vw.setHeight((int)(height *(1)));
	views.get("panel9").vw.setWidth((int)(width *(1)));
	LayoutBuilder.scaleView(views.get("btnback9"));
		LayoutBuilder.scaleView(views.get("lblinstruction"));
		LayoutBuilder.scaleView(views.get("lblsigname"));
		LayoutBuilder.scaleView(views.get("editsigname"));
		LayoutBuilder.scaleView(views.get("spinnerfitter"));
		LayoutBuilder.scaleView(views.get("panelsig"));
		LayoutBuilder.scaleView(views.get("lblsigheading"));	
		// These reads of panelsig come after its scaleView call above; moved earlier, they would
		// take its width from before that call.
		views.get("editsigname").vw.setWidth(views.get("panelsig").vw.getWidth());
		views.get("lblsigname").vw.setWidth(views.get("panelsig").vw.getWidth());
		views.get("lblsigheading").vw.setWidth(views.get("panelsig").vw.getWidth());
		// The heading's bottom meets the panel's top: panel top 200 and heading height 30 give a
		// top of 170.
		views.get("lblsigheading").vw.setTop(views.get("panelsig").vw.getTop()-views.get("lblsigheading").vw.getHeight());
	}
}
