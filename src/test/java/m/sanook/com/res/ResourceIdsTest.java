/*
 * Parses an aapt2-generated R.java as text and compares each int id with the same field of the
 * compiled R classes of the app and four libraries, read by reflection. The file path comes from
 * the aapt.r system property, with a default under target.
 */
package m.sanook.com.res;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every id aapt2 gives the resources equals the one in the checked-in R.java files. */
public class ResourceIdsTest {
    private static final String[] R_CLASSES = {"m.sanook.com.R", "com.criteo.R", "com.beltara.hoood.R",
            "com.cyratra.android.plus.R", "com.dortavo.systemuihelper.R"};

    @Test
    public void aaptIdsEqualTheCheckedInIds() throws Exception {
        String generated = new String(Files.readAllBytes(Paths.get(System.getProperty("aapt.r",
                "target/aapt-r/m/sanook/com/R.java"))), "UTF-8");
        // Each match is one nested class: group 1 is its name, group 2 its body up to a line of
        // two spaces and a closing brace; DOTALL lets the lazy body span lines.
        Matcher type = Pattern.compile("class (\\w+) \\{(.*?)\\n  \\}", Pattern.DOTALL).matcher(generated);
        List<String> mismatches = new ArrayList<>();
        int checked = 0;
        while (type.find()) {
            // styleable holds arrays and index ints, so the whole class is skipped.
            if (type.group(1).equals("styleable")) continue;
            Matcher id = Pattern.compile("int (\\w+)=(0x[0-9a-f]+);").matcher(type.group(2));
            while (id.find()) {
                // Integer.decode reads the hex form, e.g. 0x7f010000 gives 2130771968.
                int value = Integer.decode(id.group(2));
                for (String r : R_CLASSES) {
                    try {
                        // A name absent from an R class is skipped, and one present in several
                        // classes is checked in each, so one field can count more than once.
                        int expected = Class.forName(r + "$" + type.group(1)).getField(id.group(1)).getInt(null);
                        checked++;
                        if (expected != value) mismatches.add(r + "." + type.group(1) + "." + id.group(1));
                    } catch (ClassNotFoundException | NoSuchFieldException absent) {
                        // this R does not name it
                    }
                }
            }
        }
        // Guards against a pattern that matches nothing, which would leave mismatches empty and
        // pass.
        assertTrue(checked > 1000);
        assertEquals(new ArrayList<String>(), mismatches);
    }
}
