// Stand-in for the colour picker library's OnColorSelectedListener (not served here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
