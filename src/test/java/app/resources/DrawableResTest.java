/*
 * Checks that DrawableRes ends up holding the two named ids, and that every public field, sorted
 * by name, has an int value strictly above the one before it; getInt(null) needs each field to be
 * a static int.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class DrawableResTest {
    @Test
    public void staticBlockSetsTheLateFieldsAndTheTableRisesWithTheNames() throws Exception {
        assertEquals(2131230825, DrawableRes.bg_default_album_art);
        assertEquals(2131231178, DrawableRes.player);

        Field[] fields = DrawableRes.class.getFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        // The failing field's name becomes the assertion message.
        for (int index = 1; index < fields.length; index++) {
            assertTrue(fields[index].getName(), fields[index].getInt(null) > fields[index - 1].getInt(null));
        }
    }
}
