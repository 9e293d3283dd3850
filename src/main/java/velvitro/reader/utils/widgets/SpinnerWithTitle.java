package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** A drop-down list whose title is its prompt. */
public class SpinnerWithTitle extends AppCompatSpinner {

    public SpinnerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
