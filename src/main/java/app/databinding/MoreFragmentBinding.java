/*
 * Describes the More screen's views as twenty-two final fields and offers one way to create the
 * binding. inflate has the data-binding library inflate fragment_more and build the binding
 * registered for it, then returns it as this abstract type. A concrete subclass hands each view to
 * the protected constructor, which stores them in parameter order after the super call. Nothing in
 * this class reads or changes a view, so wiring clicks and text is left to the code that holds the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.R;

/**
 * The views of fragment_more: the user's photo, name and library logo, and the More menu's rows.
 */
public abstract class MoreFragmentBinding extends ViewDataBinding {

    /**
     * A CircleUserPhoto from the app's own widgets package; it is the only field not drawn from
     * the platform or AppCompat.
     */
    @NonNull
    public final velvitro.reader.utils.widgets.CircleUserPhoto circleUserLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;

    /**
     * A plain platform ImageView, unlike the AppCompat text rows below.
     */
    @NonNull
    public final android.widget.ImageView imageLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navHistory;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navBookclub;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navStatistics;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navPurchaseSuggestion;

    /**
     * navRecommended and navRecommend are different views: navRecommended is the 11th constructor
     * argument and navRecommend the 25th, counting the three leading ones.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navRecommended;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navIntroduction;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navHold;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navOnBoarding;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navChallenges;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navGamification;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navReminder;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navNotification;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navNotificationBadge;

    /**
     * account and settings are the only row fields without the nav prefix; they take positions 20
     * and 21 in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView account;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView settings;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navHelp;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navSupport;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navInfo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView navRecommend;

    /**
     * Twenty of the views share the AppCompatTextView type, so a subclass call that swaps two of
     * them still compiles and binds each field to the other view; the argument order here must
     * match the field the subclass means.
     */
    protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            velvitro.reader.utils.widgets.CircleUserPhoto circleUserLogo, androidx.appcompat.widget.AppCompatTextView userName, android.widget.ImageView imageLogo, androidx.appcompat.widget.AppCompatTextView navHistory, androidx.appcompat.widget.AppCompatTextView navBookclub, androidx.appcompat.widget.AppCompatTextView navStatistics, androidx.appcompat.widget.AppCompatTextView navPurchaseSuggestion, androidx.appcompat.widget.AppCompatTextView navRecommended, androidx.appcompat.widget.AppCompatTextView navIntroduction, androidx.appcompat.widget.AppCompatTextView navHold, androidx.appcompat.widget.AppCompatTextView navOnBoarding, androidx.appcompat.widget.AppCompatTextView navChallenges, androidx.appcompat.widget.AppCompatTextView navGamification, androidx.appcompat.widget.AppCompatTextView navReminder, androidx.appcompat.widget.AppCompatTextView navNotification, androidx.appcompat.widget.AppCompatTextView navNotificationBadge, androidx.appcompat.widget.AppCompatTextView account, androidx.appcompat.widget.AppCompatTextView settings, androidx.appcompat.widget.AppCompatTextView navHelp, androidx.appcompat.widget.AppCompatTextView navSupport, androidx.appcompat.widget.AppCompatTextView navInfo, androidx.appcompat.widget.AppCompatTextView navRecommend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleUserLogo = circleUserLogo;
        this.userName = userName;
        this.imageLogo = imageLogo;
        this.navHistory = navHistory;
        this.navBookclub = navBookclub;
        this.navStatistics = navStatistics;
        this.navPurchaseSuggestion = navPurchaseSuggestion;
        this.navRecommended = navRecommended;
        this.navIntroduction = navIntroduction;
        this.navHold = navHold;
        this.navOnBoarding = navOnBoarding;
        this.navChallenges = navChallenges;
        this.navGamification = navGamification;
        this.navReminder = navReminder;
        this.navNotification = navNotification;
        this.navNotificationBadge = navNotificationBadge;
        this.account = account;
        this.settings = settings;
        this.navHelp = navHelp;
        this.navSupport = navSupport;
        this.navInfo = navInfo;
        this.navRecommend = navRecommend;
    }

    /**
     * This overload uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the result is returned as MoreFragmentBinding with no
        // explicit cast, and a registered binding of another type fails with ClassCastException at
        // this return. As LayoutInflater defines it, a null root makes attachToRoot have no
        // effect, and the layout's root layout parameters are not applied.
        return ViewDataBinding.<MoreFragmentBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
