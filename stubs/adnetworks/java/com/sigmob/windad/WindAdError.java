/* Plain stand-in for the Sigmob ad SDK's error (closed ad network). */
package com.sigmob.windad;

public enum WindAdError {
    ERROR_AD_NOT_FILL, ERROR_NOT_INIT
}
