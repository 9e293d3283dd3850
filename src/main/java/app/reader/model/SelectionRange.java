/*
 * Screen rectangle of a selection, read once from a JSON object holding the integer keys height,
 * width, top, bottom, left, right, x and y. Only height, left and top have getters, and toString
 * prints all eight.
 */
package app.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionRange {
    private int top;

    private int right;

    private int bottom;

    private int left;

    private int height;

    private int width;

    private int x;

    private int y;

    public SelectionRange(final JSONObject positionObject) {

        // Keys are read in this order and any JSONException is dropped, so a key that is missing
        // or unreadable as a number leaves that field and every later one at 0. Example: with no
        // "top" key, top, bottom, left, right, x and y stay 0, while height and width keep their
        // values. A null object throws, since NullPointerException is not caught.
        try {

            this.height = positionObject.getInt("height");
            this.width = positionObject.getInt("width");
            this.top = positionObject.getInt("top");
            this.bottom = positionObject.getInt("bottom");
            this.left = positionObject.getInt("left");
            this.right = positionObject.getInt("right");
            this.x = positionObject.getInt("x");
            this.y = positionObject.getInt("y");

        } catch (JSONException e) {}
    }

    @Override
    public String toString() {

        return "SelectionRange [" +
                "height = " + height +
                ", width = " + width +
                ", bottom = " + bottom +
                ", left = " + left +
                ", right = " + this.right +
                ", y = " + y +
                ", top = " + top +
                ", x = " + x +
                "]";
    }

    public int getHeight() {
        return this.height;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return top;
    }

}
