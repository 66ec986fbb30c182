/*
 * Holds one global static path string, null until some code assigns it.
 */
package app.editor.ui;

public class AppPaths {
    public static String path;
}
