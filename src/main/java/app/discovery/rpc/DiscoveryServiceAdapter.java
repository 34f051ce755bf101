/*
 * Turns one incoming request into a Registrar call and its reply. processMessage takes the message
 * header, either passed in or read from in, and picks the branch whose method name matches. That
 * branch reads the method's Args struct, finishes the input with in.p(), calls the Registrar and
 * writes the matching Result struct through reply under the request's sequence id. Value-returning
 * methods have their result stored in the Result before it is written; void methods send an empty
 * Result. An unknown name is answered with error code 1 and returns true; a protocol error while
 * reading is answered with code 7 and returns false.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * Serves Registrar (RegistrarService hands it out as its remote adapter): dispatches one
 * incoming call by method name, in the manner of ServiceProcessor, and writes the reply under the
 * call's sequence id.
 */
public class DiscoveryServiceAdapter<I extends Registrar> implements ie.i_2 {
  /**
   * Stores the Registrar that each branch of processMessage calls; nothing here replaces it later.
   */
  public DiscoveryServiceAdapter(Registrar iface) {
    iface_ = iface;
  }

  /**
   * Passing null makes processMessage read the header itself. A caller that has already read the
   * header passes it to processMessage directly instead.
   */
  @Override
  public boolean a(je.i_2 in, je.i_2 out) throws TException {
    return processMessage(in, out, null);
  }

  /**
   * Lets reply take any Result class's write as a method reference, for example result::write.
   */
  private interface Result {
    void write(je.i_2 out) throws TException;
  }

  // Writes a normal reply (type 2) once the service has returned, then flushes it to the peer.
  private static boolean reply(je.i_2 out, String name, int seqid, Result result) throws TException {
    out.H(new je.h_2(name, (byte)2, seqid));
    result.write(out);
    // The closing calls out.I() and out.a().c() follow the Result, the same pair that each error
    // path here ends with.
    out.I();
    out.a().c();
    return true;
  }

