/*
 * Binds EditUserPhotoView's photo field and sends taps on it to onClick. The view must exist and
 * be a CircleUserPhoto, otherwise binding throws. The clicked view is also kept, so that unbind
 * can clear its listener after nulling the field; a second unbind throws.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;


import velvitro.reader.utils.widgets.CircleUserPhoto;

public class EditUserPhotoView_ViewBinding implements Unbinder {
    private EditUserPhotoView target;

    private View view7f0a0082;

    public EditUserPhotoView_ViewBinding(final EditUserPhotoView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onClick'");
        // castView checks the type separately from the lookup, so the error message can name the
        // field.
        target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", CircleUserPhoto.class);
        view7f0a0082 = view;
        // The debouncing listener lets only one of several rapid taps open the picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserPhotoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userPhoto = null;

        view7f0a0082.setOnClickListener(null);
        view7f0a0082 = null;
    }
}
