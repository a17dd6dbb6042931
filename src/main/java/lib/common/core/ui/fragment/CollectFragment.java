package lib.common.core.ui.fragment;

import com.talraria.testjar.adapter.CollectionListAdapter;
import com.talraria.testjar.adapter.FootPrintListAdapter370;

import app.ui.list.FootprintFragment;

/**
 * The user's favourites: the footprint list's protocol (grouped by date, load more, edit, select,
 * delete) for the other list type.
 */
public class CollectFragment extends FootprintFragment {
    public CollectFragment() {
        // Set in the constructor, so it is in place before any lifecycle call of the base
        // fragment.
        listType = "2";
    }

    @Override
    public FootPrintListAdapter370 newAdapter() {
        // Returns the favourites adapter as a FootPrintListAdapter370, the type the base list
        // expects.
        return new CollectionListAdapter(getActivity());
    }
}
