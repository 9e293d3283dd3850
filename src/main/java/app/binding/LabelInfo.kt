package app.binding

/**
 * A label for setStringFormatText: a string resource (0 for none) and its arguments, which either
 * fill the resource's template or, with appendArgument, follow its text.
 */
class LabelInfo(val stringResourceId: Int, val appendArgument: Boolean, vararg val args: Any)
