package com.galrenex.leto.game.base.bean;

/** The share targets ShareDialog offers. */
public enum SHARE_PLATFORM {
    /**
     * Only these two targets; a switch over SHARE_PLATFORM needs just these cases.
     */
    WEIXIN,
    WEIXIN_CIRCLE
}
