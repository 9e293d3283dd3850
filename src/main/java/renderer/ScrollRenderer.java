package renderer;

import view.ReaderActivity;

/** Shows a chapter as one text that scrolls from its top. */
public class ScrollRenderer extends BookRenderer {

    public ScrollRenderer(ReaderActivity view, boolean fixedLayout) {
        super(view, fixedLayout);
    }

    @Override
    protected void display(CharSequence chapterText) {
        view.showChapterText(chapterText, true);
    }
}
