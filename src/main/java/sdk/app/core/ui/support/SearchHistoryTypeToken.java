package sdk.app.core.ui.support;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of the saved search history: a list of keywords, newest first. */
public class SearchHistoryTypeToken extends TypeToken<List<String>> {
    /**
     * Subclassing keeps List<String> at run time, which Gson needs to read the list back.
     */
    public SearchHistoryTypeToken(Context context) {
    }
}
