/*
 * Extension functions that push LiveData values, and a few plain values, into Android views. Each
 * observing setter finds the hosting AppCompatActivity with findActivity, returns without doing
 * anything if the activity or the LiveData is missing, and observes the data with that activity as
 * lifecycle owner. Each delivered value goes to a private apply helper that writes it to one view
 * property. Image loading builds a Glide request from the optional flags and hands it the resolved
 * URL. Because observation is tied to the activity's lifecycle, updates arrive only while the
 * activity is started and stop once it is destroyed.
 */
@file:JvmName("LiveDataBindings")

package app.binding

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import ch.IconFormat

import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.textfield.TextInputLayout
import com.velvitro.bibliotheek.R

import purchase.PurchaseStatus
import utils.ColorUtils
import records.RecordItem
import utils.AppUtils

import velvitro.reader.base.view.App
import velvitro.reader.gamification.view.widget.RankingGlobalFrame
import velvitro.reader.gamification.view.widget.RankingMonthFrame
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.CircleFillProgress
import velvitro.reader.utils.widgets.SelectableImageView
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView

/**
 * Walks the context chain of the view until the hosting activity is found.
 */
fun View.findActivity(): AppCompatActivity? {
    // A view's context is often a ContextThemeWrapper around the activity, so the loop unwraps
    // baseContext one level at a time until it hits an AppCompatActivity.
    var context: Context = context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    // Reached when the chain ends at a context that is not a wrapper without passing an
    // AppCompatActivity, for example a view inflated with the application context.
    return null
}

fun AppCompatTextView.setMutableText(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    // The activity is the lifecycle owner, so the observer is removed automatically when the
    // activity is destroyed and nothing has to unregister it.
    data.observe(activity) { integer -> applyTextResource(integer) }
}

private fun AppCompatTextView.applyTextResource(integer: Int) {
    // Zero or negative values are ignored, so the previous text stays; a positive value is treated
    // as a string resource id.
    if (integer > 0)
        setText(integer)
}

fun AppCompatTextView.setMutableTextColor(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyTextColor(activity, integer) }
}

private fun AppCompatTextView.applyTextColor(activity: AppCompatActivity, integer: Int) {
    // The value is a color resource id, resolved through the activity's theme, not a raw ARGB
    // color.
    setTextColor(ContextCompat.getColor(activity, integer))
}

fun bindText(view: TextView, data: LiveData<String>?) {
    val activity = view.findActivity()
    // Unlike the other setters, a missing activity or LiveData hides the view instead of leaving
    // it unchanged.
    if (activity == null || data == null) {
        view.visibility = View.GONE
        return
    }
    data.observe(activity) { s -> view.applyText(s) }
}

private fun TextView.applyText(s: String) {
    // An empty string hides the view with GONE, so it takes no layout space; any non-empty string
    // shows it again.
    visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
    text = s
}

fun RecyclerView.addDivider(drawable: Drawable?) {
    val activity = findActivity()
    if (activity == null || drawable == null) return
    // The decoration separates rows of a vertical list and draws the given drawable between them.
    val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(drawable)
    addItemDecoration(dividerItemDecoration)
}

fun AppCompatImageView.setImageResIfPositive(format: IconFormat?) {
    val image = format?.iconResource!!
    // A positive icon resource is shown; anything else makes the view INVISIBLE, which keeps its
    // layout space.
    if (image > 0) {
        visibility = View.VISIBLE
        setImageResource(image)
    } else visibility = View.INVISIBLE
}

