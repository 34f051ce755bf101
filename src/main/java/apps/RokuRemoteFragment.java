package apps;

import com.quasanor.insigniatvremote.R;

/**
 * The remote pad for a Roku: keys go to its control port.
 */
public class RokuRemoteFragment extends KeyPadFragment {

    public static RokuRemoteFragment newInstance() { return new RokuRemoteFragment(); }

    @Override
    int layout() { return R.layout.fragment_remote; }

    @Override
    void send(String key) { TvKeys.roku(getActivity(), key); }
}
