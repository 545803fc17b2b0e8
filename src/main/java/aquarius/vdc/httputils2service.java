/*
 * _process_globals must run before any submit, since it creates the id map, the thread pool and
 * the main-thread Handler. _submitjob registers the job under a fresh id and posts the body on a
 * pool thread. It then posts _completejob to the main looper, which takes the job out of the map,
 * fills its result fields and calls the target's JobDone. The map therefore holds exactly the jobs
 * still in flight.
 */
package aquarius.vdc;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each submitted job's request off the main thread, then hands the finished job to its
 * target module's JobDone on the main thread.
 */
public class httputils2service {
// Jobs under way, by task id
public static Map _taskidtojob = null;
public static int _taskcounter = 0;
private static ExecutorService executor;
private static Handler mainHandler;
public static String  _process_globals() throws Exception{
_taskidtojob = new Map();
_taskidtojob.Initialize();
_taskcounter = 0;
executor = Executors.newCachedThreadPool();
mainHandler = new Handler(Looper.getMainLooper());
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
// Ids start at 1 after _process_globals and grow by one per submit, so each job in the map has its
// own key.
_taskcounter = _taskcounter+1;
final int _taskid = _taskcounter;
_taskidtojob.Put((Object)(_taskid),(Object)(_job));
// Link and body are read into finals before the worker starts, so the worker posts what _postbytes
// stored.
final String _link = _job._link;
final byte[] _data = _job._postdata;
executor.execute(new Runnable() {
public void run() {
boolean _ok = false;
String _error = "";
byte[] _body = null;
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_link).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
_con.setDoOutput(true);
_con.setRequestMethod("POST");
_con.setRequestProperty("Content-Type", "application/octet-stream");
OutputStream _out = _con.getOutputStream();
_out.write(_data);
_out.close();
int _status = _con.getResponseCode();
// Only 2xx answers count as success. A 404, for example, gives an error text of the status and the
// server's message, such as "404 Not Found", and a null response.
if (_status >= 200 && _status < 300) {
InputStream _in = _con.getInputStream();
ByteArrayOutputStream _buffer = new ByteArrayOutputStream();
byte[] _chunk = new byte[8192];
for (int _n = _in.read(_chunk); _n != -1; _n = _in.read(_chunk))
_buffer.write(_chunk, 0, _n);
_in.close();
_body = _buffer.toByteArray();
_ok = true;
} else {
_error = _status + " " + _con.getResponseMessage();
}
_con.disconnect();
} catch (Exception e) {
// Any failure, including a connect or read timeout after 30 seconds, ends as the exception's
// toString with success false and no body.
_error = e.toString();
}
final boolean _success = _ok;
final String _errormessage = _error;
final byte[] _response = _body;
// Handing the result back through the main looper makes _completejob and the target's JobDone run
// on the main thread.
mainHandler.post(new Runnable() {
public void run() {
_completejob(_taskid,_success,_errormessage,_response);
}
});
}
});
return "";
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage,byte[] _response) {
httpjob _job = (httpjob) _taskidtojob.Get((Object)(_taskid));
// Removing the id before JobDone leaves the map empty once every job has finished, which
// AppHost.settle waits for.
_taskidtojob.getObject().remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._response = _response;
Common.CallSubNew2(null,_job._target,"JobDone",(Object)(_job));
return "";
}
}
