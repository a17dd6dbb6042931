package app.ui.list;

import android.view.View;

/** What a category page shares with the page that hosts it: the back-to-top button. */
public class CategoryListener {
    /**
     * Set in DetailFragment's onCreateView; every category page is bound to this same instance.
     */
    public View backTopView;
}
