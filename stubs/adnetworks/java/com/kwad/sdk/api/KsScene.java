/* Plain stand-in for the Kuaishou ad SDK's placement (closed ad network). */
package com.kwad.sdk.api;

public class KsScene {
    public long posId;

    public static class Builder {
        final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public KsScene build() {
            return scene;
        }
    }
}