  public boolean processMessage(je.i_2 in, je.i_2 out, je.h_2 msg) throws TException
  {
    // A supplied header is used as is, and only a null one leads to in.o(). seqid is kept so that
    // both replies and errors echo the caller's id.
    msg = (msg == null) ? in.o() : msg;
    int seqid = msg.c;
    try {

      // Names are compared exactly and in this order; at most one branch matches a given name.
      if (msg.a.equals("getLocalRegisteredServices")) {
        GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
        args.read(in);
        // In this and every other branch, the arguments are read in full and in.p() runs before
        // the Registrar is called.
        in.p();
        GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
        result.success = iface_.getLocalRegisteredServices();
        return reply(out, "getLocalRegisteredServices", seqid, result::write);
      } else if (msg.a.equals("getServicesByDevice")) {
        GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
        args.read(in);
        in.p();
        GetServicesByDeviceResult result = new GetServicesByDeviceResult();
        result.success = iface_.getServicesByDevice(args.device);
        return reply(out, "getServicesByDevice", seqid, result::write);
      } else if (msg.a.equals("deregisterService")) {
        DeregisterServiceArgs args = new DeregisterServiceArgs();
        args.read(in);
        in.p();
        DeregisterServiceResult result = new DeregisterServiceResult();
        // deregisterService returns nothing, so its Result is written empty; the reply is still
        // sent, as it is for each void method here.
        iface_.deregisterService(args.criteria);
        return reply(out, "deregisterService", seqid, result::write);
      } else if (msg.a.equals("search")) {
        SearchArgs args = new SearchArgs();
        args.read(in);
        in.p();
        SearchResult result = new SearchResult();
        iface_.search(args.sd, args.explorerIds);
        return reply(out, "search", seqid, result::write);
      } else if (msg.a.equals("searchAll")) {
        SearchAllArgs args = new SearchAllArgs();
        args.read(in);
        in.p();
        SearchAllResult result = new SearchAllResult();
        // searchAll differs from search only by passing the accountOnly argument as well.
        iface_.searchAll(args.sd, args.explorerIds, args.accountOnly);
        return reply(out, "searchAll", seqid, result::write);
      } else if (msg.a.equals("getKnownDevices")) {
        GetKnownDevicesArgs args = new GetKnownDevicesArgs();
        args.read(in);
        in.p();
        GetKnownDevicesResult result = new GetKnownDevicesResult();
        result.success = iface_.getKnownDevices(args.filter);
        return reply(out, "getKnownDevices", seqid, result::write);
      } else if (msg.a.equals("getAllServices")) {
        GetAllServicesArgs args = new GetAllServicesArgs();
        args.read(in);
        in.p();
        GetAllServicesResult result = new GetAllServicesResult();
        // getAllServices stores its value in result.services rather than a success member, as
        // getAvailableExplorers, getDevice and both getConnectionInfo variants do with their own
        // member names.
        result.services = iface_.getAllServices();
        return reply(out, "getAllServices", seqid, result::write);
      } else if (msg.a.equals("getDevicesAndAllExplorerRoutes")) {
        GetDevicesAndAllExplorerRoutesArgs args = new GetDevicesAndAllExplorerRoutesArgs();
        args.read(in);
        in.p();
        GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
        result.success = iface_.getDevicesAndAllExplorerRoutes();
        return reply(out, "getDevicesAndAllExplorerRoutes", seqid, result::write);
      } else if (msg.a.equals("getAvailableExplorers")) {
        GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
        args.read(in);
        in.p();
        GetAvailableExplorersResult result = new GetAvailableExplorersResult();
        result.availableExplorers = iface_.getAvailableExplorers();
        return reply(out, "getAvailableExplorers", seqid, result::write);
      } else if (msg.a.equals("cancelSearch")) {
        CancelSearchArgs args = new CancelSearchArgs();
        args.read(in);
        in.p();
        CancelSearchResult result = new CancelSearchResult();
        iface_.cancelSearch(args.explorerIds);
        return reply(out, "cancelSearch", seqid, result::write);
      } else if (msg.a.equals("registerCallback")) {
        RegisterCallbackArgs args = new RegisterCallbackArgs();
        args.read(in);
        in.p();
        RegisterCallbackResult result = new RegisterCallbackResult();
        // The five decoded arguments are passed in this order, and the Registrar's return value
        // becomes the reply's success member.
        result.success = iface_.registerCallback(args.name, args.refConstant, args.port, args.flags, args.delay);
        return reply(out, "registerCallback", seqid, result::write);
      } else if (msg.a.equals("clearDiscoveredCache")) {
        ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
        args.read(in);
        in.p();
        ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
        iface_.clearDiscoveredCache();
        return reply(out, "clearDiscoveredCache", seqid, result::write);
      } else if (msg.a.equals("registerDataExporter")) {
        RegisterDataExporterArgs args = new RegisterDataExporterArgs();
        args.read(in);
        in.p();
        RegisterDataExporterResult result = new RegisterDataExporterResult();
        iface_.registerDataExporter(args.criteria, args.explorerIds);
        return reply(out, "registerDataExporter", seqid, result::write);
      } else if (msg.a.equals("deregisterDataExporter")) {
        DeregisterDataExporterArgs args = new DeregisterDataExporterArgs();
        args.read(in);
        in.p();
        DeregisterDataExporterResult result = new DeregisterDataExporterResult();
        iface_.deregisterDataExporter(args.criteria);
        return reply(out, "deregisterDataExporter", seqid, result::write);
      } else if (msg.a.equals("registerService")) {
        RegisterServiceArgs args = new RegisterServiceArgs();
        args.read(in);
        in.p();
        RegisterServiceResult result = new RegisterServiceResult();
        // registerService forwards the description and internalTransportsSupported and replies
        // with what the Registrar returns.
        result.success = iface_.registerService(args.description, args.internalTransportsSupported);
        return reply(out, "registerService", seqid, result::write);
      } else if (msg.a.equals("deregisterCallback")) {
        DeregisterCallbackArgs args = new DeregisterCallbackArgs();
        args.read(in);
        in.p();
        DeregisterCallbackResult result = new DeregisterCallbackResult();
        iface_.deregisterCallback(args.cb);
        return reply(out, "deregisterCallback", seqid, result::write);
      } else if (msg.a.equals("addRegistrarListener")) {
        AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
        args.read(in);
        in.p();
        AddRegistrarListenerResult result = new AddRegistrarListenerResult();
        iface_.addRegistrarListener(args.cb);
        return reply(out, "addRegistrarListener", seqid, result::write);
      } else if (msg.a.equals("removeRegistrarListener")) {
        RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs();
        args.read(in);
        in.p();
        RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
        // This branch passes args.listener, while addRegistrarListener and deregisterCallback pass
        // args.cb, following each Args class's own member name.
        iface_.removeRegistrarListener(args.listener);
        return reply(out, "removeRegistrarListener", seqid, result::write);
      } else if (msg.a.equals("setDiscoverable")) {
        SetDiscoverableArgs args = new SetDiscoverableArgs();
        args.read(in);
        in.p();
        SetDiscoverableResult result = new SetDiscoverableResult();
        iface_.setDiscoverable(args.discoverable, args.timeout, args.explorerIds);
        return reply(out, "setDiscoverable", seqid, result::write);
      } else if (msg.a.equals("getDevice")) {
        GetDeviceArgs args = new GetDeviceArgs();
        args.read(in);
        in.p();
        GetDeviceResult result = new GetDeviceResult();
        result.device = iface_.getDevice(args.deviceId);
        return reply(out, "getDevice", seqid, result::write);
      } else if (msg.a.equals("getConnectionInfo")) {
        GetConnectionInfoArgs args = new GetConnectionInfoArgs();
        args.read(in);
        in.p();
        GetConnectionInfoResult result = new GetConnectionInfoResult();
        result.connectionInfo = iface_.getConnectionInfo(args.uuid);
        return reply(out, "getConnectionInfo", seqid, result::write);
      } else if (msg.a.equals("getAppId")) {
        GetAppIdArgs args = new GetAppIdArgs();
        args.read(in);
        in.p();
        GetAppIdResult result = new GetAppIdResult();
        result.success = iface_.getAppId(args.sid);
        return reply(out, "getAppId", seqid, result::write);
      } else if (msg.a.equals("getConnectionInfo2")) {
        GetConnectionInfo2Args args = new GetConnectionInfo2Args();
        args.read(in);
        in.p();
        GetConnectionInfo2Result result = new GetConnectionInfo2Result();
        // getConnectionInfo2 has its own Args and Result classes and its own reply name, so it
        // stays distinct from getConnectionInfo on the wire.
        result.connectionInfo = iface_.getConnectionInfo2(args.uuid);
        return reply(out, "getConnectionInfo2", seqid, result::write);
      } else if (msg.a.equals("getFilteredServices")) {
        GetFilteredServicesArgs args = new GetFilteredServicesArgs();
        args.read(in);
        in.p();
        GetFilteredServicesResult result = new GetFilteredServicesResult();
        result.success = iface_.getFilteredServices(args.filter);
        return reply(out, "getFilteredServices", seqid, result::write);
      } else if (msg.a.equals("verifyConnectivity")) {
        VerifyConnectivityArgs args = new VerifyConnectivityArgs();
        args.read(in);
        in.p();
        VerifyConnectivityResult result = new VerifyConnectivityResult();
        iface_.verifyConnectivity(args.devices);
        return reply(out, "verifyConnectivity", seqid, result::write);
      } else if (msg.a.equals("whisperlinkConsumerInit")) {
        WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs();
        args.read(in);
        in.p();
        WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
        // whisperlinkConsumerInit replies empty once the Registrar has returned.
        iface_.whisperlinkConsumerInit(args.id);
        return reply(out, "whisperlinkConsumerInit", seqid, result::write);
      } else {
        // The unknown call's arguments go to je.l_2.a as one struct and in.p() runs, as in the
        // known branches. Then error code 1 is written as message type 3 under msg.c.
        je.l_2.a(in, (byte)12);
        in.p();
        // 1: unknown method
        ie.c_2 x = new ie.c_2(1, "Invalid method name: '"+msg.a+"'");
        out.H(new je.h_2(msg.a, (byte)3, msg.c));
        x.b(out);
        out.I();
        out.a().c();
        // Returns true because an unknown method is answered, unlike the protocol error below.
        return true;
      }
    } catch (TProtocolException protocolException) {
      // A protocol error while reading is answered with code 7 and the call reports false.
      in.p();
      // 7: protocol error
      ie.c_2 applicationException = new ie.c_2(7, protocolException.getMessage());
      // The saved seqid is echoed so the error matches its request. Only TProtocolException is
      // caught; any other TException from the Registrar leaves without a reply.
      out.H(new je.h_2(msg.a, (byte)3, seqid));
      applicationException.b(out);
      out.I();
      out.a().c();
      return false;
    }
  }

  /**
   * Declared last but assigned only in the constructor; every branch of processMessage calls
   * through it.
   */
  private Registrar iface_;
}
