package renderer;

import view.ReaderActivity;

/** Shows a chapter as pages of the screen's height, turned by swiping sideways. */
public class PagedRenderer extends BookRenderer {

    public PagedRenderer(ReaderActivity view, boolean fixedLayout) {
        super(view, fixedLayout);
    }

    @Override
    protected void display(CharSequence chapterText) {
        view.showChapterText(chapterText, false);
    }
}
