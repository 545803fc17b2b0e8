/*
 * Scales all views at rate 0.3, sizes panel2 to the full layout and scales its views one by one,
 * then places spinner2 so its bottom sits at 84% of the height and spinner3 just right of editodo.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frm002 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
LayoutBuilder.scaleView(views.get("panel2"));
views.get("panel2").vw.setHeight((int)((height * 1/1)));
views.get("panel2").vw.setWidth((int)((width * 1/1)));
LayoutBuilder.scaleView(views.get("btnback2"));
LayoutBuilder.scaleView(views.get("lbldriver"));
LayoutBuilder.scaleView(views.get("spinner2"));
LayoutBuilder.scaleView(views.get("editvehicle"));
LayoutBuilder.scaleView(views.get("lblwelcome"));
LayoutBuilder.scaleView(views.get("btndebug"));
LayoutBuilder.scaleView(views.get("lblusage2"));
LayoutBuilder.scaleView(views.get("editodo"));
// Runs after spinner2 is scaled, so its new height is used: for height 800 and spinner height 50
// the top is 672 - 50 = 622.
views.get("spinner2").vw.setTop((int)((0.84*height)-views.get("spinner2").vw.getHeight()));
LayoutBuilder.scaleView(views.get("spinner3"));
// editodo is already scaled, so spinner3 starts 5 dip past its scaled right edge; left 20, width
// 200 and scale 2 give 230.
views.get("spinner3").vw.setLeft((int)((views.get("editodo").vw.getLeft() + views.get("editodo").vw.getWidth() + 5.0 *scale)));
LayoutBuilder.scaleView(views.get("lblodo"));
LayoutBuilder.scaleView(views.get("lblpmi"));
LayoutBuilder.scaleView(views.get("lblmot"));
LayoutBuilder.scaleView(views.get("lbltax"));
}
}
