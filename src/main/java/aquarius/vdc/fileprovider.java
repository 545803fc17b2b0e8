/*
 * Builds the path of a "shared" subfolder of the internal files folder on initialize and creates
 * it with any missing parents.
 */
package aquarius.vdc;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Keeps the folder whose files the app shares with other apps: "shared" in the internal folder.
 */
public class fileprovider {
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
_sharedfolder = File.Combine(File.getDirInternal(),"shared");
new java.io.File(_sharedfolder).mkdirs();
return "";
}
}
