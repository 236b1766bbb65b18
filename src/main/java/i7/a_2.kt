package i7

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A snap helper for belts: with Gravity.START it snaps the first visible item's start edge (in
 * linear and grid layouts), otherwise it snaps the centre one. Knows the position it snapped to.
 */
class a_2(private val gravity: Int) : LinearSnapHelper() {

    private var recyclerView: RecyclerView? = null

    /** The adapter position of the item snapped to, or RecyclerView.NO_POSITION. */
    val currentSnappedPosition: Int
        get() = recyclerView?.layoutManager?.let { lm -> findSnapView(lm)?.let(lm::getPosition) } ?: RecyclerView.NO_POSITION

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(lm: RecyclerView.LayoutManager): View? =
        if (gravity == Gravity.START && lm is LinearLayoutManager) lm.findViewByPosition(lm.findFirstVisibleItemPosition())
        else super.findSnapView(lm)

    override fun calculateDistanceToFinalSnap(lm: RecyclerView.LayoutManager, targetView: View): IntArray? =
        if (gravity == Gravity.START && lm is LinearLayoutManager) intArrayOf(
            if (lm.canScrollHorizontally()) lm.getDecoratedLeft(targetView) - lm.paddingLeft else 0,
            if (lm.canScrollVertically()) lm.getDecoratedTop(targetView) - lm.paddingTop else 0
        ) else super.calculateDistanceToFinalSnap(lm, targetView)
}
