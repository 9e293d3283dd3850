/*
 * An ArrayAdapter over chapters using simple_list_item_1 rows. getView writes each chapter's title
 * and the current colour into the row, and applyStyle changes that colour and redraws every row.
 */
package sk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import books.Chapter;
import theme.NavigationContentModel;

/** The table of contents' rows: each chapter's title, in the reader theme's text colour. */
public class TocAdapter extends ArrayAdapter<Chapter> {

    private int textColor = Color.BLACK;

    public TocAdapter(Context context, List<Chapter> chapters) {
        super(context, android.R.layout.simple_list_item_1, chapters);
    }

    public void applyStyle(NavigationContentModel contentModel) {
        // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse.
        textColor = Color.parseColor(contentModel.getTextColor());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1's root view is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        row.setTextColor(textColor);
        return row;
    }
}
