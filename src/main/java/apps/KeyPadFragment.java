package apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A tab of keys: each button of its layout whose tag is a key name (IrManager's key names) sends
 * that key when pressed.
 */
public abstract class KeyPadFragment extends Fragment {

    abstract int layout();

    abstract void send(String key);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        bind(view);
        return view;
    }

    /**
     * Walks the whole view tree, so keys nested at any depth get a listener. A group with a String
     * tag is itself a key, and its children are still visited.
     */
    private void bind(View view) {
        // Views with no tag, or a tag that is not a String, are left unbound.
        if (view.getTag() instanceof String) {
            final String key = (String) view.getTag();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(key);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }
}
