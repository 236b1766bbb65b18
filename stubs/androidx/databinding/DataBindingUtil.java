package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's DataBindingUtil (not served here): sets or binds a
 * layout and hands back its {@link ViewDataBinding}; a view keeps the binding made for it in its
 * tag under {@code R.id.dataBinding}.
 */
public final class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = (ViewDataBinding) root.getTag(androidx.databinding.library.R.id.dataBinding);
        if (binding == null) {
            binding = new ViewDataBinding(root);
            root.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        }
        return (T) binding;
    }
}
