/*
 * Turns each Registrar operation into one request and one reply over a pair of protocol objects.
 * Every public method first calls its private send_ method, which increments seqId, writes an h_2
 * holding the operation name, type 1 and that number, then writes the operation's argument struct.
 * It then calls its recv_ method, which reads the reply's h_2, rethrows a remote exception,
 * compares the reply's sequence number with seqId and decodes the result struct. Each recv_
 * compares against the value its own send_ just set, so calls on one instance must run one at a
 * time, with no other send_ between a send_ and its recv_.
 */
package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TException;

// Each call writes a message of type 1 (call); a reply of type 3 carries an
// exception, error code 4 marks an out-of-sequence reply and 5 a missing result.
public class DiscoveryClient implements ie.l_2, Registrar {

  /**
   * Replies are read from this object; each recv_ method reads exactly one reply from it, starting
   * with its h_2.
   */
  protected je.i_2 inputProtocol_;
  /**
   * Calls are written to this object; Factory passes the same object for both fields.
   */
  protected je.i_2 outputProtocol_;

  /**
   * Sequence number of the latest call, starting at 0, so the first call carries 1, the next 2 and
   * so on. Each send_ pre-increments it, and its recv_ requires the reply to carry the same
   * number. Past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which still works because the
   * check is plain equality.
   */
  protected int seqId;

  //
  // Constructor(s)
  //

  public DiscoveryClient(je.i_2 iprot, je.i_2 oprot)
  {
    // Neither protocol is checked here; a null one fails with NullPointerException on the first
    // call. seqId keeps its default of 0.
    inputProtocol_ = iprot;
    outputProtocol_ = oprot;
  }

  //
  // interface Registrar
  //

  @Override
    public List<SearchCriteria> getLocalRegisteredServices() throws TException
  {
    // send_ must come first, because recv_ checks the reply against the seqId value that send_
    // just set.
    send_getLocalRegisteredServices();
    return recv_getLocalRegisteredServices();
  }

  /**
   * Every send_ method follows the same steps: the h_2 with the name, type 1 and the new seqId;
   * then the argument struct; then I() and a().c() on the output protocol. Here the argument
   * struct is built with no values.
   */
  private void send_getLocalRegisteredServices() throws TException
  {
    // ++seqId rather than seqId++ makes the h_2 carry the new value, the one recv_ will compare
    // with; for example, after three calls seqId is 3 and this call carries 4.
    outputProtocol_.H(new je.h_2("getLocalRegisteredServices", (byte) 1, ++seqId));
    GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
    args.write(outputProtocol_);
    outputProtocol_.I();
    // Every send_ ends with I() and then a().c() after the struct is written; the public method
    // calls recv_ only after this returns.
    outputProtocol_.a().c();
  }

