/*
 * A RecyclerView that lists tutor emails through an adapter held by TutorsAdapterHolder.
 * attachRoot must be called before content changes arrive, because it sets the adapter and the
 * root view that is laid out again after each change. saveTutors stores the current items only
 * when at least one exists.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import contracts.ContentChangeListener;

import layoutmanagers.TutorsLayoutManager;

import presenters.TutorsAdapterHolder;

public class TutorsEmailFrame extends RecyclerView implements ContentChangeListener {

    /**
     * The holder gets this frame as its ContentChangeListener, so list changes come back to
     * onContentChanged.
     */
    private final TutorsAdapterHolder adapterHolder = new TutorsAdapterHolder(this);

    private View rootView;

    public TutorsEmailFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutManager(new TutorsLayoutManager(context));
    }

    public void attachRoot(View fragmentView) {
        rootView = fragmentView;

        setAdapter(adapterHolder.getAdapter());
        setItemAnimator(new DefaultItemAnimator());
    }

    public boolean saveTutors() {
        // An empty list stores nothing and returns false, which keeps the tutors dialog open.
        if (adapterHolder.getAdapter().getItems().size() > 0) {
            adapterHolder.setTutors(adapterHolder.getAdapter().getItems());
            return true;
        }

        return false;
    }

    @Override
    public void onContentChanged() {
        // Posting moves the root layout request out of the current callback. rootView must already
        // be set by attachRoot.
        rootView.post(this::requestRootLayout);
    }

    private void requestRootLayout() {
        rootView.requestLayout();
    }
}
