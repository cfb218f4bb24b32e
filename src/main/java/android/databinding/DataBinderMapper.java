package android.databinding;

import android.view.View;

/**
 * Maps a layout to its hand-written binding, as the data-binding compiler's generated mapper would:
 * layout {@code activity_login_main} is bound by {@code ActivityLoginMainBinding} of the app's or
 * the common library's {@code databinding} package.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
    private static final String[] PACKAGES = {"com.branedex.dadaodriver", "com.branedex.common"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder();
        // The layout name is camel-cased and given the Binding suffix, so activity_login_main
        // becomes ActivityLoginMainBinding. Empty pieces from doubled underscores are skipped.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("Binding");
        // Packages are tried in order, so an app binding hides a common one with the same name.
        for (String pkg : PACKAGES) {
            try {
                Class<?> type = Class.forName(pkg + ".databinding." + className);
                return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(component, view);
            } catch (ClassNotFoundException e) {
                // Not in this package; the next one may hold it.
            } catch (ReflectiveOperationException e) {
                // Any reflection failure other than a missing class is rethrown, for example a
                // missing (DataBindingComponent, View) constructor.
                throw new RuntimeException("Can't bind layout " + name, e);
            }
        }
        // Null when no package holds a binding for the layout.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
