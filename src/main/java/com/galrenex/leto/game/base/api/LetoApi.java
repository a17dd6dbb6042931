package com.galrenex.leto.game.base.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The API names a module answers; LetoContainer routes each name to the module's method of that
 * name taking (String event, String params, IApiCallback).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LetoApi {
    /**
     * Read at run time, so each name must match a method on the module with the (String, String,
     * IApiCallback) parameters.
     */
    String[] names();
}
