package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** The check box by which a patron accepts the terms and conditions. */
public class CheckBoxTermsAndConditions extends AppCompatCheckBox {

    public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAccepted() {
        return isChecked();
    }
}
