/*
 * Connects the fragment's list and root layout to the inflated view and forwards list item taps to
 * the fragment. The constructor fills the fields and installs the click listener. unbind clears
 * both and may run only once per binding.
 */
package velvitro.reader.reader.navigationContent.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.velvitro.bibliotheek.R;

import butterknife.internal.Utils;

public class NavigationContentFragment_ViewBinding implements Unbinder {
    private NavigationContentFragment target;

    private View navItemsView;

    public NavigationContentFragment_ViewBinding(final NavigationContentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the message names the field and
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.lstNavItems, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.lstNavItems, "field 'mListView'", ListView.class);
        // The list view is kept so that unbind can detach its click listener after the fragment's
        // field has been cleared.
        navItemsView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NavigationContentFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.clMain = null;

        ((AdapterView<?>) navItemsView).setOnItemClickListener(null);
        navItemsView = null;
    }
}
