/*
 * Checks that LibraryResourceIds holds over 300 public int constants whose values rise strictly
 * when the fields are sorted by name.
 */
package app.resources.ids;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class LibraryResourceIdsTest {

    @Test
    public void idsAreUniqueAndAscendInNameOrder() throws Exception {
        Map<String, Integer> byName = new TreeMap<>();
        // getInt(null) reads static fields, so every public field must be a static int or this
        // throws.
        for (Field field : LibraryResourceIds.class.getFields()) {
            // The TreeMap sorts the entries by field name, so the loop below walks names
            // alphabetically.
            byName.put(field.getName(), field.getInt(null));
        }
        assertTrue(byName.size() > 300);
        int previous = Integer.MIN_VALUE;
        for (Map.Entry<String, Integer> id : byName.entrySet()) {
            // A strict rise also rules out duplicates: a=1, b=2 passes, while a=2, b=2 fails with
            // the message "b = 2".
            assertTrue(id.getKey() + " = " + id.getValue(), id.getValue() > previous);
            previous = id.getValue();
        }
    }
}
