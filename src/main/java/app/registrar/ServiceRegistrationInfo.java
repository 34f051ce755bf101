package app.registrar;

import app.discovery.rpc.SearchCriteria;

/** A startable service as its app declares it: its description and the app's package. */
public interface ServiceRegistrationInfo extends PendingService {
    SearchCriteria getService();

    String getPackageName();
}
