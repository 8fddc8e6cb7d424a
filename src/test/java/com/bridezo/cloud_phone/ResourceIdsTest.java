/*
 * Scans each regular file under src/main/java, relative to the working directory, for literals the
 * pattern matches. Each literal's resource type and entry name are looked up, and the R field of
 * that name must hold the same value. A second test inflates one layout by its literal.
 */
package com.bridezo.cloud_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code names resources by decimal literals: each must be the id R gives that resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    /**
     * Ten-digit numbers starting 2130 or 2131; the word boundaries stop a match inside a longer
     * digit run.
     */
    private static final Pattern LITERAL = Pattern.compile("\\b(213[01]\\d{6})\\b");

    @Test
    public void everyLiteralIdIsTheResourceOfThatNameInR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // An Iterable lets a plain loop update checked and wrong, which a lambda could not
            // assign.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = LITERAL.matcher(read(file));
                while (m.find()) {
                    int id = Integer.parseInt(m.group(1));
                    // An id with no resource throws Resources.NotFoundException here, failing the
                    // test at once.
                    String type = res.getResourceTypeName(id);
                    // R field names use underscores where resource names have dots, so a.b is
                    // looked up as a_b.
                    String name = res.getResourceEntryName(id).replace('.', '_');
                    Class<?> rType = Class.forName("com.bridezo.cloud_phone.R$" + type);
                    int inR = rType.getField(name).getInt(null);
                    if (inR != id) {
                        wrong.add(file + ": " + id + " is " + type + "/" + name + " = " + inR);
                    }
                    checked++;
                }
            }
        }
        // Stops a run that found no literals, e.g. from another directory, from passing.
        assertTrue(checked > 600);
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void commonTitleLayoutInflatesWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(2131427389, null);
        assertEquals(R.layout.common_title, 2131427389);
        assertTrue(root.findViewById(R.id.tvTitle) != null);
    }

    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
