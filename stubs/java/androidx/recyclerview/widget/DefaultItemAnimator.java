// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator.
package androidx.recyclerview.widget;

/**
 * Adds nothing here, unlike the library class, which animates item adds, removes, moves and
 * changes.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {
}
