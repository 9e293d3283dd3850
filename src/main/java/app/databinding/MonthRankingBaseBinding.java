/*
 * Holds the seventeen views of the month ranking frame as final fields for a data-binding subclass
 * to fill. The subclass passes each view to the protected constructor. The constructor hands the
 * root and the local field count to ViewDataBinding and stores every view unchanged; nothing here
 * reads, checks or updates the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of frame_ranking_month_view: the month's ranking position and points.
 */
public abstract class MonthRankingBaseBinding extends ViewDataBinding {
    public final AppCompatTextView buttonPointMonth;

    public final AppCompatTextView buttonRankingMonth;

    public final AppCompatTextView currentMonth;

    public final AppCompatTextView currentPointMonth;

    public final AppCompatTextView currentPositionMonth;

    public final AppCompatImageView icMonthPoint;

    public final AppCompatImageView icMonthPosition;

    public final ConstraintLayout container;

    public final AppCompatTextView positionMonthTotal;

    public final ConstraintLayout rankingMonthView;

    public final ConstraintLayout scoreMonthView;

    public final AppCompatTextView titleMonth;

    public final AppCompatTextView txtDescriptionMonth;

    public final AppCompatTextView txtMonthPoint;

    public final AppCompatTextView txtMonthPosition;

    public final AppCompatTextView txtMoreInformationMonth;

    /**
     * viewSeparateMonth is typed as a plain View, the only field that is not of an AppCompat or
     * ConstraintLayout type.
     */
    public final View viewSeparateMonth;

    /**
     * The arguments are positional and most of them share the AppCompatTextView type. A subclass
     * that swaps two of them, say currentPointMonth and currentPositionMonth, still compiles but
     * binds each field to the other view.
     */
    protected MonthRankingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView buttonPointMonth,
            AppCompatTextView buttonRankingMonth,
            AppCompatTextView currentMonth,
            AppCompatTextView currentPointMonth,
            AppCompatTextView currentPositionMonth,
            AppCompatImageView icMonthPoint,
            AppCompatImageView icMonthPosition,
            ConstraintLayout container,
            AppCompatTextView positionMonthTotal,
            ConstraintLayout rankingMonthView,
            ConstraintLayout scoreMonthView,
            AppCompatTextView titleMonth,
            AppCompatTextView txtDescriptionMonth,
            AppCompatTextView txtMonthPoint,
            AppCompatTextView txtMonthPosition,
            AppCompatTextView txtMoreInformationMonth,
            View viewSeparateMonth) {
        // Java requires the super call first, so the fields are assigned only after
        // ViewDataBinding has taken the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPointMonth = buttonPointMonth;
        this.buttonRankingMonth = buttonRankingMonth;
        this.currentMonth = currentMonth;
        this.currentPointMonth = currentPointMonth;
        this.currentPositionMonth = currentPositionMonth;
        // icMonthPoint and icMonthPosition are both AppCompatImageView, so the compiler does not
        // check their order in the call either.
        this.icMonthPoint = icMonthPoint;
        this.icMonthPosition = icMonthPosition;
        this.container = container;
        this.positionMonthTotal = positionMonthTotal;
        this.rankingMonthView = rankingMonthView;
        this.scoreMonthView = scoreMonthView;
        this.titleMonth = titleMonth;
        this.txtDescriptionMonth = txtDescriptionMonth;
        this.txtMonthPoint = txtMonthPoint;
        this.txtMonthPosition = txtMonthPosition;
        this.txtMoreInformationMonth = txtMoreInformationMonth;
        this.viewSeparateMonth = viewSeparateMonth;
    }
}
