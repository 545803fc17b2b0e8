/*
 * Carries one request. _initialize names it and its target, and _postbytes stores the URL and body
 * and hands the job to httputils2service. That service later fills _success, _errormessage and
 * _response on the main thread. _release drops both byte arrays once the target is done.
 */
package aquarius.vdc;

import anywheresoftware.b4a.BA;

/**
 * One HTTP request and its outcome. httputils2service runs it and hands it to the target module's
 * JobDone.
 */
public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _tag = null;
public Object _target = null;
public String _link = "";
public byte[] _postdata = null;
// The body of a successful answer
public byte[] _response = null;
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _postbytes(String _url,byte[] _data) throws Exception{
_link = _url;
_postdata = _data;
httputils2service._submitjob(this);
return "";
}
public String  _release() throws Exception{
_response = null;
_postdata = null;
return "";
}
}
