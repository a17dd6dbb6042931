package com.galrenex.leto.game.base.bean;

/** A game as the game server lists it. */
public class GameModel {
    /**
     * No setters and no constructor arguments, so the fields stay 0 or null unless filled from
     * outside this class.
     */
    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
