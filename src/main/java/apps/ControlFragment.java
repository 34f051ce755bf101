package apps;

import com.quasanor.insigniatvremote.R;

/**
 * The other controls of the network remote (channels, input, media keys), sent through the
 * sender of the connected TV's kind.
 */
public class ControlFragment extends KeyPadFragment {

    public static ControlFragment newInstance() { return new ControlFragment(); }

    @Override
    int layout() { return R.layout.fragment_control; }

    /**
     * Goes through TvKeys.send, so a TV kind with no sender ignores the key.
     */
    @Override
    void send(String key) { TvKeys.send(getActivity(), key); }
}
