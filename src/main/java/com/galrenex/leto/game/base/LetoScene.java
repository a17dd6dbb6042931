package com.galrenex.leto.game.base;

/** Where a game was opened from. */
public enum LetoScene {
    /**
     * The only value; a switch over LetoScene needs just this case.
     */
    GUESS_YOU_LIKE
}
