package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import binding.ClickListener;
import binding.ViewBindingUtils;

/**
 * Wires both dialog buttons to the fragment's single click handler.
 */
public class TutorsDialogFragment_ViewBinding implements Unbinder {
    private TutorsDialogFragment target;

    private View view7f0a0160;
    private View view7f0a0165;

    public TutorsDialogFragment_ViewBinding(final TutorsDialogFragment target, View source) {
        this.target = target;

        View view;
        // Both buttons forward to the same onClick, which tells them apart by view id. A new
        // button also needs a case there.
        view = ViewBindingUtils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        view7f0a0160 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.btnRemember, "method 'onClick'");
        view7f0a0165 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

}
