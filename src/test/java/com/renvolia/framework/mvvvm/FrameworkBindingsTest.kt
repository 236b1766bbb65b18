/*
 * Robolectric tests for the framework's binding helpers. BoundActivity and BoundFragment get their
 * data binding from ActivityBindingProperty and FragmentBindingProperty, and the fragment's
 * CountingViewModel comes from aimViewModels; the tests check the binding is the shown view, is
 * cached and uses the right lifecycle owner, and that the view model is detached once when the
 * fragment goes. The remaining tests call the View, text, button, progress and toolbar binding
 * adapters directly, mostly to show that null or partial arguments leave the view unchanged.
 * Toolbar tests collect the Disposable the navigation adapter hands to its listener and dispose it
 * to show the click is unwired.
 */
package com.renvolia.framework.mvvvm

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel
import com.renvolia.framework.mvvvm.view.AimButton
import com.renvolia.framework.mvvvm.view.BindingFrameLayout
import com.renvolia.framework.mvvvm.view.NavigationClickListener
import com.renvolia.framework.mvvvm.view.setPanelProgress
import com.renvolia.framework.mvvvm.view.setProgress
import com.renvolia.framework.mvvvm.view.setTextColorSelector
import com.renvolia.framework.mvvvm.view.setToolbarNavigation
import disposable.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test host whose binding is made from R.layout.activity_intro by the activity delegate.
 */
class BoundActivity : AppCompatActivity() {
    val binding by ActivityBindingProperty<ViewDataBinding>(R.layout.activity_intro)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property once here makes the delegate create the binding during onCreate, so
        // the content frame already holds its root when the test looks.
        binding
    }
}

/**
 * Counts onViewCleared calls so the fragment test can check it runs exactly once when the view
 * goes away.
 */
class CountingViewModel : BaseViewModel<BoundFragment>() {
    var viewsCleared = 0
    override fun onViewCleared() {
        viewsCleared++
    }
}

/**
 * The Fragment constructor inflates R.layout.activity_intro; the binding delegate binds that view
 * and aimViewModels supplies the CountingViewModel. bindData is empty because only the wiring is
 * checked.
 */
class BoundFragment : Fragment(R.layout.activity_intro), BaseViewModel.BaseViewModelView {
    val binding by FragmentBindingProperty<ViewDataBinding>()
    val viewModel by aimViewModels<CountingViewModel>()
    override fun bindData(viewModel: BaseViewModel<*>) {}
}

/** The framework's binding helpers and binding adapters, as generated bindings call them. */
@RunWith(RobolectricTestRunner::class)
class FrameworkBindingsTest {

