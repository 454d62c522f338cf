// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (the code only holds a field of it).
package androidx.recyclerview.widget;

public class ItemTouchHelper {
}
