/* Plain stand-in for the Wannuosili ad SDK's placement (closed ad network). */
package com.wannuosili.sdk;

public class WNAdSlot {
    public String slotId;

    public static class Builder {
        final WNAdSlot slot = new WNAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public WNAdSlot build() {
            return slot;
        }
    }
}
