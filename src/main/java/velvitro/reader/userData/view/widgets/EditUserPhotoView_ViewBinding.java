package velvitro.reader.userData.view.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import binding.ClickListener;
import binding.ViewBindingUtils;

import velvitro.reader.utils.widgets.CircleUserPhoto;

/**
 * One view serves as the userPhoto field and as the click source. Its id must resolve to a
 * CircleUserPhoto.
 */
public class EditUserPhotoView_ViewBinding implements Unbinder {
    private EditUserPhotoView target;

    private View view7f0a0082;

    public EditUserPhotoView_ViewBinding(final EditUserPhotoView target, View source) {
        this.target = target;

        View view;
        view = ViewBindingUtils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onClick'");
        // Same view as the click target. The cast fixes its type.
        target.userPhoto = ViewBindingUtils.castView(view, R.id.user_photo, "field 'userPhoto'", CircleUserPhoto.class);
        view7f0a0082 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

}
