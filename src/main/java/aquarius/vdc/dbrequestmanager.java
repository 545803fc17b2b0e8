/*
 * Encodes a list of _dbcommand records into one binary body and posts it as an httpjob named
 * DBRequest to the link with method=batch. _initialize must run first to set the BA, the target
 * module that gets JobDone, and the link. The target hands the finished job to _handlejob, which
 * decodes the rows into a _dbresult carrying the same tag. _writevalue and _readvalue are the one
 * value codec used in both directions.
 */
package aquarius.vdc;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sends batches of named commands to the batch server as HTTP jobs. A batch is the command count,
 * then each command's name and parameters; the answer is the row count, then each row's values.
 * Every value is a type byte (N null, S text, I int, B bytes) and its data.
 */
public class dbrequestmanager {
public BA ba;
public Object _mtarget = null;
public String _link = "";
/**
 * _executebatch casts every list item to this type, so a list holding anything else fails the
 * batch with a ClassCastException before anything is sent.
 */
public static class _dbcommand {
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[0];
}
}
public static class _dbresult {
public boolean IsInitialized;
public Object Tag;
public List Rows;
public void Initialize() {
IsInitialized = true;
Tag = null;
Rows = new List();
Rows.Initialize();
}
}
public String  _initialize(BA _ba,Object _target,String _connectorlink) throws Exception{
ba = _ba;
_mtarget = _target;
_link = _connectorlink;
return "";
}
public String  _executebatch(List _listofcommands,Object _tag) throws Exception{
ByteArrayOutputStream _buffer = new ByteArrayOutputStream();
DataOutputStream _out = new DataOutputStream(_buffer);
// DataOutputStream writes counts as 4-byte big-endian ints, so one command with two parameters
// starts 00 00 00 01, then the name's S record, then 00 00 00 02.
_out.writeInt(_listofcommands.getSize());
for (int _i = 0; _i < _listofcommands.getSize(); _i++) {
_dbcommand _cmd = (_dbcommand) _listofcommands.Get(_i);
_writevalue(_out,_cmd.Name);
_out.writeInt(_cmd.Parameters.length);
for (Object _p : _cmd.Parameters)
_writevalue(_out,_p);
}
// Flushing before toByteArray makes sure every written byte is in the buffer.
_out.flush();
httpjob _j = new httpjob();
_j._initialize(ba,"DBRequest",_mtarget);
// The tag rides on the job so _handlejob can return it with the rows, letting the caller tell
// batches apart.
_j._tag = _tag;
_j._postbytes(_link+"?method=batch",_buffer.toByteArray());
return "";
}
public _dbresult  _handlejob(httpjob _job) throws Exception{
_dbresult _res = new _dbresult();
_res.Initialize();
_res.Tag = _job._tag;
// A failed job has a null _response, so this may only be called after checking _success.
DataInputStream _in = new DataInputStream(new ByteArrayInputStream(_job._response));
int _rows = _in.readInt();
for (int _r = 0; _r < _rows; _r++) {
// Each row carries its own column count, so rows may differ in width.
Object[] _row = new Object[_in.readInt()];
for (int _c = 0; _c < _row.length; _c++)
_row[_c] = _readvalue(_in);
_res.Rows.Add((Object)(_row));
}
return _res;
}
public static void _writevalue(DataOutputStream _out,Object _value) throws IOException{
if (_value == null) {
_out.writeByte('N');
} else if (_value instanceof byte[]) {
_out.writeByte('B');
_out.writeInt(((byte[]) _value).length);
_out.write((byte[]) _value);
} else if (_value instanceof Integer) {
_out.writeByte('I');
_out.writeInt((Integer) _value);
} else {
byte[] _text = String.valueOf(_value).getBytes(StandardCharsets.UTF_8);
_out.writeByte('S');
_out.writeInt(_text.length);
_out.write(_text);
}
}
public static Object _readvalue(DataInputStream _in) throws IOException{
byte _type = _in.readByte();
switch (_type) {
case 'N': return null;
case 'I': return _in.readInt();
}
byte[] _data = new byte[_in.readInt()];
_in.readFully(_data);
return _type == 'S' ? (Object) new String(_data, StandardCharsets.UTF_8) : (Object) _data;
}
}
