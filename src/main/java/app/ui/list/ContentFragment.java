package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The personal-centre tab.
 */
public class ContentFragment extends Fragment {
    /** Shown under the host's own title bar. */
    public boolean isEmbedded;
    /** Hosted by SecondLevelActivity, which shows the template's name as its title. */
    public boolean fromSecondLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
