/*
 * Runs a record detail screen as the view side of RecordPresenter. onAttach reads the record, id,
 * RSS info and flags from the parent fragment's arguments, and onCreateView binds the views and
 * starts loadRecord. The presenter then calls the RecordInfoView methods to fill in text, cover,
 * ratings, reviews, physical copies and the loan button. User actions go either to the presenter
 * (borrow, hold, download, favorites, follow) or to the RecordListener for navigation. Callbacks
 * that post to a view or use runOnUiThread touch the UI on the main thread whatever thread calls
 * them. Click handlers read fields such as recordData, reviews, rssRecord and the physical lists,
 * which only the matching callbacks fill.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.ApiMapper;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import kotlin.Unit;

import com.velvitro.bibliotheek.R;

import tabs.CatalogTab;

import utils.ColorUtils;

import gm.PhysicalCatalog;
import gm.Ratings;
import gm.Review;

import layoutmanagers.TutorsLayoutManager;

import navigation.BrowserLauncher;

import im.RecordPresenter;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lg.ReaderLauncher;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import velvitro.reader.main.BaseFragment;

import mm.RecordInfoView;
import mm.RecordListener;

import commons.CustomBottomListsDialog;

import kotlin.jvm.functions.Function1;

import analytics.AnalyticsManager;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.FooterResponse;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import pq.CoverClickListener;

import device.DeviceCapabilities;

import um.ReviewDialog;

import uu.ReportIssueDialog;

/**
 * Record detail screen. It fills in the record views from RecordPresenter callbacks and forwards
 * navigation to the RecordListener taken from getParentFragment(). It also adjusts the cover and bottom-button
 * guidelines for phones and tablets.
 */
