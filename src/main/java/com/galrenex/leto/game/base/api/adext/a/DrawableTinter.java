/*
 * Recolours the three GradientDrawable children of a StateListDrawable from one base colour. The
 * first two children get a highlight colour derived by ColorUtil, and the third gets the base
 * colour unchanged.
 */
package com.galrenex.leto.game.base.api.adext.a;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.galrenex.leto.game.base.utils.ColorUtil;

public final class DrawableTinter {
    public static void tintStates(StateListDrawable panelDrawable, int color) {
        // Expects at least three children, each a GradientDrawable: fewer children throws
        // ArrayIndexOutOfBoundsException, and any other drawable type at index 0–2 throws
        // ClassCastException.
        Drawable[] drawable = ((DrawableContainer.DrawableContainerState) panelDrawable.getConstantState()).getChildren();
        GradientDrawable disabledGradient = (GradientDrawable) drawable[0];
        GradientDrawable allStatesGradient = (GradientDrawable) drawable[1];
        GradientDrawable pressedGradient = (GradientDrawable) drawable[2];

        int pressedColor = ColorUtil.getHighlightColor(color);
        disabledGradient.setColor(pressedColor);
        allStatesGradient.setColor(pressedColor);
        pressedGradient.setColor(color);
    }
}
