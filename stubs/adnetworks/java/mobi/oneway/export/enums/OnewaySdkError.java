/* Plain stand-in for the Oneway ad SDK's error kinds (closed ad network). */
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NO_FILL, NOT_INITIALIZED
}