@JvmName("bindImageUrl")
fun AppCompatImageView.setMutableUrl(
    colorData: LiveData<String>?,
    urlData: LiveData<String>?,
    placeholderRes: Int?,
    errorRes: Int?,
    centerCrop: Boolean?,
    rounded: Boolean?,
    options: Priority?,
    animate: Boolean?,
    tintColor: Int?
) {
    // The URL observer, the tint and the color observer are independent, so each can be null while
    // the others still apply.
    val activity = findActivity() ?: return
    urlData?.observe(activity) { s ->
        applyGlideImage(activity, placeholderRes, errorRes, centerCrop, rounded, options, animate, s)
    }

    // The tint is applied once at bind time, not observed; ColorUtils splits the int into a hex
    // color string for the filter and an alpha for the view.
    tintColor?.let { color ->
        setColorFilter(Color.parseColor(ColorUtils.toHexColor(color)))
        alpha = ColorUtils.toAlpha(color)
    }

    // Both this observer and the URL observer change the same view's drawable, so the value
    // delivered later decides what is shown.
    colorData?.observe(activity) { s -> applyImageColorFilter(s) }
}

private fun AppCompatImageView.applyGlideImage(activity: AppCompatActivity, placeholderRes: Int?, errorRes: Int?, centerCrop: Boolean?, rounded: Boolean?, options: Priority?, animate: Boolean?, url: String?) {
    val image = com.bumptech.glide.Glide.with(activity).asDrawable()

    // DiskCacheStrategy.ALL caches both the original data and the transformed result on disk.
    image.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)

    // A null placeholder is the covers' placeholder; a null error resource leaves Glide's default,
    // the placeholder.
    image.placeholder(placeholderRes ?: R.drawable.acsm_thumbnail)
    // Only a non-null error resource is set on the request.
    errorRes?.let { image.error(it) }
    if (centerCrop == true) image.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
    // When rounded is true the image is center-cropped and then given corners with an 8 pixel
    // radius.
    if (rounded == true) image.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(8))

    options?.let { image.priority(it) }

    // Only an explicit false disables the animation; null keeps Glide's default animation.
    if (animate == false) image.dontAnimate()
    image.load(GlideHelper.resolve(url)).into(this)
}

fun AppCompatTextView.setMutableBackground(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyBackgroundRes(integer) }
}

private fun AppCompatTextView.applyBackgroundRes(integer: Int) {
    setBackgroundResource(integer)
}

private fun AppCompatImageView.applyImageColorFilter(s: String) {
    // An empty string is ignored; otherwise the image becomes a circle drawable tinted with the
    // parsed color, and Color.parseColor throws IllegalArgumentException for a string it cannot
    // parse.
    if (s.length > 0) {
        setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.circle_color_transparent))
        setColorFilter(Color.parseColor(s))
    }
}

@JvmName("bindVisibility")
fun View.setMutableVisibility(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyVisibility(integer) }
}

private fun View.applyVisibility(integer: Int) {
    // The value is assigned directly, so the LiveData must carry View.VISIBLE, View.INVISIBLE or
    // View.GONE.
    visibility = integer
}

fun ConstraintLayout.setMutableBackgroundColor(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyBackgroundColor(activity, integer) }
}

private fun ConstraintLayout.applyBackgroundColor(activity: AppCompatActivity, integer: Int) {
    setBackgroundColor(ContextCompat.getColor(activity, integer))
}

@JvmName("bindSize")
fun AppCompatTextView.setSize(data: LiveData<Long>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { l -> applySize(l) }
}

private fun AppCompatTextView.applySize(l: Long) {
    // Positive sizes are formatted by AppUtils.formatSize; zero or negative sizes show "-".
    text = if (l > 0) {
        AppUtils.formatSize(l)
    } else "-"
}

fun CardView.setMutableCardViewBackground(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyCardBackground(activity, integer) }
}

private fun CardView.applyCardBackground(activity: AppCompatActivity, integer: Int) {
    setCardBackgroundColor(ContextCompat.getColor(activity, integer))
}

fun AppCompatImageView.setImageUrlCenterCrop(data: LiveData<String>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { s -> loadImageCenterCrop(s) }
}

private fun AppCompatImageView.loadImageCenterCrop(s: String?) {
    GlideHelper.getInstance().loadCenterCrop(s, this)
}

fun SwitchCompat.setMutableChecked(data: LiveData<Boolean>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { b -> applyChecked(b) }
}

private fun SwitchCompat.applyChecked(b: Boolean) {
    isChecked = b
}

