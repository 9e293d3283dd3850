/*
 * Wraps an already inflated widget_statistics root so callers reach its five statistics text views
 * as fields instead of through repeated lookups. bind hands the root to the private constructor,
 * which resolves each view once and keeps the root for getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvitro.bibliotheek.R;

/**
 * View binding for widget_statistics: the kinds of statistics a card can be shared for.
 */
public final class WidgetStatisticsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    public final AppCompatTextView statisticsAll;

    public final AppCompatTextView statisticsAudio;

    public final AppCompatTextView statisticsVideo;

    public final AppCompatTextView statisticsEbook;

    public final AppCompatTextView statisticsScorm;

    private WidgetStatisticsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's subtree once, and a missing id leaves its field null,
        // since nothing here checks the results.
        this.statisticsAll = rootView.findViewById(R.id.statistics_all);
        this.statisticsAudio = rootView.findViewById(R.id.statistics_audio);
        this.statisticsVideo = rootView.findViewById(R.id.statistics_video);
        this.statisticsEbook = rootView.findViewById(R.id.statistics_ebook);
        this.statisticsScorm = rootView.findViewById(R.id.statistics_scorm);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStatisticsBinding bind(@NonNull View rootView) {
        return new WidgetStatisticsBinding(rootView);
    }
}
