/*
 * Event pairing a theme id with a theme name; both are set in the constructor and only read
 * afterwards.
 */
package com.quaneza.eventtype;

public class AddThemeEvent {
    private String themeId;
    private String themeName;

    public AddThemeEvent(String themeId, String themeName) {
        this.themeId = themeId;
        this.themeName = themeName;
    }

    public String getThemeId() { return themeId; }
    public String getThemeName() { return themeName; }
}
