/*
 * Callbacks that a presenter calls to drive the record detail screen. They cover loading state,
 * the record's texts and cover, and which sections and buttons appear. They also cover favourite
 * and following state, ratings, reviews, physical copies, RSS children and the footer, plus
 * confirmation dialogs and errors. isRestricted is the only method that returns a value; every
 * other method is void.
 */
package mm;

import java.util.List;

import cm.RecordData;
import ch.IconFormat;
import author.Author;
import gm.PhysicalCatalog;
import gm.Ratings;
import gm.Review;
import records.RecordItem;
import velvitro.reader.main.model.network.response.FooterResponse;

/** The record detail screen as RecordPresenter drives it. */
public interface RecordInfoView {
    void setupRecyclerViews();

    void setupCarouselLayout();

    void showLoading();

    void hideLoading();

    void onRecordLoaded(RecordData data);

    void setTitle(String title);

    void setAuthorName(String author);

    void setDescription(String description);

    void loadCover(String urlImage);

    void showBookIcon(IconFormat iconFormat);

    /**
     * Four separate flags, so each section can be shown or hidden on its own.
     */
    void setSectionsVisibility(boolean showDetails, boolean showAvailability, boolean showSubjects, boolean showExperiences);

    void setLoanButtonType(int action);

    void setLoanButtonTypeOnly(int type);

    void autoOpenIfRequested();

    void setPreviewVisible(boolean visible);

    void setDownloadVisible(boolean visible);

    void setIssueDatesEnabled(boolean enabled);

    void onContentReady();

    void setFavorite(boolean enabled);

    void setFollowing(boolean following);

    void onFollowed(Author author);

    void onUnfollowed(Author author);

    void setRatingBarValue(float value);

    void showRatings(Ratings ratings);

    void onReviewsLoaded(List<Review> items);

    void onShowMoreReview();

    void setPhysicalCatalog(PhysicalCatalog physicalCatalog);

    void selectPhysicalItem(String barCode);

    void showRss(RecordItem recordItem, int numChildren);

    void onRssSelected(RecordItem rssRecord);

    void showFooter(FooterResponse footerResponse);

    void onOpenLink(String title, String link);

    void openSection(String section);

    void showConfirmDialog(String text);

    void showDownloadNotCompatible();

    void showGenericError();

    /** The server's reason for refusing a request. */
    void showError(String message);

    void onRetry();

    boolean isRestricted();
}
