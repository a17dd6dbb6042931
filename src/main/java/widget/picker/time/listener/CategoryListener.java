package widget.picker.time.listener;

import android.view.View;

import java.util.Date;

/** Receives the date a picker's submit button confirms. */
public interface CategoryListener {
    /**
     * Gets the chosen day at local midnight, along with the submit button view.
     */
    void onTimeSelect(Date date, View view);
}
