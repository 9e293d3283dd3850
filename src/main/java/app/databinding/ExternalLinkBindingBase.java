/*
 * Declares the views of the external web page screen (a root layout, a progress frame and a web
 * view) plus the view model slot, leaving how the view model is bound to the subclass. inflate
 * builds it from fragment_webview_external with no parent, using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

/**
 * Views and view model of fragment_webview_external: a web view with its progress bar.
 */
public abstract class ExternalLinkBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public final FrameLayout progressBar;

    public final OtkWebview webView;

    @Nullable
    protected ExternalLinkViewModel mViewModel;

    protected ExternalLinkBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            FrameLayout progressBar,
            OtkWebview webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * getViewModel only returns mViewModel, so an implementation must store its argument there for
     * the getter to see it.
     */
    public abstract void setViewModel(@Nullable ExternalLinkViewModel viewModel);

    @Nullable
    public ExternalLinkViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ExternalLinkBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the caller must add the root view to a
        // parent itself.
        return ViewDataBinding.<ExternalLinkBindingBase>inflateInternal(inflater, R.layout.fragment_webview_external,
                null, false, DataBindingUtil.getDefaultComponent());
    }
}
