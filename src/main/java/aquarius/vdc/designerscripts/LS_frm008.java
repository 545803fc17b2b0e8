/*
 * After scaling, stretches panel8 to the full width and height passed in, then stacks txtfixednote
 * on top of imgfixphoto and sets imageviewfix inside the note's lower edge.
 */
package aquarius.vdc.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm008 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	   	views.get("panel8").vw.setHeight((int)(height *(1)));
	    views.get("panel8").vw.setWidth((int)(width *(1)));
	    	LayoutBuilder.scaleView(views.get("lbldefecttitle"));
	    	LayoutBuilder.scaleView(views.get("txtfixednote"));
	    	LayoutBuilder.scaleView(views.get("imageviewfix"));
	      LayoutBuilder.scaleView(views.get("imgfixphoto"));
	    	 LayoutBuilder.scaleView(views.get("btnback8"));	
	      views.get("txtfixednote").vw.setTop(views.get("imgfixphoto").vw.getTop()-views.get("txtfixednote").vw.getHeight()	);
	    // Centers the photo in the panel and shifts it left by 8*scale; panel width 480, photo
	    // width 200 and scale 1.5 give 240-100-12 = 128.
	    views.get("imgfixphoto").vw.setLeft (	  (int)(views.get("panel8").vw.getWidth()/2.0 - views.get("imgfixphoto").vw.getWidth()/2.0 - (8.0*scale))  );
	     // This reads the note's top set two lines above, so it must come after it; note top 300,
	     // note height 100, scale 2 and image height 40 give 340.
	     views.get("imageviewfix").vw.setTop((int)(views.get("txtfixednote").vw.getTop()+views.get("txtfixednote").vw.getHeight()-(10.0*scale)-views.get("imageviewfix").vw.getHeight()));
	}
}
