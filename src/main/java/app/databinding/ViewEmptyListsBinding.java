/*
 * Holds the views of the empty-lists card, so that the binding of a screen that includes it can
 * reach its button and message. The constructor only stores what a subclass passes, and nothing
 * here binds data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of view_empty_lists, the card shown when there are no lists.
 */
public abstract class ViewEmptyListsBinding extends ViewDataBinding {
    public final AppCompatTextView btAddList;

    public final ConstraintLayout rootLayout;

    public final CardView cvEmptyMain;

    public final LinearLayoutCompat lyEmptyMain;

    public final AppCompatTextView tvEmptyMessage;

    /**
     * btAddList and tvEmptyMessage share the AppCompatTextView type, so swapping them in a
     * subclass's call compiles but crosses the two fields.
     */
    protected ViewEmptyListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btAddList,
            ConstraintLayout rootLayout,
            CardView cvEmptyMain,
            LinearLayoutCompat lyEmptyMain,
            AppCompatTextView tvEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAddList = btAddList;
        this.rootLayout = rootLayout;
        this.cvEmptyMain = cvEmptyMain;
        this.lyEmptyMain = lyEmptyMain;
        this.tvEmptyMessage = tvEmptyMessage;
    }
}
