/*
 * Declares the callbacks a host implements to carry out the record detail screen's actions:
 * opening records, loans, web views and searches, listing reviews, physical copies, magazines or
 * descendants, reporting author follows and retrying. Each method returns nothing, so the screen
 * gets no answer back through these calls.
 */
package mm;

import java.util.List;

import cm.RecordData;
import author.Author;
import gm.PhysicalCatalog;
import gm.Review;
import loans.Loan;
import records.RecordItem;

/** The host of the record detail screen: where the screen's actions lead. */
public interface RecordListener {
    void openRecord(String id);

    void openRssRecord(RecordItem record);

    void openLoan(Loan loan);

    void showHolds();

    void search(String query, String prefix);

    void openWebView(String title, String link, String recordTitle, boolean readable);

    void showInvalidLinkError();

    void showAllRss(String coverUrl, RecordItem rssRecord);

    void showAllReviews(List<Review> reviews);

    void onReviewsUpdated(List<Review> reviews);

    void showPhysicalItem(PhysicalCatalog.PhysicalItem item);

    void showPhysicalItems(List<PhysicalCatalog.PhysicalItem> items, RecordInfoView view);

    void showPhysicalMagazines(List<PhysicalCatalog.PhysicalMagazine> magazines);

    void showPhysicalDescendants(List<PhysicalCatalog.PhysicalDescendant> descendants);

    void showIssueDates(RecordData record);

    void onAuthorFollowed(Author author);

    void onAuthorUnfollowed(Author author);

    void retry();
}
