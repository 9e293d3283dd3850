/*
 * Stacks a reader item's own view at the bottom of a frame, under a centred progress bar and a
 * full-size navigation list that starts hidden. setItem swaps out any previous item's view, keeps
 * the activity and item, and hands this container to the item through attachContainer. Taps in the
 * navigation list and showError work through those kept references, so they need setItem to have
 * run first. toggleViewMode flips between reading and menu modes and shows the list only in menu
 * mode. The loading indicator is hidden by onContentReady, or set either way by setLoadingVisible.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

import ik.ReaderItem;
import options.ViewMode;
import sj.TocEntry;
import view.ReaderActivity;

/**
 * Hosts one reader item (a PDF) over the page, a loading indicator, and the navigation panel that
 * the menu mode shows beside it.
 */
public class ContainerReaderView extends FrameLayout {

    /** What the read-aloud player tells the reader about its playback. */
    public interface ContainerTtsPlayer {
        void pause();

        void stop();

        void onPlaybackFinished();
    }

    /** The document's navigation entries; a tap opens the entry's page. */
    public class NavigationPanel extends ListView {
        NavigationPanel(Context context) {
            super(context);
            // The adapter's rows are the TocEntry objects given to setItems, so the tapped row
            // casts back to one and its page goes to the current item.
            setOnItemClickListener((parent, view, position, id) ->
                    item.jumpToPage(((TocEntry) parent.getItemAtPosition(position)).getPage()));
        }

        public void setItems(List<TocEntry> items) {
            setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        }
    }

    private final NavigationPanel navigationPanel;
    private final ProgressBar loadingView;
    private ReaderActivity activity;
    private ReaderItem item;
    private ViewMode viewMode = ViewMode.VIEW_MODE_READING;
    private boolean readerReady;

    public ContainerReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        navigationPanel = new NavigationPanel(context);
        // Alpha 0xEE (238 of 255) over white, so the page beneath shows faintly through the open
        // panel.
        navigationPanel.setBackgroundColor(0xEEFFFFFF);
        navigationPanel.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        addView(navigationPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the item in place of any earlier one. */
    public void setItem(ReaderActivity activity, ReaderItem item) {
        if (this.item != null) removeView(this.item.getItemView());
        this.activity = activity;
        this.item = item;
        // Index 0 puts the page beneath the loading indicator and the panel added in the
        // constructor, so both draw over it.
        addView(item.getItemView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        item.attachContainer(activity, this);
        setVisibility(VISIBLE);
    }

    public ReaderItem getItem() {
        return item;
    }

    public NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    /** Switches between the page alone and the page with its navigation panel. */
    public void toggleViewMode() {
        viewMode = viewMode == ViewMode.VIEW_MODE_READING ? ViewMode.VIEW_MODE_MENU : ViewMode.VIEW_MODE_READING;
        navigationPanel.setVisibility(viewMode == ViewMode.VIEW_MODE_MENU ? VISIBLE : GONE);
    }

    public void onContentReady() {
        loadingView.setVisibility(GONE);
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setReaderReady(boolean readerReady) {
        this.readerReady = readerReady;
    }

    public void showError(String message) {
        activity.showError(message == null ? "" : message);
    }
}
