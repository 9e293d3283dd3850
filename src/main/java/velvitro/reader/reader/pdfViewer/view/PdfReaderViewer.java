/*
 * Extends the PDF view with horizontal, page-snapping reading and reports the first drawn layer of
 * each loaded document to the container reader. It also passes taps to a tap handler and enables
 * swiping only in reading mode. setContainerReaderView must be called before drawing or touch
 * events, because these callbacks use the container and its tap handler. It also reads the
 * library's private scroll direction to tell whether the view has reached the end or start of its
 * scroll.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.lang.reflect.Field;

import jk.TapHandler;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import options.ViewMode;

public class PdfReaderViewer extends PDFView implements OnDrawListener, LinkHandler, OnTapListener, OnRenderListener {

    private static final String TAG = PdfReaderViewer.class.getName();
    private ContainerReaderView containerReaderView;
    private TapHandler tapHandler;
    /**
     * Cleared on the first drawn layer, so the container gets its ready notice once per configured
     * document.
     */
    private boolean pendingInitialRender = true;

    public PdfReaderViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator configureFromFile(File file) {
        // Reset so that a newly configured document again signals readiness on its first drawn
        // layer.
        pendingInitialRender = true;

        return fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .onRender(this)
                .fitEachPage(true)
                .onDraw(this)
                .onTap(this)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(true)
                .pageFling(true);
    }

    public void advancePage() {
        jumpTo(getCurrentPage() + 1, true);
    }

    public void retreatPage() {
        // Stays on page 0 instead of jumping to -1.
        if (getCurrentPage() > 0) {
            jumpTo(getCurrentPage() - 1, true);
        }
    }

    // Reads PDFView's private scroll direction state by reflection
    public String getScrollDirection() {
        try {
            // This reads the private field of the direct superclass. If a subclass of this class
            // calls it, the lookup targets this class and fails.
            final Field scrollDirField = getClass().getSuperclass().getDeclaredField("scrollDir");
            scrollDirField.setAccessible(true);
            return scrollDirField.get(this).toString();
        } catch (IllegalAccessException | NoSuchFieldException fe) {
        }
        // Reached when the field cannot be read. canScrollFurther then reports true, because
        // neither marker is present.
        return "";
    }

    public void setContainerReaderView(ContainerReaderView containerReaderView) {
        this.containerReaderView = containerReaderView;
        tapHandler = new TapHandler(this.containerReaderView);
    }

    public boolean canScrollFurther() {
        // True only while the direction text contains neither END nor START.
        return !getScrollDirection().contains("END") && !getScrollDirection().contains("START");
    }

    public Bitmap getCurrentPageBitmap() {
        // Sized to the current view. Bitmap.createBitmap throws if the width or height is zero,
        // for example before layout.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getClass().getName().concat(" onDraw");
        super.onDraw(canvas);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // The flag makes the container's ready, loading and reader-ready updates happen only on
        // the first drawn layer.
        if (pendingInitialRender) {
            pendingInitialRender = false;
            containerReaderView.onContentReady();
            containerReaderView.setLoadingVisible(false);
            containerReaderView.setReaderReady(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swiping is re-evaluated on each touch, so a change of view mode takes effect on the next
        // gesture. Returning false never takes touches away from children.
        setSwipeEnabled(containerReaderView.getViewMode() == ViewMode.VIEW_MODE_READING);
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
        event.getLink().getUri();
    }

    @Override
    public boolean onTap(MotionEvent e) {
        tapHandler.onSingleTapUp(e);
        // Returning false leaves the tap unconsumed after the tap handler has seen it.
        return false;
    }

    @Override
    public void onInitiallyRendered(int nbPages) {
    }
}
