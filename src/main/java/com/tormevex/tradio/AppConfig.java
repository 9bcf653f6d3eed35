/*
 * Holds a single static switch that any code may change at run time.
 */
package com.tormevex.tradio;

public class AppConfig {
    /** The radio fragments hide their title bar when false. */
    public static boolean showTitleBar = false;
}
