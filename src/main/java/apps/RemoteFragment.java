package apps;

import com.quasanor.insigniatvremote.R;

/**
 * The remote pad for a network TV: keys go through the sender of the connected TV's kind.
 */
public class RemoteFragment extends KeyPadFragment {

    public static RemoteFragment newInstance() { return new RemoteFragment(); }

    @Override
    int layout() { return R.layout.fragment_remote; }

    @Override
    void send(String key) { TvKeys.send(getActivity(), key); }
}
