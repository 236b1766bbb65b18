package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the data binding runtime's DataBindingUtil (not served here): sets or binds a
 * layout and hands back its {@link ViewDataBinding}; a view keeps the binding made for it.
 */
public final class DataBindingUtil {

    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = BINDINGS.get(root);
        if (binding == null) {
            binding = new ViewDataBinding(root);
            BINDINGS.put(root, binding);
        }
        return (T) binding;
    }
}
