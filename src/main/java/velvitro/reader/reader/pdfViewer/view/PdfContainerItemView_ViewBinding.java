/*
 * Connects the PDF viewer field of a container item to the inflated layout and clears it again on
 * unbind. A layout without the pdfView id makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.view.View;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import butterknife.internal.Utils;

public class PdfContainerItemView_ViewBinding implements Unbinder {
    private PdfContainerItemView target;

    public PdfContainerItemView_ViewBinding(PdfContainerItemView target, View source) {
        this.target = target;

        target.mPdfReaderViewer = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
    }

    @Override
    public void unbind() {
        PdfContainerItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfReaderViewer = null;
    }
}
