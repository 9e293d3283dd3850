/*
 * Fills UserDataViewFragment's bound fields from its inflated view, routes the cancel and save
 * buttons to its onClick, and reads the title string. Each findRequired call throws if its id is
 * missing or has the wrong type, so the layout must contain all five views. tutorListFrame is not
 * set here; the fragment looks it up itself. unbind clears every field and listener it set.
 */
package velvitro.reader.userData.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;


public class UserDataViewFragment_ViewBinding implements Unbinder {
    private UserDataViewFragment target;

    private View view7f0a0114;
    private View view7f0a0115;

    public UserDataViewFragment_ViewBinding(final UserDataViewFragment target, View source) {
        this.target = target;

        View view;
        // The description strings name the field and method, so a failed lookup reports which
        // binding broke.
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvField, "field 'mDataRecyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        target.titleTutors = Utils.findRequiredViewAsType(source, R.id.titleTutors, "field 'titleTutors'", AppCompatTextView.class);
        // btnCancel is both a field and a click target, so one lookup serves both, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnCancelData, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = view;
        view7f0a0114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSaveData, "field 'btnSave' and method 'onClick'");
        target.btnSave = view;
        view7f0a0115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The string is read from the view's resources at bind time, which is why mTitleUser can
        // be used straight after bind.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleUser = res.getString(R.string.STRING_LABEL_USER_DATA);

    }

    @Override
    public void unbind() {
        UserDataViewFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the fragment drop its view tree. Any later access to them from the
        // fragment will throw.
        target.mDataRecyclerView = null;
        target.loadingView = null;
        target.titleTutors = null;
        target.btnCancel = null;
        target.btnSave = null;

        view7f0a0114.setOnClickListener(null);
        view7f0a0114 = null;
        view7f0a0115.setOnClickListener(null);
        view7f0a0115 = null;
    }
}
