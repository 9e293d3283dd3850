/*
 * Shows a book's table of contents as a list inside the reader and opens the chapter the user
 * taps. The presenter is created when the fragment attaches. It builds the list adapter after the
 * view is inflated and bound, and it turns a tapped position into a chapter jump. Colors come from
 * a content model that must be handed in through setContent before the view is created, and they
 * are applied only after the adapter exists.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.velvitro.bibliotheek.R;

import view.ReaderActivity;

import velvitro.reader.main.BaseScopeFragment;

import analytics.Analytics;

import theme.NavigationContentModel;

import rk.TocPresenter;

import sk.TocAdapter;

public class NavigationContentFragment extends BaseScopeFragment {

    @BindView(R.id.lstNavItems)
    ListView mListView;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    /**
     * Kept across view re-creation, so a filled adapter is reused and only a missing or empty one
     * is rebuilt by the presenter.
     */
    TocAdapter tocAdapter;

    TocPresenter tocPresenter;

    /**
     * Null until setContent is called. While it is null, applyContentStyle leaves every default
     * color in place.
     */
    private NavigationContentModel contentModel;

    /**
     * Each color string goes through Color.parseColor, which throws IllegalArgumentException for
     * text it cannot parse. The adapter must already exist, because its styling is applied here as
     * well.
     */
    private void applyContentStyle() {
        if (contentModel != null) {
            applyThemeColors();
            clMain.setBackgroundColor(Color.parseColor(contentModel.getBackgroundColor()));
            tocAdapter.applyStyle(contentModel);
        }
    }

    private void applyThemeColors() {
        applyHeaderStyle(contentModel.getHeaderStyle());
        setHeaderColor(Color.parseColor(contentModel.getHeaderColor()));
        setHeaderTextColor(Color.parseColor(contentModel.getHeaderTextColor()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_navigation_content, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * An adapter with zero items is treated as stale, so a list that loaded before any entries
     * were available gets a fresh adapter on the next call.
     */
    public void loadAdapter() {
        if (tocAdapter == null || tocAdapter.getCount() == 0)
            tocAdapter = tocPresenter.createAdapter();
        mListView.setAdapter(tocAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAdapter();
        // Runs after loadAdapter because styling calls tocAdapter.applyStyle, and a null adapter
        // would fail there.
        applyContentStyle();
    }

    @OnItemClick(R.id.lstNavItems)
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Analytics.getInstance().trackEvent("EVENT_READER_GO_TO_CHAPTER_FROM_TOC");
        // The list position is passed to the presenter unchanged, so row 0 means the first chapter
        // entry the adapter holds.
        tocPresenter.goToChapter(position);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ReaderActivity; any other host throws
        // ClassCastException here.
        tocPresenter = new TocPresenter((ReaderActivity) context);
    }

    public NavigationContentFragment() {
        super(false);
    }

    public static NavigationContentFragment newInstance() {
        return new NavigationContentFragment();
    }


    public void setContent(NavigationContentModel contentModel) {
        this.contentModel = contentModel;
    }
}