    /**
     * Read from Robolectric on each use, so every test sees its own application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun activityAndFragmentBindingsAndViewModels() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // run.
        val activity = Robolectric.buildActivity(BoundActivity::class.java).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        assertSame(content.getChildAt(0), activity.binding.root)
        // Two reads returning the same object show the delegate caches the binding rather than
        // inflating again.
        assertSame(activity.binding, activity.binding)
        assertSame(activity, activity.binding.lifecycleOwner)

        val fragment = BoundFragment()
        // commitNow runs the transaction synchronously, so the fragment's view and binding exist
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.requireView(), fragment.binding.root)
        assertSame(fragment.viewLifecycleOwner, fragment.binding.lifecycleOwner)
        val viewModel = fragment.viewModel
        // While attached, the view model's view points back at the fragment.
        assertSame(fragment, viewModel.view)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Idling the main looper runs any work queued by the removal before the view model is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.view)
        // Exactly one call shows the view was cleared once, not on each lifecycle step.
        assertEquals(1, viewModel.viewsCleared)
    }

    @Test
    fun bindingFrameLayoutRunsItsInitOnConstruction() {
        var initialised = false
        // Nothing is called on the object after construction, so init must run from the
        // constructor for the flag to be set.
        object : BindingFrameLayout<CountingViewModel>(context) {
            override fun init() {
                initialised = true
            }

            override fun bindLayout(viewModel: CountingViewModel) {}
        }
        assertTrue(initialised)
    }

    @Test
    fun colourAdaptersLeaveTheViewAsItIsOnNull() {
        val view = View(context)
        // The String? cast selects the String overload of the binding adapter instead of View's
        // Int method; null leaves the background unset.
        view.setBackgroundColor(null as String?)
        assertNull(view.background)
        view.setBackgroundColor("#FF0000")
        assertEquals(Color.RED, (view.background as ColorDrawable).color)
        // With any of fill, border colour or width null the adapter keeps a ColorDrawable; only
        // all three given produce a GradientDrawable filled with the first colour.
        view.setBackgroundColorWithBorder("#00FF00", null, 2)
        view.setBackgroundColorWithBorder(Color.GREEN, Color.BLUE, null)
        assertTrue(view.background is ColorDrawable)
        view.setBackgroundColorWithBorder("#00FF00", "#0000FF", 2)
        assertEquals(Color.GREEN, (view.background as GradientDrawable).color!!.defaultColor)
        // With a null second colour the previous GradientDrawable stays; with both colours a
        // RippleDrawable is built.
        view.setBackgroundRippleDrawableColor("#000000", null, 0.5f)
        assertTrue(view.background is GradientDrawable)
        view.setBackgroundRippleDrawableColor("#000000", "#FFFFFF", 0.5f)
        assertTrue(view.background is RippleDrawable)
        view.setBackgroundGradientLinear(intArrayOf(Color.RED, Color.BLUE))
        assertTrue(view.background is PaintDrawable)
        var tint: ColorStateList? = null
        // A ColorDrawable that records the tint list passed to it, so the tint adapter's effect
        // can be read.
        view.background = object : ColorDrawable(Color.WHITE) {
            override fun setTintList(list: ColorStateList?) { tint = list }
        }
        view.setBackgroundDrawableTint(null as String?)
        assertNull(tint)
        view.setBackgroundDrawableTint("#123456")
        // The string has no alpha digits, so the parsed colour is opaque: #123456 becomes
        // 0xFF123456.
        assertEquals(0xFF123456.toInt(), tint!!.defaultColor)
        view.setAIMTag("home")
        assertEquals("home", view.getTag(R.id.aim_tag))

        val text = AppCompatTextView(context)
        // A null colour must be ignored without throwing; the next call then sets blue.
        text.setTextColor(null as String?)
        text.setTextColor("#0000FF")
        assertEquals(Color.BLUE, text.currentTextColor)
        val button = AimButton(context)
        // With only one selector colour the text is not turned red; with both, the second is the
        // default colour and the first the pressed one.
        button.setTextColorSelector("#FF0000", null)
        assertFalse(button.currentTextColor == Color.RED)
        button.setTextColorSelector("#FF0000", "#00FF00")
        assertEquals(Color.GREEN, button.textColors.defaultColor)
        assertEquals(Color.RED, button.textColors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
    }

    @Test
    fun layoutSizesRoundToWholePixelsAndProgressPanelsTakeTheirValue() {
        // The adapters change existing layout params, so the view needs some. 12.5 becomes 13 and
        // 12.4 becomes 12: sizes are rounded, not truncated.
        val view = View(context).apply { layoutParams = FrameLayout.LayoutParams(0, 0) }
        view.setLayoutHeight(12.5f)
        view.setLayoutWidth(12.4f)
        assertEquals(13, view.layoutParams.height)
        assertEquals(12, view.layoutParams.width)
        val horizontal = AIMHorizontalProgressPanel(context).apply { setProgress(40) }
        assertEquals(40, horizontal.progress)
        val vertical = AIMVerticalProgressPanel(context).apply { setPanelProgress(0.25f) }
        assertEquals(0.25f, vertical.progress)
        // A null value resets the vertical panel to 0.
        vertical.setPanelProgress(null)
        assertEquals(0f, vertical.progress)
    }

    @Test
    fun toolbarNavigationIconTintAndDispose() {
        // An activity gives the toolbar an AppCompat context to be built with.
        val activity = Robolectric.buildActivity(BoundActivity::class.java).setup().get()
        val toolbar = AIMToolbar(activity)
        var clicks = 0
        // Each Disposable the adapter hands over through acquire is collected here.
        val disposers = mutableListOf<Disposable>()
        val listener = object : NavigationClickListener {
            override fun onNavigationClick() {
                clicks++
            }

            override fun acquire(disposer: Disposable) {
                disposers += disposer
            }
        }
        // Even with no icon given, a listener makes the adapter set a navigation icon, wire the
        // click and hand over one Disposable.
        toolbar.setToolbarNavigation(null, null as Int?, null, listener)
        assertNotNull(toolbar.navigationIcon)
        clickNavigation(toolbar)
        assertEquals(1, clicks)
        assertEquals(1, disposers.size)

        var tint: ColorStateList? = null
        val icon = object : ColorDrawable(Color.WHITE) {
            override fun setTintList(list: ColorStateList?) {
                tint = list
            }
        }
        // A second call tints the given icon with the parsed colour and hands over another
        // Disposable; disposing that one removes the click handler, so the count stays at 1.
        toolbar.setToolbarNavigation(icon, "#FF0000", true, listener)
        assertEquals(Color.RED, tint!!.defaultColor)
        assertEquals(2, disposers.size)
        disposers.last().dispose()
        clickNavigation(toolbar)
        assertEquals(1, clicks)

        // With the flag false and no listener, the navigation icon is removed.
        toolbar.setToolbarNavigation(null, null as Int?, false, null)
        assertNull(toolbar.navigationIcon)
    }

    /**
     * The navigation button is an ImageButton child the toolbar creates; first() throws if the
     * toolbar has none.
     */
    private fun clickNavigation(toolbar: AIMToolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
    }
}
