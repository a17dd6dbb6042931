/*
 * Checks that every ShareDialog button reports exactly one choice and closes the dialog, and that
 * back reports a cancel. One ShareDialog is reused for four shows, each returning a new Dialog.
 */
package com.vallavan.lib.leto.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.utils.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Test
    public void eachButtonAnswersOnceAndCloses() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ShareDialog.ShareListener listener = new ShareDialog.ShareListener() {
            @Override
            public void onPlatformSelected(SHARE_PLATFORM platform) {
                heard.add(platform.name());
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        ShareDialog share = new ShareDialog();
        // Resource names of the two platform buttons and the close button, resolved to ids at run
        // time.
        String[] buttons = {"leto_ll_wechat", "leto_ll_wechatmoments", "leto_ll_close"};
        for (String button : buttons) {
            Dialog dialog = share.show(page, listener);
            assertTrue(dialog.isShowing());
            dialog.findViewById(MResource.getIdByName(page, "R.id." + button)).performClick();
            assertFalse(dialog.isShowing());
        }
        Dialog dialog = share.show(page, listener);
        dialog.onBackPressed();
        // Running the queued main-looper work lets the back-press dismissal finish before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Four shows give four entries: the platform enum names for the two share buttons, then a
        // cancel from close and one from back, so no button reported twice.
        assertEquals(List.of("WEIXIN", "WEIXIN_CIRCLE", "cancel", "cancel"), heard);
    }
}
