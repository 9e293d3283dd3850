/*
 * A vertical title-and-value pair. The title is read once from the layout XML's title attribute
 * during construction, and the value is set later through setValueText.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitro.bibliotheek.R;

/** A value under its title; the title comes from the layout's title attribute. */
public class TextViewWithTitle extends LinearLayout {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewValue)
    TextView textViewValue;

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_text_with_title, this, true);
        ButterKnife.bind(this);
        // Only the TextViewWithTitle styleable is read. A layout without the title attribute gives
        // null, which leaves the title empty.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithTitle);
        textViewTitle.setText(values.getString(R.styleable.TextViewWithTitle_title));
        // This returns the TypedArray to the shared pool, so it must not be read after this line.
        values.recycle();
    }

    public void setValueText(String text) {
        textViewValue.setText(text);
    }
}
