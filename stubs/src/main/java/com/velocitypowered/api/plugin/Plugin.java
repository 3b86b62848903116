// Velocity stand-in.
package com.velocitypowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Velocity gives every element but id a default; here all are required.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String id();

    String name();

    String version();

    String description();

    String[] authors();
}
