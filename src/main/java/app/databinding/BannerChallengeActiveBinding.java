/*
 * Holds the views and view model of fragment_banner_challenge_active: three texts for the title,
 * days remaining and info, plus a progress bar and its description. A concrete subclass passes the
 * views it found to the constructor and implements setViewModel. The getter returns whatever that
 * setter last stored in mViewModel. Either static inflate builds the concrete binding from the
 * layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel;

/**
 * Views and view model of fragment_banner_challenge_active, the challenge page of the banner carousel.
 */
public abstract class BannerChallengeActiveBinding extends ViewDataBinding {
    public final AppCompatTextView challengeDaysRemaining;

    public final AppCompatTextView challengeInfo;

    public final ProgressBar challengeProgress;

    public final AppCompatTextView challengeProgressDescription;

    public final AppCompatTextView challengeTitle;

    /**
     * Protected so the subclass setter can store the model; it is null until a model is set.
     */
    @Nullable
    protected BannerChallengeActiveViewModel mViewModel;

    /**
     * All five views are positional arguments; three share the AppCompatTextView type, so swapping
     * two of them still compiles but wires the wrong text field.
     */
    protected BannerChallengeActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView challengeDaysRemaining,
            AppCompatTextView challengeInfo,
            ProgressBar challengeProgress,
            AppCompatTextView challengeProgressDescription,
            AppCompatTextView challengeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.challengeDaysRemaining = challengeDaysRemaining;
        this.challengeInfo = challengeInfo;
        this.challengeProgress = challengeProgress;
        this.challengeProgressDescription = challengeProgressDescription;
        this.challengeTitle = challengeTitle;
    }

    /**
     * The subclass decides whether setting the model flags or schedules a rebind.
     */
    public abstract void setViewModel(@Nullable BannerChallengeActiveViewModel viewModel);

    @Nullable
    public BannerChallengeActiveViewModel getViewModel() {
        // Returns the stored model and does not copy it; null if none has been set.
        return mViewModel;
    }

    @NonNull
    public static BannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, if the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_banner_challenge_active and returns the binding
        // created for its root as this type.
        return ViewDataBinding.<BannerChallengeActiveBinding>inflateInternal(inflater,
                R.layout.fragment_banner_challenge_active, root, attachToRoot, component);
    }
}
