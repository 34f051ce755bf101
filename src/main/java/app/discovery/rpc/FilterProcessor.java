/*
 * Dispatches one incoming call to a FilterService by matching the message name against
 * addServiceFilter, removeServiceFilter and refresh. Each branch reads the matching Args struct,
 * finishes the input message and invokes the handler. It then writes a reply header carrying the
 * seqid taken from the request, writes the Result struct and flushes. Unknown names and caught
 * protocol errors get an ie.c_2 exception reply instead of a result.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class FilterProcessor<I extends FilterService> implements ie.i_2 {
  public FilterProcessor(FilterService iface) {
    iface_ = iface;
  }

  @Override
  public boolean a(je.i_2 in, je.i_2 out) throws TException {
    return processMessage(in, out, null);
  }
  
  /**
   * A non-null msg is used as the already-read header; otherwise the header is read from in.
   * Returns false only when a TProtocolException is caught, and any other TException, including
   * one thrown by the handler, propagates to the caller.
   */
  public boolean processMessage(je.i_2 in, je.i_2 out, je.h_2 msg) throws TException
  {
    
    msg = (msg == null) ? in.o() : msg;
    int seqid = msg.c;
    try {
      if (msg.a.equals("addServiceFilter")) {
        AddServiceFilterArgs args = new AddServiceFilterArgs();
        args.read(in);
        in.p();

        AddServiceFilterResult result = new AddServiceFilterResult();
        iface_.addServiceFilter(args.filter, args.callback);
        out.H(new je.h_2("addServiceFilter", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("removeServiceFilter")) {
        RemoveServiceFilterArgs args = new RemoveServiceFilterArgs();
        args.read(in);
        in.p();

        RemoveServiceFilterResult result = new RemoveServiceFilterResult();
        iface_.removeServiceFilter(args.filter, args.callback);
        out.H(new je.h_2("removeServiceFilter", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else if (msg.a.equals("refresh")) {
        RefreshArgs args = new RefreshArgs();
        args.read(in);
        in.p();

        RefreshResult result = new RefreshResult();
        result.refreshed  = iface_.refresh(args.filter, args.callback);
        result.setFlags[0] = true;
        out.H(new je.h_2("refresh", (byte)2, seqid));
        result.write(out);
        out.I();
        out.a().c();
        return true;
      } else {
        // The arguments of an unknown call are still passed to je.l_2.a and the input finished
        // before the error reply is written.
        je.l_2.a(in, (byte)12);
        in.p();
        // 1: unknown method
        ie.c_2 x = new ie.c_2(1, "Invalid method name: '"+msg.a+"'");
        out.H(new je.h_2(msg.a, (byte)3, msg.c));
        x.b(out);
        out.I();
        out.a().c();
        return true;
      }
    } catch (TProtocolException protocolException) {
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

  private FilterService iface_;
}