  /**
   * Checks run in a fixed order. A type-3 reply is rethrown before the sequence number is looked
   * at. A mismatch then gives code 4 without reading the body. A decoded result whose success list
   * is null gives code 5.
   */
  private List<SearchCriteria> recv_getLocalRegisteredServices() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    // msg.b is compared with 3, the exception type named in the class comment, before msg.c is
    // checked against seqId.
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      // p() is called before throwing, just as it is after a normal result is read, so both paths
      // end with the same call on the input.
      inputProtocol_.p();
      throw x;
    }
    // Example: after the fifth call seqId is 5, so a reply carrying 4 belongs to an earlier call
    // and is rejected.
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getLocalRegisteredServices failed: out of sequence response");
    }
    GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
    // result.success stays null unless read fills it from the reply, and null sends control to
    // code 5 below.
    result.read(inputProtocol_);
    inputProtocol_.p();
    // Only null triggers code 5; an empty list that was present in the reply is returned as it is.
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getLocalRegisteredServices failed: unknown result");
  }

  @Override
    public List<SearchCriteria> getServicesByDevice(Device device) throws TException
  {
    // device is handed straight to the args constructor; this method does not check it for null.
    send_getServicesByDevice(device);
    return recv_getServicesByDevice();
  }

  private void send_getServicesByDevice(Device device) throws TException
  {
    outputProtocol_.H(new je.h_2("getServicesByDevice", (byte) 1, ++seqId));
    GetServicesByDeviceArgs args = new GetServicesByDeviceArgs(device);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Same three checks as recv_getLocalRegisteredServices, in the same order; only the result type
   * and the method name in the messages differ.
   */
  private List<SearchCriteria> recv_getServicesByDevice() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getServicesByDevice failed: out of sequence response");
    }
    GetServicesByDeviceResult result = new GetServicesByDeviceResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getServicesByDevice failed: unknown result");
  }

  @Override
    public void deregisterService(SearchCriteria criteria) throws TException
  {
    // Returns nothing, yet it still reads the reply, so a remote exception or a sequence mismatch
    // is raised here.
    send_deregisterService(criteria);
    recv_deregisterService();
  }

  private void send_deregisterService(SearchCriteria criteria) throws TException
  {
    outputProtocol_.H(new je.h_2("deregisterService", (byte) 1, ++seqId));
    DeregisterServiceArgs args = new DeregisterServiceArgs(criteria);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * There is no code 5 check here. Without a return value, any reply that is not type 3 and
   * carries the right sequence number counts as success.
   */
  private void recv_deregisterService() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "deregisterService failed: out of sequence response");
    }
    DeregisterServiceResult result = new DeregisterServiceResult();
    // The result struct is decoded, but none of its contents are used.
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void search(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    // criteria and explorerIds travel together in one args struct; the reply brings back no value.
    send_search(criteria, explorerIds);
    recv_search();
  }

  private void send_search(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    outputProtocol_.H(new je.h_2("search", (byte) 1, ++seqId));
    SearchArgs args = new SearchArgs(criteria, explorerIds);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Same void pattern as recv_deregisterService: the exception check, then the sequence check,
   * then the result is read and dropped.
   */
  private void recv_search() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "search failed: out of sequence response");
    }
    SearchResult result = new SearchResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void searchAll(SearchCriteria criteria, List<String> explorerIds, boolean accountOnly) throws TException
  {
    // accountOnly is sent as the third argument, after criteria and explorerIds.
    send_searchAll(criteria, explorerIds, accountOnly);
    recv_searchAll();
  }

  private void send_searchAll(SearchCriteria criteria, List<String> explorerIds, boolean accountOnly) throws TException
  {
    outputProtocol_.H(new je.h_2("searchAll", (byte) 1, ++seqId));
    SearchAllArgs args = new SearchAllArgs(criteria, explorerIds, accountOnly);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Void reply, like recv_search, so there is no code 5 path.
   */
  private void recv_searchAll() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "searchAll failed: out of sequence response");
    }
    SearchAllResult result = new SearchAllResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public List<Device> getKnownDevices(DeviceFilter filter) throws TException
  {
    // filter goes into the args unchecked; a null filter is not rejected here.
    send_getKnownDevices(filter);
    return recv_getKnownDevices();
  }

  private void send_getKnownDevices(DeviceFilter filter) throws TException
  {
    outputProtocol_.H(new je.h_2("getKnownDevices", (byte) 1, ++seqId));
    GetKnownDevicesArgs args = new GetKnownDevicesArgs(filter);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Returns the decoded device list; a missing list gives code 5, while an empty one is returned.
   */
  private List<Device> recv_getKnownDevices() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getKnownDevices failed: out of sequence response");
    }
    GetKnownDevicesResult result = new GetKnownDevicesResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getKnownDevices failed: unknown result");
  }

  @Override
    public List<DeviceServiceList> getAllServices() throws TException
  {
    // Takes no arguments, so the args struct that send_ writes is built with no values.
    send_getAllServices();
    return recv_getAllServices();
  }

  private void send_getAllServices() throws TException
  {
    outputProtocol_.H(new je.h_2("getAllServices", (byte) 1, ++seqId));
    GetAllServicesArgs args = new GetAllServicesArgs();
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private List<DeviceServiceList> recv_getAllServices() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getAllServices failed: out of sequence response");
    }
    GetAllServicesResult result = new GetAllServicesResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // The value field here is services rather than success; a reply without it still ends in code
    // 5.
    if (result.services != null) {
      return result.services;
    }
    throw new ie.c_2(5, "getAllServices failed: unknown result");
  }

  @Override
    public List<DeviceServiceList> getDevicesAndAllExplorerRoutes() throws TException
  {
    send_getDevicesAndAllExplorerRoutes();
    return recv_getDevicesAndAllExplorerRoutes();
  }

  private void send_getDevicesAndAllExplorerRoutes() throws TException
  {
    outputProtocol_.H(new je.h_2("getDevicesAndAllExplorerRoutes", (byte) 1, ++seqId));
    GetDevicesAndAllExplorerRoutesArgs args = new GetDevicesAndAllExplorerRoutesArgs();
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Same checks as the other list-returning recv_ methods, with success as the value field.
   */
  private List<DeviceServiceList> recv_getDevicesAndAllExplorerRoutes() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
    }
    GetDevicesAndAllExplorerRoutesResult result = new GetDevicesAndAllExplorerRoutesResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getDevicesAndAllExplorerRoutes failed: unknown result");
  }

  @Override
    public List<String> getAvailableExplorers() throws TException
  {
    send_getAvailableExplorers();
    return recv_getAvailableExplorers();
  }

  private void send_getAvailableExplorers() throws TException
  {
    outputProtocol_.H(new je.h_2("getAvailableExplorers", (byte) 1, ++seqId));
    GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private List<String> recv_getAvailableExplorers() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getAvailableExplorers failed: out of sequence response");
    }
    GetAvailableExplorersResult result = new GetAvailableExplorersResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // availableExplorers is the value field here; an empty explorer list is returned, while a
    // missing one gives code 5.
    if (result.availableExplorers != null) {
      return result.availableExplorers;
    }
    throw new ie.c_2(5, "getAvailableExplorers failed: unknown result");
  }

  @Override
    public void cancelSearch(List<String> explorerIds) throws TException
  {
    // explorerIds is the only argument, and the reply carries no value.
    send_cancelSearch(explorerIds);
    recv_cancelSearch();
  }

  private void send_cancelSearch(List<String> explorerIds) throws TException
  {
    outputProtocol_.H(new je.h_2("cancelSearch", (byte) 1, ++seqId));
    CancelSearchArgs args = new CancelSearchArgs(explorerIds);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Void reply: after the sequence check the result is read and not used.
   */
  private void recv_cancelSearch() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "cancelSearch failed: out of sequence response");
    }
    CancelSearchResult result = new CancelSearchResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public RegistrarCallback registerCallback(String name, String refConstant, int port, short flags, int delay) throws TException
  {
    // The five values go to the args constructor in the order name, refConstant, port, flags,
    // delay. port and delay are int and flags is a short; none of them is range-checked here.
    send_registerCallback(name, refConstant, port, flags, delay);
    return recv_registerCallback();
  }

  private void send_registerCallback(String name, String refConstant, int port, short flags, int delay) throws TException
  {
    outputProtocol_.H(new je.h_2("registerCallback", (byte) 1, ++seqId));
    RegisterCallbackArgs args = new RegisterCallbackArgs(name, refConstant, port, flags, delay);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private RegistrarCallback recv_registerCallback() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "registerCallback failed: out of sequence response");
    }
    RegisterCallbackResult result = new RegisterCallbackResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // The returned callback comes from the reply; null gives code 5, so callers never get null
    // back.
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "registerCallback failed: unknown result");
  }

  @Override
    public void clearDiscoveredCache() throws TException
  {
    // No arguments and no return value; failures surface as exceptions from the write, from the
    // reply read or from the checks in recv_.
    send_clearDiscoveredCache();
    recv_clearDiscoveredCache();
  }

  private void send_clearDiscoveredCache() throws TException
  {
    outputProtocol_.H(new je.h_2("clearDiscoveredCache", (byte) 1, ++seqId));
    ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Same void pattern; reaching the end means the reply was not an exception and its sequence
   * number matched.
   */
  private void recv_clearDiscoveredCache() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "clearDiscoveredCache failed: out of sequence response");
    }
    ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void registerDataExporter(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    // Same shape as search: criteria plus explorerIds go in, and nothing comes out.
    send_registerDataExporter(criteria, explorerIds);
    recv_registerDataExporter();
  }

  private void send_registerDataExporter(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    outputProtocol_.H(new je.h_2("registerDataExporter", (byte) 1, ++seqId));
    RegisterDataExporterArgs args = new RegisterDataExporterArgs(criteria, explorerIds);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_registerDataExporter() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "registerDataExporter failed: out of sequence response");
    }
    RegisterDataExporterResult result = new RegisterDataExporterResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void deregisterDataExporter(SearchCriteria criteria) throws TException
  {
    // Takes only the criteria; no explorer list is sent with it.
    send_deregisterDataExporter(criteria);
    recv_deregisterDataExporter();
  }

  private void send_deregisterDataExporter(SearchCriteria criteria) throws TException
  {
    outputProtocol_.H(new je.h_2("deregisterDataExporter", (byte) 1, ++seqId));
    DeregisterDataExporterArgs args = new DeregisterDataExporterArgs(criteria);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_deregisterDataExporter() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "deregisterDataExporter failed: out of sequence response");
    }
    DeregisterDataExporterResult result = new DeregisterDataExporterResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public SearchCriteria registerService(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    // Returns what recv_ decodes from the reply, not the criteria passed in.
    send_registerService(criteria, explorerIds);
    return recv_registerService();
  }

  private void send_registerService(SearchCriteria criteria, List<String> explorerIds) throws TException
  {
    outputProtocol_.H(new je.h_2("registerService", (byte) 1, ++seqId));
    RegisterServiceArgs args = new RegisterServiceArgs(criteria, explorerIds);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private SearchCriteria recv_registerService() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "registerService failed: out of sequence response");
    }
    RegisterServiceResult result = new RegisterServiceResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // A reply without the success criteria gives code 5, so null is never returned.
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "registerService failed: unknown result");
  }

  @Override
    public void deregisterCallback(RegistrarCallback cb) throws TException
  {
    // cb is written into the args struct; the reply carries no value.
    send_deregisterCallback(cb);
    recv_deregisterCallback();
  }

  private void send_deregisterCallback(RegistrarCallback cb) throws TException
  {
    outputProtocol_.H(new je.h_2("deregisterCallback", (byte) 1, ++seqId));
    DeregisterCallbackArgs args = new DeregisterCallbackArgs(cb);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_deregisterCallback() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "deregisterCallback failed: out of sequence response");
    }
    DeregisterCallbackResult result = new DeregisterCallbackResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void addRegistrarListener(RegistrarCallback cb) throws TException
  {
    // Like deregisterCallback, this sends cb as the only argument and returns once the reply is
    // read.
    send_addRegistrarListener(cb);
    recv_addRegistrarListener();
  }

  private void send_addRegistrarListener(RegistrarCallback cb) throws TException
  {
    outputProtocol_.H(new je.h_2("addRegistrarListener", (byte) 1, ++seqId));
    AddRegistrarListenerArgs args = new AddRegistrarListenerArgs(cb);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_addRegistrarListener() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "addRegistrarListener failed: out of sequence response");
    }
    AddRegistrarListenerResult result = new AddRegistrarListenerResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void removeRegistrarListener(RegistrarCallback cb) throws TException
  {
    // Same as addRegistrarListener except for the method name and the args type.
    send_removeRegistrarListener(cb);
    recv_removeRegistrarListener();
  }

  private void send_removeRegistrarListener(RegistrarCallback cb) throws TException
  {
    outputProtocol_.H(new je.h_2("removeRegistrarListener", (byte) 1, ++seqId));
    RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs(cb);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_removeRegistrarListener() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "removeRegistrarListener failed: out of sequence response");
    }
    RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void setDiscoverable(boolean discoverable, int periodic, List<String> explorerIds) throws TException
  {
    // discoverable, periodic and explorerIds go to the args constructor in that order; periodic is
    // sent without any range check.
    send_setDiscoverable(discoverable, periodic, explorerIds);
    recv_setDiscoverable();
  }

  private void send_setDiscoverable(boolean discoverable, int periodic, List<String> explorerIds) throws TException
  {
    outputProtocol_.H(new je.h_2("setDiscoverable", (byte) 1, ++seqId));
    SetDiscoverableArgs args = new SetDiscoverableArgs(discoverable, periodic, explorerIds);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Void reply; nothing from the result reaches the caller.
   */
  private void recv_setDiscoverable() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "setDiscoverable failed: out of sequence response");
    }
    SetDiscoverableResult result = new SetDiscoverableResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public Device getDevice(String deviceId) throws TException
  {
    // Never returns null: a reply without a device ends in code 5.
    send_getDevice(deviceId);
    return recv_getDevice();
  }

  private void send_getDevice(String deviceId) throws TException
  {
    outputProtocol_.H(new je.h_2("getDevice", (byte) 1, ++seqId));
    GetDeviceArgs args = new GetDeviceArgs(deviceId);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Same exception-then-sequence order as every recv_; only device is checked for null.
   */
  private Device recv_getDevice() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getDevice failed: out of sequence response");
    }
    GetDeviceResult result = new GetDeviceResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // GetDeviceResult.read sets device only for field id 0 with type 12. Example: a field 0 of
    // type 11 goes to je.l_2.a instead, device stays null, and this falls through to code 5.
    if (result.device != null) {
      return result.device;
    }
    throw new ie.c_2(5, "getDevice failed: unknown result");
  }

  @Override
    public ConnectionInfo getConnectionInfo2(String serviceId) throws TException
  {
    // Same steps as getConnectionInfo, apart from the method name written in the h_2 and the args
    // and result types.
    send_getConnectionInfo2(serviceId);
    return recv_getConnectionInfo2();
  }

  private void send_getConnectionInfo2(String serviceId) throws TException
  {
    outputProtocol_.H(new je.h_2("getConnectionInfo2", (byte) 1, ++seqId));
    GetConnectionInfo2Args args = new GetConnectionInfo2Args(serviceId);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private ConnectionInfo recv_getConnectionInfo2() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getConnectionInfo2 failed: out of sequence response");
    }
    GetConnectionInfo2Result result = new GetConnectionInfo2Result();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // connectionInfo is the value field; a null one gives code 5.
    if (result.connectionInfo != null) {
      return result.connectionInfo;
    }
    throw new ie.c_2(5, "getConnectionInfo2 failed: unknown result");
  }

  @Override
    public String getAppId(String leSysId) throws TException
  {
    // leSysId is passed to the args constructor as is.
    send_getAppId(leSysId);
    return recv_getAppId();
  }

  private void send_getAppId(String leSysId) throws TException
  {
    outputProtocol_.H(new je.h_2("getAppId", (byte) 1, ++seqId));
    GetAppIdArgs args = new GetAppIdArgs(leSysId);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private String recv_getAppId() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getAppId failed: out of sequence response");
    }
    GetAppIdResult result = new GetAppIdResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    // Only null gives code 5; an empty string is a value and is returned.
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getAppId failed: unknown result");
  }

  @Override
    public List<SearchCriteria> getFilteredServices(DeviceFilter filter) throws TException
  {
    // filter is passed as is; results come back as a list of SearchCriteria, like
    // getLocalRegisteredServices.
    send_getFilteredServices(filter);
    return recv_getFilteredServices();
  }

  private void send_getFilteredServices(DeviceFilter filter) throws TException
  {
    outputProtocol_.H(new je.h_2("getFilteredServices", (byte) 1, ++seqId));
    GetFilteredServicesArgs args = new GetFilteredServicesArgs(filter);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private List<SearchCriteria> recv_getFilteredServices() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getFilteredServices failed: out of sequence response");
    }
    GetFilteredServicesResult result = new GetFilteredServicesResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    if (result.success != null) {
      return result.success;
    }
    throw new ie.c_2(5, "getFilteredServices failed: unknown result");
  }

  @Override
    public ConnectionInfo getConnectionInfo(String serviceId) throws TException
  {
    // Differs from getConnectionInfo2 only in the method name and the args and result types used;
    // both return ConnectionInfo.
    send_getConnectionInfo(serviceId);
    return recv_getConnectionInfo();
  }

  private void send_getConnectionInfo(String serviceId) throws TException
  {
    outputProtocol_.H(new je.h_2("getConnectionInfo", (byte) 1, ++seqId));
    GetConnectionInfoArgs args = new GetConnectionInfoArgs(serviceId);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private ConnectionInfo recv_getConnectionInfo() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "getConnectionInfo failed: out of sequence response");
    }
    GetConnectionInfoResult result = new GetConnectionInfoResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
    if (result.connectionInfo != null) {
      return result.connectionInfo;
    }
    throw new ie.c_2(5, "getConnectionInfo failed: unknown result");
  }

  @Override
    public void verifyConnectivity(List<Device> devices) throws TException
  {
    // devices is sent as one list argument; the reply carries no value.
    send_verifyConnectivity(devices);
    recv_verifyConnectivity();
  }

  private void send_verifyConnectivity(List<Device> devices) throws TException
  {
    outputProtocol_.H(new je.h_2("verifyConnectivity", (byte) 1, ++seqId));
    VerifyConnectivityArgs args = new VerifyConnectivityArgs(devices);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  private void recv_verifyConnectivity() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "verifyConnectivity failed: out of sequence response");
    }
    VerifyConnectivityResult result = new VerifyConnectivityResult();
    // VerifyConnectivityResult.read hands every field to je.l_2.a until the type-0 field and
    // stores nothing, so the reply body has no effect.
    result.read(inputProtocol_);
    inputProtocol_.p();
  }

  @Override
    public void whisperlinkConsumerInit(String name) throws TException
  {
    // name becomes the id field of WhisperlinkConsumerInitArgs, and its write leaves that field
    // out when it is null.
    send_whisperlinkConsumerInit(name);
    recv_whisperlinkConsumerInit();
  }

  private void send_whisperlinkConsumerInit(String name) throws TException
  {
    outputProtocol_.H(new je.h_2("whisperlinkConsumerInit", (byte) 1, ++seqId));
    WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs(name);
    args.write(outputProtocol_);
    outputProtocol_.I();
    outputProtocol_.a().c();
  }

  /**
   * Returns normally once the result is read and the sequence number matches, whatever the reply
   * body holds.
   */
  private void recv_whisperlinkConsumerInit() throws TException
  {
    je.h_2 msg = inputProtocol_.o();
    if (msg.b == 3) {
      ie.c_2 x = ie.c_2.a(inputProtocol_);
      inputProtocol_.p();
      throw x;
    }
    if (msg.c != seqId) {
      throw new ie.c_2(4, "whisperlinkConsumerInit failed: out of sequence response");
    }
    WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
    result.read(inputProtocol_);
    inputProtocol_.p();
  }
  /**
   * Builds clients from a single protocol object, used for both directions.
   */
  public static class Factory implements ie.m_2<DiscoveryClient>
  {
    public Factory()
      {
      }

    @Override
      public DiscoveryClient a(je.i_2 prot)
      {
        // Each client made here starts with its own seqId of 0, so clients on different protocol
        // objects do not affect each other's sequence checks.
        return new DiscoveryClient(prot, prot);
      }

  }
}
