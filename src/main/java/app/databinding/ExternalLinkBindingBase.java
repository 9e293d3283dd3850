package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

/**
 * Views and view model of fragment_webview_external: a web view with its progress bar.
 */
public abstract class ExternalLinkBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public final FrameLayout webProgressBar;

    public final OtkWebview webview;

    @Nullable
    protected ExternalLinkViewModel mViewModel;

    protected ExternalLinkBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            FrameLayout webProgressBar,
            OtkWebview webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.webProgressBar = webProgressBar;
        this.webview = webview;
    }

    public abstract void setViewModel(@Nullable ExternalLinkViewModel viewModel);

    @Nullable
    public ExternalLinkViewModel getViewModel() {
        return mViewModel;
    }
}
