/*
 * Runs under Robolectric with a plain Application, so each check inflates through a themed
 * AppCompatActivity from themedActivity. One test finds the generated binding classes in the
 * compiled databinding directory, calls each one's static inflate by reflection and walks its
 * public fields with collectNullViews. The others bind each LayoutIdMap layout through
 * DataBindingUtil and check the messages of a wrong bind. Failures are collected and compared with
 * an empty list, so a single run reports all of them.
 */
package com.bridezo.cloud_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import com.bridezo.cloud_phone.databinding.CommonTitleBinding;
import com.bridezo.cloud_phone.databinding.CommonTitleNewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import lookup.LayoutIdMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every binding class in the build inflates its layout in a themed activity and finds each of its views: the
 * data-binding ones through DataBindingUtil and the app's DataBinderMapperImpl, the view-binding ones by
 * their own lookups. The app's mapper finds each data-binding layout by its root tag and rejects a view of
 * another layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    /**
     * Used to load each class by name, to find the compiled directory (dots become slashes) and to
     * end the superclass walk in collectNullViews.
     */
    private static final String PACKAGE = "com.bridezo.cloud_phone.databinding";

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // A single parent is shared, and attachToRoot is false, so each root gets FrameLayout
        // layout params but is never added to it.
        ViewGroup parent = new FrameLayout(activity);

        List<String> failures = new ArrayList<>();
        int dataBindings = 0;
        for (String name : bindingClassNames()) {
            Class<?> type = Class.forName(PACKAGE + "." + name);
            try {
                // inflate is static, hence the null receiver; an exception it throws arrives
                // wrapped in InvocationTargetException, but a class without this method stops the
                // whole test.
                ViewBinding binding = (ViewBinding) type
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
                if (binding instanceof ViewDataBinding) {
                    dataBindings++;
                    // A data-binding class is abstract and the instance is its generated subclass,
                    // e.g. CommonTitleBinding gives CommonTitleBindingImpl.
                    assertEquals(name + "Impl", binding.getClass().getSimpleName());
                    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
                }
                List<String> missing = new ArrayList<>();
                collectNullViews(name, binding, missing);
                if (!missing.isEmpty()) {
                    failures.add(name + " has no view for " + missing);
                }
            } catch (InvocationTargetException e) {
                // The cause is the error inflate raised; the loop goes on with the next class.
                failures.add(name + ": " + e.getCause());
            }
        }
        // Keeps the test from passing when no class turns out to be a data binding.
        assertTrue("data-binding classes checked: " + dataBindings, dataBindings > 0);
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void everyDataBindingLayoutBindsByItsRootTag() {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : LayoutIdMap.keys.entrySet()) {
            View root = inflater.inflate(entry.getValue(), new FrameLayout(activity), false);
            ViewDataBinding binding = DataBindingUtil.bind(root);
            // A key such as layout/common_title_0 loses its prefix and last two characters, giving
            // common_title, so the class expected is CommonTitleBindingImpl.
            String layout = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            if (!binding.getClass().getSimpleName().equals(className(layout) + "Impl")) {
                wrong.add(entry.getKey() + " -> " + binding.getClass().getSimpleName());
            }
        }
        // Pins the layout count, so adding or removing one fails here until the number changes.
        assertEquals(90, LayoutIdMap.keys.size());
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void bindingAViewOfAnotherLayoutNamesTheTagReceived() {
        AppCompatActivity activity = themedActivity();
        View title = activity.getLayoutInflater().inflate(R.layout.common_title, null);
        IllegalArgumentException wrongTag =
                assertThrows(IllegalArgumentException.class, () -> CommonTitleNewBinding.bind(title));
        assertEquals("The tag for common_title_new is invalid. Received: layout/common_title_0",
                wrongTag.getMessage());
        RuntimeException noTag =
                assertThrows(RuntimeException.class, () -> CommonTitleBinding.bind(new FrameLayout(activity)));
        assertEquals("view must have a tag", noTag.getMessage());
    }

    private static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        // The theme is set before setup(), which runs onCreate, so the activity is built under
        // AppTheme.
        return controller.setup().get();
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        // Each part gets an upper-case first letter: common_title_new gives CommonTitleNewBinding;
        // an empty part, as from a doubled underscore, throws StringIndexOutOfBoundsException.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }

    /** Adds the public view fields of binding (and of the bindings of its includes) that are null. */
    private static void collectNullViews(String path, ViewBinding binding, List<String> missing)
            throws IllegalAccessException {
        if (binding.getRoot() == null) {
            missing.add(path + ".root");
        }
        // Climbs from the runtime class (the Impl for data bindings) while it stays in the
        // package, so fields of ViewDataBinding and Object are never read.
        for (Class<?> c = binding.getClass(); c.getName().startsWith(PACKAGE); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and non-public fields, such as an Impl's own state, are skipped.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                Object value = field.get(binding);
                if (value == null) {
                    missing.add(path + "." + field.getName());
                } else if (value instanceof ViewBinding) {
                    // An included layout's binding is checked the same way, with its path
                    // extended, e.g. Name.field.child.
                    collectNullViews(path + "." + field.getName(), (ViewBinding) value, missing);
                } else if (!(value instanceof View)) {
                    missing.add(path + "." + field.getName() + " is a " + value.getClass().getName());
                }
            }
        }
    }

    /** The binding classes (not the Impl subclasses) compiled from the databinding package. */
    private static TreeSet<String> bindingClassNames() {
        File dir = new File(BindingInflateTest.class.getClassLoader()
                .getResource(PACKAGE.replace('.', '/')).getFile());
        TreeSet<String> names = new TreeSet<>();
        for (String file : dir.list()) {
            // The suffix drops the BindingImpl classes and nested classes whose names end in a $
            // part.
            if (file.endsWith("Binding.class")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        return names;
    }
}