@JvmName("bindFormattedText")
fun AppCompatTextView.setStringFormatText(data: LiveData<LabelInfo>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { labelInfo -> applyFormattedText(activity, labelInfo) }
}

private fun AppCompatTextView.applyFormattedText(
    activity: AppCompatActivity,
    labelInfo: LabelInfo
) {
    // A zero resource id gives empty text rather than a resource lookup.
    val textWithoutArgs =
        if (labelInfo.stringResourceId == 0) "" else activity.getString(labelInfo.stringResourceId)
    // With appendArgument true, empty text and args [5] show "5"; text "Pages" shows "Pages 5".
    // Otherwise the text is a format string, so "%d pages" with [5] shows "5 pages".
    // appendArgument needs at least one arg.
    val textToShow =
        if (labelInfo.appendArgument == true) if (textWithoutArgs.isEmpty())
            labelInfo.args[0].toString()
        else textWithoutArgs + " " + labelInfo.args[0]
        else String.format(textWithoutArgs, *labelInfo.args)
    text = textToShow
}

fun AppCompatImageView.setMutableContentDescription(data: LiveData<String>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { s -> applyContentDescription(s) }
}


private fun AppCompatImageView.applyContentDescription(s: String?) {
    contentDescription = s
}

fun AppCompatButton.setMutableEnabled(data: LiveData<Boolean>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { b -> applyEnabled(b) }
}

private fun AppCompatButton.applyEnabled(b: Boolean) {
    isEnabled = b
    // A disabled button is drawn at 0.38 alpha and an enabled one at full alpha, so the state is
    // visible as well as enforced.
    alpha = if (b) 1f else 0.38f
}

@JvmName("bindErrorRes")
fun AppCompatEditText.setMutableError(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyErrorRes(activity, integer) }
}

private fun AppCompatEditText.applyErrorRes(activity: AppCompatActivity, integer: Int?) {
    // Null or 0 clears the error; any other value is taken as a string resource id.
    if (integer != null && integer != 0)
        error = activity.getString(integer)
    else
        error = null
}

@JvmName("bindInputError")
fun TextInputLayout.setMutableError(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyInputError(activity, integer) }
}

private fun TextInputLayout.applyInputError(activity: AppCompatActivity, integer: Int?) {
    // A positive id shows that string; zero or negative shows a single space, which turns the
    // error state on with no readable message; null turns it off.
    if (integer != null) {
        if (integer > 0) this.error = activity.getString(integer)
        else this.error = " "
        this.isErrorEnabled = true
    } else {
        // Error display is disabled before the message is cleared.
        this.isErrorEnabled = false
        this.error = null
    }
}

@JvmName("bindHintRes")
fun TextInputLayout.setMutableHint(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyHintRes(activity, integer) }
}

private fun TextInputLayout.applyHintRes(activity: AppCompatActivity, integer: Int) {
    // Every value must be a valid string resource id; there is no zero or null check here.
    this.hint = activity.getString(integer)
}

fun RankingGlobalFrame.setMutableTotalUsers(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyGlobalTotalUsers(integer) }
}

fun RankingMonthFrame.setMutableTotalUsers(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyMonthTotalUsers(integer) }
}

private fun RankingMonthFrame.applyMonthTotalUsers(integer: Int) {
    setMonthTotalUsers(integer)
}

private fun RankingGlobalFrame.applyGlobalTotalUsers(integer: Int) {
    setMonthTotalUsers(integer)
}

fun RankingGlobalFrame.setMutablePosition(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyGlobalPosition(integer) }
}

fun RankingMonthFrame.setMutablePosition(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyMonthPosition(integer) }
}

private fun RankingMonthFrame.applyMonthPosition(integer: Int) {
    setMonthCurrentPosition(integer)
}

private fun RankingGlobalFrame.applyGlobalPosition(integer: Int) {
    setMonthCurrentPosition(integer)
}

