package x.y.x.x;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import l0.b.a.a.AppConfig;

/**
 * Base of the KF screens: shows the dark layout in night mode and the white one otherwise, puts
 * the layout's toolbar up as the action bar with the screen's title and nav icon (home goes to
 * onOptionsItemSelected), then runs readIntent, findViews, initData and setListeners.
 */
public abstract class BaseActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and the subclass hooks run, so they can use it.
        AppConfig.context = getApplicationContext();
        // A value set earlier is kept. Otherwise package a.b gets a.b.kf.fileprovider.
        if (AppConfig.fileProviderAuthority == null) {
            AppConfig.fileProviderAuthority = getPackageName() + ".kf.fileprovider";
        }
        // An undefined night mode counts as not dark, so the white layout is used.
        boolean dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        setContentView(dark ? getDarkLayoutId() : getWhiteLayoutId());
        // Each layout must hold a framework Toolbar whose id is named toolbar. Without it there is
        // no action bar for the next lines.
        setActionBar(findViewById(getResources().getIdentifier("toolbar", "id", getPackageName())));
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Zero keeps the default up arrow.
        if (getNavIconId() != 0) {
            actionBar.setHomeAsUpIndicator(getNavIconId());
        }
        updateTitle(getTitleText());
        // Order matters: the intent is read first, views are found next, data is loaded after
        // that, and listeners are set last.
        readIntent();
        findViews();
        initData();
        setListeners();
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    public abstract void readIntent();

    public abstract void findViews();

    public abstract void initData();

    public abstract void setListeners();

    public abstract String getTitleText();

    public abstract int getNavIconId();

    public abstract int getDarkLayoutId();

    public abstract int getWhiteLayoutId();
}
