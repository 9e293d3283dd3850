package jk;

import android.view.MotionEvent;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * Taps on a page: the left third turns back a page, the right third forward, the middle shows or
 * hides the navigation.
 */
public class TapHandler {

    private final ContainerReaderView containerReaderView;

    public TapHandler(ContainerReaderView containerReaderView) {
        this.containerReaderView = containerReaderView;
    }

    public void onSingleTapUp(MotionEvent e) {
        float third = containerReaderView.getWidth() / 3f;
        if (e.getX() < third) {
            containerReaderView.getItem().onPreviousPage();
        } else if (e.getX() > 2 * third) {
            containerReaderView.getItem().onNextPage();
        } else {
            containerReaderView.toggleViewMode();
        }
    }
}
