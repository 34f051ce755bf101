/*
 * Dispatches one incoming call to a DiscoveryService. processMessage takes the message header,
 * matches its name against the eleven supported method names, and for a match reads that method's
 * Args struct, finishes the input message and calls the handler with the decoded fields. It then
 * writes a reply header, the Result struct and a flush. Names that match nothing, and
 * TProtocolExceptions raised inside the dispatch, produce an ie.c_2 exception reply instead.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class ServiceProcessor<I extends DiscoveryService> implements ie.i_2 {
  public ServiceProcessor(DiscoveryService iface) {
    iface_ = iface;
  }

  @Override
  public boolean a(je.i_2 in, je.i_2 out) throws TException {
    return processMessage(in, out, null);
  }
  
  /**
   * A caller that has already read the header can pass it in as msg. The seqid taken from it is
   * copied into each reply header. Returns true after a normal or unknown-method reply and false
   * only after a TProtocolException, while any other TException propagates.
   */
  public boolean processMessage(je.i_2 in, je.i_2 out, je.h_2 msg) throws TException
  {
    
    msg = (msg == null) ? in.o() : msg;
    int seqid = msg.c;
    try {
      if (msg.a.equals("getFullDeviceInfo")) {
        GetFullDeviceInfoArgs args = new GetFullDeviceInfoArgs();
        // Every matched branch follows the same order: read the Args struct, call in.p(), invoke
        // the handler, then write on out. If the handler throws, the exception escapes before
        // out.H, so no reply header is written for that call.
        args.read(in);
        in.p();

        GetFullDeviceInfoResult result = new GetFullDeviceInfoResult();
        // Void handler methods leave the result empty. The value-returning ones assign into the
        // result's success, userInfo or services field before it is written.
        result.success = iface_.getFullDeviceInfo();
        // Byte 2 marks the normal reply header here and in every other matched branch, while both
        // error paths use byte 3.
        out.H(new je.h_2("getFullDeviceInfo", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("registerUserListener")) {
        RegisterUserListenerArgs args = new RegisterUserListenerArgs();
        args.read(in);
        in.p();

        RegisterUserListenerResult result = new RegisterUserListenerResult();
        iface_.registerUserListener(args.listener, args.setFlags);
        out.H(new je.h_2("registerUserListener", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("deregisterUserListener")) {
        DeregisterUserListenerArgs args = new DeregisterUserListenerArgs();
        args.read(in);
        in.p();

        DeregisterUserListenerResult result = new DeregisterUserListenerResult();
        // DeregisterUserListenerResult has no fields, so the reply carries only the header and an
        // empty struct.
        iface_.deregisterUserListener(args.listener);
        out.H(new je.h_2("deregisterUserListener", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("getCurrentUserInfo")) {
        GetCurrentUserInfoArgs args = new GetCurrentUserInfoArgs();
        args.read(in);
        in.p();

        GetCurrentUserInfoResult result = new GetCurrentUserInfoResult();
        result.userInfo  = iface_.getCurrentUserInfo(args.returnUserinfo);
        out.H(new je.h_2("getCurrentUserInfo", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("getLocalService")) {
        GetLocalServiceArgs args = new GetLocalServiceArgs();
        args.read(in);
        in.p();

        GetLocalServiceResult result = new GetLocalServiceResult();
        result.success = iface_.getLocalService(args.sid);
        out.H(new je.h_2("getLocalService", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("getDeviceServices")) {
        GetDeviceServicesArgs args = new GetDeviceServicesArgs();
        args.read(in);
        in.p();

        GetDeviceServicesResult result = new GetDeviceServicesResult();
        result.services  = iface_.getDeviceServices();
        out.H(new je.h_2("getDeviceServices", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("exchangeDeviceServices")) {
        ExchangeDeviceServicesArgs args = new ExchangeDeviceServicesArgs();
        args.read(in);
        in.p();

        ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
        // The DeviceServiceList and explorerId decoded from fields 1 and 2 go to the handler, and
        // the returned list becomes the reply's services field.
        result.services  = iface_.exchangeDeviceServices(args.deviceServices, args.explorerId);
        out.H(new je.h_2("exchangeDeviceServices", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("getDeviceServicesBySid")) {
        GetDeviceServicesBySidArgs args = new GetDeviceServicesBySidArgs();
        args.read(in);
        in.p();

        GetDeviceServicesBySidResult result = new GetDeviceServicesBySidResult();
        result.services  = iface_.getDeviceServicesBySid(args.sid);
        out.H(new je.h_2("getDeviceServicesBySid", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("remoteServicesFound")) {
        RemoteServicesFoundArgs args = new RemoteServicesFoundArgs();
        args.read(in);
        in.p();

        RemoteServicesFoundResult result = new RemoteServicesFoundResult();
        iface_.remoteServicesFound(args.device, args.criteria, args.sid);
        out.H(new je.h_2("remoteServicesFound", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("remoteServicesLost")) {
        RemoteServicesLostArgs args = new RemoteServicesLostArgs();
        args.read(in);
        in.p();

        RemoteServicesLostResult result = new RemoteServicesLostResult();
        iface_.remoteServicesLost(args.device, args.criteria, args.sid);
        out.H(new je.h_2("remoteServicesLost", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("getDataExporterFor")) {
        GetDataExporterForArgs args = new GetDataExporterForArgs();
        args.read(in);
        in.p();

        GetDataExporterForResult result = new GetDataExporterForResult();
        result.success = iface_.getDataExporterFor(args.dataProvider);
        out.H(new je.h_2("getDataExporterFor", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else {
        // The unknown call's arguments go to je.l_2.a with code 12, the same call read uses for
        // fields it does not recognise, and the input is finished before the exception reply is
        // written.
        je.l_2.a(in, (byte)12);
        in.p();
        // 1: unknown method
        ie.c_2 x = new ie.c_2(1, "Invalid method name: '"+msg.a+"'");
        // The error header echoes the requested name and msg.c, and this path still returns true.
        out.H(new je.h_2(msg.a, (byte)3, msg.c));
        x.b(out);
        out.I();
        out.a().c();
        return true;
      }
    } catch (TProtocolException protocolException) {
      // The protocol exception's message becomes the reply text under code 7, and false is
      // returned only here.
      in.p();
      // 7: protocol error
      ie.c_2 applicationException = new ie.c_2(7, protocolException.getMessage());
      out.H(new je.h_2(msg.a, (byte)3, seqid));
      applicationException.b(out);
      out.I();
      out.a().c();
      return false;
    }

  }

  /**
   * The handler is set once in the constructor and used by every branch of processMessage.
   */
  private DiscoveryService iface_;
}
