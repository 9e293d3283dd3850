/*
 * Reading progress bound by Gson to the JSON keys percentage, text and isVisible, plus a position
 * into text whose setter limits it by the text's length.
 */
package app.reader.model;

import com.google.gson.annotations.SerializedName;

public class ReadingProgress {

    @SerializedName("percentage")
    private double percentage;

    @SerializedName("text")
    private String text;

    @SerializedName("isVisible")
    private boolean visible;

    private int position = 0;

    /**
     * Does nothing while text is null. A value past the end becomes the last index: with text of
     * length 5, 9 becomes 4, while 5 itself and negative values are kept. For empty text, any
     * positive value becomes -1.
     */
    public void setPosition(final int position) {
        if (this.text != null) {
            this.position = position > (this.text.length()) ? (this.text.length() - 1) : position;
        }
    }

    public int getPosition() {
        return position;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