@JvmName("bindProgress")
fun ProgressBar.setMutableProgress(data: LiveData<Int>?, maxValue: Int?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    // maxValue is captured at bind time and reapplied with every progress value.
    data.observe(activity) { progressValue -> applyProgress(maxValue, progressValue) }
}

@JvmName("bindCircleProgress")
fun CircleFillProgress.setMutableProgress(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyCircleProgress(integer) }
}

private fun CircleFillProgress.applyCircleProgress(integer: Int) {
    setProgress(integer)
}


private fun ProgressBar.applyProgress(maxValue: Int?, progressValue: Int) {
    // Max is set before progress because ProgressBar clamps progress to its max: with max 100,
    // maxValue 200 and progress 150, setting progress first would leave 100. A null maxValue keeps
    // the current max.
    this.max = maxValue ?: this.max
    this.progress = progressValue
}

@JvmName("bindReadOnly")
fun AppCompatEditText.setMutableReadOnly(data: LiveData<Boolean>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { b -> applyReadOnly(b) }
}

private fun AppCompatEditText.applyReadOnly(readOnly: Boolean) {
    // Read-only mode uses InputType.TYPE_NULL; editable mode restores the email address text
    // variation.
    AppUtils.setReadOnly(
        this,
        readOnly,
        if (readOnly) InputType.TYPE_NULL else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    )
}

@JvmName("bindRecords")
fun RecyclerRecordsView.setMutableRecords(data: LiveData<List<RecordItem>>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { list -> applyRecords(list) }
}

private fun RecyclerRecordsView.applyRecords(list: List<RecordItem>) {
    setRecordItems(list)
}

fun AppCompatImageView.setImageResOrClear(integer: Int?) {
    // Nothing is set unless the view sits in an AppCompatActivity and a value was given.
    findActivity() ?: return
    integer ?: return
    // -1 removes the drawable; any other value is used as a drawable resource id.
    if (integer == -1) setImageDrawable(null)
    else setImageResource(integer)
}

fun RankingGlobalFrame.setMutableScore(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyGlobalScore(integer) }
}

fun RankingMonthFrame.setMutableScore(data: LiveData<Int>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { integer -> applyMonthScore(integer) }
}

private fun RankingMonthFrame.applyMonthScore(integer: Int) {
    setMonthScore(integer)
}

private fun RankingGlobalFrame.applyGlobalScore(integer: Int) {
    setMonthScore(integer)
}

@JvmName("bindSelectable")
fun RecyclerRecordsView.setMutableSelectable(data: LiveData<Boolean>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { b -> applySelectable(b) }
}

private fun RecyclerRecordsView.applySelectable(b: Boolean) {
    setIsTypeSelectable(b)
}

fun SelectableImageView.setSelectableImageValue(o: Any?) {
    // Only Int values, used as resource ids, and String values are applied; values of any other
    // type are ignored.
    findActivity() ?: return
    o ?: return
    if (o is Int) setSelectableImageResource(o)
    if (o is String) setSelectableImage(o)
}

fun SuggestPurchaseStatusTextView.setMutableStatus(data: LiveData<PurchaseStatus>?) {
    val activity = findActivity()
    if (activity == null || data == null) return
    data.observe(activity) { status -> applyPurchaseStatus(status) }
}

private fun SuggestPurchaseStatusTextView.applyPurchaseStatus(status: PurchaseStatus) {
    // The enum constant's name is passed as a string, so renaming a PurchaseStatus constant
    // changes what setStatus receives.
    setStatus(status.name)
}

fun AppCompatImageView.setImageRes(resId: Int) {
    setImageResource(resId)
}

fun View.setVisible(visible: Boolean) {
    // False uses GONE, so the hidden view frees its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun RecyclerView.setRecyclerAdapter(pAdapter: RecyclerView.Adapter<*>) {
    setAdapter(pAdapter)
}

fun RecyclerView.applyItemAnimator(animator: DefaultItemAnimator?) {
    // A null animator leaves the RecyclerView's current item animator unchanged.
    animator?.let {
        setItemAnimator(it)
    }
}
