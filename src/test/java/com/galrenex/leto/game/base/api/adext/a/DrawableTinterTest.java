/*
 * Checks that DrawableTinter.tintStates recolours the panel button's state list. The enabled state
 * should show the given colour, while the pressed state and the empty (disabled) state show the
 * highlight that ColorUtil derives from it.
 */
package com.galrenex.leto.game.base.api.adext.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableTinterTest {
    /**
     * Applies the given states, then reads the colour of the GradientDrawable the list picks for
     * them. Passing no states gives an empty set, which selects the disabled entry.
     */
    private static int shown(StateListDrawable drawable, int... state) {
        drawable.setState(state);
        return ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void buttonShowsTheColourAndItsHighlightWhenPressedOrDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        StateListDrawable button = (StateListDrawable) context.getDrawable(MResource.getIdByName(context, "R.drawable.leto_panel_button"));
        int color = Color.rgb(30, 90, 150);
        DrawableTinter.tintStates(button, color);
        int highlight = ColorUtil.getHighlightColor(color);
        // The highlight has to differ from the base colour, or the state assertions below could
        // not tell the cases apart.
        assertNotEquals(color, highlight);
        assertEquals(color, shown(button, android.R.attr.state_enabled));
        assertEquals(highlight, shown(button, android.R.attr.state_enabled, android.R.attr.state_pressed));
        assertEquals(highlight, shown(button));
    }
}
