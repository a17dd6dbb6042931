package lib.common.core.presenter;

/** The view of a screen that asks its presenter for nothing. */
public interface ActivityView {
}
