/*
 * Static holder for a last-used path, which starts empty, and for a settings JSON object.
 */
package app.editor;

import org.json.JSONObject;

public class EditorConfig {

    public static String lastPath = "";
    public static JSONObject settings;
}