public class RecordInfoFragment extends BaseFragment implements RecordInfoView {
    /**
     * Parameters for the share text template, shared across shares; buildShareText overwrites the
     * same three keys each time before formatting.
     */
    final HashMap<String, String> shareParams = new HashMap<>();
    /**
     * RSS child items shown in carouselRss. onRssSelected and showRss clear and rebuild it so the
     * carousel never mixes in children from an earlier call.
     */
    private final List<records.RecordItem> rssItems = new ArrayList<>();
    @BindString(R.string.empty)
    String mEmptyLabel;
    @BindView(R.id.wbFooter)
    WebView wbFooter;
    @BindView(R.id.constraintGroup)
    ConstraintLayout constraintGroup;
    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;
    @BindView(R.id.txtAuthor)
    AppCompatTextView txtAuthor;
    @BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;
    @BindView(R.id.txtDownload)
    AppCompatTextView txtDownload;
    @BindView(R.id.txtSubjects)
    AppCompatTextView txtSubjects;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.value1)
    AppCompatTextView value1;
    @BindView(R.id.value2)
    AppCompatTextView value2;
    @BindView(R.id.value3)
    AppCompatTextView value3;
    @BindView(R.id.value4)
    AppCompatTextView value4;
    @BindView(R.id.value5)
    AppCompatTextView value5;
    @BindView(R.id.pb1)
    ProgressBar pb1;
    @BindView(R.id.pb2)
    ProgressBar pb2;
    @BindView(R.id.pb3)
    ProgressBar pb3;
    @BindView(R.id.pb4)
    ProgressBar pb4;
    @BindView(R.id.pb5)
    ProgressBar pb5;
    @BindView(R.id.viewSeparate3)
    View viewSeparate3;
    @BindView(R.id.valueRating)
    TextViewWithValue valueRating;
    @BindView(R.id.meanRating)
    AppCompatTextView meanRating;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ratingSummary)
    RatingBar ratingSummary;
    @BindView(R.id.valueReview)
    TextViewWithValue valueReview;
    @BindView(R.id.carouselReview)
    RecyclerView carouselReview;
    @BindView(R.id.titleReview)
    AppCompatTextView titleReview;
    @BindView(R.id.titleCarousel)
    AppCompatTextView titleCarousel;
    @BindView(R.id.numChildrenRss)
    TextViewWithValue numChildrenRss;
    @BindView(R.id.btFollowAction)
    AppCompatButton btFollowAction;
    @BindView(R.id.btnAddReview)
    AppCompatButton btnAddReview;
    @BindView(R.id.carouselRss)
    RecyclerRecordsView carouselRss;
    @BindView(R.id.carousel_rss_layout)
    View carouselView;
    @BindView(R.id.btnShowPhysical)
    AppCompatTextView btnShowPhysical;
    @BindView(R.id.btnShowPhysicalMagazine)
    AppCompatTextView btnShowPhysicalMagazine;
    @BindView(R.id.btnShowPhysicalDescendants)
    AppCompatTextView btnShowPhysicalDescendants;
    @BindView(R.id.btnIssueDates)
    AppCompatTextView btnIssueDates;
    @BindView(R.id.physicalFrameView)
    PhysicalFrameView physicalFrameView;
    @BindView(R.id.btnDownload)
    AppCompatTextView btnDownload;
    @BindView(R.id.linearLayoutAuthor)
    LinearLayoutCompat linearLayoutAuthor;
    @BindView(R.id.separator1)
    View separator1;
    @BindView(R.id.separator2)
    View separator2;
    @BindView(R.id.layoutRating)
    View layoutRating;
    @BindView(R.id.layoutReview)
    View layoutReview;
    @BindView(R.id.btnShowMoreReview)
    AppCompatTextView btnShowMoreReview;
    @BindView(R.id.btnPreview)
    ButtonView btnPreview;
    @BindView(R.id.btnShowAll)
    ButtonView btnShowAll;
    @BindView(R.id.btnLoan)
    ButtonView btnLoan;
    /**
     * When false, setSectionsVisibility keeps the availability list hidden even if the presenter
     * asks to show it.
     */
    @BindBool(R.bool.hasRecordCopyAvailable)
    boolean hasRecordCopyAvailable;
    /**
     * When true, onOpenLink sends ordinary web links through the bouncer page on the session base
     * URL instead of opening them directly.
     */
    @BindBool(R.bool.isBouncerActive)
    boolean isBouncerActive;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(R.id.rvDetails)
    RecyclerView mDetailsRecyclerView;
    @BindView(R.id.rvAvailability)
    RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.rvCarousel)
    RecyclerView mCarousel;
    @BindView(R.id.rvImages)
    RecyclerView mCarrouselImages;
    @BindView(R.id.rvSubjects)
    RecyclerView mSubjectsRecyclerView;
    @BindView(R.id.tvPromptLeaningExperience)
    AppCompatTextView tvPromptLeaningExperience;
    @BindView(R.id.rvAssociatedExperiences)
    RecyclerView rvAssociatedExperiences;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.app_name)
    String mTitleApp;
    @BindView(R.id.guideBottomButtons)
    Guideline mGuideBottomButtons;
    /**
     * Looked up only on tablets running API 23 or later; onScrollChanged moves it while the user
     * scrolls. It stays null on phones and older tablets.
     */
    private Guideline tabletGuideline;
    /**
     * Parcelled record from the parent's arguments, replaced by onRecordLoaded. Share, loan,
     * review and web-link handlers read it, so most of them need a loaded record.
     */
    private cm.RecordData recordData;
    private RecordPresenter presenter;
    private View rootView;
    private records.RecordItem rssRecord;
    private List<PhysicalCatalog.PhysicalItem> physicalItems;
    private List<PhysicalCatalog.PhysicalMagazine> physicalMagazines;
    private List<PhysicalCatalog.PhysicalDescendant> physicalDescendants;
    private List<Review> reviews;
    /**
     * Cloned from constraintGroup on the first cover click and reused after that, so each later
     * toggle changes only the guideline on that first snapshot.
     */
    private androidx.constraintlayout.widget.ConstraintSet constraintSet;
    private ChangeBounds boundsTransition;
    private RecordListener listener;
    private Menu menu;
    private CustomBottomListsDialog listsDialog;
    /**
     * Phone-only collapsed offset of the cover guideline in pixels. The cover toggle returns to it
     * and adds the expanded offset on top of it.
     */
    private int guidelineBegin;
    private boolean favorite;
    private String recordId;
    private boolean autoOpen = false;
    /**
     * Whether the phone cover is currently expanded. Each cover click flips it, so clicks
     * alternate between the two guideline positions.
     */
    private boolean guidelineExpanded = false;
    private boolean issueDatesEnabled = false;
    private boolean restricted = false;
    /**
     * Taken from the arguments and passed unchanged to every presenter load call.
     */
    private String registerVisit;
    /**
     * Scroll offset below which the tablet guideline follows the scroll. It stays 0 until
     * setupCarouselLayout measures it, so no movement happens before that.
     */
    private int scrollThreshold = 0;
    private xu.RssInfo rssInfo;
    /**
     * Starts empty so the first real cover URL always loads. It is also the cover passed to
     * showAllRss.
     */
    private String coverUrl = "";
    /**
     * Set to true by every setFollowing call and cleared after one follow toggle, so each
     * presenter update allows exactly one toggle.
     */
    private Boolean following = false;
    /**
     * Replaced in onAttach by the list from the arguments, which can be null. onContentReady
     * treats null as a record with no RSS children.
     */
    private List<gu.RssChild> rssChildren = new ArrayList<>();

    /**
     * Shared by the static dialog callbacks: closing the dialog is their only action.
     */
    private static void onOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Takes no arguments; the record to show comes from the parent fragment's arguments, read in
     * onAttach.
     */
    public static RecordInfoFragment newInstance() {
        return new RecordInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_info, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        setToolbarTitle("");
        // Replaces the presenter built in onAttach with one bound to baseActivity. Everything
        // after this point in the view lifecycle uses this instance.
        presenter = new RecordPresenter(this, listener, baseActivity);
        if (!ColorUtils.isTablet()) {
            // Phone cover height is 45% of the screen height: for a 2000 px tall screen the
            // guideline begins at 900 px.
            guidelineBegin = (int) Math.round(App.getScreenHeight() * 0.45);
            Guideline guideLine = rootView.findViewById(R.id.guideline);
            if (guideLine != null) {
                guideLine.setGuidelineBegin(guidelineBegin);
                setupCoverClick();
            }
        } else {
            // View.OnScrollChangeListener exists only from API 23. Older tablets get neither
            // tabletGuideline nor scroll tracking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabletGuideline = rootView.findViewById(R.id.guideTablet);
                setupScrollListener();
            }
            // Forces the root to full screen width on tablets. The listener stays registered while
            // the widths already match and is removed only after the width has been corrected
            // once.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootView.getMeasuredWidth() != App.getScreenWidth()) {
                        // This cast requires the container to lay the fragment out with
                        // FrameLayout parameters.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        params.width = App.getScreenWidth();
                        rootView.setLayoutParams(params);
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        AnalyticsManager.getInstance().logEvent("EVENT_BOOK_RECORD");
        // Runs on both device types. On phones with a guideline the listener was already set
        // above; setting it again replaces it with an equivalent one.
        setupCoverClick();
        loadRecord();
        // Uses the customized learning-experience title from the session when it is not empty,
        // otherwise the default string resource.
        tvPromptLeaningExperience.setText(utils.AppSession.getInstance().getCustomization().getLearningExperienceTitle().isEmpty() ?
                getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE) : utils.AppSession.getInstance().getCustomization().getLearningExperienceTitle());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener and all record arguments come only from a parent fragment that implements
        // RecordListener. Otherwise listener stays null and loadRecord falls back to this
        // fragment's own arguments.
        if (getParentFragment() instanceof RecordListener) {
            listener = (RecordListener) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                recordData = getParentFragment().getArguments().getParcelable("bundler_record");
                rssChildren = getParentFragment().getArguments().getParcelableArrayList("bundler_record_rss_child");
                recordId = getParentFragment().getArguments().getString("bundler_record_id");
                registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
                autoOpen = getParentFragment().getArguments().getBoolean("bundle_auto_open", false);
                rssInfo = getParentFragment().getArguments().getParcelable("bundler_record_rss");
            }
        }
        // Built here so a presenter exists as soon as the fragment is attached; onCreateView later
        // replaces it.
        presenter = new RecordPresenter(this, listener, getContext());
    }

    private void setGuidelinePosition(int offset) {
        // Only reached through onScrollChanged, which runs only when tabletGuideline was found.
        tabletGuideline.setGuidelineBegin(offset);
    }

    /**
     * The lint suppression relies on the caller in onCreateView having already checked for API 23.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    @Override
    public void setRatingBarValue(float value) {
        if (ratingBar != null) {
            // Posting to the bar runs the update on the UI thread after any pending layout.
            ratingBar.post(() -> setRatingValue(value));
        }
    }

    @Override
    public void onContentReady() {
        // A null child list means there is no RSS data, so the bottom button strip is animated
        // away. With children, the preview button follows the RSS free flag.
        if (rssChildren == null) {
            mGuideBottomButtons.post(this::animateGuidelineHide);
        } else {
            setPreviewVisible(rssInfo.isFree());
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void setRatingValue(float value) {
        ratingBar.setRating(value);
    }

    private void loadRecord() {
        // Priority: an RSS record when every RSS field is present; otherwise the parcelled record;
        // otherwise a lookup by id, falling back to the id stored under "bundler_record_id" in
        // getArguments(). With no id at all nothing is loaded.
        if (rssInfo != null && rssInfo.getRssId() != null && recordId != null && !rssInfo.getRssId().isEmpty() && !rssInfo.getRssUrl().isEmpty()
                && rssInfo.getFilter() != null && !rssInfo.getFilter().isEmpty()) {
            presenter.loadRssRecord(recordId, rssInfo.getRssId(), rssInfo.getRssUrl(), rssInfo.getFromDate(), rssInfo.getToDate(),
                    rssInfo.getFilter(), rssInfo.isFree(), registerVisit);
        } else if (recordData != null) {
            presenter.loadRecord(recordData, registerVisit);
        } else {
            // recordId takes precedence. This fragment's own arguments are read only when no id
            // came from the parent.
            if (recordId != null || getArguments() != null) {
                presenter.loadRecordById(recordId == null ? getArguments().getString("bundler_record_id") : recordId, registerVisit);
            }
        }
    }

    @Override
    public void setSectionsVisibility(boolean showDetails, boolean showAvailability, boolean showSubjects,
                                      boolean showExperiences) {
        // The adapters are refreshed before their lists are made visible, so a list that appears
        // already shows the presenter's current data.
        presenter.getDetailsAdapter().notifyDataSetChanged();
        presenter.getSubjectsAdapter().notifyDataSetChanged();
        presenter.getAvailabilityAdapter().notifyDataSetChanged();
        mDetailsRecyclerView.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        mSubjectsRecyclerView.setVisibility(showSubjects ? View.VISIBLE : View.GONE);
        rvAssociatedExperiences.setVisibility(showExperiences ? View.VISIBLE : View.GONE);
        tvPromptLeaningExperience.setVisibility(showExperiences ? View.VISIBLE : View.GONE);
        viewSeparate3.setVisibility(showExperiences ? View.VISIBLE : View.GONE);
        // Availability needs both the presenter flag and the hasRecordCopyAvailable resource.
        // Either one being false hides it.
        mAvailabilityRecyclerView.setVisibility(!showAvailability || !hasRecordCopyAvailable ? View.GONE : View.VISIBLE);
        // Hides the loading view directly rather than posting, so this must run on the UI thread.
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void selectPhysicalItem(String barCode) {
        // Only the first item whose barcode equals barCode is passed on. If nothing matches,
        // nothing happens.
        for (PhysicalCatalog.PhysicalItem physicalItem : physicalItems) {
            if (physicalItem.getBarcode().equals(barCode)) {
                listener.showPhysicalItem(physicalItem);
                break;
            }
        }
    }

    public void removeReview(String text) {
        // If several reviews share the id, the loop keeps the last match, and only that one is
        // removed.
        Review review = null;
        for (Review r : reviews) {
            if (r.getId().equals(text)) {
                review = r;
            }
        }
        if (review != null) {
            reviews.remove(review);
            // reviews is in the shown order; back to the loaded order, which showReviews reverses
            Collections.reverse(reviews);
            onReviewsLoaded(reviews);
        }
    }

    @Override
    public void showLoading() {
        // Posting lets this be called from any thread; the view becomes visible on the UI thread.
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void onRecordLoaded(cm.RecordData data) {
        recordData = data;
        // Auto-open on load: external formats open the resource right away with a loading view,
        // and every other format goes through the network check in checkAccessAndOpen.
        if (autoOpen) {
            if (recordData.getFormat().isExternal()) {
                showLoading();
                presenter.setOpenSource(CatalogTab.RECORD_SCREEN.getValue());
                presenter.openResource(recordData.getResourceId());
            } else {
                checkAccessAndOpen();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Skips the post when the view is already hidden or not bound yet, so repeated calls queue
        // no extra work.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.post(this::hideLoadingView);
        }
    }

    @Override
    public void setTitle(String title) {
        if (txtTitle != null) {
            txtTitle.post(() -> setTitleText(title));
        }
        // Unlike the title text, the cover description is set at once, so it must run on the UI
        // thread.
        imgCover.setContentDescription(title);
    }

    @Override
    public void onOpenLink(String title, String link) {
        // Three routes: embedded iframe markup is reduced to its URL, download links open in the
        // external browser, and all other links go to the in-app web view.
        if (link.contains("<iframe")) {
            openWebLink(title, ColorUtils.extractIframeUrl(link));
        } else if (isDownloadUrl(link)) {
            new BrowserLauncher(link).open();
        } else {
            openWebLink(title, isBouncerActive ? utils.AppSession.getInstance().getBaseUrl().concat("/opac/bouncer.jsp?url=").concat(Uri.encode(link)) : link);
        }
    }

    private boolean isDownloadUrl(String link) {
        // Plain substring tests, so a match anywhere in the URL counts, including the query
        // string.
        return link.contains(".zip") || link.contains("efilm.info");
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void setTitleText(String title) {
        txtTitle.setText(title);
    }

    @OnClick({R.id.btnShowPhysical, R.id.btnShowPhysicalDescendants, R.id.btnShowPhysicalMagazine, R.id.btnIssueDates})
    public void clickMoreBooks(View view) {
        presenter.onLeaveRecord();
        if (rootView != null) {
            // Hides this screen from accessibility services while another screen is shown on top;
            // onHiddenChanged restores it.
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // Each case passes the list last stored by setPhysicalCatalog, or recordData for issue
        // dates. The buttons are only made visible once their list is non-empty.
        switch (view.getId()) {
            case R.id.btnShowPhysical:
                listener.showPhysicalItems(physicalItems, this);
                break;
            case R.id.btnShowPhysicalDescendants:
                listener.showPhysicalDescendants(physicalDescendants);
                break;
            case R.id.btnShowPhysicalMagazine:
                listener.showPhysicalMagazines(physicalMagazines);
                break;
            case R.id.btnIssueDates:
                listener.showIssueDates(recordData);
                break;
        }
    }

    @Override
    public void onRssSelected(records.RecordItem rssRecord) {
        // When the item carries no child count, the count from rssInfo is used before the record
        // is rebuilt.
        if (rssRecord.getChildCount() == null) {
            rssRecord.setChildCount(rssInfo.getChildCount());
        }
        // Rebuilds the selected item as an RSS record tied to recordId and the children from the
        // arguments, with 0 in the position after the child list. Both the carousel items and
        // later clicks refer to this record.
        this.rssRecord = ApiMapper.createRssRecord(rssRecord.getId(), rssRecord.getTitle(), recordId, rssRecord.getAuthor(),
                rssChildren, 0, rssRecord.getCover(), rssRecord.getFormat(), rssRecord.getPublicationDate(), rssRecord.getSubtitle(),
                rssRecord.getChildCount(), rssRecord.getType(), rssRecord.getDescription(), rssRecord.getLanguage());

        titleCarousel.setText(rssInfo.getTitle());
        numChildrenRss.setValue(rssInfo.getChildCount());
        carouselView.setVisibility(View.VISIBLE);
        rssItems.clear();
        // The carousel lists the children passed in the arguments, not children of the selected
        // item.
        for (gu.RssChild rssChild : this.rssChildren) {
            records.RecordItem recordItem = ApiMapper.toRecordItem(rssChild, this.rssRecord.getId());
            rssItems.add(recordItem);
        }
        carouselRss.setRecordItems(rssItems);
        carouselRss.setOnItemClickResource(new Function1<records.RecordItem, Unit>() {
            @Override
            public Unit invoke(records.RecordItem recordItem) {
                // Reads the rssRecord field when the click happens, so it uses the latest record
                // set by onRssSelected or showRss.
                listener.openRssRecord(ApiMapper.toRssRecord(recordItem, RecordInfoFragment.this.rssRecord, rssInfo.isFree()));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setIssueDatesEnabled(boolean enabled) {
        // Besides toggling the button, the flag disables the author search in onClick.
        issueDatesEnabled = enabled;
        btnIssueDates.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoanButtonTypeOnly(int type) {
        btnLoan.setTypeButton(type);
    }

    @Override
    public void setDescription(String description) {
        // The comparison is against the displayed plain text. A description containing HTML tags
        // never equals it, so such descriptions are rendered again on every call.
        if (!txtDescription.getText().toString().equalsIgnoreCase(description)) {
            setHtmlText(txtDescription, description);
        }
    }

    @Override
    public void setDownloadVisible(boolean visible) {
        txtDownload.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnfollowed(author.Author author) {
        // The toast needs a context, but the listener is told about the change either way.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        listener.onAuthorUnfollowed(author);
    }

    @Override
    public void showRss(records.RecordItem recordItem, int numChildren) {
        // Unlike onRssSelected, this shows the "see all" button and takes its children from the
        // record itself.
        hideLoading();
        btnShowAll.setVisibility(View.VISIBLE);
        this.rssRecord = recordItem;
        titleCarousel.setText(R.string.RSS_LAST_NUMBERS);
        numChildrenRss.setValue(numChildren);
        carouselView.setVisibility(View.VISIBLE);
        rssItems.clear();
        for (gu.RssChild rssChild : recordItem.getChildren()) {
            records.RecordItem childItem = ApiMapper.toRecordItem(rssChild, recordItem.getId());
            rssItems.add(childItem);
        }
        carouselRss.setRecordItems(rssItems);
        carouselRss.setOnItemClickResource(new Function1<records.RecordItem, Unit>() {
            @Override
            public Unit invoke(records.RecordItem recordItem) {
                // Without rssInfo, children are opened as not free.
                boolean isFree = rssInfo != null ? rssInfo.isFree() : false;
                listener.openRssRecord(ApiMapper.toRssRecord(recordItem, rssRecord, isFree));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onRetry() {
        listener.retry();
    }

    @OnClick(R.id.btnAddReview)
    public void onAddReview(View view) {
        AnalyticsManager.getInstance().logEvent("EVENT_ADD_REVIEW");
        // Adding a review and tapping the rating bar open the same dialog for recordData.
        ReviewDialog addReview = new ReviewDialog(baseActivity,
                recordData);
        addReview.show();
    }

    @OnClick(R.id.txtAuthor)
    public void onClick(View view) {
        // Author search is off for restricted records and for records with issue dates. Otherwise
        // the displayed author is searched as an exact phrase in the author field: Some Author
        // becomes the query "Some Author" with the prefix author:.
        if (!restricted && !issueDatesEnabled) {
            AnalyticsManager.getInstance().logEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
            listener.search("\"" + txtAuthor.getText().toString() + "\"", "author:");
        }
    }

    @OnClick(R.id.btFollowAction)
    public void onClickFollowAction(View view) {
        // A toggle happens only while following is true. Because the flag is cleared here, a
        // second click does nothing until setFollowing runs again.
        if (following) {
            presenter.toggleFollow();
            following = false;
        }
    }

    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view) {
        // Dispatches on the type last set through setLoanButtonType or setLoanButtonTypeOnly. An
        // unrecognized type does nothing.
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            AnalyticsManager.getInstance().logEvent("EVENT_TITLE_PROFILE_BORROW");
            presenter.borrow(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            AnalyticsManager.getInstance().logEvent("EVENT_TITLE_PROFILE_HOLD");
            presenter.placeHold(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
            showLoading();
            listener.openLoan(recordData.getLoan());
        } else if (listener != null && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            listener.showHolds();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            AnalyticsManager.getInstance().logEvent("READER_WEBVIEW_CONTENT");
            // Viewing content takes one of three routes: reader-content formats start the reader
            // at position 0 with the presenter's content URL, external formats open the resource,
            // and anything else, including a missing format, goes through checkAccessAndOpen.
            if (recordData.getFormat() != null) {
                if (recordData.getFormat().isReaderContent()) {
                    presenter.setVisualizeSource(CatalogTab.RECORD_SCREEN.getValue());
                    new ReaderLauncher(getContext(), presenter.getContentUrl(), 0).launch();
                } else if (recordData.getFormat().isExternal()) {
                    showLoading();
                    presenter.setOpenSource(CatalogTab.RECORD_SCREEN.getValue());
                    presenter.openResource(recordData.getResourceId());
                } else {
                    checkAccessAndOpen();
                }
            } else {
                checkAccessAndOpen();
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            // All three download button types lead to the same presenter download.
            presenter.download();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            presenter.download();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {
            presenter.download();
        }
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View view) {
        AnalyticsManager.getInstance().logEvent("EVENT_PREVIEW");
        presenter.openPreview();
    }

    @OnTouch(R.id.ratingBar)
    public void onClickRating(MotionEvent motionEvent) {
        // Only the finger-up event opens the dialog, so one tap opens it once instead of on every
        // down and move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsManager.getInstance().logEvent("EVENT_ADD_RATE");
            ReviewDialog addReview = new ReviewDialog(baseActivity,
                    recordData);
            addReview.show();
        }
    }

    @OnClick(R.id.numChildrenRss)
    public void onClickRss(View view) {
        // Both this and the "see all" button pass the current cover URL and the RSS record last
        // set by onRssSelected or showRss.
        listener.showAllRss(coverUrl, rssRecord);
    }

    @OnClick(R.id.btnDownload)
    public void onDownloadPreview(View view) {
        presenter.download();
    }

    @OnClick(R.id.btnShowAll)
    public void onClickShowAll(View view) {
        AnalyticsManager.getInstance().logEvent("EVENT_RSS_SEE_ALL_NUMBERS");
        listener.showAllRss(coverUrl, rssRecord);
    }

    @Override
    @OnClick(R.id.btnShowMoreReview)
    public void onShowMoreReview() {
        // Does nothing until reviews have been loaded once.
        if (reviews != null) {
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            listener.showAllReviews(reviews);
        }
    }

    @Override
    public void setPhysicalCatalog(PhysicalCatalog physicalCatalog) {
        // Each of the three lists is stored and its entry point shown only when it is non-empty.
        // Empty or null lists leave the earlier state untouched.
        if (physicalCatalog.getItems() != null && physicalCatalog.getItems().size() > 0) {
            physicalItems = physicalCatalog.getItems();
            physicalFrameView.setVisibility(View.VISIBLE);
            // The frame shows the items itself; the "show all" button appears only with more than
            // three items. With 5 items it is visible, with 3 it is hidden.
            btnShowPhysical.setVisibility(physicalCatalog.getItems().size() > 3 ? View.VISIBLE : View.GONE);
            physicalFrameView.setItems(physicalItems, this);
        }
        if (physicalCatalog.getMagazines() != null && physicalCatalog.getMagazines().size() > 0) {
            physicalMagazines = physicalCatalog.getMagazines();
            btnShowPhysicalMagazine.setVisibility(View.VISIBLE);
        }
        if (physicalCatalog.getDescendants() != null && physicalCatalog.getDescendants().size() > 0) {
            physicalDescendants = physicalCatalog.getDescendants();
            btnShowPhysicalDescendants.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadCover(String urlImage) {
        // The case-insensitive check skips reloading the same image, so repeated presenter updates
        // do not restart Glide.
        if (!coverUrl.equalsIgnoreCase(urlImage)) {
            coverUrl = urlImage;
            GlideHelper.getInstance().loadImage(urlImage, imgCover, R.drawable.acsm_thumbnail, false);
        }
    }

    @Override
    public void onFollowed(author.Author author) {
        if (getContext() != null) {
            // Toast only when attached; the listener is always notified.
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        listener.onAuthorFollowed(author);
    }

    public void updateRatings(Ratings ratings) {
        // Applies the given ratings first, if any, and then always asks the presenter to load
        // fresh ratings for recordId.
        if (ratings != null) {
            presenter.applyRatings(ratings);
        }
        presenter.loadRatings(recordId);
    }

    @Override
    public void showRatings(Ratings ratings) {
        valueRating.setValue(ratings.getTotal());
        // One optional decimal: an average of 4.26 shows as 4.3 and 4.0 shows as 4.
        meanRating.setText(new DecimalFormat("#.#").format(ratings.getAverage()));
        ratingSummary.post(() -> setSummaryRating(ratings));
        // The per-star count labels are set only on tablets and only when the layout contains
        // them.
        if (ColorUtils.isTablet() && value1 != null) {
            value1.setText(String.valueOf(ratings.getOneStarCount()));
            value2.setText(String.valueOf(ratings.getTwoStarCount()));
            value3.setText(String.valueOf(ratings.getThreeStarCount()));
            value4.setText(String.valueOf(ratings.getFourStarCount()));
            value5.setText(String.valueOf(ratings.getFiveStarCount()));
        }
        // Each bar is scaled to the total. With 10 ratings of which 4 are four-star, pb4 fills to
        // 40%.
        pb1.setMax(ratings.getTotal());
        pb1.setProgress(ratings.getOneStarCount());
        pb2.setMax(ratings.getTotal());
        pb2.setProgress(ratings.getTwoStarCount());
        pb3.setMax(ratings.getTotal());
        pb3.setProgress(ratings.getThreeStarCount());
        pb4.setMax(ratings.getTotal());
        pb4.setProgress(ratings.getFourStarCount());
        pb5.setMax(ratings.getTotal());
        pb5.setProgress(ratings.getFiveStarCount());
    }

    private void setSummaryRating(Ratings ratings) {
        ratingSummary.setRating(ratings.getAverage());
    }

    private void openWebLink(String title, String link) {
        try {
            // URI.create is used only to validate. A syntax error, or any exception raised by the
            // listener call, ends in the invalid-link error.
            URI.create(link);
            // The web view is told the link is readable only for external formats.
            boolean readable = recordData.getFormat() != null && recordData.getFormat().isExternal();
            listener.openWebView(title, link, recordData.getTitle(), readable);
        } catch (Exception e) {
            listener.showInvalidLinkError();
        }
    }

    @Override
    public void setAuthorName(String author) {
        // Setting the same text is skipped to avoid a needless relayout.
        if (!txtAuthor.getText().toString().equalsIgnoreCase(author)) {
            txtAuthor.setText(author);
        }
        if (author.isEmpty()) {
            btFollowAction.setVisibility(View.GONE);
        } else {
            // Posted so that the widths read by isFollowButtonInline come from a completed layout.
            constraintGroup.post(this::updateAuthorButtonLayout);
        }
    }

    public void showAddedToListToast() {
        if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setupRecyclerViews() {
        // Each list is configured only when present in the inflated layout, since layouts for
        // different device types may omit some of them.
        if (mDetailsRecyclerView != null) {
            // Details and availability are laid out two per row.
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDetailsRecyclerView.setAdapter(presenter.getDetailsAdapter());
            // Disabling nested scrolling lets these lists scroll together with the outer
            // NestedScrollView instead of on their own.
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }

        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAvailabilityRecyclerView.setAdapter(presenter.getAvailabilityAdapter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }

        if (mCarousel != null) {
            mCarousel.setLayoutManager(new TutorsLayoutManager(baseActivity));
            mCarousel.setAdapter(presenter.getCarouselAdapter());
            mCarousel.setNestedScrollingEnabled(false);
        }

        if (mSubjectsRecyclerView != null) {
            // Subjects and experiences are laid out as tags flowing in rows from the start edge.
            com.google.android.flexbox.FlexboxLayoutManager layoutManager = new com.google.android.flexbox.FlexboxLayoutManager(baseActivity);
            layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
            layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
            mSubjectsRecyclerView.setLayoutManager(layoutManager);
            mSubjectsRecyclerView.setAdapter(presenter.getSubjectsAdapter());
            mSubjectsRecyclerView.setNestedScrollingEnabled(false);
        }

        if (rvAssociatedExperiences != null) {
            com.google.android.flexbox.FlexboxLayoutManager layoutManager = new com.google.android.flexbox.FlexboxLayoutManager(baseActivity);
            layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
            layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START);
            rvAssociatedExperiences.setLayoutManager(layoutManager);
            rvAssociatedExperiences.setAdapter(presenter.getExperiencesAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }

        if (mCarrouselImages != null) {
            LinearLayoutManager layoutCarousel = new TutorsLayoutManager(baseActivity);
            layoutCarousel.setOrientation(LinearLayoutManager.HORIZONTAL);
            mCarrouselImages.setLayoutManager(layoutCarousel);
            mCarrouselImages.setAdapter(presenter.getImagesAdapter());
            mCarrouselImages.setNestedScrollingEnabled(false);
        }

        if (carouselReview != null) {
            carouselReview.setLayoutManager(new TutorsLayoutManager(baseActivity));
            carouselReview.setLayoutManager(new TutorsLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            carouselReview.setAdapter(presenter.getReviewsAdapter());
            // Unlike the other lists, the horizontal review carousel keeps nested scrolling, so it
            // can be swiped sideways inside the scroll view.
            carouselReview.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void showFooter(FooterResponse footerResponse) {
        // Posted so that the WebView is used on the UI thread.
        wbFooter.post(() -> renderFooter(footerResponse));
    }

    private void renderFooter(FooterResponse footerResponse) {
        // Hidden when there is no response, no HTML, or HTML with no visible text: for example
        // <br><br> becomes only line breaks, which trim removes.
        if (footerResponse == null || footerResponse.getHtml().isEmpty() || Html.fromHtml(footerResponse.getHtml()).toString().trim().isEmpty()) {
            wbFooter.setVisibility(View.GONE);
        } else {
            wbFooter.setVisibility(View.VISIBLE);
            wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            String html = ColorUtils.wrapHtml(footerResponse.getHtml());
            // A null base URL means relative links in the footer are not resolved against any
            // site.
            wbFooter.loadDataWithBaseURL(null, html, "text/html;", "UTF-8", null);
        }
    }

    public void updateAuthorButtonLayout() {
        // The follow button is 24 dp tall. Inline it sits 8 dp to the right of the author;
        // otherwise it goes on its own line with 8 dp above and below.
        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ColorUtils.dpToPx(24));
        if (isFollowButtonInline()) {
            linearLayoutAuthor.setOrientation(LinearLayoutCompat.HORIZONTAL);
            params.setMargins(ColorUtils.dpToPx(8), 0, 0, 0);
        } else {
            linearLayoutAuthor.setOrientation(LinearLayoutCompat.VERTICAL);
            params.setMargins(0, ColorUtils.dpToPx(8), 0, ColorUtils.dpToPx(8));
        }
        btFollowAction.setLayoutParams(params);
        btFollowAction.setVisibility(View.VISIBLE);

    }

    @Override
    public void showConfirmDialog(String text) {
        // Both dialogs only close themselves when their button is pressed.
        showMessageDialog(text, (dialog, which) -> onDialogDismiss(dialog, which));
    }

    @Override
    public void showDownloadNotCompatible() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE,
                R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> onOkClicked(dialog, which));
    }

    @Override
    public void setLoanButtonType(int action) {
        // Showing the loan button also animates the bottom guideline.
        btnLoan.setTypeButton(action);
        btnLoan.setVisibility(View.VISIBLE);
        mGuideBottomButtons.post(this::animateGuidelineShow);
    }

    @Override
    public void autoOpenIfRequested() {
        // Behaves as if the user had pressed the loan button, with whatever type it currently has.
        if (autoOpen) {
            onClickLoan(btnLoan);
        }
    }

    @Override
    public void setFavorite(boolean enabled) {
        // The state is stored first, so a menu created later can still show it.
        favorite = enabled;
        refreshFavoriteMenu();
    }

    private void refreshFavoriteMenu() {
        // The menu exists only after onCreateOptionsMenu; until then the icon is applied there
        // from the stored flag.
        if (menu != null) {
            runOnUiThread(this::updateFavoriteIcon);
        }
    }

    private void updateFavoriteIcon() {
        // The favorite action is taken to be the second menu item. A menu with one item or fewer
        // is left unchanged.
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(favorite ? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.toolbar_record_title, menu);
        menu.findItem(R.id.action_shared).setVisible(presenter.isShareEnabled());
        menu.findItem(R.id.action_report).setVisible(Objects.requireNonNull(getContext()).getResources().getBoolean(R.bool.showReportProblem));
        // Stored so that setFavorite can update the icon later, and refreshed now for a favorite
        // state that arrived earlier.
        this.menu = menu;
        refreshFavoriteMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the loading view is visible, every menu action is ignored and false is returned.
        if (mLoadingView.getVisibility() != View.VISIBLE) {
            switch (item.getItemId()) {
                case R.id.action_report:
                    AnalyticsManager.getInstance().logEvent("EVENT_REPORT_ISSUE_SECTION");
                    // Falls back to the application context when the fragment has no activity.
                    ReportIssueDialog report = new ReportIssueDialog(getActivity() == null
                            ? App.getAppContext() : getActivity(), recordId);
                    report.show();
                    return true;
                case R.id.action_add_list:
                    AnalyticsManager.getInstance().logEvent("EVENT_TITLE_PROFILE_LISTS_MENU");
                    // The lists dialog opens only for a loaded record with a type, but the action
                    // is consumed either way.
                    if (recordData != null && recordData.getRecordType() != null) {
                        listsDialog = CustomBottomListsDialog.newInstance(recordData.getRecordId());
                        listsDialog.show(getChildFragmentManager(), "lists");
                    }
                    return true;
                case R.id.action_favorite:
                    // The stored flag decides whether this press adds or removes the favorite.
                    if (favorite) {
                        AnalyticsManager.getInstance().logEvent("EVENT_REMOVE_FROM_FAVORITES");
                        presenter.removeFavorite();
                    } else {
                        AnalyticsManager.getInstance().logEvent("EVENT_BOOK_RECORD_FAVORITE");
                        presenter.addFavorite();
                    }
                    return true;
                case R.id.action_shared:
                    AnalyticsManager.getInstance().logEvent("EVENT_SHARE_TITLE_BUTTON");
                    // With no loaded record, the link is built from the displayed title and
                    // recordId.
                    String link = recordData != null ? utils.AppSession.getInstance().buildShareLink(recordData.getTitle(),
                            recordData.getRecordId()) : utils.AppSession.getInstance().buildShareLink(getTitleText(), recordId);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // The broadcast to SharedReceiver is attached to the chooser below so that it
                    // fires when the user picks a share target.
                    final PendingIntent shareReceiver = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), SharedReceiver.class), getPendingIntentFlags());
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText().concat(link));
                    // The chooser with a callback IntentSender exists only from API 22. Older
                    // devices send the plain intent, and the outer chooser then adds the title.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sendIntent = Intent.createChooser(sendIntent, null, shareReceiver.getIntentSender());
                    }
                    startActivity(Intent.createChooser(sendIntent, recordData != null ? recordData.getTitle() : getString(R.string.share_via)));
                    return true;
            }
        }
        return false;
    }

    private int getPendingIntentFlags() {
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there. Older versions use FLAG_UPDATE_CURRENT.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private String buildShareText() {
        // A NullPointerException while reading title or author is swallowed, so the keys set
        // before it keep their new values and the rest keep the values from the previous share.
        try {
            shareParams.put("cliente", appName);
            shareParams.put("titulo", recordData != null ? recordData.getTitle() : getTitleText());
            shareParams.put("autor", recordData != null ? recordData.getAuthor() : getAuthorText());
        } catch (NullPointerException e) {
        }

        // The formatted text ends with a newline so the link that follows starts on its own line.
        return ColorUtils.formatTemplate(getShareLink(), shareParams)
                + "\n";
    }

    private String getShareLink() {
        // Without a record or format, the generic social-network message resource is the template;
        // otherwise the format supplies it.
        if (recordData == null || recordData.getFormat() == null) {
            return App.getStringResource(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
        }
        return recordData.getFormat().getShareMessage();
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    public void requestCopy(String idRecord) {
        presenter.requestCopy(idRecord);
    }

    public void requestRemove(String idRecord) {
        presenter.requestRemove(idRecord);
    }

    public void refreshListsDialog() {
        // listsDialog is created only by the add-to-list menu action, so this must not be called
        // before that action has run.
        listsDialog.refresh();
    }

    public String getAuthorText() {
        return txtAuthor.getText().toString();
    }

    public cm.RecordData getRecord() {
        return recordData;
    }

    @Override
    public void onPause() {
        // Hides the loading view so it is not still showing when the user comes back.
        hideLoading();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setupCarouselLayout() {
        presenter.getCarouselAdapter().notifyDataSetChanged();
        // The tablet layout is measured once after the next layout pass. That pass sets the scroll
        // threshold and attaches the similar-titles carousel below the taller of the two columns.
        if (ColorUtils.isTablet()) {
            mCarousel.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The left column ends at the lowest of the availability list,
                            // download button and cover. If the carousel top is at 1500 and that
                            // bottom is 1200, the guideline follows scrolling up to 300 px.
                            int bottomButtons = Math.max(mAvailabilityRecyclerView.getBottom(),
                                    Math.max(btnDownload.getBottom(), imgCover.getBottom()));
                            int bottomSecondRecycler = mDetailsRecyclerView.getBottom();
                            if (carouselView.getVisibility() == View.VISIBLE) {
                                scrollThreshold = carouselView.getTop() - bottomButtons;
                            } else {
                                scrollThreshold = mCarousel.getTop() - bottomButtons;
                            }
                            androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
                            // When the button column reaches lower than the details list, the
                            // carousel goes under the RSS block or the download button. Otherwise
                            // the layout first gets a new generated id, and the carousel goes
                            // under the RSS block or the associated experiences.
                            if (bottomButtons > bottomSecondRecycler) {
                                set.clone(constraintGroup);
                                if (carouselView.getVisibility() == View.VISIBLE) {
                                    set.connect(R.id.rvCarousel, androidx.constraintlayout.widget.ConstraintSet.TOP,
                                            R.id.carousel_rss_layout, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0);
                                } else {
                                    set.connect(R.id.rvCarousel, androidx.constraintlayout.widget.ConstraintSet.TOP,
                                            R.id.btnDownload, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0);
                                }
                            } else {
                                constraintGroup.setId(View.generateViewId());
                                set.clone(constraintGroup);
                                if (carouselView.getVisibility() == View.VISIBLE) {
                                    set.connect(R.id.rvCarousel, androidx.constraintlayout.widget.ConstraintSet.TOP,
                                            R.id.carousel_rss_layout, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0);
                                } else {
                                    set.connect(R.id.rvCarousel, androidx.constraintlayout.widget.ConstraintSet.TOP,
                                            R.id.rvAssociatedExperiences, androidx.constraintlayout.widget.ConstraintSet.BOTTOM, 0);
                                }
                            }
                            set.applyTo(constraintGroup);
                            // Removed after the first run so that later layout passes do not
                            // rebuild the constraints.
                            mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
            );
        }
        // These sections are revealed only once the carousel data is ready.
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        layoutRating.setVisibility(View.VISIBLE);
        layoutReview.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFollowing(boolean following) {
        // Only the label follows the argument; the flag is set to true either way, which arms one
        // toggle in onClickFollowAction.
        if (following) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
        this.following = true;
    }

    @Override
    public void onReviewsLoaded(List<Review> items) {
        runOnUiThread(() -> showReviews(items));
    }

    private void showReviews(List<Review> items) {
        // Reverses the caller's list in place, so the given list is also changed. removeReview
        // reverses its copy back before calling again: loaded A,B,C shows C,B,A, and removing B
        // shows C,A.
        Collections.reverse(items);
        // The listener gets the list in its shown order.
        listener.onReviewsUpdated(items);
        presenter.getReviewsAdapter().setItems(items);
        presenter.getReviewsAdapter().notifyDataSetChanged();
        valueReview.setVisibility(View.VISIBLE);
        titleReview.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            titleReview.setText(App.getStringResource(R.string.REUSABLE_KEY_REVIEWS));
        }
        valueReview.setValue(items.size());
        // Kept as a separate copy so removeReview can change it without touching the adapter's
        // list.
        reviews = new ArrayList<>();
        reviews.addAll(items);
        // INVISIBLE rather than GONE keeps the button's space in the layout when there are no
        // reviews.
        if (reviews.size() == 0) {
            btnShowMoreReview.setVisibility(View.INVISIBLE);
        } else {
            btnShowMoreReview.setVisibility(View.VISIBLE);
        }

    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Moves the guideline only while the scroll stays below the threshold. Past it, the
        // guideline stays where the last smaller offset left it.
        if (scrollY < scrollThreshold)
            tabletGuideline.post(() -> setGuidelinePosition(scrollY));
    }

    private void setupCoverClick() {
        imgCover.setOnClickListener(new CoverClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The constraint set and transition are created on first use and reused on later
                // clicks.
                if (constraintSet == null) {
                    constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.clone(constraintGroup);
                }
                if (boundsTransition == null) {
                    boundsTransition = new ChangeBounds();
                }
                if (guidelineExpanded) {
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineBegin);
                    guidelineExpanded = false;
                } else {
                    // Example: screen width 1080, cover width 600 and dpToPx(8) of 24 give (1080 −
                    // 576) × 1.4142 = 712.76, rounded up to 713 px added to guidelineBegin.
                    int expandedOffset = (int) Math.ceil((App.getScreenWidth() - (imgCover.getMeasuredWidth() - ColorUtils.dpToPx(8))) * 1.4142);
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineBegin + expandedOffset);
                    guidelineExpanded = true;
                }
                // Each toggle animates the bounds change over 500 ms.
                boundsTransition.setDuration(500);
                TransitionManager.beginDelayedTransition(constraintGroup, boundsTransition);
                constraintSet.applyTo(constraintGroup);
            }

            // A double click on the cover does nothing.
            @Override
            public void onDoubleClick(View view) {

            }
        });
    }

    private void showIcon(ch.IconFormat iconFormat) {
        // A resource id of 0 or less means no icon. INVISIBLE keeps the icon's space so the layout
        // does not shift.
        if (iconFormat.getIconResource() > 0) {
            iconBook.setImageResource(iconFormat.getIconResource());
            iconBook.setContentDescription(iconFormat.getDescription());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showBookIcon(ch.IconFormat iconFormat) {
        // Posted so the icon is set on the UI thread.
        iconBook.post(() -> showIcon(iconFormat));
    }

    protected void setHtmlText(TextView textView, String text) {
        // Renders the HTML and swaps every link span for one that is handled in this fragment.
        CharSequence sequence = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            linkifySpan(strBuilder, span);
        }
        textView.setText(strBuilder);
        // Without LinkMovementMethod the clickable spans would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void linkifySpan(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        // The new span gets the same range and flags as the old URLSpan, which is then removed, so
        // a tap goes to handleUrl instead of the default URL handling.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handleUrl(span.getURL());
            }
        };
        strBuilder.setSpan(clickableSpan, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private void handleUrl(String url) {
        // The pattern matches the last run of digits in the URL. .../record/12345 opens record
        // 12345, so any URL that contains a digit is treated as a record link. Only digit-free
        // URLs containing http open in the browser, and all others are ignored.
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String linkedRecordId = matcher.group();
            listener.openRecord(linkedRecordId);
        } else if (url.contains("http")) {
            new BrowserLauncher(url).open();
        }
    }

    private boolean isFollowButtonInline() {
        // On tablets the author row gets about half the layout width: 1260 px / 2.1 = 600. The
        // button goes inline when that width is greater than the author width plus the button
        // width plus 68 dp. Missing views mean the stacked layout.
        return constraintGroup != null && btFollowAction != null
                && (ColorUtils.isTablet()
                ? (int) (constraintGroup.getWidth() / 2.1) : constraintGroup.getWidth()) > (txtAuthor.getWidth() +
                btFollowAction.getWidth() + ColorUtils.dpToPx(68));
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        btnPreview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void animateGuidelineHide() {
        // Animates the bottom guideline's end offset from 0 to the loan button height plus 8 px,
        // for example 0 to 56 px for a 48 px button, over 250 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, btnLoan.getHeight() + 8);
        anim.setDuration(250);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(this::setBottomGuidelineOffset);
        anim.start();
    }

    private void setBottomGuidelineOffset(ValueAnimator animation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                mGuideBottomButtons.getLayoutParams();
        // The animated float is truncated to whole pixels for the guideline.
        layoutParams.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(layoutParams);
    }

    private void animateGuidelineShow() {
        // Uses the same 0 to button-height-plus-8 range and 250 ms timing as the hide animation.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, btnLoan.getHeight() + 8);
        anim.setDuration(250);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(this::setBottomGuidelineOffsetOnShow);
        anim.start();
    }

    private void setBottomGuidelineOffsetOnShow(ValueAnimator animation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
        layoutParams.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(layoutParams);
    }

    private void checkAccessAndOpen() {
        // The open source is recorded before checking the network, so it is set whether the
        // content opens or the offline message is shown.
        presenter.setOpenSource(CatalogTab.RECORD_SCREEN.getValue());
        if (DeviceCapabilities.isNetworkAvailable()) {
            presenter.openContent();
        } else {
            showOffline();
        }
    }

    /**
     * The cast requires the hosting activity to be MainActivity.
     */
    @Override
    public void openSection(String section) {
        ((MainActivity) baseActivity).navigateToSection(section, CatalogTab.RECORD_SCREEN);
    }

    @Override
    public void showGenericError() {
        // Runs on the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        // The framework passes true when the fragment becomes hidden, so isVisible true is the
        // hidden case. Hiding also tears down the footer WebView, and showing again makes the
        // screen visible to accessibility services.
        super.onHiddenChanged(isVisible);
        if (!isVisible) {
            baseActivity.onFragmentShown();
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            if (wbFooter != null) {
                wbFooter.setVisibility(View.GONE);
                // After destroy the footer WebView cannot be used again.
                wbFooter.destroy();
            }
            baseActivity.onFragmentHidden();
        }
    }
}
