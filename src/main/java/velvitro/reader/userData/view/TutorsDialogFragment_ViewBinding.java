/*
 * Connects the tutors dialog's confirm and remember buttons to TutorsDialogFragment.onClick, so a
 * single handler tells them apart by view id. It keeps each button so that unbind can remove its
 * listener later. Binding has to run on the dialog's inflated view, and unbind may run only once.
 */
package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;


public class TutorsDialogFragment_ViewBinding implements Unbinder {
    private TutorsDialogFragment target;

    private View view7f0a0160;
    private View view7f0a0165;

    public TutorsDialogFragment_ViewBinding(final TutorsDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        view7f0a0160 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemember, "method 'onClick'");
        view7f0a0165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TutorsDialogFragment target = this.target;
        // The target is cleared before the listeners are removed, so a second unbind fails here
        // and does not reach the views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0a0160.setOnClickListener(null);
        view7f0a0160 = null;
        view7f0a0165.setOnClickListener(null);
        view7f0a0165 = null;
    }
}
