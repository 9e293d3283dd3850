package rk;

import sk.TocAdapter;
import view.ReaderActivity;

/** The table of contents: a row a chapter of the open book; a tap opens that chapter. */
public class TocPresenter {

    private final ReaderActivity readerActivity;

    public TocPresenter(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    public TocAdapter createAdapter() {
        return new TocAdapter(readerActivity, readerActivity.getPresenter().getChapters());
    }

    public void goToChapter(int position) {
        readerActivity.goToChapter(readerActivity.getPresenter().getChapters().get(position));
    }
}
