/*
 * Called on every listener each time AppConfig's guess-you-like switch is set.
 */
package com.galrenex.leto.game.base.config;

public interface IAppConfigListener {
    void onAppConfigUpdated();
}
