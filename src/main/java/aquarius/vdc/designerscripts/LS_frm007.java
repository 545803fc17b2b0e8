/*
 * Sets the scale rate to 0.3 and scales every view in the map, then passes each named view to
 * scaleView one by one: the panel, back button, spinners, labels, web view, delete and transmit
 * buttons, and both checkboxes.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm007 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		// The rate is set first, so every scaling call below runs with it already at 0.3.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		LayoutBuilder.scaleView(views.get("panel7"));
		LayoutBuilder.scaleView(views.get("btnback7"));
			LayoutBuilder.scaleView(views.get("spntables"));
		LayoutBuilder.scaleView(views.get("btncallconfig"));
		LayoutBuilder.scaleView(views.get("spncontrols"));
		LayoutBuilder.scaleView(views.get("lblmmode"));
		LayoutBuilder.scaleView(views.get("lbldeviceid"));
		LayoutBuilder.scaleView(views.get("lbllocation"));
		LayoutBuilder.scaleView(views.get("label2"));
			LayoutBuilder.scaleView(views.get("lblnonregusr"));
	   LayoutBuilder.scaleView(views.get("wbvtable"));
	   	LayoutBuilder.scaleView(views.get("btndelete"));
	   	LayoutBuilder.scaleView(views.get("btntransmit"));
	   	LayoutBuilder.scaleView(views.get("checkbox1"));
	   	LayoutBuilder.scaleView(views.get("checkbox2"));
	}
}
