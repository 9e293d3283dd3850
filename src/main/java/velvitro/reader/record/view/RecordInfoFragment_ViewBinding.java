/*
 * Looks up each of a RecordInfoFragment's view fields by id in the given root view, casts it to
 * the field's type and assigns it onto the fragment. It then reads a few resource strings and
 * booleans into the fragment. Views with handlers also get a DebouncingOnClickListener that
 * forwards to the fragment's method, or a touch listener in the rating bar's case. Each such view
 * is also kept in a field here. unbind may run only once: it nulls every view field it set on the
 * fragment, then removes the listeners through the views kept here. The strings and booleans stay
 * set after unbind.
 */
package velvitro.reader.record.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitro.bibliotheek.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Binds RecordInfoFragment's views, strings and booleans, and wires its click handlers and the
 * rating bar's touch handler to the inflated layout.
 */
public class RecordInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as gone.
     */
    private RecordInfoFragment target;
    /**
     * Each view_ field holds a view that got a listener, apart from the fragment's field. This
     * lets unbind still remove the listener after it has nulled the fragment's fields.
     */
    private View view_txtAuthor;
    private View view_numChildrenRss;
    private View view_btFollowAction;
    private View view_btnAddReview;
    private View view_btnShowPhysical;
    private View view_btnShowPhysicalMagazine;
    private View view_btnShowPhysicalDescendants;
    private View view_btnIssueDates;
    private View view_btnDownload;
    private View view_btnShowMoreReview;
    private View view_btnPreview;
    private View view_btnShowAll;
    private View view_btnLoan;
    /**
     * The rating bar's listener is a touch listener, not a click listener, and unbind clears it as
     * such.
     */
    private View view_ratingBar;

    /**
     * Lint flags touch listeners that never call performClick. The rating bar's listener below
     * doesn't call it, so the warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RecordInfoFragment_ViewBinding(final RecordInfoFragment target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a listener source. Each is found once
        // without a type, cast for the field, then given its listener.
        View view;
        // A missing id or a view of another type makes Utils throw an IllegalStateException whose
        // message quotes the field description. Binding therefore fails at once rather than
        // leaving a null field.
        target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
        target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
        // The description names the method too, so a missing view reports which handler needed it.
        view = Utils.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor' and method 'onClick'");
        target.txtAuthor = Utils.castView(view, R.id.txtAuthor, "field 'txtAuthor'", AppCompatTextView.class);
        view_txtAuthor = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click, on any
        // debounced view, is still waiting for its re-enable post to run on the main thread. So a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so a handler shared by several views can tell
                // them apart.
                target.onClick(p0);
            }
        });
        // These views have no handler, so findRequiredViewAsType alone binds them.
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
        target.txtSubjects = Utils.findRequiredViewAsType(source, R.id.txtSubjects, "field 'txtSubjects'", AppCompatTextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", AppCompatTextView.class);
        target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", AppCompatTextView.class);
        target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", AppCompatTextView.class);
        target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", AppCompatTextView.class);
        target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", AppCompatTextView.class);
        target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
        target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
        target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ProgressBar.class);
        target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'pb4'", ProgressBar.class);
        target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb5, "field 'pb5'", ProgressBar.class);
        // viewSeparate3 is kept as a plain View, so no cast is made.
        target.viewSeparate3 = Utils.findRequiredView(source, R.id.viewSeparate3, "field 'viewSeparate3'");
        target.valueRating = Utils.findRequiredViewAsType(source, R.id.valueRating, "field 'valueRating'", TextViewWithValue.class);
        target.meanRating = Utils.findRequiredViewAsType(source, R.id.meanRating, "field 'meanRating'", AppCompatTextView.class);
        // The rating bar is looked up like the clickable views but gets a touch listener, wired
        // below, instead of a click listener.
        view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'onClickRating'");
        target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view_ratingBar = view;
        // Called for every touch event (down, each move and up), so onClickRating gets the whole
        // gesture rather than one call per tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is not consumed, so the bar still moves under the finger.
                target.onClickRating(event);
                return false;
            }
        });
        // ratingSummary is bound without a listener, unlike ratingBar above.
        target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.ratingSummary, "field 'ratingSummary'", RatingBar.class);
        target.valueReview = Utils.findRequiredViewAsType(source, R.id.valueReview, "field 'valueReview'", TextViewWithValue.class);
        target.carouselReview = Utils.findRequiredViewAsType(source, R.id.carouselReview, "field 'carouselReview'", RecyclerView.class);
        target.titleReview = Utils.findRequiredViewAsType(source, R.id.titleReview, "field 'titleReview'", AppCompatTextView.class);
        target.titleCarousel = Utils.findRequiredViewAsType(source, R.id.titleCarousel, "field 'titleCarousel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.numChildrenRss, "field 'numChildrenRss' and method 'onClickRss'");
        target.numChildrenRss = Utils.castView(view, R.id.numChildrenRss, "field 'numChildrenRss'", TextViewWithValue.class);
        view_numChildrenRss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRss(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
        target.btFollowAction = Utils.castView(view, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
        view_btFollowAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowAction(p0);
            }
        });
        // btnAddReview, like btFollowAction and numChildrenRss, passes the tapped view to its own
        // handler.
        view = Utils.findRequiredView(source, R.id.btnAddReview, "field 'btnAddReview' and method 'onAddReview'");
        target.btnAddReview = Utils.castView(view, R.id.btnAddReview, "field 'btnAddReview'", AppCompatButton.class);
        view_btnAddReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddReview(p0);
            }
        });
        target.carouselRss = Utils.findRequiredViewAsType(source, R.id.carouselRss, "field 'carouselRss'", RecyclerRecordsView.class);
        // The field carouselView is bound from id carousel_rss_layout as a plain View. The names
        // differ, so renaming one does not rename the other.
        target.carouselView = Utils.findRequiredView(source, R.id.carousel_rss_layout, "field 'carouselView'");
        // btnShowPhysical, btnShowPhysicalMagazine, btnShowPhysicalDescendants and btnIssueDates
        // all call clickMoreBooks. The view passed in is what tells it which one was tapped.
        view = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
        target.btnShowPhysical = Utils.castView(view, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
        view_btnShowPhysical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreBooks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
        target.btnShowPhysicalMagazine = Utils.castView(view, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
        view_btnShowPhysicalMagazine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreBooks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants' and method 'clickMoreBooks'");
        target.btnShowPhysicalDescendants = Utils.castView(view, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants'", AppCompatTextView.class);
        view_btnShowPhysicalDescendants = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreBooks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
        target.btnIssueDates = Utils.castView(view, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
        view_btnIssueDates = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreBooks(p0);
            }
        });
        // physicalFrameView and the other widgets from the app's own packages must have these
        // exact types in the layout for the casts to pass.
        target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.physicalFrameView, "field 'physicalFrameView'", PhysicalFrameView.class);
        view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadPreview'");
        target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
        view_btnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadPreview(p0);
            }
        });
        // linearLayoutAuthor must be a LinearLayoutCompat, not a plain LinearLayout, for the cast
        // to pass.
        target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.linearLayoutAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
        target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");
        target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
        target.layoutRating = Utils.findRequiredView(source, R.id.layoutRating, "field 'layoutRating'");
        target.layoutReview = Utils.findRequiredView(source, R.id.layoutReview, "field 'layoutReview'");
        view = Utils.findRequiredView(source, R.id.btnShowMoreReview, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
        target.btnShowMoreReview = Utils.castView(view, R.id.btnShowMoreReview, "field 'btnShowMoreReview'", AppCompatTextView.class);
        view_btnShowMoreReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onShowMoreReview takes no argument, so the tapped view is not passed on.
                target.onShowMoreReview();
            }
        });
        // btnPreview, btnShowAll and btnLoan must be ButtonView in the layout, or the cast throws.
        view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
        view_btnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPreview(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowAll, "field 'btnShowAll' and method 'onClickShowAll'");
        target.btnShowAll = Utils.castView(view, R.id.btnShowAll, "field 'btnShowAll'", ButtonView.class);
        view_btnShowAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAll(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        view_btnLoan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoan(p0);
            }
        });
        // scrollView is a NestedScrollView, so a plain ScrollView in the layout would fail the
        // cast.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // mLoadingView is a plain View bound from id loading_view.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        // Field names and ids differ here: rvDetails fills mDetailsRecyclerView, rvImages fills
        // mCarrouselImages, and so on.
        target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDetails, "field 'mDetailsRecyclerView'", RecyclerView.class);
        target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvAvailability, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
        target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'mCarrouselImages'", RecyclerView.class);
        target.mSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSubjects, "field 'mSubjectsRecyclerView'", RecyclerView.class);
        target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
        target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
        target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.guideBottomButtons, "field 'mGuideBottomButtons'", Guideline.class);

        // Strings and booleans are read once at bind time.
        Resources res = source.getContext().getResources();
        // Read through the root view's context, so the resource qualifiers of the current
        // configuration pick the values.
        target.hasRecordCopyAvailable = res.getBoolean(R.bool.hasRecordCopyAvailable);
        target.isBouncerActive = res.getBoolean(R.bool.isBouncerActive);
        target.mEmptyLabel = res.getString(R.string.empty);
        // appName and mTitleApp both get the same app_name text.
        target.appName = res.getString(R.string.app_name);
        target.mTitleApp = res.getString(R.string.app_name);
    }

    @Override
    public void unbind() {
        // The target is copied out and the field nulled before anything else, so a second unbind
        // call finds null and throws.
        RecordInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to the views of the layout it was bound
        // to.
        target.wbFooter = null;
        target.constraintGroup = null;
        target.iconBook = null;
        target.txtAuthor = null;
        target.txtDescription = null;
        target.txtDownload = null;
        target.txtSubjects = null;
        target.txtTitle = null;
        target.value1 = null;
        target.value2 = null;
        target.value3 = null;
        target.value4 = null;
        target.value5 = null;
        target.pb1 = null;
        target.pb2 = null;
        target.pb3 = null;
        target.pb4 = null;
        target.pb5 = null;
        target.viewSeparate3 = null;
        target.valueRating = null;
        target.meanRating = null;
        target.ratingBar = null;
        target.ratingSummary = null;
        target.valueReview = null;
        target.carouselReview = null;
        target.titleReview = null;
        target.titleCarousel = null;
        target.numChildrenRss = null;
        target.btFollowAction = null;
        target.btnAddReview = null;
        target.carouselRss = null;
        target.carouselView = null;
        target.btnShowPhysical = null;
        target.btnShowPhysicalMagazine = null;
        target.btnShowPhysicalDescendants = null;
        target.btnIssueDates = null;
        target.physicalFrameView = null;
        target.btnDownload = null;
        target.linearLayoutAuthor = null;
        target.separator1 = null;
        target.separator2 = null;
        target.layoutRating = null;
        target.layoutReview = null;
        target.btnShowMoreReview = null;
        target.btnPreview = null;
        target.btnShowAll = null;
        target.btnLoan = null;
        target.scrollView = null;
        target.mLoadingView = null;
        target.imgCover = null;
        target.mDetailsRecyclerView = null;
        target.mAvailabilityRecyclerView = null;
        target.mCarousel = null;
        target.mCarrouselImages = null;
        target.mSubjectsRecyclerView = null;
        target.tvPromptLeaningExperience = null;
        target.rvAssociatedExperiences = null;
        target.mGuideBottomButtons = null;

        // The fragment's fields are null by now, so listeners are removed through the views kept
        // here. This also drops each listener's reference to the fragment.
        view_txtAuthor.setOnClickListener(null);
        view_txtAuthor = null;
        view_numChildrenRss.setOnClickListener(null);
        view_numChildrenRss = null;
        view_btFollowAction.setOnClickListener(null);
        view_btFollowAction = null;
        view_btnAddReview.setOnClickListener(null);
        view_btnAddReview = null;
        view_btnShowPhysical.setOnClickListener(null);
        view_btnShowPhysical = null;
        view_btnShowPhysicalMagazine.setOnClickListener(null);
        view_btnShowPhysicalMagazine = null;
        view_btnShowPhysicalDescendants.setOnClickListener(null);
        view_btnShowPhysicalDescendants = null;
        view_btnIssueDates.setOnClickListener(null);
        view_btnIssueDates = null;
        view_btnDownload.setOnClickListener(null);
        view_btnDownload = null;
        view_btnShowMoreReview.setOnClickListener(null);
        view_btnShowMoreReview = null;
        view_btnPreview.setOnClickListener(null);
        view_btnPreview = null;
        view_btnShowAll.setOnClickListener(null);
        view_btnShowAll = null;
        view_btnLoan.setOnClickListener(null);
        view_btnLoan = null;
        // Cleared with setOnTouchListener, matching how it was set.
        view_ratingBar.setOnTouchListener(null);
        view_ratingBar = null;
    }
}
